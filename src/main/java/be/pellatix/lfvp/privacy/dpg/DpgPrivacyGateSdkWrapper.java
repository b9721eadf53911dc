/*
 * Delays building the privacy gate SDK until it is first requested. getPg triggers the lazy
 * initializer, which reads the integrator id string resource and passes the context, listener and
 * base URL to the SDK. Every later call returns that same instance.
 */
package be.pellatix.lfvp.privacy.dpg;

import android.content.Context;

import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk;
import be.pellatix.lfvp.privacy.R;
import be.pellatix.vtmgo.PrivacyGateBaseListener;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DpgPrivacyGateSdkWrapper {
    public final Context context;
    public final PrivacyGateBaseListener listener;
    public final Lazy<PrivacyGateSdk> pg$delegate;

    /** baseUrl: the base URL of the SDK's config, consent and metrics services; null keeps their own hosts. */
    public DpgPrivacyGateSdkWrapper(Context context, PrivacyGateBaseListener listener, String baseUrl) {
        this.context = context;
        this.listener = listener;
        // Kotlin's default lazy is synchronized, so concurrent first calls still create only one
        // SDK.
        this.pg$delegate = LazyKt.lazy(() -> new PrivacyGateSdk(
                context.getString(R.string.privacy_gate_integrator_id), null, context, null, listener, baseUrl));
    }

    public final PrivacyGateSdk getPg() {
        return pg$delegate.getValue();
    }
}
