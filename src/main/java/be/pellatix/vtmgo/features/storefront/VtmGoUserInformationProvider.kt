/*
 * Builds the UserInformation that the video player requests from the authentication repository,
 * the dmoi id manager and the selected profile. When the id manager has no "dmoi" entry, the dmoi
 * key falls back to the account id. The auth token is null when no auth data is loaded, and the
 * profile id is null when the profile lookup fails.
 */
package be.pellatix.vtmgo.features.storefront

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.dmoi.VtmGoDmoiIdProvider
import be.pellatix.lfvp.libs.videoplayerview.api.UserInformationProvider
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository

import net.pellatix.popcorn.info.UserInformation

internal class VtmGoUserInformationProvider(
    val authenticationRepository: DefaultAuthenticationRepository,
    val dmoiIdProvider: VtmGoDmoiIdProvider,
    internal val selectedProfileRepository: SelectedProfileRepository,
) : UserInformationProvider {
    override fun getUserInfo(): UserInformation {
        return UserInformation(
            accountNumber = authenticationRepository.getAccountId(),
            dmoiKey = (dmoiIdProvider.userProfileSdkWrapper.initConfigHandler
                .userProfileSDK.idManager.userIds["dmoi"]
                ?: authenticationRepository.getAccountId()),
            authToken = authenticationRepository.dataStore.loadAuthData()?.lfvpToken,
            profileId = selectedProfileRepository.getSelectedProfileId().getOrNull()?.id
        )
    }
}
