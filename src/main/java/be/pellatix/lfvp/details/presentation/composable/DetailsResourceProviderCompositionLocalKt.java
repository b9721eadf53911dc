/*
 * Declares a static composition local for the details resource provider and a composable that
 * supplies a given provider to its content. The local's default value comes from a lambda object.
 * ProvideDetailsResourceProvider wraps the content in a remembered lambda and passes it to
 * CompositionLocalProvider, so composables below read the given provider. Because the local is
 * static, a new provided value recomposes the whole subtree below it instead of only the readers.
 */
package be.pellatix.lfvp.details.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ThreadMap_jvmKt;

import arrow.core.Partials$$ExternalSyntheticLambda1;

import be.pellatix.lfvp.designsystem.TopOfScreenMessageKt$$ExternalSyntheticLambda8;
import be.pellatix.lfvp.profile.presentation.composable.ProfileResourceProviderKt$ProfileResourceProvider$1;
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider;

public abstract class DetailsResourceProviderCompositionLocalKt {
    public static final StaticProvidableCompositionLocal LocalDetailsResourceProviderCompositionLocal = new StaticProvidableCompositionLocal(new TopOfScreenMessageKt$$ExternalSyntheticLambda8(7));

    public static final void ProvideDetailsResourceProvider(final VtmGoDetailsResourceProvider detailsResourceProvider, final ComposableLambdaImpl content, ComposerImpl composerImpl, final int changed) {
        // The restart group opened here must be closed on every path, which is why endRestartGroup
        // runs after both branches.
        composerImpl.startRestartGroup(1305374217);
        // Skip when the provider is unchanged and the composer allows skipping
        if ((((composerImpl.changed(detailsResourceProvider) ? 4 : 2) | changed) & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.details.presentation.composable.ProvideDetailsResourceProvider (DetailsResourceProviderCompositionLocal.kt:12)");
            }
            // The content lambda is remembered under a fixed key, so the same instance survives
            // recompositions of this scope.
            Updater.CompositionLocalProvider(LocalDetailsResourceProviderCompositionLocal.defaultProvidedValue$runtime_release(detailsResourceProvider), ThreadMap_jvmKt.rememberComposableLambda(-1191615799, new ProfileResourceProviderKt$ProfileResourceProvider$1(content, 1), composerImpl), composerImpl, 56);
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd();
            }
        }
        // endRestartGroup returns null when no restart is needed; otherwise the stored block keeps
        // the same provider, content and flags for re-running this scope.
        RecomposeScopeImpl endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new Partials$$ExternalSyntheticLambda1(detailsResourceProvider, content, changed, 4);
        }
    }
}
