/*
 * A stateless two-argument function object that sets a toolbar's title through withTitle.
 * UpsellInnerContent hands it to UpsellScreen.
 */
package be.pellatix.lfvp.upsell.presentation

import be.pellatix.lfvp.designsystem.ToolbarScopeImpl
import be.pellatix.lfvp.designsystem.withTitle

object UpsellTitleSetter : Function2<ToolbarScopeImpl, String, Unit> {
    override fun invoke(
        toolbar: ToolbarScopeImpl,
        title: String,
    ) {
        toolbar.withTitle(title)
    }
}
