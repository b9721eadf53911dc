/*
 * Draws one avatar for each entry of items inside a lazy list, which supplies the position through
 * index. Each call works out from changed and the composer whether the scope or the index differ,
 * and skips if neither did. Otherwise it maps the profile at that index to an avatar view state,
 * remembers a click handler keyed on the callback and the profile, and draws the avatar. The two
 * branches differ only in avatar size, group keys and the variant number given to the click
 * handler.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.core.widget.EdgeEffectCompat
import androidx.work.impl.Api21Impl
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState
import kotlin.jvm.internal.Lambda

/**
 * Item content for the other profiles: [classId] 0 shows a large avatar, any other value a small one.
 */
class ProfilesOverviewItemItemsContent(
    val items: ArrayList<ProfileViewState>,
    val onProfileItemClicked: Function1<Profile, Unit>,
    val classId: Int
) : Lambda<Unit>(4), Function4<LazyItemScopeImpl, Int, ComposerImpl, Int, Unit> {

    override fun invoke(scope: LazyItemScopeImpl, index: Int, composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                // Bits 1 and 2 of changed describe the scope; when both are clear, the composer is
                // asked and 4 or 2 is ORed in. The index test below does the same with bits 4 and
                // 5, using 32 or 16. For example, changed 128 with scope and index both unchanged
                // gives 146, which matches the mask and can skip; a new index gives 162, masked to
                // 130, so the item is drawn.
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Skip when neither the scope nor the index changed.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146
                    && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
                    }
                    // ProfilesOverviewItemLambda4 registers otherProfiles.size entries for this
                    // same list, which keeps index in range.
                    val state = items[index]
                    // This outer replace group wraps both the mapping and the remembered handler,
                    // and the second end(false) after the avatar closes it.
                    composer.startReplaceGroup(-739368101)
                    val avatarViewState = Api21Impl.toAvatarViewState(state, false)
                    composer.startReplaceGroup(-23847777)
                    // The handler is rebuilt only on first use or when the callback or this
                    // profile changed. Both changed calls run because or does not short-circuit.
                    val invalid = composer.changed(onProfileItemClicked) or composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Companion.Empty) {
                        onClick = ProfilesOverviewItemProfileClick(onProfileItemClicked, state, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.end(false)
                    EdgeEffectCompat.LargeAvatar(avatarViewState, null, null, false, onClick as Function0<Unit>, composer, 8, 14)
                    composer.end(false)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
            else -> {
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Skip when neither the scope nor the index changed.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146
                    && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
                    }
                    val state = items[index]
                    composer.startReplaceGroup(-1606193484)
                    val avatarViewState = Api21Impl.toAvatarViewState(state, false)
                    composer.startReplaceGroup(86736436)
                    val invalid = composer.changed(onProfileItemClicked) or composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Companion.Empty) {
                        onClick = ProfilesOverviewItemProfileClick(onProfileItemClicked, state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.end(false)
                    EdgeEffectCompat.SmallAvatar(avatarViewState, null, null, false, onClick as Function0<Unit>, composer, 8)
                    composer.end(false)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
    }
}
