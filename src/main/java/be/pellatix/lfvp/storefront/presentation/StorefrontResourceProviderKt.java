/*
 * Supplies storefront resources to Compose UI through a composition local.
 * StorefrontResourceProvider regroups the icons, labels and descriptions of a
 * DefaultVtmGoStorefrontResourceProvider into one StorefrontComposableResourceProvider and
 * provides it to its content. getStorefrontResourceProvider reads that value back from inside the
 * content. A read made outside any StorefrontResourceProvider gets the local's default value
 * instead.
 */
package be.pellatix.lfvp.storefront.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;

import be.pellatix.lfvp.common.ImageLoadingKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt$$ExternalSyntheticLambda1;
import be.pellatix.lfvp.designsystem.MaterialThemeKt$MaterialThemeProvider$1;
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider;
import be.pellatix.vtmgo.copy.R$string;
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider;

import coil3.memory.RealWeakMemoryCache;

public abstract class StorefrontResourceProviderKt {
    /**
     * Static local: reads are not tracked one by one, so providing a new value recomposes the
     * whole content below it. The default value comes from the factory lambda passed here.
     */
    public static final StaticProvidableCompositionLocal LocalStorefrontComposableResourceProvider = new StaticProvidableCompositionLocal(new ImageLoadingKt$$ExternalSyntheticLambda0(19));

    public static final void StorefrontResourceProvider(final DefaultVtmGoStorefrontResourceProvider resourceProvider, ComposableLambdaImpl content, ComposerImpl composer, int changed) {
        StorefrontComposableResourceProvider storefrontComposableResourceProvider;
        // Opens a restart group under a fixed key. endRestartGroup below closes it on both the run
        // path and the skip path.
        composer.startRestartGroup(927633668);
        // The body is skipped only when the masked flags equal 18 and skipping is allowed. With
        // changed = 16, an unchanged provider gives 2|16 = 18, which can skip. A changed provider
        // gives 4|16 = 20, and 20 & 19 = 16, so the body runs.
        if ((((composer.changed(resourceProvider) ? 4 : 2) | changed) & 19) != 18 || !composer.getSkipping()) {
            // The trace start and end are each emitted only while tracing is on, so they stay
            // paired.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.StorefrontResourceProvider (StorefrontResourceProvider.kt:82)");
            }
            // The next icon is shared by the swimlane and the TV guide. Each group only copies
            // references from resourceProvider.
            StorefrontComposableResourceProvider$Swimlane swimlane = new StorefrontComposableResourceProvider$Swimlane(resourceProvider.nextIcon, resourceProvider.dotIcon, resourceProvider.buttonEditNotEditing, resourceProvider.buttonEditEditing, resourceProvider.viewAllIcon, resourceProvider.viewAllLabel);
            StorefrontComposableResourceProvider$TvGuide tvGuide = new StorefrontComposableResourceProvider$TvGuide(resourceProvider.tvGuideGlow, resourceProvider.previousIcon, resourceProvider.previousLabel, resourceProvider.nextIcon, resourceProvider.nextLabel);
            // The play button labels are fixed string resource ids rather than values read from
            // resourceProvider.
            StorefrontComposableResourceProvider$PlayButton playButton = new StorefrontComposableResourceProvider$PlayButton(R$string.watch_now, R$string.watch_live);
            StorefrontComposableResourceProvider$MuteButton muteButton = new StorefrontComposableResourceProvider$MuteButton(resourceProvider.muteIcon, resourceProvider.muteLabel, resourceProvider.unmuteIcon, resourceProvider.unmuteLabel);
            StorefrontComposableResourceProvider$ReplayButton replayButton = new StorefrontComposableResourceProvider$ReplayButton(resourceProvider.replayIcon, resourceProvider.replayLabel);
            // Copy of the my-list provider with its own upsell resources
            RealWeakMemoryCache myListProvider = resourceProvider.myListProvider;
            // The cache field is cast, so any other type stored there throws ClassCastException.
            UpsellResourceProvider upsellResources = (UpsellResourceProvider) myListProvider.cache;
            UpsellResourceProvider upsellResourcesCopy = new UpsellResourceProvider(upsellResources.currentSubscriptionTitle, upsellResources.upsellNudgeTitle, upsellResources.upsellNudgeBody);
            // The original myListProvider is left untouched. The copy keeps its
            // operationsSinceCleanUp value.
            RealWeakMemoryCache myListProviderCopy = new RealWeakMemoryCache(myListProvider.operationsSinceCleanUp, upsellResourcesCopy, 7);
            // Rebuilt on every run of this body, since nothing here is remembered.
            storefrontComposableResourceProvider = new StorefrontComposableResourceProvider(swimlane, tvGuide, playButton, muteButton, replayButton, myListProviderCopy, resourceProvider.removeTeaserContentDescription, resourceProvider.premiumProductAvailableInLabel, resourceProvider.springboardContentDescription, resourceProvider.playTeaserContentDescription, resourceProvider.moreInfolabel);
            // Binds the built provider to the local, then composes content inside a remembered
            // composable lambda within that scope.
            Updater.CompositionLocalProvider(LocalStorefrontComposableResourceProvider.defaultProvidedValue$runtime_release(storefrontComposableResourceProvider), ThreadMap_jvmKt.rememberComposableLambda(656250308, new MaterialThemeKt$MaterialThemeProvider$1(content, 9), composer), composer, 56);
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd();
            }
        } else {
            // When inputs are unchanged and skipping is allowed, the previous output is kept
            // without rebuilding the provider.
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        // A null scope means no restart is needed. Otherwise the block keeps the same arguments so
        // this function can rerun on its own when invalidated.
        if (scope != null) {
            scope.block = new LfvpStyleDictionaryKt$$ExternalSyntheticLambda1(resourceProvider, content, changed, 9);
        }
    }

    public static final StorefrontComposableResourceProvider getStorefrontResourceProvider(ComposerImpl composer) {
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.<get-StorefrontResourceProvider> (StorefrontResourceProvider.kt:138)");
        }
        // Returns the value from the nearest enclosing StorefrontResourceProvider, or the local's
        // default when there is none.
        StorefrontComposableResourceProvider storefrontComposableResourceProvider = (StorefrontComposableResourceProvider) composer.consume(LocalStorefrontComposableResourceProvider);
        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd();
        }
        return storefrontComposableResourceProvider;
    }
}
