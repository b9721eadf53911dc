/*
 * Draws a 0–100 seek bar divided into equal steps, with a circle at each step boundary.
 * addStepMarkers stores the step count and, once the bar is measured, adds the markers;
 * setCurrentStep uses that count to turn a step index into a percentage.
 */
package com.jalvilix.androidsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import resources.ControlBarDrawables;
import resources.ControlBarIds;
import resources.ControlBarLayouts;

import callbacks.GlobalLayoutCallback;

import playback.StepChangeListener;

public class JalvilixSteppedSeekBarUI extends RelativeLayout {
    public RelativeLayout rootLayout;
    public RelativeLayout.LayoutParams markerLayoutParams;
    public Context context;
    public SeekBar seekBar;
    public int stepCount;
    public float stepWidth;
    public double percentPerStep;
    public int currentStep = 0;

    public StepChangeListener stepChangeListener;

    public JalvilixSteppedSeekBarUI(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        // Markers are 32×32 px and centred vertically (-1 means the rule is on); all markers share
        // these params.
        markerLayoutParams = new RelativeLayout.LayoutParams(32, 32);
        markerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);

        rootLayout = (RelativeLayout) ((LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(ControlBarLayouts.custom_stepped_seekbar, null);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutCallback(this,4));
        seekBar = rootLayout.findViewById(ControlBarIds.seekBar);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(100);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new androidx.preference.m_2(this));
        addView(rootLayout);
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int step) {
        currentStep = step;
        // Step 2 of 4 gives (2.0 / 4) * 100 = 50; stepCount must be set by addStepMarkers first.
        seekBar.setProgress((int) (((1.0 * currentStep) / stepCount) * 100));
    }

    public void setOnStepChangeListener(StepChangeListener stepChangeListener) {
        this.stepChangeListener = stepChangeListener;
    }

    // Places one marker image per step along the seek bar, once it has a width.
    public final void addStepMarkers(int stepCount) {
        this.stepCount = stepCount;
        percentPerStep =  (100 / (stepCount * 1.0));
        // Padding is counted twice, using the left value: width 432, padding 16 and 4 steps give
        // 400 / 4 = 100 px.
        stepWidth = (float) ((seekBar.getWidth() - (seekBar.getPaddingLeft() * 2)) / (stepCount * 1.0));

        // Width is 0 before layout, so a call made then adds nothing.
        if (stepWidth <= 0.0) {
            return;
        }
        // Adds stepCount + 1 markers; old ones are never removed, so each repeat call adds another
        // set.
        for (int i = 0; i <= stepCount; i++) {
            ImageView circle = new ImageView(context);
            circle.setLayoutParams(markerLayoutParams);
            circle.setImageResource(ControlBarDrawables.circle_blue_light);
            // With 100 px steps the markers sit at x = 16, 116, …, 416.
            circle.setX((i * stepWidth) + 16);
            rootLayout.addView(circle);
        }
    }
}
