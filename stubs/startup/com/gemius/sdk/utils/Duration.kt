// Stand-in for the Gemius audience SDK (not served by a registry): a length of time.
package com.gemius.sdk.utils

import java.util.concurrent.TimeUnit

class Duration private constructor(val millis: Long) {
    companion object {
        @JvmStatic fun of(amount: Long, unit: TimeUnit): Duration = Duration(unit.toMillis(amount))
    }
}
