/*
 * Extends TextAppearanceSpan so that, on API levels up to O, a font family named in the text
 * appearance style is loaded through ResourcesCompat and applied when text is measured. The
 * constructor resolves the typeface once, and updateMeasureState applies it after the base span
 * has set its own appearance.
 */
package be.pellatix.vtmgo.common.presentation.span

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.text.style.TextAppearanceSpan
import androidx.appcompat.R
import androidx.core.content.res.ResourcesCompat

internal class TextAppearanceSpanCompat(
    context: Context,
    appearance: Int
) : TextAppearanceSpan(context, appearance) {

    private var typeface: Typeface? = null

    init {
        // On later API levels this block is skipped, typeface stays null, and only the base span's
        // behavior applies.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            val ta = context.obtainStyledAttributes(
                appearance,
                R.styleable.TextAppearance
            )
            if (ta.hasValue(R.styleable.TextAppearance_android_fontFamily)) {
                val fontId = ta.getResourceId(
                    R.styleable.TextAppearance_android_fontFamily,
                    -1
                )
                if (fontId != -1) {
                    typeface = ResourcesCompat.getFont(context, fontId)
                }
            }
            // Returns the typed array once the font lookup is done; it must not be read after
            // this.
            ta.recycle()
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        super.updateMeasureState(textPaint)
        // Set after super so the loaded font replaces whatever typeface the base span put on the
        // paint.
        typeface?.let {
            textPaint.typeface = it
        }
    }
}
