/*
 * Fills a modal body builder from the fragment's error model in a fixed order: optional icon,
 * title, optional subtitle, then one button per model entry, each wired back to
 * ErrorFragment.onErrorButtonClicked.
 */
package be.pellatix.lfvp.errorhandling.presentation

import be.pellatix.lfvp.designsystem.ModalBodyBuilderImpl
import be.pellatix.lfvp.designsystem.ModalBodyItem
import be.pellatix.lfvp.designsystem.title
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData

internal class ErrorModalBody(
    private val fragment: ErrorFragment,
) : (ModalBodyBuilderImpl) -> Unit {

    override fun invoke(builder: ModalBodyBuilderImpl) {
        // Every errorModel access re-reads the fragment arguments, so each field read here goes
        // through that getter.
        val icon: Int? = fragment.errorModel.icon
        if (icon != null) builder.items.add(ModalBodyItem.Icon(icon))
        builder.title(fragment.errorModel.title)
        val subtitle: String? = fragment.errorModel.subtitle
        if (subtitle != null) builder.text(subtitle)
        // Buttons are added in list order; Primary and Secondary differ only in builder styling,
        // and both pass the tag and dismissOnClick, which decides whether the back stack is
        // popped.
        for (button in fragment.errorModel.buttons) {
            val text: String = button.text
            when (button.type) {
                ErrorViewData.Button.Type.Primary -> builder.primaryButton(text) {
                    fragment.onErrorButtonClicked(button.tag, button.dismissOnClick)
                }
                ErrorViewData.Button.Type.Secondary -> builder.nonPrimaryButton(text) {
                    fragment.onErrorButtonClicked(button.tag, button.dismissOnClick)
                }
            }
        }
    }
}
