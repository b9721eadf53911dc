package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A text button view drawn in the style the theme gives for [defStyleAttr] (primary, secondary or
 * tertiary button style).
 */
open class BaseButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : AppCompatButton(context, attrs, defStyleAttr)
