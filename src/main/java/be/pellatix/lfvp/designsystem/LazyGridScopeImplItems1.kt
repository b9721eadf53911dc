/*
 * Acts as one Function4 that holds three captured values and, switched on classId, renders one of
 * five composable bodies: a focus-aware lazy grid item, a focus-aware lazy list item, a full-width
 * AndroidView, a Box holding a padded LazyColumn, or recommendation play buttons. The three fields
 * carry different types in each branch, so each branch casts them to what it needs. The
 * constructor used fixes both classId and which field gets each argument. invoke takes a scope, a
 * value, a composer and a changed-flags int; each branch reads only the arguments it uses and
 * returns Unit.
 */
@file:Suppress("UNCHECKED_CAST")

package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.room.Room
import be.pellatix.lfvp.navigation.`PlayStoreNavigationKt$$ExternalSyntheticLambda3`
import be.pellatix.lfvp.profile.domain.`CurrentDateProviderKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationViewState
import be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationsKt

/**
 * Several composable lambdas sharing one class; [classId] selects which body [invoke] runs.
 */
class LazyGridScopeImplItems1 : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke: 0 to 3 each have their own body, and any other value runs the
     * else branch.
     */
    val classId: Int
    /**
     * Its type depends on classId: an item content lambda in 0 and 1, a nullable Int in 2, an
     * UpsellViewState in 3, and a RecommendationViewState otherwise.
     */
    val itemContent: Any?
    val outer: Any?
    val key: Any?

    constructor(itemContent: ComposableLambdaImpl, outer: LazyListScopeImpl, key: Function1<*, *>?) {
        // This constructor only builds the list-item body of case 1, where a null key falls back
        // to keying by index.
        classId = 1
        this.itemContent = itemContent
        this.outer = outer
        this.key = key
    }

    /**
     * If the fields do not hold the types the selected branch casts to, the first mismatching cast
     * throws a ClassCastException.
     */
    override fun invoke(
        scopeArgument: Any?,
        valueArgument: Any?,
        composerArgument: Any?,
        changedArgument: Any?
    ): Any? {
        when (classId) {
            0 -> {
                val itemScope = scopeArgument as LazyGridItemScopeImpl
                val index = (valueArgument as Number).toInt()
                val composer = composerArgument as ComposerImpl
                val changed = (changedArgument as Number).toInt()
                // When the incoming flags have no bits under mask 6, the composer is asked whether
                // itemScope changed: 4 is ORed in if it did and 2 if it did not.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The same check is done for index in the 0x30 bits: 32 is ORed in if it changed
                // and 16 if it did not.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Example: with changed = 128 and neither argument changed, dirty = 128 or 2 or 16
                // = 146, so the body is skipped while the composer is skipping; with changed = 0,
                // dirty is 18 and the body runs.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.designsystem.LazyGridScopeImpl.items.<anonymous> (focusLazyGridLayouts.kt:65)")
                    }
                    // The cast here is to a non-null type, so a null key throws in this case,
                    // unlike case 1.
                    val itemKey = (key as Function1<Int, Any?>).invoke(index)
                    composer.startReplaceGroup(-1862885892)
                    val gridScope = outer as LazyGridScopeImpl
                    val focusRequester: FocusRequester
                    // Item 0 uses the requester owned by the grid scope, so requesting focus on
                    // that shared requester targets the first item.
                    if (index == 0) {
                        focusRequester = gridScope.initialFocusRequester
                    } else {
                        // The remembered requester sits in its own group and is only read or
                        // created when index is not 0. It keeps the same FocusRequester across
                        // recompositions of that item.
                        composer.startReplaceGroup(-1862884063)
                        var remembered = composer.rememberedValue()
                        if (remembered === Composer.Empty) {
                            remembered = FocusRequester()
                            composer.updateRememberedValue(remembered)
                        }
                        focusRequester = remembered as FocusRequester
                        composer.end(false)
                    }
                    composer.end(false)
                    // The item key and requester are given to focusRestoreChild, which ties focus
                    // restoration to the key rather than to the position.
                    val modifier = FocusRestoreKt.focusRestoreChild(Modifier, itemKey, focusRequester, composer, 4)
                    // Keeps the itemScope bits in place and moves the index bits up three.
                    // Example: dirty = 36 gives 4 or 256 = 260, because the modifier is passed as
                    // the second argument.
                    val contentFlags = (dirty and 0xe) or ((dirty shl 3) and 0x380)
                    (itemContent as ComposableLambdaImpl).invoke(itemScope, modifier, index, composer, contentFlags)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
            1 -> {
                val itemScope = scopeArgument as LazyItemScopeImpl
                val index = (valueArgument as Number).toInt()
                val composer = composerArgument as ComposerImpl
                val changed = (changedArgument as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.designsystem.LazyListScopeImpl.items.<anonymous> (focusLazyListLayouts.kt:83)")
                    }
                    var modifier: Modifier = Modifier
                    val listScope = outer as LazyListScopeImpl
                    // Only the item at the scope's initialFocusIndex gets the shared
                    // initialFocusRequester attached to its modifier.
                    val isInitialFocus = index == listScope.initialFocusIndex
                    composer.startReplaceGroup(1725382887)
                    if (isInitialFocus) {
                        composer.startReplaceGroup(-604637944)
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.designsystem.LazyListScopeImpl.items.<anonymous>.<anonymous> (focusLazyListLayouts.kt:86)")
                        }
                        modifier = FocusTraversalKt.focusRequester(modifier, listScope.initialFocusRequester)
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd()
                        }
                        composer.end(false)
                    }
                    composer.end(false)
                    val keyFunction = key as Function1<Int, Any?>?
                    // Without a key function, or when it yields null, the index is the key
                    val itemKey = keyFunction?.invoke(index) ?: index
                    // The list variant passes a null requester, so focus restoration here uses
                    // only the key and the modifier built above.
                    val restoreModifier = FocusRestoreKt.focusRestoreChild(modifier, itemKey, null, composer, 6)
                    val contentFlags = (dirty and 0xe) or ((dirty shl 3) and 0x380)
                    (itemContent as ComposableLambdaImpl).invoke(itemScope, restoreModifier, index, composer, contentFlags)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
            // This body takes no scope or value; the skip test needs bit 128 set and bit 1 clear,
            // so changed = 128 can skip but 129 always runs.
            2 -> {
                val composer = composerArgument as ComposerImpl
                val changed = (changedArgument as Number).toInt()
                if ((changed and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.BirthdayDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BirthdayDialog.kt:46)")
                    }
                    val fillWidth = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    composer.startReplaceGroup(1623635082)
                    val value = itemContent as Int?
                    var invalid = composer.changed(value)
                    // In this case outer must be a MutableState, which is handed to the factory
                    // together with the value and the provider.
                    val dateProvider = key as `CurrentDateProviderKt$$ExternalSyntheticLambda0`
                    invalid = invalid or composer.changedInstance(dateProvider)
                    var factory = composer.rememberedValue()
                    if (invalid || factory === Composer.Empty) {
                        factory = `FocusRestoreParentNode$$ExternalSyntheticLambda1`(
                            value, dateProvider,
                            outer as MutableState<*>, 6
                        )
                        composer.updateRememberedValue(factory)
                    }
                    val factoryFunction = factory as Function1<*, *>
                    composer.end(false)
                    composer.startReplaceGroup(1623670950)
                    var update = composer.rememberedValue()
                    // The update lambda has no keys, so it is created on the first composition
                    // only and reused after that.
                    if (update === Composer.Empty) {
                        update = `PlayStoreNavigationKt$$ExternalSyntheticLambda3`(27)
                        composer.updateRememberedValue(update)
                    }
                    val updateFunction = update as Function1<*, *>
                    composer.end(false)
                    // The AndroidView fills the available width and takes the remembered factory
                    // and update functions.
                    AndroidView_androidKt.AndroidView(factoryFunction, fillWidth, updateFunction, null, null, composer, 432, 24)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
            // The Box layout is built inline here: a layout node filling its whole max size, with
            // a top-centre measure policy.
            3 -> {
                val composer = composerArgument as ComposerImpl
                val changed = (changedArgument as Number).toInt()
                if ((changed and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.upsell.presentation.UpsellScreen.<anonymous>.<anonymous>.<anonymous> (UpsellScreen.kt:61)")
                    }
                    val fillElement = SizeKt.FillWholeMaxSize
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                    val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = Actual_jvmKt.materializeModifier(composer, fillElement)
                    val constructor = ComposeUiNode.Constructor
                    // A new node is created while inserting; otherwise the existing node is reused
                    // and only the setters below update it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written to the node only on insert, or when it
                    // differs from the remembered hash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                    val padding = 16f
                    // Padding of 16 is applied on all four sides of the LazyColumn content.
                    val contentPadding = PaddingValuesImpl(padding, padding, padding, padding)
                    val listModifier = SizeKt.fillMaxWidth(
                        SizeKt.`sizeIn_qDBjuR0$default`(Modifier, 0.0f, 480f, 0.0f, 11),
                        1.0f
                    )
                    composer.startReplaceGroup(-707050069)
                    val viewState = itemContent as UpsellViewState
                    var invalid = composer.changedInstance(viewState)
                    val provider = key as UpsellResourceProvider
                    invalid = invalid or composer.changed(provider)
                    val dictionary = outer as StyleDictionary
                    invalid = invalid or composer.changedInstance(dictionary)
                    var content = composer.rememberedValue()
                    // The list content lambda is rebuilt whenever the view state, the resource
                    // provider or the style dictionary changes, so the items reflect the current
                    // values.
                    if (invalid || content === Composer.Empty) {
                        content = `FocusRestoreParentNode$$ExternalSyntheticLambda1`(viewState, provider, dictionary, 8)
                        composer.updateRememberedValue(content)
                    }
                    val contentFunction = content as Function1<*, *>
                    composer.end(false)
                    // Room.LazyColumn is called with the width-filling list modifier, the padding
                    // and the remembered content lambda; the other parameters are left null or
                    // false.
                    Room.LazyColumn(listModifier, null, contentPadding, null, null, null, false, contentFunction, composer, 390, 250)
                    // Closes the layout node opened by startReusableNode, so the LazyColumn is
                    // emitted as its content.
                    composer.end(true)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
            else -> {
                // This branch has no skip check and ignores the changed-flags argument. The
                // Boolean value alone chooses between a countdown button and a plain play button.
                val showCountDown = valueArgument as Boolean
                val composer = composerArgument as ComposerImpl
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.videoplayer.recommendations.view.RecommendationButtons.<anonymous>.<anonymous> (recommendations.kt:393)")
                }
                if (showCountDown) {
                    composer.startReplaceGroup(-1330582005)
                    val state = itemContent as RecommendationViewState
                    val fillWidth = SizeKt.fillMaxWidth(Modifier, 1.0f)
                    // key is the play action and outer is the second action; the countdown length
                    // comes from the view state's autoPlayAfterSeconds.
                    val onPlay = key as Function0<*>
                    val onSecondary = outer as Function0<*>
                    RecommendationsKt.PlayCountDownButton(state.autoPlayAfterSeconds, fillWidth, onPlay, onSecondary, composer, 48)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1330268037)
                    // The plain button uses only key as its action; outer and the view state are
                    // not read on this path.
                    GapKt.PlayButton(null, SizeKt.fillMaxWidth(Modifier, 1.0f), null, key as Function0<*>, composer, 54, 4)
                    composer.end(false)
                }
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
        }
        return Unit
    }

    /**
     * This constructor stores the provider in key and the dictionary in outer, which is the order
     * case 3 reads them back in.
     */
    constructor(state: UpsellViewState, provider: UpsellResourceProvider, dictionary: StyleDictionary) {
        classId = 3
        itemContent = state
        key = provider
        outer = dictionary
    }

    /**
     * The argument order here is itemContent, key, outer, unlike the first constructor's
     * itemContent, outer, key.
     */
    constructor(itemContent: Any?, key: Any?, outer: Any?, classId: Int) {
        this.classId = classId
        this.itemContent = itemContent
        this.key = key
        this.outer = outer
    }
}
