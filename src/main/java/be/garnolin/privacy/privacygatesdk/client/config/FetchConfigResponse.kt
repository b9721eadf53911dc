/*
 * Gson-parsed configuration response: three timeouts and a cache duration.
 */
package be.garnolin.privacy.privacygatesdk.client.config

internal data class FetchConfigResponse(val fetchConsentTimeout: Long, val fetchIntegratorConfigTimeout: Long, val webViewTimeout: Long, val cacheDuration: Int)
