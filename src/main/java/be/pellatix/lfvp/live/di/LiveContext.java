/*
 * Gathers the collaborators that the live feature needs, from its API and login to casting,
 * fullscreen handling and the video player view, into one holder whose thirteen fields are all
 * final. The string provider is not stored: the VtmGoLiveStringProvider singleton is used in its
 * place in equals, hashCode and toString. These three methods follow the data class pattern, so
 * two contexts built from equal collaborators count as the same value.
 */
package be.pellatix.lfvp.live.di;

import be.pellatix.lfvp.cast.PopcornLfvpCastSender;
import be.pellatix.lfvp.common.auth.DefaultAppModeManager;
import be.pellatix.lfvp.common.config.PlatformConfig;
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks;
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider;
import be.pellatix.lfvp.live.interactor.LiveLoginInteractor;
import be.pellatix.lfvp.live.network.LiveApi;
import be.pellatix.vtmgo.components.config.VtmGoConfigProvider;
import be.pellatix.vtmgo.components.navigation.VtmGoLiveNavigator;
import be.pellatix.vtmgo.features.live.DefaultLiveListeners;
import be.pellatix.vtmgo.features.live.LiveMarketingOverlayPresenter;
import be.pellatix.vtmgo.features.live.VtmGoFullscreenManager;
import be.pellatix.vtmgo.features.live.VtmGoLiveDeviceInfoProvider;
import be.pellatix.vtmgo.features.live.VtmGoLiveStringProvider;

import kotlin.Lazy;

public final class LiveContext {
    public final LiveApi api;
    public final DefaultLiveCallbacks analyticsTracker;
    public final DefaultAppModeManager appModeProvider;
    public final LiveLoginInteractor authenticationManager;
    /**
     * Kept as a Lazy, so the config provider is only created when its value is first read, not
     * when the context is built. Equality and hashing use the Lazy wrapper itself, not the
     * provider inside it.
     */
    public final Lazy<VtmGoConfigProvider> configProvider;
    public final VtmGoLiveDeviceInfoProvider deviceInfoProvider;
    public final LiveMarketingOverlayPresenter marketingOverlayPresenter;
    public final VtmGoLiveNavigator navigator;
    public final PlatformConfig platformProvider;
    public final DefaultLiveListeners liveListeners;
    public final PopcornLfvpCastSender castSender;
    public final VtmGoFullscreenManager fullscreenManager;
    public final LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider;

    /**
     * Stores each argument exactly as given, with no null checks. A null argument makes equals,
     * hashCode or toString behave differently later, and equals and hashCode throw
     * NullPointerException once they reach that field.
     */
    public LiveContext(LiveApi liveApi, DefaultLiveCallbacks defaultLiveCallbacks, DefaultAppModeManager appModeProvider, LiveLoginInteractor liveLoginInteractor, Lazy<VtmGoConfigProvider> configProvider, VtmGoLiveDeviceInfoProvider vtmGoLiveDeviceInfoProvider, LiveMarketingOverlayPresenter marketingOverlayPresenter, VtmGoLiveNavigator vtmGoLiveNavigator, PlatformConfig platformConfig, DefaultLiveListeners defaultLiveListeners, PopcornLfvpCastSender castSender, VtmGoFullscreenManager vtmGoFullscreenManager, LfvpPopcornVideoPlayerViewProvider lfvpPopcornVideoPlayerViewProvider) {
        VtmGoLiveStringProvider vtmGoLiveStringProvider = VtmGoLiveStringProvider.INSTANCE;
        this.api = liveApi;
        this.analyticsTracker = defaultLiveCallbacks;
        this.appModeProvider = appModeProvider;
        this.authenticationManager = liveLoginInteractor;
        this.configProvider = configProvider;
        this.deviceInfoProvider = vtmGoLiveDeviceInfoProvider;
        this.marketingOverlayPresenter = marketingOverlayPresenter;
        this.navigator = vtmGoLiveNavigator;
        this.platformProvider = platformConfig;
        this.liveListeners = defaultLiveListeners;
        this.castSender = castSender;
        this.fullscreenManager = vtmGoFullscreenManager;
        this.videoPlayerViewProvider = lfvpPopcornVideoPlayerViewProvider;
    }

