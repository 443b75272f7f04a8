/*
 * Keeps the letter index in step with the contact list as it scrolls. The last scroll state seen
 * in onScrollStateChanged decides how much onScroll updates.
 */
package com.melravio.babycould.home.common;

import android.widget.AbsListView;

class ContactsScrollListener implements AbsListView.OnScrollListener {
    final ContactsActivity activity;

    ContactsScrollListener(ContactsActivity activity) {
        this.activity = activity;
    }

    /**
     * Last scroll state reported by onScrollStateChanged. It starts at 0, which equals
     * SCROLL_STATE_IDLE, so onScroll changes nothing until a scroll begins.
     */
    private int scroll;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // During a fling, the section of the first visible row is selected in the letter strip and
        // also shown as a hint. During a finger drag it is only selected.
        if (scroll == SCROLL_STATE_FLING) {
            String str = activity.contactAdapter.getSectionKey(firstVisibleItem);
            activity.letterAdapter.setSelected(str);
            activity.showLetterHint(activity.letterAdapter.getSelected());
        } else if (scroll == SCROLL_STATE_TOUCH_SCROLL) {
            String str = activity.contactAdapter.getSectionKey(firstVisibleItem);
            activity.letterAdapter.setSelected(str);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        scroll = scrollState;
        if (scroll == SCROLL_STATE_IDLE) {
            activity.startHideTimer();
        }
    }

}
