/*
 * Entry screen that starts billing and then forwards to the splash screen with the launching
 * intent's action and data. Both completion and failure open the splash screen and finish this
 * activity. Billing is stopped again in onStop.
 */
package be.pellatix.lfvp.appcommon.presentation.entry

import android.content.Intent
import app.core.common.billing.BillingManager
import be.pellatix.lfvp.appcommon.presentation.splashscreen.SplashScreenActivity
import c0.b.k.f_2

class EntryActivity : f_2() {

    /**
     * Resolved on first use in onStart, once the activity exists.
     */
    private val billingManager: BillingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BillingManagerResolver(this))

    override fun onStart() {
        super.onStart()

        val splashIntent = Intent(this, SplashScreenActivity::class.java)

        // keep the original action and data
        splashIntent.action = intent.action
        splashIntent.data = intent.data

        billingManager.start(
            activity = this,
            onComplete = {
                startActivity(splashIntent)
                finish()
            },
            onFailed = { e ->
                m0.a.a.d.c(e)
                startActivity(splashIntent)
                finish()
            }
        )
    }

    override fun onStop() {
        // Stopped before super.onStop, pairing with the start in onStart.
        billingManager.stop(this)
        super.onStop()
    }
}