    /**
     * Compares fields in declaration order and stops at the first mismatch. A null or
     * non-LiveContext argument fails the instanceof test and returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        // A context compared with itself returns true before any field is compared.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveContext)) {
            return false;
        }
        LiveContext liveContext = (LiveContext) obj;
        LiveApi liveApi = liveContext.api;
        if (!this.api.equals(liveApi)) {
            return false;
        }
        if (!this.analyticsTracker.equals(liveContext.analyticsTracker)) {
            return false;
        }
        if (!this.appModeProvider.equals(liveContext.appModeProvider)) {
            return false;
        }
        if (!this.authenticationManager.equals(liveContext.authenticationManager)) {
            return false;
        }
        if (!this.configProvider.equals(liveContext.configProvider)) {
            return false;
        }
        if (!this.deviceInfoProvider.equals(liveContext.deviceInfoProvider)) {
            return false;
        }
        if (!this.marketingOverlayPresenter.equals(liveContext.marketingOverlayPresenter)) {
            return false;
        }
        if (!this.navigator.equals(liveContext.navigator)) {
            return false;
        }
        if (!this.platformProvider.equals(liveContext.platformProvider)) {
            return false;
        }
        if (!this.liveListeners.equals(liveContext.liveListeners)) {
            return false;
        }
        // The singleton is compared with itself and not with a field of the other context, so this
        // step never changes the result.
        VtmGoLiveStringProvider vtmGoLiveStringProvider = VtmGoLiveStringProvider.INSTANCE;
        if (!vtmGoLiveStringProvider.equals(vtmGoLiveStringProvider)) {
            return false;
        }
        if (!this.castSender.equals(liveContext.castSender)) {
            return false;
        }
        if (!this.fullscreenManager.equals(liveContext.fullscreenManager)) {
            return false;
        }
        if (!this.videoPlayerViewProvider.equals(liveContext.videoPlayerViewProvider)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the field hashes in the same order that equals compares them, so equal contexts give
     * equal hashes, and int overflow simply wraps. For example, with only two fields hashing to 1
     * and 2, the fold gives 1 * 31 + 2 = 33.
     */
    @Override
    public final int hashCode() {
        int hash = this.api.hashCode() * 31;
        hash = (this.analyticsTracker.hashCode() + hash) * 31;
        hash = (this.appModeProvider.hashCode() + hash) * 31;
        hash = (this.authenticationManager.hashCode() + hash) * 31;
        hash = (this.configProvider.hashCode() + hash) * 31;
        hash = (this.deviceInfoProvider.hashCode() + hash) * 31;
        hash = (this.marketingOverlayPresenter.hashCode() + hash) * 31;
        hash = (this.navigator.hashCode() + hash) * 31;
        hash = (this.platformProvider.hashCode() + hash) * 31;
        hash = (this.liveListeners.hashCode() + hash) * 31;
        // The singleton adds the same amount to every context's hash, so this step never tells two
        // contexts apart.
        hash = (VtmGoLiveStringProvider.INSTANCE.hashCode() + hash) * 31;
        hash = (this.castSender.hashCode() + hash) * 31;
        hash = (this.fullscreenManager.hashCode() + hash) * 31;
        // The last field is added without a further multiply by 31, which ends the fold.
        return this.videoPlayerViewProvider.hashCode() + hash;
    }

    /**
     * Prints each field through its own toString and includes the singleton under the label
     * stringProvider, even though it is not a stored field.
     */
    @Override
    public final String toString() {
        return "LiveContext(api=" + this.api + ", analyticsTracker=" + this.analyticsTracker + ", appModeProvider=" + this.appModeProvider + ", authenticationManager=" + this.authenticationManager + ", configProvider=" + this.configProvider + ", deviceInfoProvider=" + this.deviceInfoProvider + ", marketingOverlayPresenter=" + this.marketingOverlayPresenter + ", navigator=" + this.navigator + ", platformProvider=" + this.platformProvider + ", liveListeners=" + this.liveListeners + ", stringProvider=" + VtmGoLiveStringProvider.INSTANCE + ", castSender=" + this.castSender + ", fullscreenManager=" + this.fullscreenManager + ", videoPlayerViewProvider=" + this.videoPlayerViewProvider + ")";
    }
}
