package be.garnolin.privacy.privacygatesdk

import android.app.Activity

/**
 * What the integrating app does for the SDK: log the user in when the gate asks for it and take
 * the gate's analytics events.
 */
interface PrivacyGateSdkRequiredInterface {
    suspend fun doLogin(activity: Activity): PrivacyGateSdkLoginResult

    fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>)
}
