/*
 * Builds the no-network screen. It always has a reload button, plus an offline-mode button when
 * the offline interactor allows it, and account ids from the current profile. Unlike the
 * function-typed mappers, this is a plain class with a suspend invoke operator, so it can only be
 * called from a coroutine.
 */
package be.pellatix.lfvp.errorhandling.presentation

import arrow.core.raise.nullable
import be.pellatix.lfvp.common.presentation.ShouldNavigateToOfflineModeInteractor
import be.pellatix.lfvp.errorhandling.domain.ErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.domain.TagMapper
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

internal class NoNetworkErrorViewStateMapper(
    private val provider: VtmGoErrorResourceProvider,
    private val errorActionTagMapper: TagMapper<ErrorAction>,
    private val offlineManager: ShouldNavigateToOfflineModeInteractor,
    private val manager: ProfileAuthenticationManager,
) {

    suspend operator fun invoke(
        lfvpError: LfvpError.NoNetwork,
        tag: String
    ): ErrorViewData = ErrorViewData(
        title = provider.noNetwork.title,
        tag = tag,
        icon = provider.noNetwork.icon,
        subtitle = provider.noNetwork.subtitle,
        buttons = listOfNotNull(
            ErrorViewData.Button(
                text = provider.noNetwork.primaryButton,
                type = ErrorViewData.Button.Type.Primary,
                tag = errorActionTagMapper.toTag(ErrorAction.Reload),
            ),
            // The offline button is only offered when offline mode is available
            provider.noNetwork.secondaryButton.takeIf {
                // takeIf keeps the secondary text only when this check returns true. Otherwise
                // null flows through ?.let and listOfNotNull drops it, leaving just the reload
                // button. The check is repeated on every invoke.
                offlineManager.shouldNavigateToOfflineMode()
            }?.let {
                // This button passes false positionally as its fourth argument, as the
                // forced-update button does. The reload button above omits that argument.
                ErrorViewData.Button(
                    text = it,
                    type = ErrorViewData.Button.Type.Secondary,
                    tag = errorActionTagMapper.toTag(ErrorAction.GoToOfflineMode),
                    false,
                )
            },
        ),
        // Empty when the profile has no account id
        accountIds = nullable {
            // Same nullable/bind pattern as the generic mapper: a null accountId makes the block
            // return null, and the elvis turns that into an empty list.
            listOf(provider.provideAccountIdText(manager.profileInformation.accountId.bind()))
        } ?: emptyList(),
    )
}
