/*
 * Declares a callback that receives two boolean flags on each state change.
 */
package com.melravio.babycould.widget.views.healthview;

public interface RotateStateListener {

    public void onStateChanged(boolean flag, boolean type);
}
