/*
 * Draws a child's map marker from an inflated layout that holds two states: a normal image pair,
 * and a run image pair with a looping frame animation. It positions the marker on its parent by a
 * pixel point. Callers switch state with setNormalLayoutVisible or startMarkAnimation, and load
 * the head picture into both head images so either state shows it. setTranslateAnimation slides
 * the marker between two points; its BabyViewMoveListener shows the marker again and re-places it
 * when the slide ends.
 */
package com.melravio.babycould.widget.views.location;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melravio.babycould.R;
import com.melravio.babycould.base.BabyApplication;
import com.melravio.babycould.model.BabyBean;
import com.melravio.babycould.utils.DimenUtils;
import com.melravio.babycould.widget.views.CircularImage;

public class BabyView extends RelativeLayout {

    /**
     * Created lazily on the first run-state request and reused after that; null until then.
     */
    private AnimationDrawable markAnimation;
    private CircularImage normalHeadImage;
    private ImageView normalBgImage;
    private ImageView runBgImage;
    private CircularImage runHeadImage;
    private View markLayout;

    public BabyView(Context context) {
        this(context, null);
    }

    public BabyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markLayout = LayoutInflater.from(context).inflate(
                R.layout.security_mark_layout, this);
        normalHeadImage = (CircularImage) markLayout
                .findViewById(R.id.normal_map_mark_head);
        normalBgImage = (ImageView) markLayout
                .findViewById(R.id.normal_map_mark_bg);
        runBgImage = (ImageView) markLayout
                .findViewById(R.id.run_map_mark_bg);
        runHeadImage = (CircularImage) markLayout
                .findViewById(R.id.run_map_mark_head);
    }

    /**
     * The frame animation is the background drawable of runBgImage, so the resource must be
     * applied before getBackground is cast. setOneShot(false) makes it loop.
     */
    private void prepareRunAnimation() {
        setRunLayoutVisible();
        if (markAnimation == null) {
            runBgImage.setBackgroundResource(R.anim.map_mark_move);
            markAnimation = (AnimationDrawable) runBgImage.getBackground();
            markAnimation.setOneShot(false);
        }
    }

    public void startMarkAnimation() {
        prepareRunAnimation();
        // Stopping first makes start restart the frames from the beginning when the animation is
        // already running.
        if (markAnimation.isRunning()) {
            markAnimation.stop();
        }
        markAnimation.start();
    }

    public void stopMarkAnimation() {
        if (markAnimation != null && markAnimation.isRunning()) {
            markAnimation.stop();
        }
    }

    public int getMapMarkViewHeight() {
        return DimenUtils.getViewHeight(this);
    }

    public int getMapMarkViewWidth() {
        return DimenUtils.getViewWidth(this);
    }

    public void loadHeadImage(String headImage) {
        BabyApplication.getImageLoader().displayImage(headImage,
                normalHeadImage);
        BabyApplication.getImageLoader().displayImage(headImage,
                runHeadImage);
    }

    public ImageView getNormalHeadImage() {
        return normalHeadImage;
    }

    public ImageView getRunHeadImage() {
        return runHeadImage;
    }

    public void setLayout(Point point) {
        int width = getMapMarkViewWidth();
        int height = getMapMarkViewHeight();
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                width, height);
        // The margins put the marker's bottom centre on the point: a 40x60 view at (200, 300) gets
        // left 180 and top 240.
        margin.setMargins(point.x - width / 2, point.y - height, 0, 0);
        RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(
                margin);
        markLayout.setLayoutParams(parm);
        markLayout.invalidate();
    }

    public void setMarkHeadImage(BabyBean babyBean) {
        BabyApplication.getImageLoader().displayImage(
                babyBean.getBaby_pic(), normalHeadImage);
        BabyApplication.getImageLoader().displayImage(
                babyBean.getBaby_pic(), runHeadImage);
    }

    public void setNormalLayoutVisible() {
        if (markAnimation != null) {
            stopMarkAnimation();
        }
        normalBgImage.setVisibility(View.VISIBLE);
        normalHeadImage.setVisibility(View.VISIBLE);
        runBgImage.setVisibility(View.GONE);
        runHeadImage.setVisibility(View.GONE);
    }

    public void setRunLayoutVisible() {
        normalBgImage.setVisibility(View.GONE);
        normalHeadImage.setVisibility(View.GONE);
        runBgImage.setVisibility(View.VISIBLE);
        runHeadImage.setVisibility(View.VISIBLE);
    }

	public void setTranslateAnimation(Point startPoint, Point endPoint,
			PopupMessageView popupView, LocationGuideCallback callback) {
		// The offsets run from start minus end down to zero, because the view is already laid out
		// at the end point. With start (100, 100) and end (150, 80), it begins drawn at (-50, 20)
		// from the end.
		TranslateAnimation translateAnimation = new TranslateAnimation(startPoint.x - endPoint.x, 0, startPoint.y - endPoint.y, 0);
		translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setDuration(700);
        translateAnimation.setAnimationListener(new BabyViewMoveListener(this, endPoint, callback));
        // The marker and popup are hidden during the slide. The move listener makes the marker
        // visible again when it ends; the popup stays hidden here.
        setVisibility(View.GONE);
        popupView.setVisibility(View.GONE);
        setLayout(endPoint);
        startAnimation(translateAnimation);
        translateAnimation.startNow();
    }
}
