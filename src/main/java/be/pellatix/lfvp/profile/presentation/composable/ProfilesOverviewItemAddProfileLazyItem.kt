/*
 * Draws the add-profile entry inside a lazy row. Each branch resolves the add profile's title,
 * then, inside its own replace group, reuses the remembered click handler unless the callback or
 * the add profile changed. It then hands the title and handler to the matching button composable.
 * Each startReplaceGroup must be matched by end(false) before the button is drawn.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.room.util.StringUtil
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import kotlin.jvm.JvmClassMappingKt

/**
 * Lazy row item for the "add profile" entry: [classId] 0 shows the large button of the medium row,
 * any other value the small button of the compact row.
 */
class ProfilesOverviewItemAddProfileLazyItem(
    val classId: Int,
    val addProfile: ProfileOverviewItemViewState.Profiles.AddProfile,
    val onAddProfileClicked: Function2<Profile, Boolean, Unit>
) : Function3<LazyItemScopeImpl, ComposerImpl, Int, Unit> {

    override fun invoke(scope: LazyItemScopeImpl, composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                // Skips only when bit 0 of changed is clear, bit 4 is set and the composer is
                // skipping. For example, 16 can skip, while 0 or 17 cannot.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.MediumProfilesItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfilesOverviewItem.kt:193)")
                    }
                    val title = JvmClassMappingKt.stringResource(addProfile.title, composer)
                    composer.startReplaceGroup(771083242)
                    // The non-short-circuit or makes both changed calls run on every pass. Each
                    // call reads a composer slot, and dropping the second would shift the slots
                    // read after it.
                    val invalid = composer.changed(onAddProfileClicked) or composer.changed(addProfile)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Companion.Empty) {
                        // A new handler is built on first use, when the slot is still Empty, or
                        // when either key changed. Otherwise the stored instance is reused, so the
                        // button keeps the same handler across recompositions.
                        onClick = ProfilesOverviewItemTvAddProfileClick(2, addProfile, onAddProfileClicked)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.end(false)
                    StringUtil.LargeAddProfile(title, null, null, onClick as Function0<Unit>, composer, 0, 6)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.CompactProfilesItem.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfilesOverviewItem.kt:89)")
                    }
                    // Only the compact button is capped at 104 dp wide; the medium branch passes a
                    // null modifier.
                    val modifier = Modifier.widthIn(max = 104.dp)
                    val title = JvmClassMappingKt.stringResource(addProfile.title, composer)
                    composer.startReplaceGroup(-725278785)
                    val invalid = composer.changed(onAddProfileClicked) or composer.changed(addProfile)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Companion.Empty) {
                        onClick = ProfilesOverviewItemTvAddProfileClick(1, addProfile, onAddProfileClicked)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.end(false)
                    // rememberedValue returns an untyped value, so the stored handler is cast to
                    // Function0 before being passed as the click action.
                    StringUtil.SmallAddProfile(title, modifier, null, onClick as Function0<Unit>, composer, 48)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
    }
}
