/*
 * Builds an error screen from an inflated layout and lets callers add buttons whose clicks report
 * an ErrorScreenAction. The constructor inflates the layout into this view, looks up each required
 * child and stores them in a binding. addButton then uses that binding's container, so it only
 * works after construction has finished. Each button forwards its own action to the callback
 * passed with it.
 */
package be.pellatix.lfvp.errorhandling.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import be.pellatix.lfvp.designsystem.buttons.LfvpButton
import be.pellatix.lfvp.errorhandling.databinding.ErrorViewBinding
import button.ButtonType
import model.ErrorButton
import be.pellatix.lfvp.errorhandling.R

public class ErrorView : ConstraintLayout {

    private val binding: ErrorViewBinding
    var clicks: (ErrorScreenAction) -> Unit = { _ -> }

    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = NO_STYLE) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the layout's children directly to this view, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.error_view, this)

        // View binding; fails on the first required view that is missing
        val buttonContainer = findViewById<LinearLayout>(R.id.error_button_container)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.error_button_container))
            )
        val customErrorCode = findViewById<TextView>(R.id.error_custom_error_code)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.error_custom_error_code))
            )
        val icon = findViewById<ImageView>(R.id.error_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.error_icon))
            )
        val subtitle = findViewById<TextView>(R.id.error_subtitle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.error_subtitle))
            )
        val title = findViewById<TextView>(R.id.error_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.error_title))
            )
        binding = ErrorViewBinding(
            this,
            buttonContainer,
            customErrorCode,
            icon,
            subtitle,
            title
        )
    }

    public fun addButton(
        button: ErrorButton,
        clicks: (ErrorScreenAction) -> Unit
    ): LfvpButton {

        // As an expression, this when must cover every ButtonType, so a new type will not compile
        // until it gets a layout here.
        val layout = when (button.type) {
            ButtonType.PRIMARY -> R.layout.error_primary_button
            ButtonType.SECONDARY -> R.layout.error_secondary_button
        }

        val lfvpButton =
            LayoutInflater.from(context).inflate(layout, binding.buttonContainer, false) as LfvpButton
        lfvpButton.text = button.text
        // Reports the button's own action to the callback passed to this method, not to the clicks
        // property.
        lfvpButton.setOnClickListener { clicks(button.action) }
        // Buttons appear in the order they are added, and nothing here removes earlier ones.
        binding.buttonContainer.addView(lfvpButton)

        return lfvpButton
    }

    public companion object {
        /**
         * A zero default style attribute makes the super constructor apply no theme default style.
         */
        public const val NO_STYLE: Int = 0
    }
}
