package com.jalvilix.androidsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.lang.ref.WeakReference;

import logging.AnvatoLogger;

import playback.SurfaceChangeListener;
import playback.SurfaceCallbacks;

/**
 * Surface view that sizes itself to the video aspect ratio and passes surface create and destroy
 * events on as a holder.
 */
public class JalvilixSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public final String surfaceTag = "JalvilixSurfaceView";
    // reference to the context
    public WeakReference contextRef;
    // Used to set size of the surface according to aspect ratio of the video.
    public final Object lock = new Object();
    public int videoWidth;
    public int videoHeight;

    public SurfaceChangeListener surfaceChangeListener = null;

    public JalvilixSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        contextRef = new WeakReference<>(context);

        synchronized (lock) {
            videoWidth = 0;
            videoHeight = 0; // this is important: for onMeasure computation
        }
        getHolder().addCallback(this);
    }

    /**
     * Runs under lock so videoWidth and videoHeight are read as a consistent pair.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (contextRef != null && contextRef.get()!= null) { // might be garbage collected
            synchronized (lock) {
                if ((videoWidth > 0) && (videoHeight > 0)) {
                    // Get size allowed by parent:
                    int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
                    int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                    float viewAspectRatio = ((float) maxWidth) / maxHeight;
                    float videoAspectRatio = ((float) videoWidth) / videoHeight;
                    // Check if the denormalized difference is smaller than roundoff errors
                    // (a NaN ratio also leads to adjusting):
                    float epsilon = 0.01f;
                    // For example, a 1920x1080 video (1.778) in a 1280x800 area (1.6) gives 1.111.
                    // That is 0.111 from 1, over epsilon, so the size is adjusted.
                    if (!(Math.abs((videoAspectRatio / viewAspectRatio) - 1)
                            <= epsilon)) {
                        // Compute adjusted dimensions:
                        int adjustedVideoWidth; // width if we adjust height to max allowed
                        int adjustedVideoHeight; // height if we adjust width to max allowed

                        adjustedVideoWidth = (int) (maxHeight * videoAspectRatio);
                        // In the same example, adjustedVideoWidth is 800 * 1.778 = 1422 and
                        // adjustedVideoHeight is 1280 * 1080 / 1920 = 720.
                        adjustedVideoHeight = (int) (maxWidth * ((double) videoHeight / videoWidth));
                        // Each branch tries the full length of one side first and switches sides
                        // when the other length would overflow. The result stays inside maxWidth
                        // by maxHeight: 1422 is over 1280, so the example measures 1280x720.
                        if (maxWidth > maxHeight) { // landscape: use full height
                            if (adjustedVideoWidth <= maxWidth) {
                                // Adjust width
                                setMeasuredDimension(adjustedVideoWidth, maxHeight);
                            } else {
                                // Adjust height
                                setMeasuredDimension(maxWidth, adjustedVideoHeight);
                            }
                        } else { // portrait: use full width
                            if (adjustedVideoHeight <= maxHeight) {
                                // Adjust height
                                setMeasuredDimension(maxWidth, adjustedVideoHeight);
                            } else {
                                setMeasuredDimension(adjustedVideoWidth, maxHeight);
                            }
                        }
                        // The return skips super.onMeasure, because setMeasuredDimension has
                        // already set the size.
                        return;
                    }
                } // else, not initialized yet or something is 0
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else { // probably GCed
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // A RuntimeException from the superclass is not rethrown; visibility handling just
        // continues.
        try{
            super.onWindowVisibilityChanged(visibility);
        }
        catch (RuntimeException e){
            e.printStackTrace();
            // The exception is only logged and otherwise ignored.
            String errMsg = "Caught(onWindowVisibilityChanged) "+e.getMessage()+" and do nothing";
            AnvatoLogger.logWarning(surfaceTag,errMsg);
        }
    }

    public void setSurfaceChangeListener(SurfaceChangeListener surfaceChangeListener) {
        this.surfaceChangeListener = surfaceChangeListener;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The listener must also implement SurfaceCallbacks, or this cast throws
        // ClassCastException.
        if (surfaceChangeListener != null) {
            ((SurfaceCallbacks) surfaceChangeListener).setSurfaceHolder(holder);
        }
    }

    /**
     * Format and size changes are not passed to the listener.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder,
                                     int format,
                                     int width,
                                     int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Once the surface is destroyed the listener is handed null in place of the holder.
        if (surfaceChangeListener != null) {
            ((SurfaceCallbacks) surfaceChangeListener).setSurfaceHolder(null);
        }
    }
}
