package be.pellatix.lfvp.privacy.dpg;

import android.content.Context;

import be.pellatix.vtmgo.VtmGoDependencyGraph$privacyGateSdk$2$base$1;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.SynchronizedLazyImpl;

public final class DpgPrivacyGateSdkWrapper {
    public final Context context;
    public final VtmGoDependencyGraph$privacyGateSdk$2$base$1 listener;
    public final SynchronizedLazyImpl pg$delegate;

    public DpgPrivacyGateSdkWrapper(Context context, VtmGoDependencyGraph$privacyGateSdk$2$base$1 listener) {
        this.context = context;
        this.listener = listener;
        // Built on first access and guarded by a lock; the constructor itself runs none of the
        // lambda's code.
        this.pg$delegate = LazyKt__LazyJVMKt.lazy(new DpgPg$$ExternalSyntheticLambda0(this, 20));
    }
}
