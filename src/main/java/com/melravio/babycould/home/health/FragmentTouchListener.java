/*
 * Moves focus to any view it is attached to and returns true, consuming every touch event that
 * reaches it.
 */
package com.melravio.babycould.home.health;

import android.view.MotionEvent;
import android.view.View;

class FragmentTouchListener implements View.OnTouchListener {
   final HealthChildFragment fragment;

   FragmentTouchListener(HealthChildFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      view.requestFocus();
      return true;
   }
}
