/*
 * Turns finger movement around WheelMenu into rotation and a value kept between 25 and 110. Each
 * move rotates the wheel and recomputes selectedIndex and value from the accumulated angle; a
 * release snaps an out-of-range value back. Nothing moves while the menu is locked, and every
 * event is consumed.
 */
package com.melravio.babycould.widget.views;

import android.view.MotionEvent;
import android.view.View;

class WheelMenuTouchListener implements View.OnTouchListener {
  private double lastAngle;
  final WheelMenu menu;

  WheelMenuTouchListener(WheelMenu menu2) {
    menu = menu2;
  }

  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      // Action codes 0, 1 and 2 are MotionEvent's down, up and move.
      case 0:
        if (!menu.locked) {
          lastAngle = menu.angleAt(event.getX(), event.getY());
          break;
        }
        break;
      case 1:
        // snap the value back into the 25..110 range
        if (menu.moving && !menu.locked) {
          if (menu.value > 110.0d) {
            // Rotates back by the excess in item units: with itemCount 120 and value 112 this is 2
            // × 360 / 120 = 6 degrees.
            menu.rotateBy((((float) (menu.value - 110.0d)) * 360.0f) / menu.itemCount);
            menu.value = 110.0d;
            if (menu.listener != null) {
              menu.listener.onValueChanged(menu.value);
            }
          } else if (menu.value < 25.0d) {
            menu.rotateBy((((float) (menu.value - 25.0d)) * 360.0f) / menu.itemCount);
            menu.value = 25.0d;
            if (menu.listener != null) {
              menu.listener.onValueChanged(menu.value);
            }
          }
        }
        menu.moving = false;
        break;
      case 2:
        menu.moving = true;
        if (!menu.locked) {
          double angle = menu.angleAt(event.getX(), event.getY());
          // At or above 110 only a non-negative change is applied; at or below 25 only a
          // non-positive one.
          if ((menu.value < 110.0d || lastAngle - angle >= 0.0d) && (menu.value > 25.0d || lastAngle - angle <= 0.0d)) {
            menu.rotateBy((float) (lastAngle - angle));
          }
          lastAngle = angle;
          menu.angle %= 360.0d;
          if (menu.angle < 0.0d) {
            menu.angle += 360.0d;
          }
          int steps = (int) (menu.angle / menu.stepAngle);
          // Moves back by whole steps and wraps. With itemCount 10, index 2 and 3 steps, this
          // gives (10 + 2 − 3) % 10 = 9. Adding itemCount keeps the result non-negative as long as
          // steps does not exceed itemCount.
          menu.selectedIndex = (menu.itemCount + menu.selectedIndex - steps) % menu.itemCount;
          menu.rotation = (float) menu.angle;
          menu.angle %= menu.stepAngle;
          // Index 0 maps to itemCount − 1. A remainder above 1.5 degrees gives a value one below
          // the index; otherwise the value is half a step below it.
          if (menu.selectedIndex == 0) {
            menu.value = menu.itemCount - 1;
          } else if (menu.angle % menu.stepAngle > 1.5d) {
            menu.value = menu.selectedIndex - 1;
          } else {
            menu.value = ((double) menu.selectedIndex) - 0.5d;
          }
          if (menu.value <= 110.0d && menu.value >= 25.0d && menu.listener != null) {
            menu.listener.onValueChanged(menu.value);
            break;
          }
        }
        break;
    }
    return true;
  }
}
