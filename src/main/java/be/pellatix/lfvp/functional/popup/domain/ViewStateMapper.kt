package be.pellatix.lfvp.functional.popup.domain

import be.pellatix.lfvp.designsystem.PopupItemViewState
import be.pellatix.lfvp.designsystem.Text

/**
 * Tells which pop-up layout to build: TV or mobile.
 */
fun interface ViewStateMapper {
    fun isTv(): Boolean
}

/**
 * The call-to-action buttons of a TV pop-up: the primary one, focused first, then the secondary
 * one when there is one.
 */
fun MutableList<PopupItemViewState.RightPane>.addCtaButtonItems(functionalPopUp: FunctionalPopUp) {
    val buttons = buildList {
        add(PopupItemViewState.PrimaryCallToActionButton(Text.Str(functionalPopUp.callToAction.label), true))
        functionalPopUp.secondaryCallToAction?.let { add(PopupItemViewState.SecondaryCallToActionButton(Text.Str(it.label))) }
    }
    add(PopupItemViewState.Buttons(buttons))
}
