/*
 * Shows a label and a value in one TextView, each styled with its own text appearance taken from
 * the LabelTextView attributes. The constructor reads both appearances, the optional label and the
 * separator mode. setText then builds a spanned string of label, separator and value and records
 * the value in textValue; setLabelAndText replaces the label first and then does the same.
 */
package be.pellatix.vtmgo.common.presentation.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import be.pellatix.vtmgo.common.presentation.span.TextAppearanceSpanCompat
import be.pellatix.vtmgo.common.R

class StyledLabelAndTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val LABEL_SEPARATOR_MODE_INLINE = 0
        private const val LABEL_SEPARATOR_MODE_NEW_LINE = 1
    }

    private val textAppearanceSpan: TextAppearanceSpan
    private val labelAppearanceSpan: TextAppearanceSpan

    var labelText: String?
    var textValue: String
        private set
    private val mode: Int

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LabelTextView,
            defStyleAttr,
            0
        )
        val textTextAppearance = typedArray.getResourceId(R.styleable.LabelTextView_textTextAppearance, 0)
        textAppearanceSpan = TextAppearanceSpanCompat(
            context,
            textTextAppearance
        )

        val labelTextAppearance = typedArray.getResourceId(R.styleable.LabelTextView_labelTextAppearance, 0)
        labelAppearanceSpan = TextAppearanceSpanCompat(
            context,
            labelTextAppearance
        )

        labelText = typedArray.getString(R.styleable.LabelTextView_label)
        // Any mode other than 1 uses the inline separator: label "Genre" with text "Drama" shows
        // as "Genre: Drama", while mode 1 puts them on two lines.
        mode = typedArray.getInt(R.styleable.LabelTextView_mode, LABEL_SEPARATOR_MODE_INLINE)
        typedArray.recycle()

        // Stays empty until setText runs with a label present.
        textValue = ""
    }

    fun setLabelAndText(label: String, text: String) {
        labelText = label
        setText(text)
    }

    fun setText(text: String) {
        // With no label, the call does nothing: neither the displayed text nor textValue changes.
        labelText?.let {
            val labelSeparator = when (mode) {
                LABEL_SEPARATOR_MODE_NEW_LINE -> "\n"
                else -> ": "
            }

            val spannableString = SpannableStringBuilder()
            // The separator is appended with the label, so it takes the label's appearance;
            // exclusive spans do not grow over text inserted at their edges.
            spannableString.append(it + labelSeparator, labelAppearanceSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append(text, textAppearanceSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            super.setText(SpannedString(spannableString))
            textValue = text
        }
    }
}
