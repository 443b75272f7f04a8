/*
 * Shows exactly one of the fragment's four "average" layouts, picked by the wheel's rotation
 * state, and hides the other three. The four branches cover every combination of isUp and
 * isForward, so each call changes all four layouts. The shown layout's text is filled from the
 * fragment's current pointerLabel. Visibility 0 is View.VISIBLE and 8 is View.GONE.
 */
package com.melravio.babycould.home.health;

import com.melravio.babycould.R;
import com.melravio.babycould.widget.views.healthview.RotateStateListener;

class ChartVisibilityListener implements RotateStateListener {
   final HealthChildFragment fragment;

   ChartVisibilityListener(HealthChildFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onStateChanged(boolean isUp, boolean isForward) {
      // Mapping: up and forward shows left top, down and forward shows right top, down and
      // backward shows right bottom, up and backward shows left bottom.
      if(isUp && isForward) {
         this.fragment.averageLeftTopLayout.setVisibility(0);
         this.fragment.averageRightTopLayout.setVisibility(8);
         this.fragment.averageLeftBottomLayout.setVisibility(8);
         this.fragment.averageRightBottomLayout.setVisibility(8);
         // Each branch formats the same walk-count string with pointerLabel, read at call time, so
         // the label must be set before the state changes.
         this.fragment.averageLeftTopTv.setText(String.format(this.fragment.getString(R.string.health_averager_walk_count), new Object[]{this.fragment.pointerLabel}));
      } else if(!isUp && isForward) {
         this.fragment.averageLeftTopLayout.setVisibility(8);
         this.fragment.averageRightTopLayout.setVisibility(0);
         this.fragment.averageLeftBottomLayout.setVisibility(8);
         this.fragment.averageRightBottomLayout.setVisibility(8);
         this.fragment.averageRightTopTv.setText(String.format(this.fragment.getString(R.string.health_averager_walk_count), new Object[]{this.fragment.pointerLabel}));
      } else if(!isUp && !isForward) {
         this.fragment.averageLeftTopLayout.setVisibility(8);
         this.fragment.averageRightTopLayout.setVisibility(8);
         this.fragment.averageLeftBottomLayout.setVisibility(8);
         this.fragment.averageRightBottomLayout.setVisibility(0);
         this.fragment.averageRightBottomTv.setText(String.format(this.fragment.getString(R.string.health_averager_walk_count), new Object[]{this.fragment.pointerLabel}));
      } else if(isUp && !isForward) {
         this.fragment.averageLeftTopLayout.setVisibility(8);
         this.fragment.averageRightTopLayout.setVisibility(8);
         this.fragment.averageLeftBottomLayout.setVisibility(0);
         this.fragment.averageRightBottomLayout.setVisibility(8);
         this.fragment.averageLeftBottomTv.setText(String.format(this.fragment.getString(R.string.health_averager_walk_count), new Object[]{this.fragment.pointerLabel}));
      }

   }
}
