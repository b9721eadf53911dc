/*
 * Supplies the per-item content for two lazy rows that both read the enclosing swimlane. Branch 0
 * renders a my list teaser and takes its editing state from the current editing-swimlane provider.
 * Branch 1 renders a large branded teaser in portrait or landscape, chosen by the swimlane's
 * orientation. classId, given to the constructor, picks the branch, and each branch remembers its
 * callbacks in replace groups, sizes the item through gridConfig with a grid configuration, and
 * forwards remapped changed flags to the teaser composable. Only branch 1 can skip when all inputs
 * read unchanged.
 */
package be.pellatix.lfvp.storefront.presentation.composables.swimlanes

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.util.Preconditions
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.tracing.Trace
import androidx.work.OperationKt

import be.pellatix.lfvp.common.ImageLoadingKtLambda
import be.pellatix.lfvp.storefront.presentation.composables.DimKt
import be.pellatix.lfvp.storefront.presentation.composables.StoreGridConfigProviderKt
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontComposeConfig.StorefrontGrid
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.LargeBranded
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MyList
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState.Default
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState.MyList as MyListTeaser

import kotlin.Unit

import kotlinx.serialization.internal.`EnumDescriptor$$ExternalSyntheticLambda0`
import kotlinx.serialization.internal.`EnumSerializer$$ExternalSyntheticLambda0`

/**
 * Item content of the my list swimlane (0) and of the large branded swimlane (1); [classId] selects the body that runs.
 * For the large branded swimlane [onTeaserFocused] holds the grid configuration.
 */
