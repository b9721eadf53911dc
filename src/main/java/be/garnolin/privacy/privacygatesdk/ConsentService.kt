/*
 * Drives consent collection for an Activity by checking the cached consent and, when it is not
 * valid, suspending the caller while the privacy gate web view is shown. The callbacks passed to
 * WebViewActivity.start either refresh consent or run the integrator's login. The refresh paths
 * resume the caller's continuation. A cancelled login or an invalid consent after login reopens
 * the gate with that same continuation. Launched work runs on Dispatchers.Default with a handler
 * that logs failures.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.util.Log

import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConsentService(
    private val integratorId: String,
    private val language: String?,
    private val consentCache: ConsentCache,
    private val consentIdResolver: ConsentIdResolver,
    private val configService: ConfigService,
    private val metricsService: MetricsService,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface
) {

    /**
     * Built with the CoroutineExceptionHandler companion as its context key, so coroutines find it
     * as the handler for the scopes launched below. Inside this class this member shadows the
     * top-level exceptionHandler of the same name.
     */
    private val exceptionHandler = ConsentServiceExceptionHandler(CoroutineExceptionHandler)

    private fun loginWasCancelled(doLoginResult: PrivacyGateSdkLoginResult): Boolean {
        // A null access token is the only sign of a cancelled login; any other result goes on to a
        // consent refresh.
        return doLoginResult.accessToken == null
    }

    private fun openPrivacyGate(
        isResurfaced: Boolean,
        activity: Activity,
        language: String?,
        accessToken: String?,
        sdkClientCoroutine: Continuation<Unit>,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean
    ) {
        // Passes three callbacks: refresh consent with the current token, start a login, and
        // forward analytics events to the integrator. The consent id is read from the resolver on
        // each call.
        WebViewActivity.start(
            consentIdResolver.consentId,
            integratorId,
            isResurfaced,
            purposeToHighlight,
            darkModeEnabled,
            { refreshConsent(sdkClientCoroutine, accessToken) },
            { startLogin(activity, sdkClientCoroutine, darkModeEnabled) },
            { eventName, eventBody ->
                privacyGateSdkRequiredInterface.onAnalyticsEvent(eventName, eventBody)
            },
            configService,
            activity,
            language,
            metricsService,
            accessToken
        )
    }

    private fun refreshConsent(
        sdkClientCoroutine: Continuation<Unit>,
        accessToken: String?
    ) {
        // An exception from refreshConsent still reaches the exception handler, after the finally
        // block has resumed the caller.
        CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            try {
                val refreshedConsent = consentCache.refreshConsent(consentIdResolver.consentId, accessToken)
                if (!refreshedConsent.hasValidConsent) {
                    metricsService.countError(ErrorMessage.REFRESHED_CONSENT_IS_INVALID_ERROR)
                    // An invalid refresh is counted as an error, and the minimal consent is cached
                    // in its place.
                    consentCache.cacheMinimalConsent()
                }
            } finally {
                // A continuation from suspendCoroutine may be resumed only once. This path resumes it
                // even when consent was invalid or the refresh failed, so the caller always continues.
                sdkClientCoroutine.resume(Unit)
            }
        }
    }

    private suspend fun refreshConsentAfterLogin(
        doLoginResult: PrivacyGateSdkLoginResult,
        activity: Activity,
        sdkClientCoroutine: Continuation<Unit>,
        darkModeEnabled: Boolean
    ) {

        // The refresh uses the token from the login, not the one the caller passed to
        // collectConsent or resurface.
        val refreshedConsent = try {
            consentCache.refreshConsent(consentIdResolver.consentId, doLoginResult.accessToken)
        } catch (e: Exception) {
            // A failed refresh still resumes the caller; the exception handler logs the failure.
            sdkClientCoroutine.resume(Unit)
            // Rethrown so the launch in startLogin ends and the handler logs it; the continuation
            // was already resumed just above.
            throw e
        }
        if (refreshedConsent.hasValidConsent) {
            Log.d("PRIVACY_GATE_SDK", "Valid consent found after login")
            sdkClientCoroutine.resume(Unit)
        } else {
            Log.d("PRIVACY_GATE_SDK", "Invalid consent after login, opening privacy-gate again")
            // Reopens the gate with the login token and the same continuation, so the caller stays
            // suspended. The reopened gate is never marked resurfaced and highlights no purpose.
            openPrivacyGate(
                false,
                activity,
                language,
                doLoginResult.accessToken,
                sdkClientCoroutine,
                null,
                darkModeEnabled
            )
        }
    }

    private fun startLogin(
        activity: Activity,
        sdkClientCoroutine: Continuation<Unit>,
        darkModeEnabled: Boolean
    ) {
        CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            // Waits for the integrator's login result inside this launched coroutine.
            val doLoginResult = privacyGateSdkRequiredInterface.doLogin(activity)

            if (loginWasCancelled(doLoginResult)) {
                // On cancel the gate is shown again without a token, and the caller stays
                // suspended.
                openPrivacyGate(
                    false,
                    activity,
                    language,
                    null,
                    sdkClientCoroutine,
                    null,
                    darkModeEnabled
                )
            } else {
                refreshConsentAfterLogin(
                    doLoginResult,
                    activity,
                    sdkClientCoroutine,
                    darkModeEnabled
                )
            }
        }
    }

    suspend fun collectConsent(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions?) {
        // Looks up consent by the resolver's current consent id and the caller's token.
        val consent = consentCache.getConsent(consentIdResolver.consentId, accessToken)
        if (!consent.hasValidConsent) {
            // Suspends until one of the gate's callback paths resumes the continuation. With valid
            // consent the method returns at once and no UI is shown.
            suspendCoroutine { continuation: Continuation<Unit> ->
                openPrivacyGate(
                    false,
                    activity,
                    language,
                    accessToken,
                    continuation,
                    null,
                    openModalOptions?.darkModeEnabled ?: false
                )
            }
        }
    }

    suspend fun resurface(activity: Activity, accessToken: String?, openModalOptions: OpenModalOptions?) {
        // Unlike collectConsent, this opens the gate whatever the cached consent is. The gate is
        // marked resurfaced and may highlight a purpose. Dark mode is false when no options are
        // given.
        suspendCoroutine { continuation: Continuation<Unit> ->
            openPrivacyGate(
                true,
                activity,
                language,
                accessToken,
                continuation,
                openModalOptions?.purposeToHighlight,
                openModalOptions?.darkModeEnabled ?: false
            )
        }
    }
}
