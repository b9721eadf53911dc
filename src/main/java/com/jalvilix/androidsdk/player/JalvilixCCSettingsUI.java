/*
 * A caption settings panel that writes a chosen typeface into a shared CaptionStyler and applies
 * it, and removes its panel when the background view is clicked. The typeface, name and size
 * arrays are parallel lookup tables. radioIds must hold each typeface radio button id at the same
 * position as its Typeface in typefaces.
 */
package com.jalvilix.androidsdk.player;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import resources.ControlBarIds;
import playerui.CaptionSettingsListener;
import playerui.CaptionStyler;

public class JalvilixCCSettingsUI extends RelativeLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CaptionSettingsListener
{
    public final Context context;
    public final Typeface[] typefaces =
    {
        Typeface.DEFAULT,
        Typeface.SERIF,
        Typeface.SANS_SERIF,
        Typeface.MONOSPACE
    };

    public final String[] typefaceNames =
    {
            "Default",
            "Serif",
            "Sans Serif",
            "Monospace"
    };

    public final int textSizes[] = { 12, 18, 24 };
    public final ArrayList radioIds = new ArrayList<Integer>();

    public RadioGroup typefaceGroup;
    public JalvilixSteppedSeekBarUI sizeSeekBar;
    public View settingsPanel;
    public CaptionStyler captionSettings;
    public boolean ignoreChanges = false;

    public JalvilixCCSettingsUI(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;
    }

    @Override
    public final void onClick(View v)
    {
        if (v.getId() == ControlBarIds.background_image)
        {
            // Listeners are detached before the panel is removed, so the radio group and seek bar
            // stop sending changes to this view once the panel is gone.
            typefaceGroup.setOnCheckedChangeListener(null);
            sizeSeekBar.setOnStepChangeListener(null);

            removeView(settingsPanel);
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId)
    {
        if (group.getId() == typefaceGroup.getId())
        {
            // The checked button's position in radioIds picks the typeface. An id that is not in
            // the list gives -1, and the array lookup then throws.
            final int index = radioIds.indexOf(checkId);
            captionSettings.typeface = typefaces[index];
            // The changed flag is set before apply(), the same flag-then-apply order that every
            // style setter in JalvilixCCUI follows.
            captionSettings.typefaceChanged = true;
            captionSettings.apply();
        }
    }
}
