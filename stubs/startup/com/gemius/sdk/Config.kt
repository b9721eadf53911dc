// Stand-in for the Gemius audience SDK (not served by a registry): keeps the configuration the app
// sets at start-up (consent purposes, CMP use and timeout, app info, logging).
package com.gemius.sdk

import com.gemius.sdk.usertracking.cmp.CmpPurposes
import com.gemius.sdk.utils.Duration

object Config {
    var purposes: CmpPurposes? = null
    var cmpUsed: Boolean = false
    var cmpTimeoutDuration: Duration? = null
    var app: Pair<String, String>? = null
    var logging: Boolean = false

    @JvmStatic fun setAudienceCmpPurposes(purposes: CmpPurposes) { this.purposes = purposes }

    @JvmStatic fun useCmp(use: Boolean) { cmpUsed = use }

    @JvmStatic fun setCmpTimeout(timeout: Duration) { cmpTimeoutDuration = timeout }

    @JvmStatic fun setAppInfo(name: String, version: String) { app = name to version }

    @JvmStatic fun setLoggingEnabled(enabled: Boolean) { logging = enabled }
}
