package be.pellatix.vtmgo.features.storefront

import androidx.compose.ui.text.font.getSelectedProfileId
import androidx.work.impl.utils.PreferenceUtils

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.dmoi.VtmGoDmoiIdProvider

import net.pellatix.popcorn.info.UserInformation

class VtmGoUserInformationProvider(
    val authenticationRepository: DefaultAuthenticationRepository,
    val dmoiIdProvider: VtmGoDmoiIdProvider,
    val selectedProfileRepository: PreferenceUtils,
) {
    /**
     * dmoiKey falls back to the account id when no "dmoi" id is registered; authToken is null
     * without stored auth data; profileId is null when the profile lookup fails.
     */
    fun getUserInfo(): UserInformation {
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
