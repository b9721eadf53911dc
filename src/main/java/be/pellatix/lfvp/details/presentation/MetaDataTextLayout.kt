/*
 * Shows metadata entries as wrapping children: setMetaData removes all existing children, then
 * adds one per entry in list order, styled by that entry's style value.
 */
package be.pellatix.lfvp.details.presentation

import android.content.Context
import android.util.AttributeSet

import be.pellatix.lfvp.details.R
import app.video.main.details.domain.model.MetaData

import c0.b.p.x

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

class MetaDataTextLayout(context: Context, attrs: AttributeSet?) :
    FlexboxLayout(context, attrs, 0) {
    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setMetaData(metaData: List<MetaData>) {
        removeAllViews()
        // Only the second and third components are read, and an empty list leaves the layout with
        // no children.
        for ((_, text, style) in metaData) {
            val metaDataStyle =
                when (style) {
                    MetaData.MetaDataStyle.HIGHLIGHT -> R.attr.metaDataTextHighlightedStyle
                    MetaData.MetaDataStyle.REGULAR -> R.attr.metaDataTextRegularStyle
                }

            addView(
                x(context, null, metaDataStyle).apply {
                    setText(text)
                },
            )
        }
    }
}
