package be.pellatix.lfvp.marketingmessages.overlay

import be.pellatix.lfvp.designsystem.PopupItemViewState
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay

/**
 * The web address of a TV pop-up's call to action, as a QR code to scan with a phone.
 */
internal fun MutableList<PopupItemViewState.RightPane>.addQRCodeItems(url: String) {
    add(PopupItemViewState.QRCode(url))
}

/**
 * The call-to-action buttons of a TV pop-up: the primary one, focused first, then the secondary
 * one when there is one.
 */
internal fun MutableList<PopupItemViewState.RightPane>.addCtaButtonItems(popUp: MarketingOverlay.PopUp) {
    val buttons = buildList {
        add(PopupItemViewState.PrimaryCallToActionButton(Text.Str(popUp.callToAction.label), true))
        popUp.secondaryCallToAction?.let { add(PopupItemViewState.SecondaryCallToActionButton(Text.Str(it.label))) }
    }
    add(PopupItemViewState.Buttons(buttons))
}
