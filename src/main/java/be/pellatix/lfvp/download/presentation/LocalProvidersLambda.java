/*
 * Starts the provider nesting: window information first, then the design system resource provider,
 * after which BlurredBitmapLambda takes over with the bitmap live data and the style dictionary.
 * Each new inner step is built with all three field values, so one set of values flows down the
 * whole chain. Variant 0 leads to 1, and any variant other than 0, 1 and 2 leads to 2. Cases 1 and
 * 2 each build the resource step and differ only in the BlurredBitmapLambda variant they create.
 */
package be.pellatix.lfvp.download.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;
import androidx.lifecycle.CoroutineLiveData;

import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.LocalLfvpResProviderKt;
import be.pellatix.lfvp.designsystem.WindowInfoProviderKt;
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Outer window information and resource steps of the provider chain.
public final class LocalProvidersLambda implements Function2 {
    /**
     * Selects the case. Values 1 and 2 are produced by this class, and any value other than 0, 1
     * or 2 runs the default entry.
     */
    public final int variant;
    /**
     * Read only by cases 1 and 2, which hand it to LfvpLocalLfvpResProvider.
     */
    public final DesignSystemResProvider resProvider;
    /**
     * Not used by this class itself; it is carried into BlurredBitmapLambda, which provides it.
     */
    public final CoroutineLiveData blurredBitmap;
    public final LfvpStyleDictionary lfvpStyleDictionary;

    public LocalProvidersLambda(DesignSystemResProvider resProvider, CoroutineLiveData blurredBitmap,
            LfvpStyleDictionary lfvpStyleDictionary, int variant) {
        this.variant = variant;
        this.resProvider = resProvider;
        this.blurredBitmap = blurredBitmap;
        this.lfvpStyleDictionary = lfvpStyleDictionary;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (variant) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    // A group is skipped only when changed & 3 equals 2 and the composer is
                    // skipping. For example, changed = 3 gives 3 and the providers are composed.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:117)");
                        }
                        // The inner step is a new instance with the same three values. It is
                        // wrapped so that the resource step composes inside the window information
                        // provider.
                        WindowInfoProviderKt.LfvpWindowInformationProvider(ThreadMap_jvmKt.rememberComposableLambda(758363845,
                                new LocalProvidersLambda(resProvider, blurredBitmap, lfvpStyleDictionary, 1), composer),
                                composer, 6);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:118)");
                        }
                        // Variant 0 of BlurredBitmapLambda continues the first chain, which ends
                        // at LfvpProvidersLambda variant 1.
                        ComposableLambdaImpl content = ThreadMap_jvmKt.rememberComposableLambda(-660989647,
                                new BlurredBitmapLambda(blurredBitmap, lfvpStyleDictionary, 0), composer);
                        LocalLfvpResProviderKt.LfvpLocalLfvpResProvider(resProvider, content, composer, 48);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:118)");
                        }
                        // Variant 1 falls to the default branch of BlurredBitmapLambda, keeping
                        // this path on the second chain, which ends at LfvpProvidersLambda variant
                        // 5.
                        ComposableLambdaImpl content = ThreadMap_jvmKt.rememberComposableLambda(-660989647,
                                new BlurredBitmapLambda(blurredBitmap, lfvpStyleDictionary, 1), composer);
                        LocalLfvpResProviderKt.LfvpLocalLfvpResProvider(resProvider, content, composer, 48);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:117)");
                        }
                        // Same window information step as case 0, but handing on variant 2, so the
                        // default entry always leads into the second chain.
                        WindowInfoProviderKt.LfvpWindowInformationProvider(ThreadMap_jvmKt.rememberComposableLambda(758363845,
                                new LocalProvidersLambda(resProvider, blurredBitmap, lfvpStyleDictionary, 2), composer),
                                composer, 6);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
