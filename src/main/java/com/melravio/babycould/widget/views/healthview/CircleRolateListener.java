/*
 * Reports the start of a ring drag, each angle while turning, and the final angle on release.
 */
package com.melravio.babycould.widget.views.healthview;

/**
 * 圆环转动回调：开始、转动中（当前角度）、松手（最终角度）。
 */
public interface CircleRolateListener {

    void onRotateStart();

    void onRotating(double angle);

    void onRotateEnd(double angle);
}
