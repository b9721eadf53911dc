/*
 * Puts the blurred bitmap live data into the composition through LfvpLocalBlurredBitmapProvider
 * and passes a remembered content lambda one step further, into LfvpStyleDictionaryLambda,
 * together with the style dictionary it received. Both branches do the same work. They differ only
 * in which LfvpStyleDictionaryLambda variant they create, and that choice keeps each of the two
 * parallel provider chains on its own path. The three fields are set once in the constructor and
 * read on every invocation.
 */
package be.pellatix.lfvp.download.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;
import androidx.lifecycle.CoroutineLiveData;

import be.pellatix.lfvp.designsystem.BlurredBitmapProviderKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Blurred bitmap step of the provider chain.
public final class BlurredBitmapLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 runs the first case and any other value runs the default.
     * LocalProvidersLambda creates variants 0 and 1.
     */
    public final int variant;
    public final CoroutineLiveData blurredBitmap;
    public final LfvpStyleDictionary lfvpStyleDictionary;

    public BlurredBitmapLambda(CoroutineLiveData blurredBitmap, LfvpStyleDictionary lfvpStyleDictionary, int variant) {
        this.variant = variant;
        this.blurredBitmap = blurredBitmap;
        this.lfvpStyleDictionary = lfvpStyleDictionary;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (variant) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    // Skip test on the change flags. With changed = 2, 2 & 3 = 2, so a composer
                    // that is skipping jumps to the group end and nothing below is recomposed.
                    // With changed = 0 or 3 the result is 0 or 3, and the body runs.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:119)");
                        }
                        // The wrapper is remembered by the composer, so recompositions reuse it
                        // rather than building a new lambda each time. Variant 0 continues the
                        // first chain.
                        ComposableLambdaImpl content = ThreadMap_jvmKt.rememberComposableLambda(741372656,
                                new LfvpStyleDictionaryLambda(lfvpStyleDictionary, 0), composer);
                        BlurredBitmapProviderKt.LfvpLocalBlurredBitmapProvider(blurredBitmap, content, composer, 48);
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
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:119)");
                        }
                        // Variant 3 has no case of its own in LfvpStyleDictionaryLambda and falls
                        // to that class's default branch, which continues the second chain.
                        ComposableLambdaImpl content = ThreadMap_jvmKt.rememberComposableLambda(741372656,
                                new LfvpStyleDictionaryLambda(lfvpStyleDictionary, 3), composer);
                        BlurredBitmapProviderKt.LfvpLocalBlurredBitmapProvider(blurredBitmap, content, composer, 48);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
