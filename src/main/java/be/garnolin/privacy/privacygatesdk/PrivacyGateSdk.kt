package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.content.Context
import android.util.Log

import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

/**
 * The main entry point to the Privacy Gate SDK.
 *
 * @property integratorId The ID of the integrator using the SDK
 * @property legacyConsentId An optional legacy consent ID used for backward compatibility
 * @property context The APPLICATION CONTEXT used to be used throughout the SDK
 * @property language The language in which the consent modal will be displayed. Optional argument.
 * @property privacyGateSdkRequiredInterface The interface to be called by the consent service when a consent is collected or collection is canceled.
 * @property baseUrl The base URL (ending in "/") of the config, consent and metrics services; null keeps their own hosts.
 */
class PrivacyGateSdk(
    integratorId: String,
    legacyConsentId: String?,
    context: Context,
    language: String? = null, // language cannot be changed after initialization of sdk
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface,
    baseUrl: String? = null,
) {

    private val consentProvider: Consent

    private val consentService: ConsentService

    /**
     * Build order follows the dependencies: one MetricsService is shared by every component,
     * ConfigService must exist before ConsentClient and ConsentCache, and the repository before
     * the resolver.
     */
    init {
        val metricsClient = MetricsClient(integratorId, baseUrl)
        val metricsService = MetricsService(metricsClient)
        val consentRepository = ConsentRepository(context, metricsService)
        val configClient = ConfigClient(metricsService = metricsService, serviceUrl = baseUrl)
        val configService = ConfigService(configClient, context)
        val consentClient = ConsentClient(configService, metricsService, baseUrl)
        val consentIdResolver = ConsentIdResolver(consentRepository, legacyConsentId)
        val consentCache = ConsentCache(integratorId, consentRepository, consentClient, configService, metricsService)
        // The provider and the service share one ConsentIdResolver, so consent collected by the
        // service is read through the same resolver the provider uses.
        consentProvider = ConsentProviderImpl(context, consentIdResolver)
        consentService = ConsentService(
            integratorId,
            language,
            consentCache,
            consentIdResolver,
            configService,
            metricsService,
            privacyGateSdkRequiredInterface
        )
        Log.d("PRIVACY_GATE_SDK", "Initialized SDK with fields: ")
        Log.d("PRIVACY_GATE_SDK", "integratorId: $integratorId")
        Log.d("PRIVACY_GATE_SDK", "consentId: ${consentIdResolver.consentId}")
    }

    /**
     * Retrieves the current consent
     *
     * @return A [Consent] object containing the current consent
     */
    fun getConsent(): Consent {
        // Returns the same object on every call; no collection or modal work happens here.
        return consentProvider
    }

    /**
     * Refreshes and retrieves the current consent.
     *
     * @param activity The [Activity] context in which the consent modal is to be shown.
     * @param accessToken The user's access token.
     * @return A [Consent] object containing the refreshed consent.
     */
    suspend fun refreshConsent(
        activity: Activity,
        accessToken: String?,
        openModalOptions: OpenModalOptions? = null
    ): Consent {
        // Suspends until collection finishes; the returned value is the same provider instance,
        // not a new snapshot.
        consentService.collectConsent(activity, accessToken, openModalOptions)
        return consentProvider
    }

    /**
     * Resurfaces the consent modal in case the user has already given consent.
     *
     * @param activity The [Activity] context in which the consent modal is to be shown.
     * @param accessToken The user's access token.
     * @return A [Consent] object containing the refreshed consent.
     */
    suspend fun resurface(
        activity: Activity,
        accessToken: String?,
        openModalOptions: OpenModalOptions? = null
    ): Consent {
        consentService.resurface(activity, accessToken, openModalOptions)
        return consentProvider
    }

    /**
     * Needs no SDK instance. It deletes persisted data through the given context, but does not
     * touch objects held by an existing PrivacyGateSdk.
     */
    companion object {
        /**
         * Deletes all persisted SDK data.
         */
        fun resetSdkForTesting(context: Context) {
            ConsentRepository.deleteAll(context)
        }
    }
}
