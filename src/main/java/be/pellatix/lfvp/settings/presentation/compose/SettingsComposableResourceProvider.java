package be.pellatix.lfvp.settings.presentation.compose;

import be.pellatix.lfvp.analytics.gen.TrendingTrackingMetadata;

import com.google.android.gms.internal.ads.zzacu;

/**
 * Plain holder; arguments are stored as given, with no null checks or copying.
 */
public final class SettingsComposableResourceProvider {
    public final TrendingTrackingMetadata downloads;
    public final zzacu notification;
    public final String title;

    public SettingsComposableResourceProvider(String title, zzacu notification, TrendingTrackingMetadata downloads) {
        this.title = title;
        this.notification = notification;
        this.downloads = downloads;
    }
}
