/*
 * Maps a generic error to view data with one reload button. The account ids come from the current
 * profile through ProfileAuthenticationManager, not from an AccountIdsBuilder.
 */
package be.pellatix.lfvp.errorhandling.presentation

import arrow.core.raise.nullable
import be.pellatix.lfvp.errorhandling.domain.ErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.domain.TagMapper
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

internal class GenericErrorViewDataMapper(
    private val provider: VtmGoErrorResourceProvider,
    private val errorActionTagMapper: TagMapper<ErrorAction>,
    private val manager: ProfileAuthenticationManager
) : Function2<LfvpError.Generic, String, ErrorViewData> {
    /**
     * Implements Function2, so an instance is called like a function with the error and tag.
     */
    override fun invoke(lfvpError: LfvpError.Generic, tag: String) = ErrorViewData(
        title = provider.generic.title,
        tag = tag,
        icon = provider.generic.icon,
        buttons = listOf(
            ErrorViewData.Button(
                text = provider.generic.primaryButton,
                type = ErrorViewData.Button.Type.Primary,
                tag = errorActionTagMapper.toTag(ErrorAction.Reload),
            )
        ),
        // Empty when the profile has no account id
        accountIds = nullable {
            // Inside Arrow's nullable block, bind on a null accountId ends the block with null, so
            // provideAccountIdText never sees null. The elvis then turns that null into an empty
            // list. A present id yields a one-element list.
            listOf(provider.provideAccountIdText(manager.profileInformation.accountId.bind()))
        } ?: emptyList(),
    )
}
