/*
 * Completes a login once the OIDC provider has answered. It reports the tokens to the callbacks,
 * exchanges the id token together with this device's id and name for an LFVP token, stores the
 * resulting auth data and then reports success. All of this runs in order inside an either block,
 * so a failed exchange returns Left before anything is stored or onLfvpLoginSucceeded runs. The
 * callbacks are optional, and a null one is simply skipped.
 */
package be.pellatix.lfvp.login.domain

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.common.auth.AuthDataStore
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.api.LoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.login.api.TokensApi

import java.net.UnknownHostException

import timber.log.Timber

/**
 * Turns the OIDC tokens of a login into an LFVP login: the id token is exchanged for an LFVP token
 * ({platform}/tokens) with this device's registration, and the resulting auth data is stored.
 */
class OidcTokenHandler(
    private val tokensApi: TokensApi,
    private val platform: String,
    private val deviceRegistrationInfoProvider: LoginDeviceRegistrationInfoProvider,
    private val authDataStore: AuthDataStore,
    private val callbacks: LoginCallbacks?,
    private val currentTimeMillis: () -> Long = System::currentTimeMillis,
) {
    /**
     * onOidcTokensReceived fires before the exchange, so it still runs when the exchange later
     * fails.
     */
    suspend fun handleOidcTokens(oidcTokens: OidcTokens): Either<LoginError, AuthData> = either {
        callbacks?.onOidcTokensReceived(oidcTokens)
        val request = TokenRequest(
            idToken = oidcTokens.idToken,
            device = DeviceTokenRequest(
                id = deviceRegistrationInfoProvider.retrieveDeviceId(),
                name = deviceRegistrationInfoProvider.retrieveDeviceName(),
            ),
        )
        // Any exception thrown by the call is logged and becomes TokenExchangeFailed. bind() ends
        // the block there with that Left.
        val response = Either.catch { tokensApi.getInitialToken(platform, request) }
            .onLeft { Timber.e(it) }
            .mapLeft { LoginError.TokenExchangeFailed(it.toLfvpError()) }
            .bind()
        // expiresIn is in seconds and is scaled to milliseconds. With a clock at 1,000,000 ms and
        // expiresIn 3600, expiredTimestamp is 4,600,000.
        val authData = AuthData(
            lfvpToken = response.lfvpToken,
            expiredTimestamp = currentTimeMillis() + response.expiresIn * 1000,
            userInfo = response.userInfo.toUserInfo(),
        )
        // storeAuthData is called before onLfvpLoginSucceeded, and the same AuthData is both
        // stored and returned.
        authDataStore.storeAuthData(authData)
        callbacks?.onLfvpLoginSucceeded(authData)
        authData
    }

    /**
     * An unknown host counts as no network. Every other failure keeps only its message.
     */
    private fun Throwable.toLfvpError(): LfvpError = when (this) {
        is UnknownHostException -> LfvpError.NoNetwork
        else -> LfvpError.Generic(message)
    }
}

/**
 * The birth date comes as yyyy-MM-dd; one that doesn't parse is unknown (-1).
 */
internal fun UserInfoResponse.toUserInfo() = UserInfo(
    email = email,
    firstName = firstName,
    birthDate = birthDate?.let {
        // A parse failure of any kind, including a null result caught through !!, gives -1. The
        // gender is uppercased and matched against the enum names, so a gender that matches no
        // entry, or a null gender, becomes UNDEFINED.
        Either.catch { java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).parse(it)!!.time }.getOrNull()
    } ?: -1L,
    gender = UserInfo.Gender.entries.firstOrNull { it.name == gender?.uppercase(java.util.Locale.ROOT) }
        ?: UserInfo.Gender.UNDEFINED,
)
