/*
 * Exposes a wrapped privacy-gate SDK through the PrivacyGateSdk interface, converting each consent
 * result it returns with toLfvpConsent. The wrapper is built lazily, so every member shares one
 * instance.
 */
package be.pellatix.lfvp.privacy.dpg

import android.content.Context
import androidx.fragment.app.FragmentActivity
import be.pellatix.lfvp.privacy.Consent
import be.pellatix.lfvp.privacy.PrivacyGateSdk
import be.pellatix.vtmgo.PrivacyGateBaseListener

/** [baseUrl]: the base URL of the SDK's config, consent and metrics services; null keeps their own hosts. */
class DpgPg(val context: Context, val listener: PrivacyGateBaseListener, private val baseUrl: String? = null) : PrivacyGateSdk {
    /**
     * Created on the first access to any member, using the constructor's context, listener and
     * baseUrl.
     */
    private val dpgSdk by lazy {
        DpgPrivacyGateSdkWrapper(context, listener, baseUrl)
    }

    override val consent: Consent
        get() = dpgSdk.pg.getConsent().toLfvpConsent()

    /**
     * Suspends while the wrapped SDK refreshes consent, then converts the result the same way as
     * the consent getter.
     */
    override suspend fun refreshConsent(activity: FragmentActivity, listener: PrivacyGateSdk.Listener): Consent =
        dpgSdk.pg.refreshConsent(activity, null).toLfvpConsent()

    override suspend fun resurface(activity: FragmentActivity): Consent =
        dpgSdk.pg.resurface(activity, null).toLfvpConsent()
}
