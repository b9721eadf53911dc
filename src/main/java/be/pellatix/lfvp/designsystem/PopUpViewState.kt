package be.pellatix.lfvp.designsystem

/**
 * A pop-up as it is drawn: on TV a content pane and an action pane side by side, on mobile an
 * image above a list of items.
 */
sealed interface PopUpViewState {
    data class Tv(
        val leftPane: List<PopupItemViewState.LeftPane>,
        val rightPane: List<PopupItemViewState.RightPane>,
    ) : PopUpViewState

    data class Mobile(
        val imageUrl: String?,
        val items: List<PopupItemViewState>,
    ) : PopUpViewState
}

sealed interface PopupItemViewState {
    sealed interface LeftPane : PopupItemViewState

    sealed interface RightPane : PopupItemViewState

    sealed interface Button : PopupItemViewState {
        val text: Text
        val hasDefaultFocus: Boolean
    }

    data class Image(val url: String) : LeftPane

    data class Title(val text: String) : LeftPane

    data class SubTitle(val text: String) : LeftPane

    data class QRCode(val qrCode: String) : RightPane

    data class Buttons(val buttons: List<Button>) : RightPane

    data class CloseButton(override val text: Text, override val hasDefaultFocus: Boolean = false) : Button

    data class PrimaryCallToActionButton(override val text: Text, override val hasDefaultFocus: Boolean) : Button

    data class SecondaryCallToActionButton(override val text: Text, override val hasDefaultFocus: Boolean = false) : Button
}
