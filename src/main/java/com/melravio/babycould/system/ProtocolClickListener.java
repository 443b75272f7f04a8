/*
 * Any click on the view this listener is attached to closes all activities through
 * ProtocolActivity, whatever the view id.
 */
package com.melravio.babycould.system;

import android.view.View;

class ProtocolClickListener implements View.OnClickListener {
    final ProtocolActivity activity;
    ProtocolClickListener(ProtocolActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeAllActivities();
    }
}
