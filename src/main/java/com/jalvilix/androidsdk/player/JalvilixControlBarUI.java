/*
 * Inflates the control-bar layout, keeps its buttons in an array indexed by ControlButton ordinal,
 * and keeps their icons in an array indexed by ButtonIcon ordinal. Button clicks and seek-bar
 * callbacks become ControlBarEvent values. These go through notifyListener to the listener, which
 * is cast to ControlBarCallbacks. Setters such as setPlaying and setButtonActive change a flag and
 * then call updateIcons. Visibility changes made through setButtonVisibility re-run layoutButtons,
 * which re-chains the visible buttons. The hidden flag overrides setVisibility and startAnimation,
 * so a hidden bar stays invisible whatever its callers request.
 */
package com.jalvilix.androidsdk.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import cr.ControlBarDrawables;
import cr.ControlBarIds;
import cr.ControlBarLayouts;

import java.util.ArrayList;
import java.util.Date;

import ky.JalvilixLogger;

import pr.ButtonIcon;
import pr.ControlButton;
import pr.ControlBarCallbacks;
import pr.PlaybackMode;
import pr.SeekBarListener;
import pr.SeekBarUi;
import pr.VideoTitlePosition;

import ur.InteractionListener;
import ur.ControlBarEvent;
import ur.ControlBarListener;
import ur.TimeFormat;

public class JalvilixControlBarUI extends RelativeLayout implements View.OnClickListener, SeekBarListener {

    public static final String TAG = "JalvilixControlBar";
    /**
     * Colors and labels that setDelayedLive applies to the go-live button; both colors are the
     * same white, so only the label tells the two states apart.
     */
    public final String liveColor = "#FFFFFF";
    public final String goLiveColor = "#FFFFFF";
    public final String liveText = "LIVE";
    public final String goLiveText = "Go LIVE";

    /**
     * Bundle keys. SEEK_POSITION holds the seek target in a SEEK_REQUEST, in the same units as
     * duration. FROM_USER is put as true on every CC click.
     */
    public static final String SEEK_POSITION = "seekPosition";
    public static final String FROM_USER = "fromUser";

    public Context context;
    /**
     * Indexed by ButtonIcon ordinal. A null seek-bar entry means updateIcons leaves the seek bar's
     * own drawables in place.
     */
    public Drawable[] icons;

    /**
     * Indexed by ControlButton ordinal. MEDIA_ROUTE stays null until getMediaRouteButton or
     * setMediaRouteButton fills it.
     */
    public View[] buttons;

    /**
     * Toggle state per ControlButton; updateIcons reads it only for CC and FULLSCREEN.
     */
    public boolean[] buttonActive;
    public ControlBarListener listener;
    /**
     * Raw lists of ControlButton values; their order is the order in which layoutButtons chains
     * views from each edge.
     */
    public ArrayList leftButtons;
    public ArrayList rightButtons;

    public boolean autoHide;
    public boolean autoTitle;

    /**
     * Only stored and returned by getHideTimeoutDur; nothing in this class runs a timer with it.
     */
    public int hideTimeoutDur = 2500;

    public boolean playing = false;
    /**
     * Last durationMS passed to updateTimeText; the seek bar reads it to turn percentages into
     * positions. A value of -1 or less means no known duration.
     */
    public long duration;

    /**
     * Time of the last accepted go-live click. Starting at -1 means the first click always passes
     * the throttle.
     */
    public long lastGoLiveRequest = -1;

    /**
     * While true, setVisibility forces INVISIBLE and startAnimation does nothing.
     */
    public boolean hidden = false;

    public RelativeLayout topBarHolder;
    public RelativeLayout bottomBarHolder;
    public RelativeLayout controlBar;
    public View topBarBackground;
    public View bottomBarBackground;

    public TextView videoTitle;

    public VideoTitlePosition videoTitlePosition = VideoTitlePosition.TOP;

    /**
     * Constant that is only reported through getShouldShowCCButton.
     */
    public final boolean shouldShowCcButton = true;

    public JalvilixControlBarUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated with no parent, then added as this view's single child once the buttons are
        // collected.
        View mainLayout = LayoutInflater.from(context).inflate(ControlBarLayouts.control_bar, null);