class MyListSwimlaneItem(
    val swimlane: Swimlane,
    val onTeaserClicked: Function2<*, *, *>,
    val onTeaserFocused: Any?,
    val classId: Int
) : Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {

    /**
     * Takes the lazy item scope, index, teaser, modifier, composer and changed flags untyped; the
     * casts below throw ClassCastException if a branch receives the other branch's teaser type.
     */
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
                val scope = receiver as LazyItemScopeImpl
                val index = (indexValue as Number).toInt()
                val teaser = teaserValue as MyListTeaser
                val modifier = modifierValue as Modifier
                val composer = composerValue as ComposerImpl
                // Branch 0 has no skip check, so it recomposes its whole body every time it is
                // invoked.
                val changedFlags = (changedValue as Number).toInt()
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.MyListSwimlane.<anonymous>.<anonymous> (MyListSwimlane.kt:62)")
                }
                // This cast needs swimlane to be a MyList. The editing state is read on every run,
                // outside any remembered group, so each run passes the current value.
                val isUnderEdition = DimKt.getCurrentEditingSwimlaneProvider(composer)
                        .isEditing((swimlane as MyList).id)
                composer.startReplaceGroup(1576126928)
                val clickHandler = onTeaserClicked
                // The index invalidates the callback when its flags read 32, or when they are
                // neither 16 nor 32 and the composer reports a change, as traced for the live
                // item.
                val invalidClick = composer.changed(clickHandler) or
                        (((changedFlags and 0x70) xor 0x30) > 32 && composer.changed(index) || (changedFlags and 0x30) == 32) or
                        composer.changedInstance(teaser)
                var clickAction = composer.rememberedValue()
                val policy: NeverEqualPolicy = Composer.Companion.Empty
                // A slot still holding the empty marker forces the first build; after that the
                // callback is rebuilt only when a key changed.
                if (invalidClick || clickAction === policy) {
                    clickAction = `EnumDescriptor$$ExternalSyntheticLambda0`(clickHandler, index, teaser, 4)
                    composer.updateRememberedValue(clickAction)
                }
                val onTeaserClick = clickAction as Function0<*>
                composer.end(false)
                // gridConfig flags: modifier bits (0x1c00) shift right 9 into slot 0, so 2048
                // becomes 4, and scope bits (0xe) shift left 3 into slot 1, so 4 becomes 32.
                val itemModifier = StoreGridConfigProviderKt.gridConfig(scope, modifier,
                        StoreGridConfigProviderKt.getStorefrontComposeConfigProvider(composer).grid.myList, composer,
                        ((changedFlags shr 9) and 0xe) or ((changedFlags shl 3) and 0x70))
                composer.startReplaceGroup(1576133629)
                // In branch 0 this field must be a one-argument function, while branch 1 expects a
                // StorefrontGrid in the same field.
                val focusHandler = onTeaserFocused as Function1<*, *>
                // The focus callback keys on the handler and teaser only; the index is not among
                // its inputs.
                val invalidFocus = composer.changed(focusHandler) or composer.changedInstance(teaser)
                var focusAction = composer.rememberedValue()
                if (invalidFocus || focusAction === policy) {
                    focusAction = `EnumSerializer$$ExternalSyntheticLambda0`(1, focusHandler, teaser)
                    composer.updateRememberedValue(focusAction)
                }
                val onTeaserFocus = focusAction as Function0<*>
                composer.end(false)
                // The teaser flags in slot 2 (0x380) shift right 6 into slot 0, so changed 256
                // becomes 4; the other arguments pass with no flag bits.
                OperationKt.MyListTeaser(teaser, isUnderEdition, onTeaserClick, itemModifier, onTeaserFocus, composer,
                        (changedFlags shr 6) and 0xe, 0)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                Unit
            }
            else -> {
                val scope = receiver as LazyItemScopeImpl
                val index = (indexValue as Number).toInt()
                val teaser = teaserValue as Default
                val modifier = modifierValue as Modifier
                val composer = composerValue as ComposerImpl
                val changedFlags = (changedValue as Number).toInt()
                var dirty: Int
                // The dirty bits are built per slot exactly as in the top 10 item: the lower bit
                // records unchanged and the upper bit records changed, for scope, index, teaser
                // and modifier.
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
                // Skips only when all four slots read unchanged, bit 0 is clear, bit 13 arrived
                // set and the composer allows skipping (9362 = 2+16+128+1024+8192).
                if ((dirty and 0x2493) == 9362 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.LargeBrandedSwimlane.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LargeBrandedSwimlane.kt:46)")
                    }
                    // Orientation ordinal 0 takes the portrait path and 1 the landscape path; any
                    // other ordinal ends in a throw.
                    val branded = swimlane as LargeBranded
                    val orientation = branded.orientation.ordinal
                    val policy: NeverEqualPolicy = Composer.Companion.Empty
                    // In branch 1 this field must hold the StorefrontGrid, which supplies the
                    // portrait or landscape size.
                    val grid = onTeaserFocused as StorefrontGrid
                    val clickHandler = onTeaserClicked
                    // Because this is constant true, the teaser term below reduces to whether the
                    // teaser slot reads 256 (changed).
                    val teaserChanged = true
                    when (orientation) {
                        0 -> {
                            // Each orientation opens its own outer group with a distinct key and
                            // closes it at the end of its path, so the two paths never share
                            // remembered slots.
                            composer.startReplaceGroup(1143338791)
                            composer.startReplaceGroup(1143342159)
                            // The click callback is rebuilt when the handler changed, the index
                            // reads 32 or the teaser reads 256; 128 and 16 keep the remembered
                            // one.
                            val invalidClick = composer.changed(clickHandler) or ((dirty and 0x70) == 32) or
                                    (if ((dirty and 0x380) != 256) false else teaserChanged)
                            var clickAction = composer.rememberedValue()
                            if (invalidClick || clickAction === policy) {
                                clickAction = LargeBrandedSwimlaneItemLambda(clickHandler, index, teaser, 0)
                                composer.updateRememberedValue(clickAction)
                            }
                            val onTeaserClick = clickAction as Function0<*>
                            var focusAction = `CursorUtil$$ExternalSyntheticOutline0`.m(1143347580, composer, false)
                            // The focus callback has no keys: it is created only while the slot
                            // holds the empty marker, so one instance stays for the item's
                            // lifetime.
                            if (focusAction === policy) {
                                focusAction = ImageLoadingKtLambda(0)
                                composer.updateRememberedValue(focusAction)
                            }
                            val onTeaserFocus = focusAction as Function0<*>
                            composer.end(false)
                            // PortraitTeaser flags keep the scope in slot 0, move teaser slot 2
                            // right by 3 into slot 1 (256 becomes 32), and set 0xc00 in slot 3,
                            // the focus callback's slot, without reference to dirty.
                            Preconditions.PortraitTeaser(scope, teaser, onTeaserClick, onTeaserFocus,
                                    StoreGridConfigProviderKt.gridConfig(scope, modifier, grid.regularPortrait,
                                    composer, ((dirty shr 9) and 0xe) or ((dirty shl 3) and 0x70)), composer,
                                    (dirty and 0xe) or 0xc00 or ((dirty shr 3) and 0x70))
                            // Closes the portrait outer group opened first in this path; the inner
                            // groups were closed before the teaser call.
                            composer.end(false)
                        }
                        1 -> {
                            composer.startReplaceGroup(1143355625)
                            composer.startReplaceGroup(1143359023)
                            val invalidClick = composer.changed(clickHandler) or ((dirty and 0x70) == 32) or
                                    (if ((dirty and 0x380) != 256) false else teaserChanged)
                            var clickAction = composer.rememberedValue()
                            if (invalidClick || clickAction === policy) {
                                clickAction = LargeBrandedSwimlaneItemLambda(clickHandler, index, teaser, 1)
                                composer.updateRememberedValue(clickAction)
                            }
                            val onTeaserClick = clickAction as Function0<*>
                            composer.end(false)
                            // Landscape computes the item modifier before opening the focus group,
                            // while portrait computes it inside the teaser call after that group
                            // closes.
                            val itemModifier = StoreGridConfigProviderKt.gridConfig(scope, modifier,
                                    grid.regularLandscape, composer, ((dirty shr 9) and 0xe) or ((dirty shl 3) and 0x70))
                            composer.startReplaceGroup(1143366844)
                            var focusAction = composer.rememberedValue()
                            if (focusAction === policy) {
                                focusAction = ImageLoadingKtLambda(0)
                                composer.updateRememberedValue(focusAction)
                            }
                            val onTeaserFocus = focusAction as Function0<*>
                            composer.end(false)
                            // LandscapeTeaser flags move teaser slot 2 right by 6 into slot 0 (256
                            // becomes 4) and set 0xc00 in slot 3, the focus callback's slot.
                            Trace.LandscapeTeaser(teaser, onTeaserClick, itemModifier, onTeaserFocus, composer,
                                    ((dirty shr 6) and 0xe) or 0xc00, 0)
                            // Closes the landscape outer group, so the trace end below runs after
                            // both orientation groups are balanced.
                            composer.end(false)
                        }
                        else -> throw `CursorUtil$$ExternalSyntheticOutline0`.m_4(1143334482, composer, false)
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
        }
    }
}
