/*
 * Binds a DesignSystemResProvider into composition through a CompositionLocal and reads it back.
 * LfvpLocalLfvpResProvider provides the value around its content and registers a restart lambda
 * that replays it with the same arguments. getDesignSystemResProvider returns the nearest provided
 * value, or the local's default when no provider is present.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DynamicProvidableCompositionLocal
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import be.pellatix.lfvp.common.ImageLoadingLambda0
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

@JvmField
val LocalDesignSystemResProvider = DynamicProvidableCompositionLocal<DesignSystemResProvider>(ImageLoadingLambda0(11))

fun LfvpLocalLfvpResProvider(
    designSystemResProvider: DesignSystemResProvider,
    content: ComposableLambdaImpl,
    composer: ComposerImpl,
    changed: Int
) {
    // Worked check: an unchanged provider contributes 2, and with changed = 16, (2 or 16) and 0x13
    // = 18, so the body can be skipped. A changed provider contributes 4, which the mask drops,
    // giving 16, so the body recomposes.
    composer.startRestartGroup(1745782186)
    // Skip when the provider is unchanged and the composer allows skipping.
    if ((((if (composer.changed(designSystemResProvider)) 4 else 2) or changed) and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider (LocalLfvpResProvider.kt:98)")
        }
        Updater.CompositionLocalProvider(
            LocalDesignSystemResProvider.defaultProvidedValue(designSystemResProvider),
            rememberComposableLambda(1240832618, MaterialThemeProviderLambda(content, 5), composer),
            composer,
            56
        )
        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }
    // endRestartGroup returns null when nothing in the group can be invalidated, and in that case
    // no restart block is needed.
    val scope: RecomposeScopeImpl? = composer.endRestartGroup()
    if (scope != null) {
        scope.block = LfvpStyleDictionaryLambda(designSystemResProvider, content, changed, 4)
    }
}

/**
 * Consuming the local subscribes the calling composable, so it recomposes when a different
 * provider is supplied above it.
 */
fun getDesignSystemResProvider(composer: ComposerImpl): DesignSystemResProvider {
    if (Updater.isTraceInProgress()) {
        Updater.traceEventStart("be.pellatix.lfvp.designsystem.<get-DesignSystemResProvider> (LocalLfvpResProvider.kt:92)")
    }
    val provider = composer.consume(LocalDesignSystemResProvider) as DesignSystemResProvider
    if (Updater.isTraceInProgress()) {
        Updater.traceEventEnd()
    }
    return provider
}
