package be.pellatix.lfvp.details.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that remembers the address of the image it shows.
 */
class UrlImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var url: String? = null
}
