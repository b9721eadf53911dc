/*
 * Encloses content first in FormFactorProvider and then in LfvpStyleDictionaryProvider, which
 * receives the dictionary held in the field. It then hands control to an entry point of
 * LfvpProvidersLambda. Variant 0 leads to 1, which enters LfvpProvidersLambda at 0. Variant 3, or
 * any other unmatched value, leads to 2, which enters at 9. The form factor provider thus encloses
 * the dictionary provider and everything inside it.
 */
package be.pellatix.lfvp.download.presentation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;

import be.pellatix.lfvp.designsystem.FormFactorAwareKt;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary;
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Form factor and style dictionary steps of the provider chain.
public final class LfvpStyleDictionaryLambda implements Function2 {
    /**
     * BlurredBitmapLambda creates 0 and 3; this class creates 1 and 2 as the inner step.
     */
    public final int variant;
    /**
     * Carried unchanged from the outer step to the inner one until case 1 or 2 hands it to
     * LfvpStyleDictionaryProvider.
     */
    public final LfvpStyleDictionary lfvpStyleDictionary;

    public LfvpStyleDictionaryLambda(LfvpStyleDictionary lfvpStyleDictionary, int variant) {
        this.variant = variant;
        this.lfvpStyleDictionary = lfvpStyleDictionary;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (variant) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) composerArg;
                    // Skips the group only when the masked flags equal 2 and the composer is
                    // skipping. For example, changed = 2 can skip, while changed = 0 composes.
                    if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:120)");
                        }
                        // The inner lambda keeps the same dictionary and switches to variant 1, so
                        // the dictionary is provided inside the form factor provider.
                        FormFactorAwareKt.FormFactorProvider(ThreadMap_jvmKt.rememberComposableLambda(-125828673,
                                new LfvpStyleDictionaryLambda(lfvpStyleDictionary, 1), composer), composer, 6);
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
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:121)");
                        }
                        ComposableLambdaImpl content = ThreadMap_jvmKt.rememberComposableLambda(16542183,
                                new LfvpProvidersLambda(0), composer);
                        // Makes the dictionary available to LfvpProvidersLambda case 0, whose
                        // contrast step obtains it through the composer.
                        LfvpStyleDictionaryKt.LfvpStyleDictionaryProvider(lfvpStyleDictionary, content, composer, 48);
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
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:121)");
                        }
                        // Same key and call as case 1, but entering LfvpProvidersLambda at 9, the
                        // start of its second chain.
                        ComposableLambdaImpl content = ThreadMap_jvmKt.rememberComposableLambda(16542183,
                                new LfvpProvidersLambda(9), composer);
                        LfvpStyleDictionaryKt.LfvpStyleDictionaryProvider(lfvpStyleDictionary, content, composer, 48);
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
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:120)");
                        }
                        // Reached with variant 3 from BlurredBitmapLambda, this default branch
                        // hands on variant 2 and so keeps the second chain apart from the first.
                        FormFactorAwareKt.FormFactorProvider(ThreadMap_jvmKt.rememberComposableLambda(-125828673,
                                new LfvpStyleDictionaryLambda(lfvpStyleDictionary, 2), composer), composer, 6);
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
