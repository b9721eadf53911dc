/*
 * A caption layer for the player. It inflates the caption layout and keeps the raw-text container,
 * the cc608View and the settings panel, and it routes all styling through one shared
 * CaptionStyler. Each style setter writes one styler field, raises the matching changed flag, then
 * calls apply(). Visibility switches between the raw-text container and cc608View according to
 * captionsEnabled, and each change is reported to the listener as a CC_BUTTON_CLICK event, so
 * setListener must be called before visibility changes. captionController holds the caption
 * buffers that clearCaptions empties.
 */
package com.jalvilix.androidsdk.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jalvilix.androidsdk.util.EnhancedTextView;

import resources.ControlBarIds;
import resources.ControlBarLayouts;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import logging.AnvatoLogger;

import playerui.CaptionStyler;
import playerui.CaptionTouchListener;
import playerui.CCTypeChangeTask;
import playerui.ControlBarCallbacks;

import cc608.CaptionState;
import cc608.CaptionController;

import events.ControlBarEvent;
import events.ControlBarListener;

public class JalvilixCCUI extends RelativeLayout
{
    public JalvilixCC608UI cc608View;
    public RelativeLayout captionContainer;
    public EnhancedTextView rawCaptionText;
    public JalvilixCCSettingsUI settingsUI;

    public CaptionController captionController;
    public CaptionStyler captionStyler;
    /**
     * The context is held weakly, and notifyCCTypeChanged does nothing once it has been cleared.
     */
    public WeakReference contextRef;
    public boolean captionsEnabled = false;
    public ControlBarListener listener;

    public JalvilixCCUI(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        CaptionTouchListener touchListener = new CaptionTouchListener();
        contextRef = new WeakReference(context);

        // The layout is inflated with no parent and added with addView at the end of the
        // constructor, so it sits inside this view as a child.
        RelativeLayout topLevel = (RelativeLayout) LayoutInflater.from(context).inflate(ControlBarLayouts.cc_ui, null);

        captionContainer = (RelativeLayout) topLevel.findViewById(ControlBarIds.ccText);
        rawCaptionText = (EnhancedTextView) topLevel.findViewById(ControlBarIds.ccRawText);
        captionContainer.setOnTouchListener(touchListener);

        cc608View = (JalvilixCC608UI) topLevel.findViewById(ControlBarIds.cc608Holder);
        // Both the controller and the styler take cc608View, so they can only be built after it
        // has been looked up.
        captionController = new CaptionController(cc608View);

        captionStyler = new CaptionStyler(context, captionContainer, cc608View);
        settingsUI = (JalvilixCCSettingsUI) topLevel.findViewById(ControlBarIds.cc_settings_ui);

        addView(topLevel);
    }

    public final void applyVisibility(boolean b)
    {
        // Captions are cleared first, so old text and backgrounds are gone whichever way
        // visibility goes.
        clearCaptions();

        if (b)
            captionContainer.setVisibility(VISIBLE);
        else
            captionContainer.setVisibility(INVISIBLE);
    }

    public final void clearCaptions()
    {
        rawCaptionText.setText("");
        rawCaptionText.setBackgroundColor(Color.TRANSPARENT);
        captionContainer.setBackgroundColor(Color.TRANSPARENT);

        CaptionState state = captionController.state;
        // The controller's state may be null, and then only the text view and backgrounds are
        // reset.
        if (state != null)
        {
            state.displayBuffer.clear();
            captionController.state.pendingBuffer.clear();
        }
    }

    public final void notifyCCTypeChanged()
    {
        Context ctxt = (Context) contextRef.get();

        if (ctxt == null)
            return;

        try
        {
            // The method is looked up by reflection and run on the Activity's UI thread through
            // CCTypeChangeTask. The stored context must be an Activity for the cast to succeed,
            // and if the lookup fails nothing is scheduled.
            Method m = JalvilixCCUI.class.getDeclaredMethod("onCCTypeChanged");
            ((Activity) ctxt).runOnUiThread(new CCTypeChangeTask(0, this, m));
        }
        catch (NoSuchMethodException e)
        {
            return;
        }
    }

    public final boolean isCaptionVisible()
    {
        // True when either caption surface is showing.
        return ((captionContainer.getVisibility() == VISIBLE) || (cc608View.getVisibility() == VISIBLE)) ? true : false;
    }

    public float getClosedCaptionX()
    {
        return captionContainer.getX();
    }

