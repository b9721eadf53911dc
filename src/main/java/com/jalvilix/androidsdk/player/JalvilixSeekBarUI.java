/*
 * Draws a seek bar from an inflated layout. The progress views are scaled horizontally from their
 * left edge, and the thumb is moved to the end of the progress. Touches turn the x position into a
 * percentage and apply it. They also report to the control bar: time text, a UI_INTERRACT event,
 * and a SEEK_REQUEST on release. While a drag is in progress, setProgress calls are ignored, so
 * playback updates do not move the bar under the finger. Ad markers are image views placed at
 * percentage positions inside the marker holder.
 */
package com.jalvilix.androidsdk.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.j_2;

import cr.ControlBarDrawables;
import cr.ControlBarIds;
import cr.ControlBarLayouts;

import java.lang.ref.WeakReference;

import ky.JalvilixLogger;

import pr.SeekBarListener;
import pr.SeekBarUi;
import pr.SeekBarView;

import ur.ControlBarEvent;

/**
 * Seek bar drawn by scaling the progress views; progress is a percentage in 0..100. The listener
 * is cast to JalvilixControlBarUI, so it must be one.
 */
public class JalvilixSeekBarUI extends RelativeLayout implements SeekBarUi {

    /**
     * Indexed by SeekBarView ordinal.
     */
    public final View[] views;
    public SeekBarListener listener;
    /**
     * The last applied percentage, shared by touch handling and setProgress; both skip work when
     * the new value equals it.
     */
    public float progress = (float) 0.0;
    /**
     * True from ACTION_DOWN until UP or CANCEL; setProgress does nothing while it is set.
     */
    public boolean dragging = false;
    public double[] adMarkers;
    /**
     * Created once and shared by every marker ImageView.
     */
    public RelativeLayout.LayoutParams markerLayoutParams = null;
    /**
     * The context is held weakly; methods that need it log an error and return once it has been
     * cleared.
     */
    public WeakReference<Context> contextRef;

