/*
 * Renders the content of an AnimatedVisibility block as a 60 dp icon with no content description.
 * It reads the current account sharing resource provider from LocalAccountSharingResourceProvider
 * and takes the code-entry success icon from the non-home-location enter-code steps. It loads that
 * icon as a painter and draws it. When tracing is active, the drawing is wrapped in a trace
 * section.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier$Companion;
import androidx.room.util.CursorUtil$$ExternalSyntheticOutline0;

import be.pellatix.vtmgo.features.limit.account.sharing.VtmGoAccountSharingResourceProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.text.UStringsKt;

public final class ComposableSingletons$NonHomeLocationDetectedWizardFragmentKt$lambda_1$1 implements Function3 {
    /**
     * A single shared instance serves every composition because the lambda captures no state.
     */
    public static final ComposableSingletons$NonHomeLocationDetectedWizardFragmentKt$lambda_1$1 INSTANCE;
    
    static {
        INSTANCE = new ComposableSingletons$NonHomeLocationDetectedWizardFragmentKt$lambda_1$1();
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) scope;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The shared helper's result alone decides whether the trace section starts. The matching
        // end call further down checks isTraceInProgress instead.
        if (CursorUtil$$ExternalSyntheticOutline0.m((Number) changed, animatedVisibilityScope, "$this$AnimatedVisibility")) {
            Updater.traceEventStart("be.pellatix.lfvp.limit.account.sharing.presentation.ComposableSingletons$NonHomeLocationDetectedWizardFragmentKt.lambda-1.<anonymous> (NonHomeLocationDetectedWizardFragment.kt:274)");
        }
        Modifier$Companion modifier$Companion = Modifier$Companion.$$INSTANCE;
        float f = 60;
        // The cast needs the provided value to be a VtmGoAccountSharingResourceProvider, otherwise
        // it throws ClassCastException. The painter is loaded on every recomposition of this
        // block.
        IconKt.Icon_ww6aTOc(UStringsKt.painterResource(((VtmGoAccountSharingResourceProvider) composerImpl.consume(AccountSharingCompositionLocalKt.LocalAccountSharingResourceProvider)).getNonHomeLocationDetected().enterCodeSteps.codeEntrySuccessIcon, composerImpl, 0), null, SizeKt.size_3ABfNKs(modifier$Companion, f), 0L, composerImpl, 432, 8);
        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
