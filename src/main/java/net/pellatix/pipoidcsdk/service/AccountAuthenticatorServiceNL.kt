/*
 * Android service that gives binding clients no interface, because onBind returns null.
 */
package net.pellatix.pipoidcsdk.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

internal class AccountAuthenticatorServiceNL : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
