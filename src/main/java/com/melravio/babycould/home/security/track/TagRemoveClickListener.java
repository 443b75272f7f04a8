/*
 * Removes one tag when its remove control is clicked. It drops the tag's entry from the fragment's
 * tag map, takes its view out of the wrap layout, hides the container once no tags remain, and
 * writes the remaining tags back to the track.
 */
package com.melravio.babycould.home.security.track;

import android.text.TextUtils;
import android.view.View;

import java.util.TreeMap;

class TagRemoveClickListener implements View.OnClickListener {
    final TabLabelFragment fragment;
    /**
     * Key of this tag in the fragment's tagMap, fixed when the listener is built.
     */
    final int index;
    final View tagView;

    TagRemoveClickListener(TabLabelFragment fragment, int index, View tagView) {
        this.fragment = fragment;
        this.index = index;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View view) {
        fragment.tagMap.remove(index);
        fragment.wordWrapView.removeView(tagView);

        if (fragment.wordWrapView.getChildCount() == 0) {
            fragment.rootView.setVisibility(View.GONE);
        }

        // Joins the remaining tags in index order with commas, e.g. "a","c" gives "a,c".
        fragment.tabActivity.locus.setTags(TextUtils.join(",", new TreeMap<Integer, String>(fragment.tagMap).values()));
    }
}