        controlBar = (RelativeLayout) mainLayout.findViewById(ControlBarIds.controlBar);
        topBarHolder = (RelativeLayout) mainLayout.findViewById(ControlBarIds.topBarHolder);
        bottomBarHolder = (RelativeLayout) mainLayout.findViewById(ControlBarIds.bottomBarHolder);
        topBarBackground = mainLayout.findViewById(ControlBarIds.topBarBackground);
        bottomBarBackground = mainLayout.findViewById(ControlBarIds.bottomBarBackground);
        videoTitle = (TextView) mainLayout.findViewById(ControlBarIds.videoTitle);

        icons = new Drawable[ButtonIcon.values().length];
        icons[ButtonIcon.PLAY.ordinal()] = getResources().getDrawable(ControlBarDrawables.play);
        icons[ButtonIcon.PAUSE.ordinal()] = getResources().getDrawable(ControlBarDrawables.pause);
        icons[ButtonIcon.CC_ON.ordinal()] = getResources().getDrawable(ControlBarDrawables.captions_selected);
        icons[ButtonIcon.CC_OFF.ordinal()] = getResources().getDrawable(ControlBarDrawables.captions);
        icons[ButtonIcon.BITRATE.ordinal()] = getResources().getDrawable(ControlBarDrawables.settings);
        icons[ButtonIcon.BITRATE_ON.ordinal()] = getResources().getDrawable(ControlBarDrawables.settings_selected);
        icons[ButtonIcon.FULLSCREEN_ON.ordinal()] = getResources().getDrawable(ControlBarDrawables.fullscreen);
        icons[ButtonIcon.FULLSCREEN_OFF.ordinal()] = getResources().getDrawable(ControlBarDrawables.fullscreen_none);
        // Seek-bar icons start null, so updateIcons skips them until someone stores a drawable
        // here.
        icons[ButtonIcon.SEEKBAR_PROGRESS.ordinal()] = null;
        icons[ButtonIcon.SEEKBAR_THUMB.ordinal()] = null;

        buttons = new View[ControlButton.values().length];
        buttons[ControlButton.PLAY.ordinal()] = mainLayout.findViewById(ControlBarIds.playToggle);
        buttons[ControlButton.FULLSCREEN.ordinal()] = mainLayout.findViewById(ControlBarIds.fullscreenButton);
        buttons[ControlButton.GO_LIVE.ordinal()] = mainLayout.findViewById(ControlBarIds.liveButton);
        buttons[ControlButton.CC.ordinal()] = mainLayout.findViewById(ControlBarIds.closedCaptionButton);
        buttons[ControlButton.CHANNEL_TITLE.ordinal()] = mainLayout.findViewById(ControlBarIds.channelTitle);
        buttons[ControlButton.TOTAL_TIME.ordinal()] = mainLayout.findViewById(ControlBarIds.videoTime);
        buttons[ControlButton.SEEKBAR.ordinal()] = mainLayout.findViewById(ControlBarIds.seekBar);

        buttonActive = new boolean[ControlButton.values().length];
        for (int i = 0; i < buttonActive.length; i++) {
            buttonActive[i] = false;
        }

        // Only FULLSCREEN starts active, so the first updateIcons shows FULLSCREEN_ON.
        buttonActive[ControlButton.FULLSCREEN.ordinal()] = true;
        autoTitle = true;
        autoHide = true;

        this.addView(mainLayout);
        ((SeekBarUi) buttons[ControlButton.SEEKBAR.ordinal()]).setJalvilixSeekBarUIListener(this);
        leftButtons = new ArrayList();
        rightButtons = new ArrayList();

        // The right list is ordered outward from the right corner. FULLSCREEN sits at the edge,
        // then GO_LIVE, CC, CHANNEL_TITLE and TOTAL_TIME follow leftward.
        leftButtons.add(ControlButton.PLAY);
        rightButtons.add(ControlButton.FULLSCREEN);
        rightButtons.add(ControlButton.GO_LIVE);
        rightButtons.add(ControlButton.CC);
        rightButtons.add(ControlButton.CHANNEL_TITLE);
        rightButtons.add(ControlButton.TOTAL_TIME);