    public float getClosedCaptionY()
    {
        return captionContainer.getY();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cc608View.getLayoutParams();

        // Margins follow the new size. For w=1280 and h=720, cc608View gets a 128 px left margin
        // and 72 px top and bottom margins, and its right margin is left unchanged.
        lp.leftMargin = (int) (w * 0.1);
        lp.topMargin = lp.bottomMargin = (int) (h * 0.1);

        cc608View.setLayoutParams(lp);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setClosedCaptionBackgroundColor(String s)
    {
        AnvatoLogger.log("JalvilixCCUI", "JalvilixCCGeneralUI::setClosedCaptionBackgroundColor: " + s);

        // A #RRGGBB string gives full alpha, so set the colour before its opacity, or the opacity
        // is overwritten. An unparseable string makes Color.parseColor throw.
        captionStyler.backgroundColor = Color.parseColor(s);
        captionStyler.backgroundColorChanged = true;
        captionStyler.apply();
    }

    public void setClosedCaptionBackgroundOpacity(int transparency)
    {
        AnvatoLogger.log("JalvilixCCUI", "JalvilixCCGeneralUI::setClosedCaptionBackgroundOpacity: " + transparency);

        // Input is a percentage, clamped to 0..100 before scaling.
        if (transparency > 100)
            transparency = 100;
        else if (transparency < 0)
            transparency = 0;

        // percent to 0-255 alpha
        transparency = transparency * 255 / 100;

        // Only the low 24 RGB bits of the current colour are kept, and the new alpha is put in
        // front. 50 percent gives 50*255/100 = 127, which is "7F", so black becomes #7F000000.
        String rgbString = String.format("%06X", (0xFFFFFF & captionStyler.backgroundColor));
        String transparencyString = String.format("#%02X", transparency);

        captionStyler.backgroundColor = Color.parseColor(transparencyString + rgbString);
        captionStyler.backgroundColorChanged = true;
        captionStyler.apply();
    }

    public void setClosedCaptionHighlightColor(String s)
    {
        AnvatoLogger.log("JalvilixCCUI", "JalvilixCCGeneralUI::setClosedCaptionHighlightColor: " + s);

        captionStyler.highlightColor = Color.parseColor(s);
        captionStyler.highlightColorChanged = true;
        captionStyler.apply();
    }

    public void setClosedCaptionHighlightOpacity(int transparency)
    {
        AnvatoLogger.log("JalvilixCCUI", "JalvilixCCGeneralUI::highlightOpacity: " + transparency);

        if (transparency > 100)
            transparency = 100;
        else if (transparency < 0)
            transparency = 0;

        // The highlight colour uses the same percent-to-alpha scaling and RGB-keeping rebuild as
        // the background opacity setter.
        transparency = transparency * 255 / 100;

        String rgbString = String.format("%06X", (0xFFFFFF & captionStyler.highlightColor));
        String transparencyString = String.format("#%02X", transparency);

        captionStyler.highlightColor = Color.parseColor(transparencyString + rgbString);
        captionStyler.highlightColorChanged = true;
        captionStyler.apply();
    }

    public void setClosedCaptionTextColor(String s)
    {
        AnvatoLogger.log("JalvilixCCUI", "JalvilixCCGeneralUI::setClosedCaptionTextColor: " + s);

        captionStyler.textColor = Color.parseColor(s);
        captionStyler.textColorChanged = true;
        captionStyler.apply();
    }

    public void setClosedCaptionTextOpacity(int transparency)
    {
        AnvatoLogger.log("JalvilixCCUI", "JalvilixCCGeneralUI::setClosedCaptionTextOpacity: " + transparency);

        if (transparency > 100)
            transparency = 100;
        else if (transparency < 0)
            transparency = 0;

        // The text colour uses the same percent-to-alpha scaling and RGB-keeping rebuild; 100
        // gives FF, and 0 makes the text fully transparent.
        transparency = transparency * 255 / 100;

        String rgbString = String.format("%06X", (0xFFFFFF & captionStyler.textColor));
        String transparencyString = String.format("#%02X", transparency);

        captionStyler.textColor = Color.parseColor(transparencyString + rgbString);
        captionStyler.textColorChanged = true;
        captionStyler.apply();
    }

    public void setClosedCaptionTextSize(int i)
    {
        AnvatoLogger.log("JalvilixCCUI", "JalvilixCCGeneralUI::setClosedCaptionTextSize: " + i);

        // The size is passed to the styler as given, with no range check here.
        captionStyler.textSize = i;
        captionStyler.textSizeChanged = true;
        captionStyler.apply();
    }

    public void setClosedCaptionTypeFace(Typeface tf)
    {
        AnvatoLogger.log("JalvilixCCUI", "JalvilixCCGeneralUI::setClosedCaptionTypeFace: ");

        captionStyler.typeface = tf;
        captionStyler.typefaceChanged = true;
        captionStyler.apply();
    }

    public void setClosedCaptionVisibitility(int v)
    {
        AnvatoLogger.log("JalvilixCCUI", "JalvilixCCGeneralUI::setClosedCaptionVisibitility: " + v);

        // The views are hidden only if some caption surface is showing, and shown only if none is.
        // In any other case the method returns without sending an event.
        if ((v != VISIBLE) && (isCaptionVisible() == true))
        {
            captionContainer.setVisibility(INVISIBLE);
            cc608View.setVisibility(INVISIBLE);
        }
        else if ((v == VISIBLE) && (isCaptionVisible() == false))
        {
            // Only one surface is shown: the raw-text container when captionsEnabled is false, and
            // cc608View when it is true.
            captionContainer.setVisibility((captionsEnabled == false) ? VISIBLE : INVISIBLE);
            cc608View.setVisibility((captionsEnabled == true) ? VISIBLE : INVISIBLE);
        }
        else
        {
            return;
        }

        Bundle extras = new Bundle();
        // fromUser is false, so the event is marked as not coming from the user. The listener must
        // be set and be a ControlBarCallbacks, or the cast below fails.
        extras.putBoolean("fromUser", false);

        ((ControlBarCallbacks) listener).dispatchEvent(ControlBarEvent.CC_BUTTON_CLICK, extras);
    }

    public void setClosedCaptionX(float x)
    {
        // Only the raw-text container moves, while cc608View keeps the margin-based position set
        // in onSizeChanged.
        captionContainer.setX(x);
    }

    public void setClosedCaptionY(float y)
    {
        captionContainer.setY(y);
    }

    public void setListener(ControlBarListener l)
    {
        this.listener = l;
    }
}
