/*
 * Image view that reads an icon and a background drawable from the BackButton styleable and
 * applies them once, during construction.
 */
package be.pellatix.lfvp.designsystem.buttons.back

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import be.pellatix.lfvp.designsystem.R

class BackButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = R.attr.backButtonStyle
) : AppCompatImageView(context, attrs, defStyleAttr) {
	
	init {
		// defStyleRes is 0, so values come only from the XML attributes or from the style that
		// defStyleAttr points to in the theme.
		val a = context.theme.obtainStyledAttributes(attrs, R.styleable.BackButton, defStyleAttr, 0)
		
		val drawableResIdIcon: Int
		val drawableResIdBackground: Int
		// Both ids are read before recycle, because the TypedArray must not be used afterwards. A
		// missing attribute yields 0.
		try {
			drawableResIdIcon = a.getResourceId(R.styleable.BackButton_backButtonIcon, 0)
			drawableResIdBackground = a.getResourceId(R.styleable.BackButton_backButtonBackground, 0)
		} finally {
			a.recycle()
		}
			
		// An id of 0 sets the image to null, which overrides any drawable set earlier during
		// construction.
		if (drawableResIdIcon != 0) {
			setImageDrawable(ResourcesCompat.getDrawable(resources, drawableResIdIcon, null))
		} else {
			setImageDrawable(null)
		}
		
		var backgroundDrawable: Drawable? = null
		
		if (drawableResIdBackground != 0) {
			backgroundDrawable = ResourcesCompat.getDrawable(resources, drawableResIdBackground, null)
		}
		
		setBackground(backgroundDrawable)
	}
}
