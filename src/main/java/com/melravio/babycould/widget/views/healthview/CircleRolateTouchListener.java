/*
 * Turns touch gestures on a CircleRolateView into rotation, reading and writing that view's fields
 * directly, so the view holds all the state. While the view's autoRotate flag is set, each event
 * first stops any enclosing ViewPager or ScrollView from intercepting the gesture. A down event
 * arms rotation only when its angle lies within 3 of the view's lastAngle. Move and up events then
 * rotate by the difference from lastAngle, report the new angle to wheelChangeListener and store
 * it as the new lastAngle.
 */
package com.melravio.babycould.widget.views.healthview;

import android.view.MotionEvent;
import android.view.View;

public class CircleRolateTouchListener implements View.OnTouchListener {

    private CircleRolateView rolateView = null;

    public CircleRolateTouchListener(CircleRolateView circleRolateView) {
        super();
        rolateView = circleRolateView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When autoRotate is off, nothing happens, but the event is still consumed because true is
        // returned at the end.
        if (rolateView.autoRotate) {
            if (rolateView.viewPager != null) {
                rolateView.viewPager.requestDisallowInterceptTouchEvent(true);
            }
            if (rolateView.scrollView != null) {
                rolateView.scrollView.requestDisallowInterceptTouchEvent(true);
            }
            rolateView.wheelChangeListener.onRotateStart();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Reset on every press so an earlier drag's state cannot carry into this one.
                    rolateView.rotating = false;
                    float x = event.getX();
                    float y = event.getY();
                    double currentAngle = rolateView.calculateAngle(x, y);
                    // only start rotating when the touch lands near the current angle
                    if ((currentAngle > rolateView.lastAngle - 3)
                            && (currentAngle < rolateView.lastAngle + 3)) {
                        rolateView.rotating = true;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (rolateView.rotating && rolateView.wheelChangeListener != null) {
                        x = event.getX();
                        y = event.getY();
                        currentAngle = rolateView.calculateAngle(x, y);
                        // The rotation step is measured against the stored angle: lastAngle 90 and
                        // a touch at 95 rotate by 5. lastAngle is updated afterwards so the next
                        // move applies only its own step.
                        double movedAngle = currentAngle - rolateView.lastAngle;
                        rolateView.applyRotation((float) movedAngle);
                        rolateView.wheelChangeListener.onRotating(currentAngle);
                        rolateView.lastAngle = currentAngle;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (rolateView.rotating && rolateView.wheelChangeListener != null) {
                        x = event.getX();
                        y = event.getY();
                        currentAngle = rolateView.calculateAngle(x, y);
                        double movedAngle = currentAngle - rolateView.lastAngle;
                        rolateView.applyRotation((float) movedAngle);
                        rolateView.wheelChangeListener.onRotateEnd(currentAngle);
                        rolateView.lastAngle = currentAngle;
                    }
                    break;
            }
        }
        return true;
    }
}
