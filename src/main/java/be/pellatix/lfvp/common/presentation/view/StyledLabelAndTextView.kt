/*
 * Shows a label and a value in one TextView, each styled by its own text appearance span. The init
 * block reads the label, both appearances and a layout mode from XML attributes once, and setText
 * later joins them into one spanned string.
 */
package be.pellatix.lfvp.common.presentation.view

import android.content.Context
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.buildSpannedString

import be.pellatix.lfvp.common.R
import be.pellatix.lfvp.common.presentation.span.TextAppearanceSpanCompat
import be.pellatix.lfvp.designtokens.common.R.attr

import coil3.size.getAttributeColor

/***
 * Styled text view with a configurable label, text and layout mode.
 */
class StyledLabelAndTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {
    val textStyleSpan: TextAppearanceSpanCompat
    val labelStyleSpan: TextAppearanceSpanCompat
    var labelText: String?
    val mode: Int
    var plainText = ""
        private set

    init {
        setTextColor(context.getAttributeColor(attr.baseColorTextDefaultToken))

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.LabelTextView, 0, 0)
        val textStyle = a.getResourceId(R.styleable.LabelTextView_textTextAppearance, 0)
        textStyleSpan = TextAppearanceSpanCompat(context, textStyle)
        val labelStyle = a.getResourceId(R.styleable.LabelTextView_labelTextAppearance, 0)
        labelStyleSpan = TextAppearanceSpanCompat(context, labelStyle)
        labelText = a.getString(R.styleable.LabelTextView_label)
        mode = a.getInt(R.styleable.LabelTextView_mode, 0)
        a.recycle()
    }

    fun setText(value: String) {
        // When no label is set, setText does nothing, so neither the shown text nor plainText
        // changes.
        labelText?.let {
            // Mode 1 stacks the value under the label; any other mode, including the default 0,
            // gives for example "Price: 5" for label "Price" and value "5".
            val separator: String = if (mode == 1) "\n" else ": "
            val finalValue = buildSpannedString {
                append(it + separator, labelStyleSpan, SPAN_EXCLUSIVE_EXCLUSIVE)
                append(value, textStyleSpan, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = finalValue
            // plainText keeps only the value, without the label or separator.
            plainText = value
        }
    }

}
