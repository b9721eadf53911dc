/*
 * Each LfvpError kind is sent to one mapper built in the constructor. The mapper's result, one
 * value or a list, is split by type. Side effects run first through onSideEffect, then each
 * ErrorViewData is handed to navigateToError. The account ids builder is shared by the mappers
 * that show account lines.
 */
package be.pellatix.lfvp.errorhandling.presentation

import android.content.Context
import androidx.navigation.NavHostController
import be.pellatix.lfvp.common.presentation.ShouldNavigateToOfflineModeInteractor
import be.pellatix.lfvp.errorhandling.domain.ErrorActionSideEffect
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.domain.errorActionTagMapper
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.login.domain.AccountIdsBuilder
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

/**
 * Shows an error: maps it to the view data of its error screen, runs its side effects and
 * navigates to the error screen; [tag] is the key the pressed button comes back under.
 */
class ErrorDataHandler internal constructor(
    provider: VtmGoErrorResourceProvider,
    manager: ProfileAuthenticationManager,
    offlineManager: ShouldNavigateToOfflineModeInteractor,
    private val navigateToError: (NavHostController, ErrorViewData) -> Unit,
    private val onSideEffect: suspend (Context, ErrorActionSideEffect) -> Unit,
) {
    /**
     * Shared by the forced-update mapper and every LfvpErrorViewDataMapper below.
     */
    private val accountIds = AccountIdsBuilder(manager, provider)
    private val generic = GenericErrorViewDataMapper(provider, errorActionTagMapper, manager)
    private val noNetwork = NoNetworkErrorViewStateMapper(provider, errorActionTagMapper, offlineManager, manager)
    private val forcedUpdate = ForcedUpdateErrorViewDataMapper(provider, errorActionTagMapper, accountIds)
    /**
     * The five mappers from here on share one class and differ only in their last argument, so
     * keep each argument paired with its field.
     */
    private val ageBlocked = LfvpErrorViewDataMapper(provider, errorActionTagMapper, accountIds, 0)
    private val genericHttp = LfvpErrorViewDataMapper(provider, errorActionTagMapper, accountIds, 1)
    private val kidsBlocked = LfvpErrorViewDataMapper(provider, errorActionTagMapper, accountIds, 2)
    private val unauthorized = LfvpErrorViewDataMapper(provider, errorActionTagMapper, accountIds, 3)
    private val notFound = LfvpErrorViewDataMapper(provider, errorActionTagMapper, accountIds, 4)

    suspend fun handleLfvpError(context: Context, controller: NavHostController, error: LfvpError, tag: String) {
        // Typed as Any because a mapper may return one result or a list. ProfileIssue has no
        // mapper of its own and is shown as a generic error whose message carries its request id.
        val mapped: Any = when (error) {
            is LfvpError.ForcedUpdate -> forcedUpdate(context, error, tag)
            is LfvpError.Generic -> generic(error, tag)
            is LfvpError.GenericHttp -> genericHttp(error, tag)
            LfvpError.NoNetwork -> noNetwork(LfvpError.NoNetwork, tag)
            is LfvpError.NotFound.Age -> ageBlocked(error, tag)
            is LfvpError.NotFound.Kids -> kidsBlocked(error, tag)
            is LfvpError.NotFound.Generic -> notFound(error, tag)
            is LfvpError.ProfileIssue -> generic(LfvpError.Generic("Profile issue (${error.akamaiRequestId})"), tag)
            is LfvpError.Unauthorized -> unauthorized(error, tag)
        }
        // A non-list result is wrapped so both shapes go through the same filters; a lone
        // ErrorViewData becomes a one-item list.
        val results = mapped as? List<*> ?: listOf(mapped)
        // All side effects run before any navigation, one after another since onSideEffect
        // suspends; items of neither type are dropped.
        results.filterIsInstance<ErrorActionSideEffect>().forEach { onSideEffect(context, it) }
        results.filterIsInstance<ErrorViewData>().forEach { handleErrorData(context, controller, it) }
    }

    @Suppress("UNUSED_PARAMETER")
    fun handleErrorData(context: Context, controller: NavHostController, data: ErrorViewData) {
        // Can be called directly with ready view data, and then no mapper runs and no side effect
        // fires.
        navigateToError(controller, data)
    }
}
