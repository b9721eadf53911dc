package be.pellatix.vtmgo

import android.app.Activity

import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface

/**
 * What the app gives the privacy gate SDK. The app never logs in from the gate, so a login asked
 * by the gate comes back without a token (cancelled); the analytics events are left to the
 * subclass.
 */
abstract class PrivacyGateBaseListener : PrivacyGateSdkRequiredInterface {
    override suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult = PrivacyGateSdkLoginResult(null)
}