    public JalvilixSeekBarUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);

        View view = (RelativeLayout) LayoutInflater.from(context).inflate(ControlBarLayouts.seekbar, null);

        views = new View[SeekBarView.values().length];

        views[SeekBarView.PROGRESS.ordinal()] = view.findViewById(ControlBarIds.progress);
        views[SeekBarView.SECONDARY_PROGRESS.ordinal()] = view.findViewById(ControlBarIds.secondaryProgress);
        views[SeekBarView.THUMB.ordinal()] = view.findViewById(ControlBarIds.thumb);
        views[SeekBarView.MARKER_HOLDER.ordinal()] = view.findViewById(ControlBarIds.markerHolder);

        // A zero pivot makes scaleX grow from the left edge instead of from the centre.
        views[SeekBarView.PROGRESS.ordinal()].setPivotX(0);
        views[SeekBarView.PROGRESS.ordinal()].setPivotY(0);
        views[SeekBarView.SECONDARY_PROGRESS.ordinal()].setPivotX(0);
        views[SeekBarView.SECONDARY_PROGRESS.ordinal()].setPivotY(0);

        // onTouch always returns true, so this view consumes the whole gesture.
        view.setOnTouchListener(this);
        this.addView(view);
    }

    public final void updateProgressFromTouch(final MotionEvent e) {
        int width = views[SeekBarView.PROGRESS.ordinal()].getWidth();
        // Takes x as a share of the progress view's width. For example, x 100 on a width of 400
        // gives 25. Touches past either end clamp to 0 or 100.
        float mProgress = ((e.getX() / width) * 100);
        boolean dirty = false;

        if (mProgress < 0) {
            mProgress = 0;
        }
        if (mProgress > 100) {
            mProgress = 100;
        }

        if (mProgress != progress) {
            progress = mProgress;
            dirty = true;
        }

        if (dirty)
            applyProgress(SeekBarView.PROGRESS, progress, true);
    }

    public final synchronized void applyProgress(final SeekBarView which, final float mProgressVal, final boolean notify) {
        View t = views[which.ordinal()];
        if (t == null)
            return;


        // getWidth ignores scale, so the thumb sits at the unscaled width times the fraction. At
        // 25% of 400, the thumb goes to x 100.
        float scale = mProgressVal / 100;

        t.setScaleX(scale);
        if (which == SeekBarView.PROGRESS) {
            int width = t.getWidth();
            View tTwo = views[SeekBarView.THUMB.ordinal()];
            if (tTwo != null) {
                tTwo.setX(width * scale);
            }
        }

        float oldprog = progress;
        if (notify && listener != null) {
            JalvilixControlBarUI x = (JalvilixControlBarUI) listener;
            // The time text uses the progress field truncated to a whole percent. With progress
            // 42.7 and duration 60000, this gives 42*60000/100 = 25200.
            x.updateTimeText(((int) oldprog * (x.duration)) / 100, x.duration);
            x.notifyListener(ControlBarEvent.UI_INTERRACT, null);
        }
    }


    @Override
    public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        Context context = contextRef.get();
        if (context == null) {
            JalvilixLogger.error("JalvilixSeekBarUI", "Context is released. onSizeChanged() fails. ");
            return;
        }
        // Defers work to the main looper 50 ms after a size change; nothing is posted if the
        // context is gone.
        Handler handler = new Handler(context.getMainLooper());

        handler.postDelayed(new j_2(this, 15), 50);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = true;
            if (listener != null) {
                JalvilixControlBarUI x = (JalvilixControlBarUI) listener;
                x.notifyListener(ControlBarEvent.UI_INTERRACT, null);
            }
            updateProgressFromTouch(e);
        } else if (action == MotionEvent.ACTION_MOVE) {
            updateProgressFromTouch(e);
        } else if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL) {
            // performClick runs only on a release that ends a drag.
            if (dragging && action == MotionEvent.ACTION_UP)
                v.performClick();
            float oldProg = progress;
            if (listener != null) {
                JalvilixControlBarUI y = (JalvilixControlBarUI) listener;
                float localProg = progress;
                // Keep the seek target just short of the end.
                if (oldProg >= 99.5) {
                    localProg = (float) 99.5;
                }
                Bundle b = new Bundle();
                // The seek position is the percentage times the duration, truncated to a long. A
                // release at 100% with duration 60000 is capped to 99.5%, which gives 59700.
                b.putLong(JalvilixControlBarUI.SEEK_POSITION, (long) (localProg / 100.0F * y.duration));
                y.notifyListener(ControlBarEvent.SEEK_REQUEST, b);
            }
            dragging = false;
        }

        return true;
    }

    @Override
    public void setAdMarkers(final double[] ads) {
        Context context = contextRef.get();
        if (context == null) {
            JalvilixLogger.error("JalvilixSeekBarUI", "Context is released. setAdMarkers() fails. ");
            return;
        }

        // A null array keeps the previous markers. Otherwise old markers are removed before the
        // new ones are drawn.
        if (ads == null) return;
        adMarkers = ads;
        RelativeLayout t = (RelativeLayout) views[SeekBarView.MARKER_HOLDER.ordinal()];
        t.removeAllViews();

        // Pixels per percent at call time. With a width of 500, a marker at 20 lands at x 100. If
        // the bar has not been laid out yet, every marker lands at 0.
        float scale = (float) (views[SeekBarView.SECONDARY_PROGRESS.ordinal()].getWidth() / 100.0);

        if (markerLayoutParams == null) {
            markerLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            markerLayoutParams.addRule(CENTER_VERTICAL, -1);
        }

        for (double prog : ads) {
            ImageView im = new ImageView(context);
            im.setLayoutParams(markerLayoutParams);
            im.setImageResource(ControlBarDrawables.ad_marker);
            im.setX((float) (prog * scale));
            t.addView(im);
        }
    }

    @Override
    public void setJalvilixSeekBarUIListener(final SeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void setProgress(final float val) {
        // Ignored while dragging and clamped to 0..100. The value is applied without notifying, so
        // no time text or event follows.
        if (!dragging) {
            float fixedVal = val;
            boolean dirty = false;

            if (fixedVal < 0) {
                fixedVal = 0;
            }
            if (fixedVal > 100) {
                fixedVal = 100;
            }

            if (fixedVal != progress) {
                progress = fixedVal;
                dirty = true;
            }

            if (dirty) {
                applyProgress(SeekBarView.PROGRESS, progress, false);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void setProgressDrawable(Drawable d) {
        // Setting the background replaces whatever the layout defined for the progress view.
        views[SeekBarView.PROGRESS.ordinal()].setBackground(d);
    }

    @SuppressLint("NewApi")
    public void setSecondaryProgressDrawable(Drawable d) {
        views[SeekBarView.SECONDARY_PROGRESS.ordinal()].setBackground(d);
    }

    @SuppressLint("NewApi")
    @Override
    public void setThumbDrawable(Drawable d) {
        views[SeekBarView.THUMB.ordinal()].setBackground(d);
    }
}
