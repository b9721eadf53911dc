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

    public DpgPrivacyGateSdkWrapper(Context context, PrivacyGateBaseListener listener) {
        this.context = context;
        this.listener = listener;
        // Built on first access and guarded by a lock; the constructor itself runs none of the
        // lambda's code.
        this.pg$delegate = LazyKt.lazy(() -> new PrivacyGateSdk(
                context.getString(R.string.privacy_gate_integrator_id), null, context, null, listener));
    }

    public final PrivacyGateSdk getPg() {
        return pg$delegate.getValue();
    }
}
