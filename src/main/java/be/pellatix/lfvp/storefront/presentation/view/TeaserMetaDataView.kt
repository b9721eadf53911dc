/*
 * Shows a teaser title and an optional subtitle from the inflated layout. The title's maximum line
 * count is read from XML.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import be.pellatix.lfvp.storefront.R

class TeaserMetaDataView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(context, set, 0) {

    var title: String
        get() = titleTextView.text.toString()
        set(value) {
            titleTextView.text = value
        }

    /**
     * The getter returns an empty string after a null is set, because the TextView holds empty
     * text.
     */
    var subTitle: String?
        get() = subTitleTextView.text.toString()
        set(value) {
            subTitleTextView.text = value
            // Hides the subtitle when it is null or empty, so it takes no space.
            subTitleTextView.isVisible = !value.isNullOrEmpty()
        }

    /**
     * lazy delays the lookup until first access, which comes after inflate in init.
     */
    private val titleLazy = lazy { findViewById<TextView>(R.id.tvTitle) }
    private val titleTextView: TextView by titleLazy
    private val subTitleLazy = lazy { findViewById<TextView>(R.id.tvSubTitle) }
    private val subTitleTextView: TextView by subTitleLazy

    init {
        inflate(context, R.layout.storefront_fragment_teaser_metadata_view, this)
        val ta = context.theme.obtainStyledAttributes(set, R.styleable.TeaserMetaDataView, 0, 0)
        // Defaults to a single line when the attribute is not set.
        titleTextView.maxLines = ta.getInt(R.styleable.TeaserMetaDataView_titleMaxLines, 1)
        ta.recycle()
    }
}
