// Stand-in for the Gemius audience SDK (not served by a registry): the audience settings, where
// hits go and which script they count for.
package com.gemius.sdk.audience

class AudienceConfig private constructor() {
    var collectorHost: String? = null
    var script: String? = null

    fun setHitCollectorHost(host: String) { collectorHost = host }

    fun setScriptIdentifier(identifier: String) { script = identifier }

    companion object {
        private val singleton = AudienceConfig()

        @JvmStatic fun getSingleton(): AudienceConfig = singleton
    }
}
