/*
 * On click, reads the marker's position at that moment rather than when the listener was built. It
 * passes that latitude and longitude, with the stored context, to MapMarkerHelper.openMapLocation.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.model.Marker;

final class MarkerNavClickListener implements View.OnClickListener {
    final Marker marker;
    final Context context;

    MarkerNavClickListener(Marker marker, Context context) {
        this.marker = marker;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        double lat = marker.getPosition().latitude;
        double lng = marker.getPosition().longitude;
        MapMarkerHelper.openMapLocation(context, lat, lng);
    }
}
