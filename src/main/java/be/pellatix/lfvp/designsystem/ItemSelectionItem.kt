/*
 * Renders one row of a lazy list for either of two lists, chosen by classId. For classId 0 the row
 * is a full-width, 64-high clickable box with centred text. The text is bold and fully opaque when
 * its item equals the value in the shared selected-item state, and regular at 70% alpha otherwise.
 * The click action and the semantics lambda are cached in the composition and rebuilt only when
 * their inputs change. For any other classId the row shows a push notification category inside
 * AnimatedVisibility, which fades and slides it in or out as the push setting's enabled flag
 * changes. Both branches skip recomposition when the composer reports nothing relevant changed.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material.TextKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.semantics.SemanticsModifierKt

import be.pellatix.lfvp.designsystem.buttons.`IconButtonKt$IconButton$3$1$2$1$1`
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.settings.presentation.`SettingsViewState$Push$Category`

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.`KClassImpl$Data$$Lambda$18`

/**
 * Lazy list item content shared by two lists:
 * classId 0 renders a selectable item of the item selector,
 * any other classId renders an animated push notification category row in the settings.
 */
class `ItemSelectionKt$ItemSelector$1$invoke$lambda$16$lambda$12$lambda$11$$inlined$items$default$4`(
    @JvmField val items: List<*>,
    @JvmField val onItemClicked: Any,
    @JvmField val selectedItem: Any,
    @JvmField val classId: Int,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The lazy list calls this once per row with the item scope, the row index, the composer and
     * the changed flags. Every argument arrives untyped and is cast here, so a wrong type throws
     * ClassCastException. The fields mean different things per branch. In branch 0, onItemClicked
     * is a one-argument callback and selectedItem is a MutableState. In the other branch,
     * onItemClicked is a SettingsViewState and selectedItem is a two-argument function.
     */
    override fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                val itemScope = scope as LazyItemScopeImpl
                val itemIndex = (indexArg as Number).toInt()
                val composer = composerArg as ComposerImpl
                val changedFlags = (changedArg as Number).toInt()
                // When the caller's flags carry nothing about the scope (both bits of 6 clear),
                // the composer is asked whether the scope changed and 4 or 2 is merged in;
                // otherwise the caller's flags are used as given.
                val dirty = if ((changedFlags and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changedFlags
                } else {
                    changedFlags
                }
                // Skip when neither the scope nor the index changed
                if (((if ((changedFlags and 0x30) == 0) dirty or (if (composer.changed(itemIndex)) 32 else 16) else dirty) and 0x93) == 146
                    && composer.skipping
                ) {
                    // Keeps the row emitted last time; none of the drawing or trace steps below
                    // run.
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
                    }
                    // items must be an ArrayList and itemIndex must lie within its bounds; the
                    // element is cast to Item.
                    val item = (items as ArrayList<*>)[itemIndex] as Item
                    composer.startReplaceGroup(-1083985617)
                    val selectedState: State<*> = selectedItem as MutableState<*>
                    // Selection is decided by equals against the state's current value. A null
                    // selection matches no row, so every row is drawn unselected.
                    val isSelected = item == (selectedState.value as Item?)
                    val sizeModifier = SizeKt.fillMaxWidth(
                        SizeKt.height_3ABfNKs(`Modifier$Companion`.`$$INSTANCE`, 64f),
                        1.0f
                    )
                    // The click action is cached and rebuilt only when the item instance or the
                    // click callback changes, so clickable receives the same lambda across
                    // recompositions. Each startReplaceGroup here is closed by its
                    // composer.end(false) before the next group opens.
                    composer.startReplaceGroup(-2113170729)
                    val itemChanged = composer.changedInstance(item)
                    val onClick = onItemClicked as Function1<*, *>
                    val hasChanged = itemChanged or composer.changed(onClick)
                    var clickAction = composer.rememberedValue()
                    val empty = `Composer$Companion`.Empty
                    if (hasChanged || clickAction === empty) {
                        clickAction = `KClassImpl$Data$$Lambda$18`(item, onClick, selectedState, 1)
                        composer.updateRememberedValue(clickAction)
                    }
                    val clickFunction = clickAction as Function0<*>
                    composer.end(false)
                    // Makes the 64-high, full-width area clickable with the cached action; the
                    // other arguments keep their defaults.
                    val clickableModifier = ImageKt.`clickable_XHw0xAI$default`(null, false, sizeModifier, clickFunction, 7)
                    composer.startReplaceGroup(-2113165219)
                    // The semantics lambda depends only on isSelected, so it is rebuilt exactly
                    // when a row switches between selected and unselected.
                    val selectionChanged = composer.changed(isSelected)
                    var semanticsProperties = composer.rememberedValue()
                    if (selectionChanged || semanticsProperties === empty) {
                        semanticsProperties = `IconButtonKt$IconButton$3$1$2$1$1`(isSelected, 1)
                        composer.updateRememberedValue(semanticsProperties)
                    }
                    val semanticsFunction = semanticsProperties as Function1<*, *>
                    composer.end(false)
                    val semanticsModifier = SemanticsModifierKt.semantics(clickableModifier, false, semanticsFunction)
                    // The row's Box centres its child. The node is created on first insertion and
                    // reused afterwards, and then its measure policy, composition locals and
                    // modifier are set.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.Center, false)
                    val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = Actual_jvmKt.materializeModifier(composer, semanticsModifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor_2
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    // The composite key hash is written only on insertion or when it differs from
                    // the remembered one, which avoids a redundant update on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
                    val text = item.label
                    // Selected rows use the bold extra-large style and others the regular large
                    // style. Each choice sits in its own replace group, so switching styles swaps
                    // the group.
                    val textStyle = if (isSelected) {
                        composer.startReplaceGroup(-2076565841)
                        LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseTypographyTextBoldXLarge
                    } else {
                        composer.startReplaceGroup(-2076564111)
                        LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseTypographyTextRegularLarge
                    }
                    composer.end(false)
                    // Unselected text takes the default text colour at 0.7 alpha, so a fully
                    // opaque colour becomes 70% opaque and the selected row stands out.
                    val color = if (isSelected) {
                        composer.startReplaceGroup(-2076560008)
                        GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorTextDefault)
                    } else {
                        composer.startReplaceGroup(-2076558139)
                        Color.`copy_wmQWz5c$default`(
                            GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorTextDefault),
                            0.7f
                        )
                    }
                    composer.end(false)
                    TextKt.Text__4IGK_g(
                        text, null, color, 0L, 0L, null, 0L, 0, false, 0,
                        0, null, textStyle, composer, 0, 0, 65530
                    )
                    if (`Anchor$$ExternalSyntheticOutline0`.m(composer, true, false)) {
                        Updater.traceEventEnd()
                    }
                }
            }

            else -> {
                // Same argument casting and skip check as branch 0, applied here to the push
                // category list.
                val itemScope = scope as LazyItemScopeImpl
                val itemIndex = (indexArg as Number).toInt()
                val composer = composerArg as ComposerImpl
                val changedFlags = (changedArg as Number).toInt()
                val dirty = if ((changedFlags and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changedFlags
                } else {
                    changedFlags
                }
                // Skip when neither the scope nor the index changed
                if (((if ((changedFlags and 0x30) == 0) dirty or (if (composer.changed(itemIndex)) 32 else 16) else dirty) and 0x93) == 146
                    && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
                    }
                    // items is indexed as a plain List here, and each element must be a push
                    // category.
                    val category = items[itemIndex] as `SettingsViewState$Push$Category`
                    composer.startReplaceGroup(1246588663)
                    // In this branch onItemClicked carries the settings view state, and only its
                    // push section is read.
                    val push = (onItemClicked as SettingsViewState).push
                    // A row enters by fading in while sliding in horizontally and leaves by fading
                    // out while sliding out, each with default specs.
                    val enterTransition = EnterExitTransitionKt.`fadeIn$default`(null, 3)
                        .plus(EnterExitTransitionKt.`slideInHorizontally$default`(3, null))
                    val exitTransition = EnterExitTransitionKt.`fadeOut$default`(null, 3)
                        .plus(EnterExitTransitionKt.`slideOutHorizontally$default`(3, null))
                    // The row content is a remembered composable lambda built from the category,
                    // the two-argument callback stored in selectedItem and the item scope, which
                    // keeps its identity stable across recompositions.
                    val content = ThreadMap_jvmKt.rememberComposableLambda(
                        -1179547581,
                        `ComposeExtKt$clickableDebounced$3`(category, selectedItem as Function2<*, *, *>, itemScope, 9),
                        composer
                    )
                    // The category row is shown only while push.enabled is true. Toggling the flag
                    // runs the enter or exit transition rather than removing the row at once.
                    CrossfadeKt.AnimatedVisibility(
                        push.enabled, null as Modifier?, enterTransition, exitTransition, null as String?,
                        content, composer, 200064, 18
                    )
                    composer.end(false)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
        return Unit
    }
}
