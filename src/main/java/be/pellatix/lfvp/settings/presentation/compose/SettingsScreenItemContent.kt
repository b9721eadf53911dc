/*
 * Draws one lazy-list item of the settings screen, chosen by classId: 0 is the push-notification
 * section and any other value is the downloads section. Each item writes a section title, then a
 * settings toggle built from the resource provider's texts and the matching flag in
 * SettingsViewState. The toggle also gets an item animation modifier from the lazy item scope. The
 * changed-flag and skip check runs before the branch choice, so both sections share it.
 */
package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.widget.EdgeEffectCompat
import androidx.work.impl.Api21Impl
import be.pellatix.lfvp.analytics.gen.TrendingTrackingMetadata
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.settings.presentation.SettingsViewState.Downloads
import be.pellatix.vtmgo.components.navigation.`VtmGoNavigatorKt$$ExternalSyntheticLambda5`

/**
 * The stored callback is the switch handler for whichever section classId selects.
 */
class SettingsScreenItemContent(
    @JvmField val viewState: SettingsViewState,
    @JvmField val onPushNotificationsCheckChanged: Function1<*, *>?,
    @JvmField val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = receiver as LazyItemScopeImpl
        val composer = composerArg as ComposerImpl
        var changed = (changedArg as Number).toInt()
        // The composer is asked about the scope only when the caller has not marked it; 4 means
        // changed and 2 unchanged.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }

        // After masking with 0x13, a value of 18 means not forced, scope unchanged and bit 16 set,
        // so the item is skipped if the composer allows it.
        if ((changed and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (classId) {
                0 -> {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.settings.presentation.compose.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:60)")
                    }
                    // The mask 0xe passes on only the scope's three state bits, since the scope is
                    // SectionTitle's first argument.
                    Api21Impl.SectionTitle(
                        scope,
                        getSettingsResourceProvider(composer).notification.resId as String,
                        composer,
                        changed and 0xe
                    )

                    // The push enabled flag from the view state is the third argument.
                    val state = SettingsSwitchViewState(
                        getSettingsResourceProvider(composer).notification.text as String,
                        null,
                        viewState.push.enabled,
                        false
                    )
                    val modifier = with(scope) { Modifier.animateItem() }
                    // The callback is passed straight through here, whereas the downloads section
                    // wraps it in a remembered lambda.
                    EdgeEffectCompat.SettingsToggle(state, onPushNotificationsCheckChanged, modifier, composer, 0)
                }

                else -> {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.settings.presentation.compose.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:94)")
                    }
                    // requestId is used as the section title, and provider and abGroup fill the
                    // first two fields of the switch state.
                    val downloads: TrendingTrackingMetadata = getSettingsResourceProvider(composer).downloads
                    Api21Impl.SectionTitle(scope, downloads.requestId, composer, changed and 0xe)
                    val downloadsState: Downloads = viewState.downloads
                    val isEnabled = downloadsState.isEnabled
                    val state = SettingsSwitchViewState(downloads.provider, downloads.abGroup, isEnabled, false)
                    composer.startReplaceGroup(-1795149930)
                    val onCheckedChange = onPushNotificationsCheckChanged
                    // The wrapper is keyed on both the callback and isEnabled. Flipping the flag
                    // therefore yields a new lambda that captures the new value.
                    val invalid = composer.changed(onCheckedChange) or composer.changed(isEnabled)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = `VtmGoNavigatorKt$$ExternalSyntheticLambda5`(onCheckedChange, isEnabled, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val toggleCallback = remembered as Function1<*, *>
                    composer.end(false)
                    // This section animates with animateItemPlacement, while the notification
                    // section uses animateItem.
                    EdgeEffectCompat.SettingsToggle(
                        state,
                        toggleCallback,
                        with(scope) { Modifier.animateItemPlacement() },
                        composer,
                        0
                    )
                }
            }
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
        return Unit
    }
}
