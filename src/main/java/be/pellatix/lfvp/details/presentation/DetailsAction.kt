/*
 * One-shot commands that the details logic hands to its screen, grouped into four sealed families
 * so that a when over DetailsAction, or over one family, is exhaustive. Navigation actions carry
 * what their destination needs, such as an asset, an id or a target. Error and Message actions
 * carry text or a DetailError. Other actions work on the screen's own views and dropdown.
 */
package be.pellatix.lfvp.details.presentation

import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.vtmgo.common.domain.player.PlayableAsset

/**
 * What the details screen is asked to do once: navigate, show an error or a message, or act on
 * its own views.
 */
internal sealed interface DetailsAction {

    sealed interface Navigation : DetailsAction {
        /**
         * The details travel with the overlay, so the screen has both.
         */
        data class ShowOverlay(val overlay: Overlay, val details: Details) : Navigation

        data class OpenDetailsAction(val id: String) : Navigation

        data class PlayAssetAction(val asset: PlayableAsset) : Navigation

        data class PlayTrailerAction(val asset: PlayableAsset) : Navigation

        /**
         * seasonIndex may be null. EnsureAuthenticatedActionInteractor passes the selected
         * season's index and addToMyList set to false.
         */
        data class OpenLoginPersuasion(
            val seasonIndex: Int?,
            val detailId: String,
            val addToMyList: Boolean,
        ) : Navigation

        /**
         * A data object carries no data, so every send of it is the same value.
         */
        data object OpenDownloads : Navigation

        data class SwitchProfileAction(val currentAssetId: String) : Navigation

        data class OpenUpsellUrl(val url: String) : Navigation

        data class OpenNavigationTarget(val target: NavigationTarget) : Navigation

        /**
         * The argument type comes from TvodUpsellFragment, so that screen defines what this action
         * must carry.
         */
        data class OpenTvodUpsell(val tvodUpsellArg: TvodUpsellFragment.Arg) : Navigation
    }

    sealed interface Error : DetailsAction {
        data class ShowErrorMessageAction(val message: String) : Error

        data class ShowErrorAction(val error: DetailError) : Error
    }

    sealed interface Message : DetailsAction {
        data class AddedToMyListMessage(val title: String) : Message

        data class AlreadyInMyListMessage(val title: String) : Message
    }

    sealed interface Other : DetailsAction {
        data class OpenDropdown(val args: DropdownArgs) : Other

        data object ScrollToTop : Other

        data object EnsureFocus : Other

        data object ClearScrollState : Other
    }
}
