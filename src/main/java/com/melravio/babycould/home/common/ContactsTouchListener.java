/*
 * Lets a finger on the letter strip jump the contact list to a letter's section. Each touch event
 * maps its y position to a letter and highlights that letter in the letter adapter. On down and
 * move, the list scrolls and the hint shows when the letter has a section other than the current
 * one. Lifting the finger clears the strip's background and starts the hide timer.
 */
package com.melravio.babycould.home.common;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ContactsTouchListener implements View.OnTouchListener {
    final ContactsActivity activity;

    ContactsTouchListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The strip is split evenly. With 26 letters on a 520 px strip, y = 130 gives 130 * 26 /
        // 520 = 6.5, truncated to 6. Touches above or below the strip are clamped to the first or
        // last letter.
        int x = (int) (event.getY() * activity.letters.length / activity.letterListView.getHeight());
        if (x >= activity.letters.length) {
            x = activity.letters.length - 1;
        }
        if (x < 0) {
            x = 0;
        }
        final String letter = activity.letters[x];

        // A letter with no entry in nameIndex keeps -1 and only changes the highlight. Comparing
        // with selectedIndex skips scrolling again while the finger stays in the same section.
        int index = -1;
        if (activity.nameIndex.containsKey(letter)) {
            index = activity.nameIndex.get(letter);
        }
        final int oldIndex = activity.selectedIndex;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundColor(Color.LTGRAY);
                activity.letterAdapter.setSelected(letter);
                if (index != -1 && index != oldIndex) {
                    activity.showLetterHint(letter);
                    activity.contactListView.setSelection(index);
                    activity.selectedIndex = index;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                activity.letterAdapter.setSelected(letter);
                if (index != -1 && index != oldIndex) {
                    activity.showLetterHint(letter);
                    activity.contactListView.setSelection(index);
                    activity.selectedIndex = index;
                }
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundColor(Color.TRANSPARENT);
                activity.startHideTimer();
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed.
        return false;
    }
}
