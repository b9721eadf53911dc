/*
 * Hosts video playback: it inflates the video_ui layout, looks up the surface, overlay button,
 * error text, debug area, logo and progress views, and attaches touch, click and long-click
 * listener objects to them. updateStateIcon drives the overlay button and error text from a
 * PlaybackState and remembers that state. getSurfaceView and getVrView switch between the layout's
 * surface and a lazily created VR view, hiding whichever is not returned. Enter-key releases and
 * text-track choices are forwarded as ControlBarEvents to the listener given to setListener.
 */
package com.jalvilix.androidsdk.player;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.vr.sdk.widgets.video.VrVideoView;

import resources.ControlBarDrawables;
import resources.ControlBarIds;
import resources.ControlBarLayouts;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import logging.AnvatoLogger;

import playback.AutoHideTask;
import playback.ClickListener;
import playback.ControlBarCallbacks;
import playback.LongClickListener;
import playback.PlaybackState;
import playback.StateListener;
import playback.SurfaceTouchListener;
import playback.VideoUiTouchListener;

import events.ControlBarEvent;
import events.ControlBarListener;

/************************************
 User Interface for the <code>JalvilixVideoUI</code> class. This is a component in the layout file for a <code>RelativeLayout</code>.

 The views are inflated from the video_ui layout; their ids come from the <code>ControlBarIds</code> class and the
 layout id from the <code>ControlBarLayouts</code> class.
 ***********************************/

@SuppressLint("NewApi")
public class JalvilixVideoUI extends RelativeLayout {
    private final String TAG = "JalvilixVideoUI";

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Last state accepted by updateStateIcon; null before its first call.
     */
    public PlaybackState state;
    /**
     * Indexed by PlaybackState ordinal; only PLAY, PAUSE and ERROR get icons, and every other slot
     * stays null.
     */
    public Drawable stateIcons[];
    public JalvilixSurfaceView surfaceView;
    /**
     * Null until the first getVrView call creates it; later calls reuse it.
     */
    public View vrView;
    public FrameLayout containerLayout;
    public RelativeLayout rootLayout;
    public RelativeLayout debugArea;
    public ImageView channelLogo;
    public ImageButton overlayButton;
    public ImageButton adFullScreenButton;
    public ImageButton debugCloseButton;
    public ProgressBar progressBar;
    public TextView errorText;
    public TextView debugText; // inside debug Area

    public boolean autoHideEnabled = false;
    /**
     * Constant true, so the error text follows state and iconState alone.
     */
    public final boolean showErrorText = true;

    public int fullscreenIcon = -1;
    public int fullscreenNoneIcon = -1;
    public AlertDialog.Builder alertDialogBuilder;
    public ControlBarListener eventListener;

    /**
     * False until setAdFullScreenButtonEnabled(true) is called; until then
     * setAdFullScreenButtonVisibility changes nothing.
     */
    public boolean adFullScreenButtonEnabled;

    public StateListener stateListener = null;

    /**
     * Held weakly so this view does not keep its Context reachable; getVrView reads it to build
     * the VR view.
     */
    public WeakReference contextRef;
    public ArrayList debugMessages;
    public int maxNumDebugMessages = 10;

    /**
     * Inflates the video UI layout and wires up its views and listeners.
     */

