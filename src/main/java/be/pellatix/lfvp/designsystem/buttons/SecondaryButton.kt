/*
 * Adds nothing to BaseButton except defaulting the style attribute to secondaryButtonStyle, which
 * the theme then resolves.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import be.pellatix.lfvp.designsystem.R

class SecondaryButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = R.attr.secondaryButtonStyle
) : BaseButton(context, attrs, defStyleAttr)
