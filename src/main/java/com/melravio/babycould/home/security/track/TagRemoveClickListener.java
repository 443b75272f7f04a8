package com.melravio.babycould.home.security.track;

import android.view.View;

/**
 * index is the tagMap key captured when the tag view was made.
 */
class TagRemoveClickListener implements View.OnClickListener {
    final TabLabelFragment fragment;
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

        // Removing the last tag hides the whole tag area.
        if (fragment.wordWrapView.getChildCount() == 0) {
            fragment.rootView.setVisibility(View.GONE);
        }

        // Joins the remaining tags with commas and no trailing comma, e.g. "a","b" gives "a,b".
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < fragment.tagMap.size(); i++) {
            tags.append(fragment.tagMap.get(i));
            if (i != fragment.tagMap.size() - 1) {
                tags.append(",");
            }
        }
        fragment.activity.locus.setTags(tags.toString());
    }
}
