/*
 * Wraps a no-argument action as a function reference whose invoke picks its behaviour by classId.
 * In invoke the receiver is cast to the type each branch expects: a details view model, an upsell
 * view model, the details fragment, an episodes panel, the downloads fragment, a player view or a
 * player controls controller. One method or send is then called on that receiver. Several branches
 * send a navigation action through a view model's _action channel inside its viewModelScope, so
 * the send happens asynchronously and does not run once that scope is cancelled. The three
 * secondary constructors fix receiver, name and classId together; other branches need the primary
 * constructor with a matching classId.
 */
package be.pellatix.lfvp.details.presentation

import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.details.presentation.tv.EpisodesAndMorePanelLayout
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * The classId and the receiver must agree: a receiver of another type fails the cast in invoke
 * with a ClassCastException. The arity is 0 in every shown constructor, which matches Function0.
 */
class DetailsViewCreatedReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val classId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    /**
     * Selects branch 22, which calls retryNavigateToOnlineMode on the fragment.
     */
    constructor(fragment: DownloadsFragment) : this(
        0, fragment, DownloadsFragment::class.java, "retryNavigateToOnlineMode",
        "retryNavigateToOnlineMode\$download_release()V", 0, 22
    )

    /**
     * Selects branch 28, which calls onNextEpisodeClicked on the controller's listener.
     */
    constructor(controller: PlayerControlsController) : this(
        0, controller, PlayerControlsController::class.java, "onNextEpisodeCountdownEnded",
        "onNextEpisodeCountdownEnded\$popcorn_release()V", 0, 28
    )

    /**
     * Although it takes Any?, this selects branch 23, which casts the receiver to
     * PlayerControlsController, so only a controller works here.
     */
    constructor(controller: Any?) : this(
        0, controller, PlayerControlsController::class.java, "onRetryClicked",
        "onRetryClicked\$popcorn_release()V", 0, 23
    )

    override fun invoke() {
        when (classId) {
            0 -> {
                (receiver as DefaultDetailsViewModel).apply {
                    // The canRefresh flag is cleared before the switch-profile action is queued,
                    // so it is already false when the coroutine sends.
                    canRefresh = false
                    viewModelScope.launch {
                        _action.send(DetailsAction.Navigation.SwitchProfile)
                    }
                }
            }

            1 -> {
                (receiver as be.pellatix.lfvp.details.presentation.TvodUpsellViewModel).apply {
                    viewModelScope.launch {
                        // This branch always sets openInMyListTab to true.
                        _action.send(
                            TvodUpsellModalAction.Navigation.NavigateToUpsell(openInMyListTab = true)
                        )
                    }
                }
            }

            2 -> {
                ((receiver as DetailsFragment).viewModel as DefaultDetailsViewModel).apply {
                    viewModelScope.launch {
                        _action.send(
                            DetailsAction.Navigation.OpenMyList
                        )
                    }
                }
            }
            3 ->
             ((receiver as DetailsFragment).viewModel as DefaultDetailsViewModel).apply {
                    viewModelScope.launch {
                        _action.send(
                            DetailsAction.Navigation.Upsell(
                                upsellOrigin = UpsellOrigin.ProgramUpsellButton
                            )
                        )
                    }
                }


            4 ->
                (receiver as DetailsFragment).viewModel.onDownloadClicked(null, false)
            // Branches 5 to 7 and 11 to 13 call the same three upsell-banner methods. Branches 8,
            // 9, 14 and 15 call the two duplicate-content methods, with the order swapped. Either
            // id of a pair gives the same result.
            5 ->
                (receiver as DetailsFragment).viewModel.onUpsellBannerPrimaryCallToActionClicked()
            6 ->
                (receiver as DetailsFragment).viewModel.onUpsellBannerSecondaryCallToActionClicked()
            7 ->
                (receiver as DetailsFragment).viewModel.onUpsellBannerShown()
            8 ->
                (receiver as DetailsFragment).viewModel.onDuplicateContentBannerShown()
            9 ->
                (receiver as DetailsFragment).viewModel.onDuplicateContentBannerCallToActionClicked()
            // Branch 10 expands the header and branch 16 collapses it; both go through
            // setHeaderCollapsed.
            10 ->
                (receiver as DetailsFragment).viewModel.setHeaderCollapsed(false)
            11 ->
                (receiver as DetailsFragment).viewModel.onUpsellBannerPrimaryCallToActionClicked()
            12 ->
                (receiver as DetailsFragment).viewModel.onUpsellBannerSecondaryCallToActionClicked()
            13 ->
                (receiver as DetailsFragment).viewModel.onUpsellBannerShown()
            14 ->
                (receiver as DetailsFragment).viewModel.onDuplicateContentBannerCallToActionClicked()
            15 ->
                (receiver as DetailsFragment).viewModel.onDuplicateContentBannerShown()
            16 ->
                (receiver as DetailsFragment).viewModel.setHeaderCollapsed(true)
            // The panel's callbacks are nullable properties, so when one is unset, invoking the
            // reference does nothing.
            17 ->
                (receiver as EpisodesAndMorePanelLayout).onUpsellBannerShown?.invoke()
            18 ->
                (receiver as EpisodesAndMorePanelLayout).onDuplicateContentBannerCallToActionClicked?.invoke()
            19 ->
                (receiver as EpisodesAndMorePanelLayout).onDuplicateContentBannerShown?.invoke()
            20 ->
                (receiver as EpisodesAndMorePanelLayout).onUpsellBannerPrimaryCallToActionClicked?.invoke()
            21 ->
                (receiver as EpisodesAndMorePanelLayout).onUpsellBannerSecondaryCallToActionClicked?.invoke()
            22 -> (receiver as DownloadsFragment).retryNavigateToOnlineMode()
            23 -> {
                (receiver as PlayerControlsController).apply {
                    // Retries on the view model first, then restarts the timeout that hides the
                    // controls.
                    listener.viewModel.retry()
                    hideControlsAfterTimeout()
                }
            }

            24 ->
                (receiver as LfvpPopcornVideoPlayerView).visitCurrentAdLink()
            25 ->
                (receiver as PlayerControlsController).onMuteClicked()
            26 -> {
                (receiver as PlayerControlsController).apply {
                    // Every registered player-view listener is told about the close, and
                    // handleUserActivity runs once after all of them.
                    listener.playerViewListeners.forEach {
                        it.onCloseClicked()
                    }
                    handleUserActivity()
                }
            }
            27 -> {
                (receiver as PlayerControlsController).apply {
                    // The performClick call runs the media route button's own click handling as if
                    // it were tapped.
                    listener.mediaRouteButton.performClick()
                    handleUserActivity()
                }
            }
            28 -> {
                (receiver as PlayerControlsController).listener.onNextEpisodeClicked()
            }
            else -> {
                (receiver as PlayerControlsController).apply {
                    // Any classId above 28, or a negative one, lands here and needs a
                    // PlayerControlsController receiver. It visits the ad link through the
                    // listener, unlike branch 24, which calls visitCurrentAdLink on the player
                    // view directly.
                    listener.visitCurrentAdLink()
                    handleUserActivity()
                }
            }
        }
    }
}
