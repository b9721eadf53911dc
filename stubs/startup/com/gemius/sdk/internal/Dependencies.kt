// Stand-in for the Gemius audience SDK (not served by a registry): keeps the application context
// the SDK works with.
package com.gemius.sdk.internal

import android.content.Context

object Dependencies {
    var appContext: Context? = null

    @JvmStatic fun init(context: Context) { appContext = context.applicationContext }
}
