package be.pellatix.lfvp.dmoi.wrapper;

import android.content.Context;

import androidx.activity.OnBackPressedDispatcher$addCallback$1;

import coil3.ImageLoader$Builder$$ExternalSyntheticLambda0;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.SynchronizedLazyImpl;

public final class AdvertisingUserProfileSdkWrapper {
    public final Context context;
    public final SynchronizedLazyImpl config$delegate;
    public final SynchronizedLazyImpl initConfigHandler$delegate;

    public AdvertisingUserProfileSdkWrapper(Context context,
            AdvertisingUserProfileSdkConfigFactoryKt$$ExternalSyntheticLambda0 configFactory) {
        this.context = context;
        // The config is built on first access only, by calling configFactory.create(), and later
        // reads reuse that one instance.
        this.config$delegate = LazyKt__LazyJVMKt.lazy(new OnBackPressedDispatcher$addCallback$1(0, configFactory,
                AdvertisingUserProfileSdkConfigFactoryKt$$ExternalSyntheticLambda0.class, "create",
                "create()Lbe/pellatix/lfvp/dmoi/wrapper/AdvertisingUserProfileSdkConfig;", 0, 10));
        // The init handler is also created once on first use and gets this wrapper. The lazy
        // holder is synchronized across threads.
        this.initConfigHandler$delegate = LazyKt__LazyJVMKt.lazy(new ImageLoader$Builder$$ExternalSyntheticLambda0(this, 9));
    }
}
