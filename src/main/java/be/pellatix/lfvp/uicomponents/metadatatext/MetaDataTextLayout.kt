/*
 * Shows metadata entries as text views in a wrapping flexbox. The two text appearances are read
 * from XML attributes once, at construction. Each bind removes all children and adds one text view
 * per entry, styled by that entry's style.
 */
package be.pellatix.lfvp.uicomponents.metadatatext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import be.pellatix.lfvp.uicomponents.R
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

class MetaDataTextLayout(context: Context, attrs: AttributeSet?) : FlexboxLayout(context, attrs) {
    private val highlightedTextAppearance: Int
    private val regularTextAppearance: Int

    init {
        flexWrap = FlexWrap.WRAP
        // Either appearance is 0 when its attribute is unset, and bind then leaves the text view's
        // default appearance alone.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.MetaDataTextLayout)
        try {
            highlightedTextAppearance =
                attributes.getResourceId(R.styleable.MetaDataTextLayout_metaDataTextHighlightedTextAppearance, 0)
            regularTextAppearance =
                attributes.getResourceId(R.styleable.MetaDataTextLayout_metaDataTextRegularTextAppearance, 0)
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws.
            attributes.recycle()
        }
    }

    fun bind(metaData: List<MetaDataText>) {
        removeAllViews()
        for (item in metaData) {
            addView(
                AppCompatTextView(context).apply {
                    val appearance = when (item.style) {
                        MetaDataText.Style.HIGHLIGHTED -> highlightedTextAppearance
                        MetaDataText.Style.REGULAR -> regularTextAppearance
                    }
                    if (appearance != 0) TextViewCompat.setTextAppearance(this, appearance)
                    if (item.showErrorIcon) {
                        // The relative start slot puts the icon before the text in both
                        // left-to-right and right-to-left layouts.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_vtmgo_error, 0, 0, 0)
                    }
                    text = item.text
                },
            )
        }
    }

    /**
     * Both overloads take a List and erase to the same JVM signature, so this one needs its own
     * JVM name.
     */
    @JvmName("bindTexts")
    fun bind(texts: List<String>) {
        bind(texts.map { MetaDataText(it) })
    }
}