        // Every view that was found gets this class as click listener and starts VISIBLE. onClick
        // maps only four buttons; clicks on the others produce a null event, which notifyListener
        // drops.
        for (ControlButton k : ControlButton.values()) {
            View t = buttons[k.ordinal()];
            if (t != null) {
                t.setOnClickListener(this);
                t.setVisibility(View.VISIBLE);
            }
        }

        layoutButtons();
    }

    /**
     * The bold span covers the whole text. The go-live view must be a Button for the casts below.
     */
    public final void setGoLiveButton(int textColor, String text) {
        SpannableString str = new SpannableString(text);
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), 0);
        ((Button) buttons[ControlButton.GO_LIVE.ordinal()]).setText(str);
        ((Button) buttons[ControlButton.GO_LIVE.ordinal()]).setTextColor(textColor);
    }

    /**
     * A null event is dropped, which happens for unmapped clicks and throttled go-live clicks. The
     * listener is cast to ControlBarCallbacks, so it must implement that type as well.
     */
    public final void notifyListener(final ControlBarEvent e, final Bundle b) {
        if (e == null) return;
        if (listener != null) {
            ((ControlBarCallbacks) listener).handleControlBarEvent(e, b);
        }
    }

    // Chains visible buttons from the right edge and from the left edge of the bar.
    public final void layoutButtons() {
        // Holds the last visible view placed; views that are not VISIBLE are skipped, so the chain
        // closes over gaps.
        View lastView = null;
        RelativeLayout.LayoutParams params;
        // Views in the lists are dereferenced without a null check, so every listed button must
        // exist in the layout.
        for (ControlButton k : (ArrayList<ControlButton>) rightButtons) {
            View t = buttons[k.ordinal()];
            if (t.getVisibility() == View.VISIBLE) {
                params = (RelativeLayout.LayoutParams) t.getLayoutParams();
                // Layout params persist between calls, so stale alignment rules from an earlier
                // pass are cleared before new ones are added.
                params.addRule(ALIGN_PARENT_LEFT, 0);
                params.addRule(ALIGN_PARENT_RIGHT, 0);
                params.addRule(RIGHT_OF, 0);
                params.leftMargin = 0;
                // The pixel dimension is divided by density and then used as pixels. For example,
                // a 16px dimension at density 2 gives an 8px margin.
                params.rightMargin = (int) (getResources().getDimension(cr.ControlBarDimens.control_bar_margin_between_views) / getResources().getDisplayMetrics().density);

                // The first visible view anchors to the parent's right edge with the corner
                // margin; each later view sits LEFT_OF the previous one. With GO_LIVE gone, CC
                // lands directly left of FULLSCREEN.
                if (lastView == null) {
                    params.addRule(LEFT_OF, 0);
                    params.addRule(ALIGN_PARENT_RIGHT);
                    params.rightMargin = (int) (getResources().getDimension(cr.ControlBarDimens.control_bar_margin_between_corner) / getResources().getDisplayMetrics().density);
                } else
                    params.addRule(LEFT_OF, lastView.getId());

                t.setLayoutParams(params);
                t.requestLayout();
                lastView = t;
            }
        }

        lastView = null;
        // Mirror of the right-side pass, chaining with RIGHT_OF from the parent's left edge.
        for (ControlButton k : (ArrayList<ControlButton>) leftButtons) {
            View t = buttons[k.ordinal()];
            if (t.getVisibility() == View.VISIBLE) {
                params = (RelativeLayout.LayoutParams) t.getLayoutParams();
                params.addRule(ALIGN_PARENT_LEFT, 0);
                params.addRule(ALIGN_PARENT_RIGHT, 0);
                params.addRule(LEFT_OF, 0);
                params.rightMargin = 0;
                params.leftMargin = (int) (getResources().getDimension(cr.ControlBarDimens.control_bar_margin_between_views) / getResources().getDisplayMetrics().density);
                if (lastView == null) {
                    params.addRule(RIGHT_OF, 0);
                    params.addRule(ALIGN_PARENT_LEFT);
                    params.leftMargin = (int) (getResources().getDimension(cr.ControlBarDimens.control_bar_margin_between_corner) / getResources().getDisplayMetrics().density);
                } else params.addRule(RIGHT_OF, lastView.getId());
                t.setLayoutParams(params);
                t.requestLayout();
                lastView = t;
            }
        }
        controlBar.requestLayout();
    }


    /**
     * The PLAY, CC and FULLSCREEN views must be ImageButtons. The play button shows the pause icon
     * while playing.
     */
    public final void updateIcons() {
        if (playing)
            ((ImageButton) buttons[ControlButton.PLAY.ordinal()]).setImageDrawable(icons[ButtonIcon.PAUSE.ordinal()]);
        else
            ((ImageButton) buttons[ControlButton.PLAY.ordinal()]).setImageDrawable(icons[ButtonIcon.PLAY.ordinal()]);

        if (buttonActive[ControlButton.CC.ordinal()])
            ((ImageButton) buttons[ControlButton.CC.ordinal()]).setImageDrawable(icons[ButtonIcon.CC_ON.ordinal()]);
        else
            ((ImageButton) buttons[ControlButton.CC.ordinal()]).setImageDrawable(icons[ButtonIcon.CC_OFF.ordinal()]);

        if (buttonActive[ControlButton.FULLSCREEN.ordinal()])
            ((ImageButton) buttons[ControlButton.FULLSCREEN.ordinal()]).setImageDrawable(icons[ButtonIcon.FULLSCREEN_ON.ordinal()]);
        else
            ((ImageButton) buttons[ControlButton.FULLSCREEN.ordinal()]).setImageDrawable(icons[ButtonIcon.FULLSCREEN_OFF.ordinal()]);

        // The seek bar's drawables are replaced only when a non-null icon has been stored.
        SeekBarUi b = (SeekBarUi) buttons[ControlButton.SEEKBAR.ordinal()];
        if (icons[ButtonIcon.SEEKBAR_PROGRESS.ordinal()] != null)
            b.setProgressDrawable(icons[ButtonIcon.SEEKBAR_PROGRESS.ordinal()]);
        if (icons[ButtonIcon.SEEKBAR_THUMB.ordinal()] != null)
            b.setThumbDrawable(icons[ButtonIcon.SEEKBAR_THUMB.ordinal()]);
    }

    /**
     * Stores the flag and then refreshes all icons; only CC and FULLSCREEN change appearance.
     */
    public final void setButtonActive(ControlButton which, boolean value) {
        JalvilixLogger.debug(TAG, "JalvilixControlBarUI::setButtonActive: " + which + " | " + value);

        buttonActive[which.ordinal()] = value;
        updateIcons();
    }

    public final void setButtonVisibility(ControlButton which, int toVisibility) {
        View t = buttons[which.ordinal()];
        if (t != null) {
            // INVISIBLE becomes GONE so the view frees its space; layoutButtons then chains around
            // it. A null view is ignored and no relayout happens.
            toVisibility = toVisibility == View.INVISIBLE ? View.GONE : toVisibility;
            t.setVisibility(toVisibility);
            layoutButtons();
        }
    }

    /**
     * The duration is stored even when negative. A value of -1 or less shows only the position, as
     * for live content. Otherwise the text is position and duration joined by a slash, for example
     * format(65000) + "/" + format(300000).
     */
    public final void updateTimeText(long positionMS, long durationMS) {
        duration = durationMS;
        if (durationMS <= -1)
            ((TextView) buttons[ControlButton.TOTAL_TIME.ordinal()]).setText(TimeFormat.format(positionMS));
        else {
            String text = TimeFormat.format(positionMS) + "/" + TimeFormat.format(durationMS);
            ((TextView) buttons[ControlButton.TOTAL_TIME.ordinal()]).setText(text);
        }
    }

    /**
     * Passing false only clears the flag; the bar stays invisible until the next setVisibility
     * call.
     */
    public void setHidden(boolean hidden) {
        JalvilixLogger.debug(TAG, "JalvilixControlBarUI::setHidden: " + "");
        this.hidden = hidden;
        if (hidden) {
            this.setVisibility(View.INVISIBLE);
        }
    }

    public boolean getAutoHide() {
        return autoHide;
    }

    public View getTopView() {
        JalvilixLogger.debug(TAG, "JalvilixControlBarUI::getTopView: " + (topBarHolder == null));
        return (View) topBarHolder;
    }

    public View getBottomView() {
        JalvilixLogger.debug(TAG, "JalvilixControlBarUI::getBottomView: " + (bottomBarHolder == null));
        return bottomBarHolder;
    }

    public int getHideTimeoutDur() {
        return hideTimeoutDur;
    }

    public boolean getShouldShowCCButton() {
        return shouldShowCcButton;
    }


    @Override
    public final void onClick(final View v) {
        ControlBarEvent evt = null;
        Bundle b = null;

        // Views are matched by identity. CHANNEL_TITLE, TOTAL_TIME and SEEKBAR clicks leave evt
        // null.
        if (v == buttons[ControlButton.PLAY.ordinal()]) {
            evt = ControlBarEvent.PLAY_BUTTON_CLICK;
        } else if (v == buttons[ControlButton.GO_LIVE.ordinal()]) {
            // Ignore repeated go-live requests within 4 seconds.
            if (new Date().getTime() - lastGoLiveRequest > 4000) {
                evt = ControlBarEvent.GO_LIVE_REQUEST;
                lastGoLiveRequest = new Date().getTime();
            } else {
                JalvilixLogger.debug(TAG, "Go live request ignored.");
            }
        } else if (v == buttons[ControlButton.CC.ordinal()]) {
            b = new Bundle();
            b.putBoolean(FROM_USER, true);

            evt = ControlBarEvent.CC_BUTTON_CLICK;
        } else if (v == buttons[ControlButton.FULLSCREEN.ordinal()]) {
            evt = ControlBarEvent.FULLSCREEN_BUTTON_CLICK;
        }
        notifyListener(evt, b);
    }

    /**
     * Hands the percentage to the seek bar's setProgress.
     */
    public void setSeekProgress(int progress) {
        ((SeekBarUi) buttons[ControlButton.SEEKBAR.ordinal()]).setProgress(progress);
    }

    public void setAdMarkers(double[] adMarkers) {
        ((SeekBarUi) buttons[ControlButton.SEEKBAR.ordinal()]).setAdMarkers(adMarkers);
    }

    public void setAutoHide(boolean value) {
        JalvilixLogger.debug(TAG, "JalvilixControlBarUI::setAutoHide: " + value);
        autoHide = value;
        // The event carries no bundle; the new value is available only through getAutoHide.
        notifyListener(ControlBarEvent.CONTROL_BAR_AUTO_HIDE_CHANGED, null);
    }

    public void setAutoTitle(boolean value) {
        JalvilixLogger.debug(TAG, "JalvilixControlBarUI::setAutoTitle: " + value);
        autoTitle = value;
    }

    public void setChannelTitle(String text) {
        JalvilixLogger.debug(TAG, "JalvilixControlBarUI::setChannelTitle: " + text);
        ((TextView) buttons[ControlButton.CHANNEL_TITLE.ordinal()]).setText(text);
        // Null or empty text makes the title INVISIBLE directly rather than through
        // setButtonVisibility, so no relayout runs. The chain updates only on the next
        // layoutButtons.
        if ((text != null) && (text.length() > 0))
            buttons[ControlButton.CHANNEL_TITLE.ordinal()].setVisibility(View.VISIBLE);
        else
            buttons[ControlButton.CHANNEL_TITLE.ordinal()].setVisibility(View.INVISIBLE);
    }

    /**
     * True shows the "Go LIVE" label and false shows "LIVE", both through setGoLiveButton.
     */
    public void setDelayedLive(boolean value) {
        if (value)
            setGoLiveButton(Color.parseColor(goLiveColor), goLiveText);
        else
            setGoLiveButton(Color.parseColor(liveColor), liveText);
    }

    public void setHideTimeoutDur(final int hideTimeoutDur) {
        JalvilixLogger.debug(TAG, "JalvilixControlBarUI::setHideTimeoutDur: " + hideTimeoutDur);
        this.hideTimeoutDur = hideTimeoutDur;
    }

    public void setInteractionListener(final InteractionListener listener) {
        JalvilixLogger.debug(TAG, "JalvilixControlBarUI::setInteractionListener: " + (listener == null));
    }

    public void setListener(final ControlBarListener listener) {
        this.listener = listener;
    }

    public MediaRouteButton getMediaRouteButton() {
        // Created lazily. Later calls, or a button supplied earlier through setMediaRouteButton,
        // return the stored instance. The new button is placed top-right in topBarHolder with 10px
        // margins. It starts INVISIBLE and sits outside the left and right lists, so layoutButtons
        // never moves it.
        if ((MediaRouteButton) buttons[ControlButton.MEDIA_ROUTE.ordinal()] == null) {
            MediaRouteButton btn = new MediaRouteButton(context, null);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 10;
            params.rightMargin = 10;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            btn.setLayoutParams(params);
            btn.setVisibility(View.INVISIBLE);
            btn.setBackgroundColor(Color.WHITE);
            topBarHolder.addView(btn);

            buttons[ControlButton.MEDIA_ROUTE.ordinal()] = btn;
        }
        return (MediaRouteButton) buttons[ControlButton.MEDIA_ROUTE.ordinal()];
    }

    public void setMediaRouteButton(MediaRouteButton button) {
        // Replaces only the stored reference; the view is not added to or removed from any layout.
        buttons[ControlButton.MEDIA_ROUTE.ordinal()] = button;
    }

    public void setPlaybackMode(PlaybackMode mode) {

        // VOD shows the seek bar and time and hides go-live; every other mode is treated as live.
        // Each setButtonVisibility call re-runs layoutButtons.
        if (mode == PlaybackMode.VOD) {
            setButtonVisibility(ControlButton.GO_LIVE, View.INVISIBLE);
            setButtonVisibility(ControlButton.SEEKBAR, View.VISIBLE);
            setButtonVisibility(ControlButton.TOTAL_TIME, View.VISIBLE);
        } else {
            setButtonVisibility(ControlButton.GO_LIVE, View.VISIBLE);
            setButtonVisibility(ControlButton.SEEKBAR, View.INVISIBLE);
            setButtonVisibility(ControlButton.TOTAL_TIME, View.INVISIBLE);
        }

        setButtonVisibility(ControlButton.PLAY, View.VISIBLE);
    }

    public void setPlaying(final boolean value) {
        playing = value;
        updateIcons();
    }

    /**
     * Moves topBarHolder to the top or bottom by swapping parent-alignment rules. The top
     * background shows only in the TOP position. Any other value leaves the rules as they were.
     */
    public void setVideoTitlePosition(VideoTitlePosition value) {
        JalvilixLogger.debug(TAG, "JalvilixControlBarUI::setVideoTitlePosition: " + value);
        videoTitlePosition = value;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBarHolder.getLayoutParams();
        if (videoTitlePosition == VideoTitlePosition.TOP) {
            params.addRule(ALIGN_PARENT_BOTTOM, 0);
            params.addRule(ALIGN_PARENT_TOP, 1);
            topBarBackground.setVisibility(View.VISIBLE);
        } else if (videoTitlePosition == VideoTitlePosition.BOTTOM) {
            params.addRule(ALIGN_PARENT_BOTTOM, 1);
            params.addRule(ALIGN_PARENT_TOP, 0);
            topBarBackground.setVisibility(View.INVISIBLE);
        }
        topBarHolder.setLayoutParams(params);
    }

    @Override
    public void setVisibility(int toVisibility) {
        // While hidden, every request becomes INVISIBLE; setHidden(true) relies on this when it
        // calls setVisibility.
        super.setVisibility(hidden ? View.INVISIBLE : toVisibility);
    }

    @Override
    public final void startAnimation(final Animation animation) {
        // Animations are skipped entirely while the bar is hidden.
        if (hidden) {
            return;
        }
        super.startAnimation(animation);
    }
}
