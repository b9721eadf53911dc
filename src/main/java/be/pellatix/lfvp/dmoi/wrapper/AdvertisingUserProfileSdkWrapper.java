package be.pellatix.lfvp.dmoi.wrapper;

import android.content.Context;

import be.pellatix.advertising.userprofile.config.InitConfigHandler;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AdvertisingUserProfileSdkWrapper {
    public final Context context;
    public final Lazy<AdvertisingUserProfileSdkConfig> config$delegate;
    public final Lazy<InitConfigHandler> initConfigHandler$delegate;

    public AdvertisingUserProfileSdkWrapper(Context context,
            AdvertisingUserProfileSdkConfigFactory configFactory) {
        this.context = context;
        // The config is built on first access only, by calling configFactory.create(), and later
        // reads reuse that one instance.
        this.config$delegate = LazyKt.lazy(configFactory::create);
        // The init handler is also created once on first use, from this wrapper's context and config. The lazy
        // holder is synchronized across threads.
        this.initConfigHandler$delegate = LazyKt.lazy(() ->
                new InitConfigHandler(context, getConfig().getPlatform(), getConfig().getEnvironment()));
    }

    public AdvertisingUserProfileSdkConfig getConfig() {
        return config$delegate.getValue();
    }

    public InitConfigHandler getInitConfigHandler() {
        return initConfigHandler$delegate.getValue();
    }
}
