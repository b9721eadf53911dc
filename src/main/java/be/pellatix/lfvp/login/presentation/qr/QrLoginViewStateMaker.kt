package be.pellatix.lfvp.login.presentation.qr

import be.pellatix.lfvp.login.api.LoginPageBackgroundProvider
import be.pellatix.lfvp.login.domain.DeviceToken

/**
 * What the TV login screen shows of a device code, over the landing page's TV background.
 */
class QrLoginViewStateMaker(private val backgroundProvider: LoginPageBackgroundProvider?) {
    suspend fun makeViewState(
        deviceToken: DeviceToken
    ): QrLoginViewState.Loaded {
        val userCode = deviceToken.userCode
        val verificationUri = deviceToken.verificationUri
        val loginUrl = deviceToken.loginUrl
        val background = backgroundProvider?.provideBackgroundUrl()

        return QrLoginViewState.Loaded(
            userCode,
            verificationUri,
            loginUrl,
            background?.let { QrLoginViewState.LandingBackground(it.tv) },
        )
    }
}
