/*
 * Adds nothing to BaseButton except defaulting the style attribute to primaryButtonStyle, which
 * the theme then resolves.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import be.pellatix.lfvp.designsystem.R

class PrimaryButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = R.attr.primaryButtonStyle
) : BaseButton(context, attrs, defStyleAttr)
