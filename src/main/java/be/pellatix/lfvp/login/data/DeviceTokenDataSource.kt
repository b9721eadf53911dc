package be.pellatix.lfvp.login.data

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.login.domain.DeviceToken
import be.pellatix.lfvp.login.domain.DeviceTokenErrorParser
import be.pellatix.lfvp.login.domain.OidcTokens
import be.pellatix.lfvp.login.pip.network.QrLoginApi
import be.pellatix.lfvp.network.lfvpErrorOf
import timber.log.Timber

/**
 * The device flow of the OIDC provider: a device code to show, then the tokens once the user
 * confirmed it.
 */
class DeviceTokenDataSource(private val api: QrLoginApi) {

    suspend fun getDeviceToken(clientId: String): Either<LfvpError, DeviceToken> =
        Either.catch { api.getDeviceToken(clientId).toDomain() }
            .onLeft { Timber.e(it) }
            .mapLeft(::lfvpErrorOf)

    /**
     * A refused poll is read by [DeviceTokenErrorParser]: still pending, slow down, denied or expired.
     */
    suspend fun activateDevice(deviceCode: String, clientId: String): Either<DeviceTokenErrorParser.Result, OidcTokens> =
        Either.catch { api.getDeviceAccessToken(deviceCode, clientId) }
            .map { OidcTokens(accessToken = it.accessToken, accessTokenExpirationTimeMillis = null, idToken = it.preferredToken, refreshToken = null) }
            .mapLeft { DeviceTokenErrorParser.parse(it) }
}
