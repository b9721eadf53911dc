/*
 * A ConstraintLayout that inflates view_generic_error into itself and shows an error screen made
 * of a logo, icon, title, subtitle, two buttons and an error code line. Setting data fans out to
 * the per-part setters, and each setter updates its child view at once, hiding it when given
 * NO_VALUE or null. Button clicks go to whichever Listener is set when the click happens, so the
 * listener may be assigned before or after data.
 */
package be.pellatix.vtmgo.common.presentation.error

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import be.pellatix.vtmgo.common.R
import errorui.CustomErrorCodeLongClickListener
import icons.IconResolver
import widget.ActionButton

class GenericErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    @AttrRes defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val logoView: ImageView
    private val iconView: ImageView
    private val titleView: TextView
    private val subtitleView: TextView
    private val primaryButton: ActionButton
    private val secondaryButton: ActionButton
    private val errorCodeView: TextView

    /**
     * Zero hides the icon; any other value is passed through IconResolver.resolveDrawable with the
     * view's context before being set.
     */
    @set:DrawableRes
    var iconDrawable: Int = NO_VALUE
        set(@DrawableRes value) {
            field = value
            if (value == NO_VALUE) {
                iconView.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(IconResolver.resolveDrawable(value, context))
            }
        }

    @set:StringRes
    var title: Int = NO_VALUE
        set(@StringRes value) {
            field = value
            titleView.updateText(value)
        }

    @set:StringRes
    var subtitle: Int = NO_VALUE
        set(@StringRes value) {
            field = value
            subtitleView.updateText(value)
        }

    @set:StringRes
    var primaryButtonText: Int = NO_VALUE
        set(@StringRes value) {
            field = value
            primaryButton.updateButton(value)
        }

    @set:StringRes
    var secondaryButtonText: Int = NO_VALUE
        set(@StringRes value) {
            field = value
            secondaryButton.updateButton(value)
        }

    /**
     * Null hides the line and removes the long-click listener, while any non-null code, even an
     * empty one, is shown.
     */
    var errorCode: String? = null
        set(value) {
            field = value
            errorCodeView.apply {
                isVisible = value != null
                text = value
                // The long-click listener uses the new value, so it matches the shown error code.
                value?.let {
                    setOnLongClickListener(CustomErrorCodeLongClickListener(this@GenericErrorView, it))
                } ?: setOnLongClickListener(null)
            }
        }

    /**
     * Not backed by a field: reading it reports the logo view's current visibility.
     */
    var showLogo: Boolean
        get() = logoView.isVisible
        set(value) {
            logoView.isVisible = value
        }

    var listener: Listener? = null

    /**
     * Null resets every part to hidden or empty, like a default ErrorData except that the icon
     * goes to NO_VALUE rather than the drawableAttr of ErrorIcon.NO_ICON.
     */
    var data: ErrorData? = null
        set(value) {
            // This comes first, before the child setters below run.
            field = value
            if (value != null) {
                showLogo = value.showLogo
                iconDrawable = value.icon.drawableAttr
                title = value.title
                subtitle = value.subtitle
                primaryButtonText = value.primaryButton
                secondaryButtonText = value.secondaryButton
                errorCode = value.errorCode
            } else {
                showLogo = false
                iconDrawable = NO_VALUE
                title = NO_VALUE
                subtitle = NO_VALUE
                primaryButtonText = NO_VALUE
                secondaryButtonText = NO_VALUE
                errorCode = null
            }
        }

    /**
     * The initial values above go straight to the backing fields without running the setters, so
     * children keep their layout defaults until a property is set.
     */
    init {
        val view = View.inflate(context, R.layout.view_generic_error, this)
        logoView = view.findViewById(R.id.error_logo)
        iconView = view.findViewById(R.id.error_icon)
        titleView = view.findViewById(R.id.error_title)
        subtitleView = view.findViewById(R.id.error_subtitle)
        primaryButton = view.findViewById<ActionButton>(R.id.error_primary_button).apply {
            // The lambda reads listener on each click, so with a null listener the click does
            // nothing.
            setOnClickListener { listener?.onPrimaryClicked() }
        }
        secondaryButton = view.findViewById<ActionButton>(R.id.error_secondary_button).apply {
            setOnClickListener { listener?.onSecondaryClicked() }
        }
        errorCodeView = view.findViewById(R.id.error_custom_error_code)
    }

    /**
     * For example, NO_VALUE gives a hidden view with empty text, while any other id goes through
     * getString, which throws if no string resource has that id.
     */
    private fun TextView.updateText(@StringRes resId: Int) {
        isVisible = resId != NO_VALUE
        text = if (resId == NO_VALUE) "" else this@GenericErrorView.context.getString(resId)
    }

    private fun ActionButton.updateButton(@StringRes resId: Int) {
        isVisible = resId != NO_VALUE
        text = if (resId == NO_VALUE) "" else this@GenericErrorView.context.getString(resId)
    }

    /**
     * A hidden button is gone and takes no clicks, so onSecondaryClicked is reached only when
     * secondaryButtonText is not NO_VALUE.
     */
    interface Listener {
        fun onPrimaryClicked()
        fun onSecondaryClicked()
    }
}
