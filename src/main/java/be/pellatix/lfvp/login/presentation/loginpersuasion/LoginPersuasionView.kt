/*
 * Shows a login prompt with a login button and an optional cancel button, themed through an
 * overlay. Cancelability comes first from the isCancelable attribute and later from render. It
 * both hides the cancel button and blocks its callback. Clicks reach the caller only through the
 * two listener properties.
 */
package be.pellatix.lfvp.login.presentation.loginpersuasion

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import clicks.DebouncedClickListener
import be.pellatix.lfvp.login.R
import loginstate.LoginPersuasionViewState
import theming.wrapped

class LoginPersuasionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.loginPersuasionStyle,
) : LinearLayout(context.wrapped(R.attr.loginPersuasionThemeOverlay), attrs, defStyleAttr) {

    private var cancelable = false
    private val cancelButton: View

    init {
        // The overlay-wrapped context is used again here, so inflated children get the same theme
        // as the view itself.
        val view = LayoutInflater.from(context.wrapped(R.attr.loginPersuasionThemeOverlay))
            .inflate(R.layout.login_persuasion_view, this, true)
        cancelButton = view.findViewById(R.id.cancel_button)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.LoginPersuasionView, defStyleAttr, 0)
        setCancelable(typedArray.getBoolean(R.styleable.LoginPersuasionView_isCancelable, false))
        typedArray.recycle()

        // The listener is read at click time, so it can be assigned after construction.
        view.findViewById<View>(R.id.login_button).setOnClickListener(DebouncedClickListener({
            loginButtonListener?.invoke()
        }, 2000L))

        cancelButton.setOnClickListener(::onCancelClick)
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        if (cancelable) {
            cancelButtonListener?.invoke()
        }
    }

    fun render(loginPersuasionViewState: LoginPersuasionViewState) {
        setCancelable(loginPersuasionViewState.isCancelable)
    }

    /**
     * These initializers run after the init block in declaration order, so a value set inside init
     * would be overwritten with null.
     */
    var loginButtonListener: (() -> Unit)? = null
    var cancelButtonListener: (() -> Unit)? = null

    private fun setCancelable(isCancelable: Boolean) {
        cancelable = isCancelable
        cancelButton.visibility = if (isCancelable) VISIBLE else GONE
    }
}
