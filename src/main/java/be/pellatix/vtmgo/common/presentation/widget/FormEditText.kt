/*
 * Wraps a label, a text input and an error label in one form field whose error state changes the
 * input's background between two theme drawables. The constructor inflates the layout, hides the
 * error label and takes the label text from the styleable attribute. After that, setting error
 * shows or hides the error label and switches the background in the same step.
 */
package be.pellatix.vtmgo.common.presentation.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import be.pellatix.vtmgo.common.R
import be.pellatix.lfvp.uicomponents.utils.getDrawableFromAttribute

class FormEditText : ConstraintLayout {

    /**
     * Each drawable is looked up from the theme only on first access, then reused.
     */
    private val regularBackgroundDrawable: Drawable? by lazy {
        context.getDrawableFromAttribute(R.attr.formEditTextRegularBackgroundDrawable)
    }
    private val errorBackgroundDrawable: Drawable? by lazy {
        context.getDrawableFromAttribute(R.attr.formEditTextErrorBackgroundDrawable)
    }

    private val errorLabel: TextView
    private val inputEditText: EditText

    var error: String?
        get() = errorLabel.text.toString()
        set(value) {
            // Null and empty both clear the error, so reading error afterwards gives an empty
            // string rather than null.
            if (value.isNullOrEmpty()) {
                errorLabel.text = ""
                errorLabel.visibility = View.GONE
                inputEditText.background = regularBackgroundDrawable
            } else {
                errorLabel.text = value
                errorLabel.visibility = View.VISIBLE
                inputEditText.background = errorBackgroundDrawable
            }
        }

    var inputValue: String?
        get() = inputEditText.text.toString()
        set(value) = inputEditText.setText(value)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        val view = inflate(context, R.layout.form_edit_text, this)
        val label = view.findViewById<TextView>(R.id.formEditTextLabel)
        inputEditText = view.findViewById(R.id.formEditText)
        errorLabel = view.findViewById<TextView>(R.id.formEditTextErrorLabel)
            .apply { visibility = View.GONE }

        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.FormEditText, defStyleAttr, 0)
        try {
            with(typedArray) {
                label.text = getString(R.styleable.FormEditText_labelText)
            }
        } finally {
            // Recycled in finally so the typed array is returned even if reading the label fails.
            typedArray.recycle()
        }
    }
}
