/*
 * Collects view animation helpers built on Android view animations and the NineOldAndroids
 * animator classes, plus an instance that drives a counting effect on one TextView. The static
 * methods act only on the view passed in. Several read its width or height at call time, so an
 * unmeasured view of size 0 gives no movement. The counting part stores the target, labels and
 * stepping state in fields, then hands timing to two Handlers on caller-supplied Loopers, starting
 * with firstHandler.
 */
package com.melravio.babycould.utils;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.widget.TextView;

import com.melravio.babycould.R;
import com.melravio.babycould.utils.animations.ZoomOutAnimation;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class ViewAnimator {
    /**
     * State written by startCounting for the two handlers, which receive this instance: target
     * count, labels, currentValue reset to 0, step size and per-step delay in milliseconds.
     */
    String label, subLabel;
    int count, currentValue = 0, step = 0, delay;
    TextView textView;
    CountStepHandler firstHandler;
    CountingHandler secondHandler;

    /**
     * Each handler gets this instance and its own Looper, so the two can deliver messages on
     * different threads.
     */
    public ViewAnimator(TextView textView, Looper firstLooper, Looper secondLooper) {
        this.textView = textView;
        this.firstHandler = new CountStepHandler(this, firstLooper);
        this.secondHandler = new CountingHandler(this, secondLooper);
    }

    /**
     * Visibility is set before the entry animation is attached, so the animation is seen;
     * LocateOutAnimationListener gets the context and view.
     */
    public static void showLocateIn(Context context, View target) {
        target.setVisibility(View.VISIBLE);
        startAnimation(context, target, R.anim.locate_bottom_in, new LocateOutAnimationListener(context, target));
    }

    public static void startAnimation(Context context, View target, int animId, Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(context, animId);
        animation.setAnimationListener(listener);
        target.setAnimation(animation);
    }

    /**
     * The caller's listener is wrapped in ShowAnimationListener together with the view and
     * context.
     */
    public static void animateMapTopIn(Context context, View target, Animation.AnimationListener listener) {
        startAnimation(context, target, R.anim.map_top_in, new ShowAnimationListener(target, context, listener));
    }

    /**
     * Pops location_ll in over 250 ms with scale keyframes that overshoot on each axis. Meanwhile
     * location_info_ll starts transparent and, after 450 ms, grows sideways over 500 ms from a
     * pivot at 15% of its width and its top edge, fading in. The whole run takes about 950 ms.
     */
    public static void playLocationBounce(View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        long duration = 250;
        View locationLL = target.findViewById(R.id.location_ll);
        ViewHelper.setAlpha(locationLL, 1.0F);
        View locationInfoLL = target.findViewById(R.id.location_info_ll);
        ViewHelper.setAlpha(locationInfoLL, 0.0F);
        ViewHelper.setPivotX(locationInfoLL, locationInfoLL.getWidth() * 0.15f);
        ViewHelper.setPivotY(locationInfoLL, 0);
        ObjectAnimator scaleXAnim = ObjectAnimator
                .ofFloat(locationInfoLL, "scaleX", new float[]{0.0F, 0.5F, 1.0F, 1.1F, 1.0F})
                .setDuration(duration * 2);
        // A single value animates from the current alpha, here the 0 set above, to 1.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(locationInfoLL, "alpha",
                new float[]{1.0F}).setDuration(duration * 2);
        scaleXAnim.setStartDelay(duration + 200);
        alphaAnim.setStartDelay(duration + 200);
        animatorSet.playTogether(ObjectAnimator.ofFloat(locationLL, "scaleX", new float[]{0.0F, 0.5F, 1.0F, 0.9F, 1.0F, 1.2F, 1.0F}).setDuration(duration),
                ObjectAnimator.ofFloat(locationLL, "scaleY", new float[]{0.0F, 0.5F, 1.0F, 1.2F, 1.0F, 0.9F, 1.0F}).setDuration(duration), scaleXAnim,
                alphaAnim);
        animatorSet.start();
    }

    /**
     * Two-second fade from transparent to opaque, attached with setAnimation in the same way as
     * startAnimation.
     */
    public static void fadeIn(View target, Animation.AnimationListener listener) {
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0F, 1.0F);
        alphaAnim.setDuration(2000L);
        alphaAnim.setAnimationListener(listener);
        target.setAnimation(alphaAnim);
    }

    public static void animateLocateOut(Context context, View target) {
        startAnimation(context, target, R.anim.locate_bottom_out, new HideAfterAnimationListener(target));
    }

    /**
     * Reverses playLocationBounce. location_info_ll shrinks sideways over 250 ms; then, after 450
     * ms, location_ll bounces, shrinks to zero and fades out over 500 ms.
     * InvisibleAnimatorListener is added to the whole set, so it hears when the last animator
     * ends.
     */
    public static void playLocationHide(View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        long duration = 250;
        long duration2 = 250;
        View locationLL = target.findViewById(R.id.location_ll);
        View locationInfoLL = target.findViewById(R.id.location_info_ll);
        ViewHelper.setPivotX(locationInfoLL, locationInfoLL.getWidth() * 0.15f);
        ObjectAnimator locationX = ObjectAnimator.ofFloat(locationLL, "scaleX", new float[]{
                1.0F, 1.2F, 1.0F, 0.9F, 1.0F, 0.5F, 0.0F}).setDuration(duration2 * 2);
        ObjectAnimator locationY = ObjectAnimator.ofFloat(locationLL, "scaleY", new float[]{
                1.0F, 0.9F, 1.0F, 1.2F, 1.0F, 0.5F, 0.0F}).setDuration(duration2 * 2);
        ObjectAnimator locationAlpha = ObjectAnimator.ofFloat(locationLL, "alpha", new float[]{
                1.0F, 0.0F}).setDuration(duration2 * 2);
        locationX.setStartDelay(duration2 + 200);
        locationY.setStartDelay(duration2 + 200);
        locationAlpha.setStartDelay(duration2 + 200);
        animatorSet.playTogether(ObjectAnimator.ofFloat(locationInfoLL, "scaleX", new float[]{
                        1.0F, 1.1F, 1.0F, 0.5F, 0.0F}).setDuration(duration2),
                locationX, locationY, locationAlpha);
        animatorSet.addListener(new InvisibleAnimatorListener(target));
        animatorSet.start();
    }

    /**
     * AnimatorSet.setDuration applies 500 ms to every child, so growing from 0.8 to 1.2 and
     * settling back to 1.0 take about one second in all. The second pair starts after scaleY2Anim
     * ends.
     */
    public static void pulse(Context context, View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX2Anim = ObjectAnimator.ofFloat(target, "scaleX", new float[]{0.8F, 1.2F});
        ObjectAnimator scaleY2Anim = ObjectAnimator.ofFloat(target, "scaleY", new float[]{0.8F, 1.2F});
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", new float[]{1.2F, 1.0F});
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", new float[]{1.2F, 1.0F});
        animatorSet.play(scaleX2Anim).with(scaleY2Anim);
        animatorSet.play(scaleXAnim).with(scaleYAnim).after(scaleY2Anim);
        animatorSet.setDuration(500L).start();
    }

    /**
     * Runs ZoomOutAnimation for 300 ms with an AnticipateInterpolator of tension 2, which pulls
     * back before moving forward; VisibilityToggleListener gets the view.
     */
    public static void shrinkIn(View target) {
        Animation zoomOut = new ZoomOutAnimation(300);
        zoomOut.setInterpolator(new AnticipateInterpolator(2));
        zoomOut.setAnimationListener(new VisibilityToggleListener(target));
        target.startAnimation(zoomOut);
    }

    /**
     * Same two-phase timing as pulse: shrink from 1.2 to 0, then grow from 0 to 1, each over 500
     * ms.
     */
    public static void scaleOutIn(Context context, View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX2Anim = ObjectAnimator.ofFloat(target, "scaleX", new float[]{1.2F, 0.0F});
        ObjectAnimator scaleY2Anim = ObjectAnimator.ofFloat(target, "scaleY", new float[]{1.2F, 0.0F});
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", new float[]{0.0F, 1.0F});
        animatorSet.play(scaleX2Anim).with(scaleY2Anim);
        animatorSet.play(scaleXAnim).with(scaleYAnim).after(scaleY2Anim);
        animatorSet.setDuration(500L).start();
    }

    /**
     * For 300 ms the view moves down by its height, moves left by its width plus 15 dp and turns
     * 45 degrees. Once the sideways move ends, it slides down one more height, ending twice its
     * height below the start.
     */
    public static void rotateSlideOut(Context context, View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slideBottomAnim = ObjectAnimator.ofFloat(target, "translationY", new float[]{0.0F, target.getHeight()});
        ObjectAnimator slideLeftAnim = ObjectAnimator.ofFloat(target, "translationX", new float[]{0.0F, -target.getWidth() - DimenUtils.dpToPx(context, 15)});
        ObjectAnimator rotateDAnim = ObjectAnimator.ofFloat(target, "rotation", new float[]{0.0F, 45});
        ObjectAnimator slideBottomAnim2 = ObjectAnimator.ofFloat(target, "translationY", new float[]{target.getHeight(), target.getHeight() * 2});
        animatorSet.play(slideBottomAnim).with(slideLeftAnim).with(rotateDAnim);
        animatorSet.play(slideBottomAnim2).after(slideLeftAnim);
        animatorSet.setDuration(300L).start();
    }

    /**
     * Starts from where rotateSlideOut ends and returns to the origin in a single 300 ms phase.
     */
    public static void rotateSlideIn(Context context, View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator slideBottomAnim = ObjectAnimator.ofFloat(target, "translationY", new float[]{target.getHeight() * 2, 0.0F});
        ObjectAnimator slideLeftAnim = ObjectAnimator.ofFloat(target, "translationX", new float[]{-target.getWidth() - DimenUtils.dpToPx(context, 15), 0.0F});
        ObjectAnimator rotateDAnim = ObjectAnimator.ofFloat(target, "rotation", new float[]{45, 0f});
        animatorSet.play(slideBottomAnim).with(slideLeftAnim).with(rotateDAnim);
        animatorSet.setDuration(300L).start();
    }

    /**
     * Counts below 100, including zero, use step 2.
     */
    public void startCounting(int count, String label, String subLabel) {
        this.count = count;
        this.label = label;
        this.subLabel = subLabel;
        this.currentValue = 0;
        // larger totals count up in bigger steps; the delay spreads the steps over about 500 ms
        if (count < 100) {
            step = 2;
        } else if (count < 300) {
            step = 8;
        } else if (count < 1000) {
            step = 40;
        } else if (count < 5000) {
            step = 300;
        } else if (count < 10000) {
            step = 500;
        } else if (count < 50000) {
            step = 1200;
        } else if (count < 100000) {
            step = 2000;
        } else if (count < 200000) {
            step = 6000;
        } else if (count < 400000) {
            step = 7000;
        } else if (count < 600000) {
            step = 7000;
        } else if (count < 800000) {
            step = 8000;
        } else if (count < 2000000) {
            step = 20000;
        } else {
            step = 50000;
        }
        // Integer division: a count of 250 gives step 8, 31 steps and a delay of 500 / 31 = 16 ms;
        // a count of 50 gives 25 steps of 20 ms.
        int temp = count / step;
        // A count smaller than its step, such as 1, gives 0 steps. delay then keeps its earlier
        // value, which is 0 on a new instance.
        if (temp != 0) {
            delay = 500 / temp;
        }
        // The first message, with what 0, goes to firstHandler after that delay.
        firstHandler.sendEmptyMessageDelayed(0, delay);
    }
}