    public JalvilixVideoUI(Context context, AttributeSet attrs) {
        super(context, attrs);

        contextRef = new WeakReference<>(context);

        adFullScreenButtonEnabled = false;

        debugMessages = new ArrayList();

        // Inflated without a parent, so the XML root's layout_ attributes are dropped; the
        // constructor sets MATCH_PARENT params on it at the end instead.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(ControlBarLayouts.video_ui, null);

        // Initialize container.
        containerLayout = rootLayout.findViewById(ControlBarIds.containerCont);

        // Initialize progress bar.
        progressBar = (ProgressBar) rootLayout.findViewById(ControlBarIds.spinningWheel);

        // Initialize debug
        debugArea = rootLayout.findViewById(ControlBarIds.debugArea);
        debugText = rootLayout.findViewById(ControlBarIds.debugText);
        // A view keeps only one long-click listener, so the one built with 1 further down replaces
        // this one.
        debugText.setOnLongClickListener(new LongClickListener(this, context, 0));

        debugCloseButton = rootLayout.findViewById(ControlBarIds.debugCloseButton);

        channelLogo = rootLayout.findViewById(ControlBarIds.channelLogo);

        // Initialize surface.
        surfaceView = (JalvilixSurfaceView) rootLayout.findViewById(ControlBarIds.surfaceView);

        adFullScreenButton = rootLayout.findViewById(ControlBarIds.adFullScreenButton);

        RelativeLayout iconOverlayLayout = rootLayout.findViewById(ControlBarIds.iconOverlayLayout);

        overlayButton = rootLayout.findViewById(ControlBarIds.overlayButton);
        // Stays hidden until updateStateIcon gives it a state and a visibility.
        overlayButton.setVisibility(View.INVISIBLE);

        errorText = rootLayout.findViewById(ControlBarIds.errorText);
        // White, 18 sp, and hidden until updateStateIcon reports ERROR with a visible icon.
        errorText.setVisibility(View.INVISIBLE);
        errorText.setTextColor(Color.rgb(255, 255, 255));
        errorText.setTextSize(18);

        // Load state icons.
        stateIcons = new Drawable[PlaybackState.values().length];
        stateIcons[PlaybackState.PLAY.ordinal()] = getResources().getDrawable(ControlBarDrawables.play);
        stateIcons[PlaybackState.PAUSE.ordinal()] = getResources().getDrawable(ControlBarDrawables.pause);
        stateIcons[PlaybackState.ERROR.ordinal()] = getResources().getDrawable(ControlBarDrawables.error);

        fullscreenIcon = ControlBarDrawables.fullscreen;
        fullscreenNoneIcon = ControlBarDrawables.fullscreen_none;

        // Touch and click listeners of the same class differ only by their int argument; each gets
        // this view to act on.
        rootLayout.setOnTouchListener(new VideoUiTouchListener(this, 0));
        surfaceView.setOnTouchListener(new SurfaceTouchListener(this, context));
        adFullScreenButton.setOnClickListener(new ClickListener(this, 0));
        overlayButton.setOnClickListener(new ClickListener(this, 1));
        debugCloseButton.setOnClickListener(new ClickListener(this, 2));
        debugText.setOnTouchListener(new VideoUiTouchListener(this, 1));
        debugText.setOnLongClickListener(new LongClickListener(this, context, 1));
        // Lets the debug text scroll when its lines exceed its height.
        debugText.setMovementMethod(new ScrollingMovementMethod());

        // Params are set after adding; setLayoutParams on an attached child requests a new layout,
        // so they still apply.
        addView(rootLayout);

        LayoutParams clParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        clParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        clParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        clParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.setLayoutParams(clParams);
    }

    /**
     * Updates the state icon shown on the overlay button.
     *
     * @param state     - Current state.
     * @param iconState - Visible or not visible.
     */
    public final void updateStateIcon(PlaybackState state, int iconState) {
        // States without an icon return here with nothing changed, not even the state field.
        if (stateIcons[state.ordinal()] == null) {
            return;
        }

        // Show error text if in error mode.
        if (state == PlaybackState.ERROR && iconState == View.VISIBLE && showErrorText) {
            // Shown only for ERROR with VISIBLE; ERROR with INVISIBLE or GONE, and every other
            // state, hide it.
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.INVISIBLE);
        }

        this.state = state;
        overlayButton.setImageDrawable(stateIcons[state.ordinal()]);
        // iconState goes straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
        overlayButton.setVisibility(iconState);

        if ((state == PlaybackState.ERROR) && !showErrorText) {
            overlayButton.setVisibility(View.INVISIBLE);
        }

