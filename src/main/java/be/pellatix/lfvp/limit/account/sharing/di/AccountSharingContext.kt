package be.pellatix.lfvp.limit.account.sharing.di

import be.pellatix.lfvp.api.createValidateAccountApi
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.limit.account.sharing.AccountSharingCallbacks
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingUserInfoProvider
import be.pellatix.lfvp.limit.account.sharing.domain.DefaultValidateAccountActionInteractor
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountActionInteractor
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

/** What the account-sharing fragments are built with (AccountSharingFragmentFactory's values). */
class AccountSharingContext(
    val callbacks: AccountSharingCallbacks,
    val lfvpApiBaseUrl: String,
    val httpClient: OkHttpClient,
    val baseMoshi: Moshi,
    val zoneProvider: PlatformConfig,
    val userInfoProvider: AccountSharingUserInfoProvider,
) {
    /** The wizards' validate-account actions (feedback and the code check) on the LFVP API. */
    fun validateAccountActionInteractor(): ValidateAccountActionInteractor =
        DefaultValidateAccountActionInteractor(createValidateAccountApi(lfvpApiBaseUrl, httpClient, baseMoshi), zoneProvider)
}
