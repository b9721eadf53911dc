/*
 * Supplies the per-item content for two lazy teaser rows. The Live branch renders a live teaser
 * and the Top10 branch renders a top 10 teaser, each using the scope, index, teaser, modifier,
 * composer and changed flags that the list passes in. The constructor that runs fixes classId, and
 * invoke switches on it. Each branch remembers a click callback and a focus callback, keyed on the
 * stored handlers and the teaser. It then calls the teaser composable with the changed flags
 * remapped to that composable's parameter order, and only the Top10 branch can skip when every
 * input is reported unchanged.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.work.ConfigurationKt

import be.pellatix.lfvp.storefront.presentation.composables.teasers.LiveTeaserKt
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState.Live
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState.Top10

import coil3.`ComponentRegistry$Builder$$ExternalSyntheticLambda0`

import kotlin.Unit

/**
 * Item content of the live swimlane (0) and of the top 10 swimlane (1); [classId] selects the body that runs.
 */
class LiveSwimlaneItem : Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    /**
     * 0 runs the Live body and any other value runs the Top10 body; only the constructors set it.
     */
    val classId: Int
    val onTeaserFocused: Function1<*, *>
    val onTeaserClicked: Function2<*, *, *>

    /**
     * Taking the focus handler first and the click handler second selects the Top10 body; the
     * other constructor takes them in reverse order for the Live body.
     */
    constructor(onTeaserFocused: Function1<*, *>, onTeaserClicked: Function2<*, *, *>) {
        classId = 1
        this.onTeaserFocused = onTeaserFocused
        this.onTeaserClicked = onTeaserClicked
    }

    override fun invoke(
        receiver: Any?,
        indexValue: Any?,
        teaserValue: Any?,
        modifierValue: Any?,
        composerValue: Any?,
        changedValue: Any?
    ): Any? {
        return when (classId) {
            0 -> {
                // The six arguments arrive untyped, so a teaser of the other kind or any other
                // mismatched argument throws ClassCastException at these casts.
                val scope = receiver as LazyItemScopeImpl
                val index = (indexValue as Number).toInt()
                val teaser = teaserValue as Live
                val modifier = modifierValue as Modifier
                val composer = composerValue as ComposerImpl
                // This branch has no skip check, so the whole body runs on every invocation.
                val changedFlags = (changedValue as Number).toInt()
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.LiveSwimlane.<anonymous>.<anonymous> (LiveSwimlane.kt:45)")
                }
                // The replace group with a fixed key keeps the click callback's remembered slot
                // apart from the focus callback's group that follows, and it is closed by
                // composer.end before that group opens.
                composer.startReplaceGroup(1682231090)
                val clickHandler = onTeaserClicked
                // Index term, traced: (flags and 0x70) of 0 gives 0 xor 0x30 = 48 > 32, so the
                // composer is asked; 16 (unchanged) gives 32, which is not > 32, so it is skipped;
                // 32 (changed) fails the first test but makes the second clause true.
                val invalidClick = composer.changed(clickHandler) or
                        (((changedFlags and 0x70) xor 0x30) > 32 && composer.changed(index) || (changedFlags and 0x30) == 32) or
                        composer.changedInstance(teaser)
                var clickAction = composer.rememberedValue()
                val policy: NeverEqualPolicy = Composer.Companion.Empty
                // Composer.Companion.Empty marks a slot with nothing remembered yet, so the first
                // composition always builds the callback; after that it is rebuilt only when a key
                // changed.
                if (invalidClick || clickAction === policy) {
                    // The callback captures the handler, index and teaser, so keeping an old one
                    // would act on a stale index or teaser.
                    clickAction = LiveSwimlaneItemLambda(clickHandler, index, teaser, 0)
                    composer.updateRememberedValue(clickAction)
                }
                val onTeaserClick = clickAction as Function0<*>
                composer.end(false)
                composer.startReplaceGroup(1682235083)
                val focusHandler = onTeaserFocused
                // The focus callback keys on the handler and teaser only, because it does not
                // capture the index.
                val invalidFocus = composer.changed(focusHandler) or composer.changedInstance(teaser)
                var focusAction = composer.rememberedValue()
                if (invalidFocus || focusAction === policy) {
                    focusAction = `ComponentRegistry$Builder$$ExternalSyntheticLambda0`(6, focusHandler, teaser)
                    composer.updateRememberedValue(focusAction)
                }
                val onTeaserFocus = focusAction as Function0<*>
                composer.end(false)
                // LiveTeaser flags: scope bits stay in slot 0, teaser slot 2 moves right by 3 into
                // slot 1 (256 becomes 32), and modifier slot 3 moves left by 3 into slot 4 (2048
                // becomes 16384).
                LiveTeaserKt.LiveTeaser(scope, teaser, onTeaserClick, onTeaserFocus, modifier, composer,
                        (changedFlags and 0xe) or ((changedFlags shr 3) and 0x70) or ((changedFlags shl 3) and 0xe000))
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                Unit
            }
            else -> {
                val scope = receiver as LazyItemScopeImpl
                val index = (indexValue as Number).toInt()
                val teaser = teaserValue as Top10
                val modifier = modifierValue as Modifier
                val composer = composerValue as ComposerImpl
                val changedFlags = (changedValue as Number).toInt()
                var dirty: Int
                // Each argument has three flag bits: scope 0xe, index 0x70, teaser 0x380, modifier
                // 0x1c00. Where the caller left a slot clear, the composer is asked, and the lower
                // bit (2, 16, 128, 1024) records unchanged while the upper bit (4, 32, 256, 2048)
                // records changed.
                if ((changedFlags and 6) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((changedFlags and 0x180) == 0) {
                    dirty = dirty or (if (composer.changed(teaser)) 256 else 128)
                }
                if ((changedFlags and 0xc00) == 0) {
                    dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
                }
                // The body skips only when bit 0 is clear and bits 1, 4, 7, 10 and 13 are set, for
                // example 2+16+128+1024+8192 = 9362. Bit 13 must already be set in the caller's
                // flags, and the composer must allow skipping.
                if ((dirty and 0x2493) == 9362 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.Top10Swimlane.<anonymous>.<anonymous> (Top10Swimlane.kt:45)")
                    }
                    composer.startReplaceGroup(23086037)
                    val focusHandler = onTeaserFocused
                    val focusHandlerChanged = composer.changed(focusHandler)
                    val teaserBits = dirty and 0x380
                    // teaserBits equals 256 only when the teaser slot reads changed; 128
                    // (unchanged) keeps the remembered focus callback unless the handler changed.
                    val invalidFocus = focusHandlerChanged or (teaserBits == 256)
                    var focusAction = composer.rememberedValue()
                    val policy: NeverEqualPolicy = Composer.Companion.Empty
                    if (invalidFocus || focusAction === policy) {
                        focusAction = `ComponentRegistry$Builder$$ExternalSyntheticLambda0`(7, focusHandler, teaser)
                        composer.updateRememberedValue(focusAction)
                    }
                    val onTeaserFocus = focusAction as Function0<*>
                    composer.end(false)
                    composer.startReplaceGroup(23089820)
                    val clickHandler = onTeaserClicked
                    // Here the index is tested through its dirty bits: 32 means changed, while 16
                    // leaves the old callback in place.
                    val invalidClick = ((dirty and 0x70) == 32) or composer.changed(clickHandler) or (teaserBits == 256)
                    var clickAction = composer.rememberedValue()
                    if (invalidClick || clickAction === policy) {
                        clickAction = LiveSwimlaneItemLambda(clickHandler, index, teaser, 1)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onTeaserClick = clickAction as Function0<*>
                    composer.end(false)
                    // Top10Teaser takes focus before click, yet the flag mapping matches
                    // LiveTeaser's, because only scope, teaser and modifier bits are forwarded.
                    ConfigurationKt.Top10Teaser(scope, teaser, onTeaserFocus, onTeaserClick, modifier, composer,
                            (dirty and 0xe) or ((dirty shr 3) and 0x70) or ((dirty shl 3) and 0xe000))
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
        }
    }

    /**
     * Click handler first, then focus handler, selects the Live body.
     */
    constructor(onTeaserClicked: Function2<*, *, *>, onTeaserFocused: Function1<*, *>) {
        classId = 0
        this.onTeaserClicked = onTeaserClicked
        this.onTeaserFocused = onTeaserFocused
    }
}
