/*
 * Stops a frame animation when the dialog it is registered on is dismissed. If it was built with a
 * null animation, it does nothing.
 */
package com.melravio.babycould.widget.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;

final class AnimationStopListener implements DialogInterface.OnDismissListener {
    final AnimationDrawable animation;

    AnimationStopListener(AnimationDrawable animation) {
        this.animation = animation;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.animation != null) {
            this.animation.stop();
        }
    }
}