        // Moves the button to the top of its parent's drawing order so siblings do not cover it.
        overlayButton.bringToFront();
    }

    /**
     * The Handler is bound to the main looper, so this can be called from any thread, and the task
     * runs there 500 ms later. Each call posts another task, and none is cancelled.
     */
    public final void scheduleAutoHide() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable updateRunnable = new AutoHideTask(this, 0);
        mainHandler.postDelayed(updateRunnable, 500);
    }

    /**
     * Keeps the surface and VR view exclusive: hides the VR view, if created, and shows the
     * surface.
     */
    public JalvilixSurfaceView getSurfaceView() {
        if (null != vrView) {
            vrView.setVisibility(View.GONE);
        }
        surfaceView.setVisibility(View.VISIBLE);
        return surfaceView;
    }

    public VrVideoView getVrView() {
        // Hides the surface, then returns the existing VR view or builds one on the first call.
        if (null != surfaceView) {
            surfaceView.setVisibility(View.GONE);
        }

        if (null != vrView) {
            vrView.setVisibility(View.VISIBLE);
            return (VrVideoView) vrView;
        }

        vrView = new VrVideoView((Context) contextRef.get());
        RelativeLayout.LayoutParams vrViewRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        vrViewRl.addRule(RelativeLayout.CENTER_IN_PARENT);
        vrViewRl.addRule(RelativeLayout.END_OF);
        vrView.setLayoutParams(vrViewRl);
        vrView.setBackgroundColor(Color.BLACK);
        // Added last, so it is drawn above rootLayout's earlier children.
        rootLayout.addView(vrView);
        vrView.setVisibility(View.VISIBLE);
        return (VrVideoView) vrView;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only ENTER is forwarded, and only when a listener is set; super still handles the key
        // either way.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (eventListener != null) {
                ((ControlBarCallbacks) eventListener).notifyListener(ControlBarEvent.VIDEO_VIEW_ENTER_KEY_PRESS, null);
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    public void setAdFullScreenButtonEnabled(boolean enabled) {
        adFullScreenButtonEnabled = enabled;
    }

    public void setAdFullScreenButtonVisibility(int visibility) {
        AnvatoLogger.log(TAG, "JalvilixVideoUI::setAdFullScreenButtonVisibility: " + visibility);
        // The request is logged even when it is ignored because the button is not enabled.
        if (adFullScreenButtonEnabled) {
            adFullScreenButton.setVisibility(visibility);
        }
    }

    /**
     * Sets the channel logo visibility.
     *
     * @param visibility Value can be <code>VISIBLE, INVISIBLE, GONE</code>.
     */
    public void setChannelLogoVisibility(int visibility) {
        AnvatoLogger.log(TAG, "JalvilixVideoUI::setChannelLogoVisibility: " + visibility);
        channelLogo.setVisibility(visibility);
    }

    /**
     * Sets the listener for events from the <code>ControlBarUI</code>
     *
     * @param eventListener - Notifies events from the ControlBarUI.
     */
    public void setListener(ControlBarListener eventListener) {
        // Must also implement ControlBarCallbacks, because onKeyUp and setSelectedTextTrack cast
        // it to that type.
        this.eventListener = eventListener;
    }

    /**
     * Sets the maximum number of debug messages
     *
     * @param maxNumDebugMessages maximum number of debug messages.
     */
    public void setMaxNumDebugMessages(int maxNumDebugMessages) {
        AnvatoLogger.log(TAG, "JalvilixVideoUI::setMaxNumDebugMessages: " + maxNumDebugMessages);
        this.maxNumDebugMessages = maxNumDebugMessages;
    }

    /**
     * Sets the icon to be used for the default progress bar
     *
     * @param resId The drawable to be used as progress
     */
    public void setProgressBarIcon(Drawable resId) {
        // Logs only whether the drawable is null.
        AnvatoLogger.log(TAG, "JalvilixControlBarUI::setCustomProgress: " + (resId == null));

        // Indeterminate mode is what makes the bar display the drawable set next.
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateDrawable(resId);
    }

    /**
     * Notifies the listener that the user selected a text track.
     *
     * @param trackIndex Index of the selected item on the list
     */
    public void setSelectedTextTrack(int trackIndex) {
        // Carries the index under selectedTextTrackIndex; setListener must have been called first,
        // because the listener is used without a null check.
        Bundle b = new Bundle();
        b.putInt("selectedTextTrackIndex", trackIndex);
        ((ControlBarCallbacks) eventListener).notifyListener(ControlBarEvent.CC_TRACK_SELECTED_BY_USER, b);
    }
}
