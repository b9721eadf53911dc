/*
 * Draws one of two pieces of composable content, chosen by classId, which each constructor fixes.
 * With classId 0 it lays out a full-screen box whose background paints the bitmap from
 * LocalBlurredBitmap. That box holds a centred LazyColumn that starts scrolled to the selected
 * index and snaps flings so an item rests at the centre, a 215-high bottom gradient drawn over the
 * list, and a dismiss icon button above the navigation bar. With classId 1 it draws one profile's
 * large avatar, with a focus modifier and a remembered click that hands the profile and switcher
 * state to the supplied callback. The fields are shared by both modes but hold different types in
 * each, so every read casts to the type its branch expects.
 */
package be.pellatix.lfvp.designsystem

import android.graphics.Bitmap

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec_androidKt
import androidx.compose.animation.core.AnimatableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.gestures.snapping.`LazyListSnapLayoutInfoProviderKt$SnapLayoutInfoProvider$1`
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.`SnapPosition$Center`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.unit.Density
import androidx.core.os.BundleKt
import androidx.core.widget.EdgeEffectCompat
import androidx.media3.exoplayer.WakeLockManager
import androidx.media3.ui.HtmlUtils
import androidx.room.Room
import androidx.work.impl.Api21Impl

import be.pellatix.lfvp.common.`HashUtilsKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.`Size$Medium`
import be.pellatix.lfvp.designsystem.buttons.`Style$Secondary`
import be.pellatix.lfvp.profile.domain.`Profile$Id`
import be.pellatix.lfvp.profile.presentation.composable.`ProfileSwitcherScreenKt$ProfileSwitcherScreen$1$3`
import be.pellatix.lfvp.profile.presentation.composable.`ProfileSwitcherScreenKt$ProfileSwitcherScreen$1$3$1$3$1$1$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.`ProfileSwitcherViewState$Profiles`
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState

import kotlin.jvm.JvmClassMappingKt

/**
 * Composable content shared by two screens:
 * classId 0 renders the item selector overlay, classId 1 renders a profile avatar in the profile switcher,
 * where the fields hold the profile, the switcher state, the click callback and the focus requester.
 */
class `ItemSelectionKt$ItemSelector$1` : Function2<Any?, Any?, Any?> {
    /**
     * Set by the constructor used: 0 for the item selector, 1 for the profile avatar; invoke
     * branches on it.
     */
    @JvmField val classId: Int
    /**
     * Selector: the index the list starts scrolled to. Avatar: this profile's position, passed to
     * the focus modifier.
     */
    @JvmField val selectedIndex: Int
    /**
     * Selector: the ArrayList of items. Avatar: the ProfileViewState being drawn.
     */
    @JvmField val items: Any
    /**
     * Selector: the item click callback. Avatar: the switcher view state, which must be the
     * Profiles variant.
     */
    @JvmField val onItemClicked: Any
    /**
     * Selector: the dismiss callback. Avatar: the four-argument profile click callback.
     */
    @JvmField val onDismissed: Function<*>
    /**
     * Selector: the MutableState holding the selected item, which is passed on to the list
     * content. Avatar: the FocusRequester for this profile.
     */
    @JvmField val selectedItem: Any

    /**
     * Builds the item selector variant. The same selectedItem state is handed to the list content
     * lambda, so the rows and the caller share one selection.
     */
    constructor(
        selectedIndex: Int,
        items: ArrayList<*>,
        onItemClicked: Function1<*, *>,
        onDismissed: Function0<*>,
        selectedItem: MutableState<*>
    ) {
        this.classId = 0
        this.selectedIndex = selectedIndex
        this.items = items
        this.onItemClicked = onItemClicked
        this.onDismissed = onDismissed
        this.selectedItem = selectedItem
    }

    /**
     * Takes the composer and the changed flags. When the low two bits equal 2 and the composer is
     * skipping, nothing is redrawn. Every startReplaceGroup is closed by end(false) and each
     * startReusableNode by end(true), and this pairing must be kept when steps are added or moved.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        val empty = `Composer$Companion`.Empty
        when (classId) {
            0 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.designsystem.ItemSelector.<anonymous> (ItemSelection.kt:61)")
                    }
                    // The gradient goes from the dark UI colour at zero alpha to two opaque stops
                    // of the same colour, so along its length it fades into solid dark.
                    val transparentDark = Color.`copy_wmQWz5c$default`(
                        GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorUiDark1),
                        0.0f
                    )
                    val dark = GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorUiDark1)
                    val darkEnd = GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseColorUiDark1)
                    val gradient = GapKt.toComposeBrush(
                        HtmlUtils.verticalGradient(listOf(Color(transparentDark), Color(dark), Color(darkEnd)))
                    )
                    // The blurred bitmap may be null. The draw lambda below is rebuilt whenever
                    // the bitmap instance changes, so the background follows the newest bitmap.
                    val blurredBitmap = (composer.consume(BlurredBitmapProviderKt.LocalBlurredBitmap) as State<*>)
                        .value as Bitmap?
                    val fillModifier = SizeKt.FillWholeMaxSize
                    composer.startReplaceGroup(786719806)
                    val hasChanged = composer.changedInstance(blurredBitmap)
                    var drawBackground = composer.rememberedValue()
                    if (hasChanged || drawBackground === empty) {
                        drawBackground = `AvatarKt$Avatar$3$$ExternalSyntheticLambda3`(blurredBitmap, 3)
                        composer.updateRememberedValue(drawBackground)
                    }
                    val drawFunction = drawBackground as Function1<*, *>
                    composer.end(false)
                    // The outer box fills the whole screen and draws its background with the
                    // cached lambda around its content.
                    val backgroundModifier = ClipKt.drawWithContent(fillModifier, drawFunction)
                    val topStart = `Alignment$Companion`.TopStart
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = Actual_jvmKt.materializeModifier(composer, backgroundModifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor_2
                    // The outer box node stays open until the end(true) near the end of this
                    // branch, so the list, the gradient and the dismiss button all become its
                    // children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Updater.set_impl(composer, localMap, setLocals)
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Updater.set_impl(composer, materializedModifier, setModifier)
                    val boxScope = BoxScopeInstance.INSTANCE
                    // Height of the bottom gradient strip. It is also subtracted from the window
                    // height when the initial scroll offset is sized.
                    val gradientHeight = 215f
                    composer.startReplaceGroup(-15688943)
                    val densityLocal = CompositionLocalsKt.LocalDensity
                    // Window height less the gradient height, converted to pixels with the current
                    // density. For example, height 800 at density 2 gives (800 - 215) * 2 = 1170
                    // px, so the list starts with the selected index at an offset of -585 px.
                    val listHeightPx = (composer.consume(densityLocal) as Density)
                        .toPx_0680j_4((composer.consume(WindowInfoProviderKt.LocalWindowInformation) as WindowInformation).height
                            - gradientHeight)
                    composer.end(false)
                    // Start with the selected item scrolled towards the vertical center
                    val listState = LazyListStateKt.rememberLazyListState(
                        selectedIndex,
                        -(listHeightPx / 2).toInt(),
                        composer,
                        0
                    )
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    val centeredModifier = boxScope.align(companion, `Alignment$Companion`.Center)
                    // The list ends above the navigation bar inset plus 125, which leaves room
                    // below it for the dismiss button placed 64 above the same inset.
                    val listBottomOffset = 125f
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.foundation.layout.<get-navigationBars> (WindowInsets.android.kt:184)")
                    }
                    // WakeLockManager.current supplies the insets holder, and only the bottom
                    // padding of its navigationBars is used.
                    val insetsHolder = WakeLockManager.current(composer)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    val paddedModifier = OffsetKt.`padding_qDBjuR0$default`(
                        centeredModifier, 0.0f, 0.0f, 0.0f,
                        IntrinsicKt.asPaddingValues(insetsHolder.navigationBars, composer)
                            .calculateBottomPadding_D9Ej5fM() + listBottomOffset,
                        7
                    )
                    composer.startReplaceGroup(-15674868)
                    var listSemantics = composer.rememberedValue()
                    // The list semantics lambda takes no inputs, so it is created once on first
                    // composition and reused afterwards.
                    if (listSemantics === empty) {
                        listSemantics = `HashUtilsKt$$ExternalSyntheticLambda0`(14)
                        composer.updateRememberedValue(listSemantics)
                    }
                    val listSemanticsFunction = listSemantics as Function1<*, *>
                    composer.end(false)
                    val listModifier = SemanticsModifierKt.semantics(paddedModifier, false, listSemanticsFunction)
                    val centerHorizontally = `Alignment$Companion`.CenterHorizontally
                    val centerArrangement = Arrangement.Center
                    // Only the fourth (bottom) value, 50, is given; the other sides stay 0.
                    val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(0.0f, 0.0f, 0.0f, 50f, 7)
                    // After a fling, items snap so that an item's centre lines up with the list's
                    // centre.
                    val snapPosition = `SnapPosition$Center`.INSTANCE
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior (LazyListSnapLayoutInfoProvider.kt:115)")
                    }
                    // The snap layout provider is tied to listState and rebuilt only when a
                    // different state object arrives.
                    val stateChanged = composer.changed(listState)
                    var layoutInfoProvider = composer.rememberedValue()
                    if (stateChanged || layoutInfoProvider === empty) {
                        layoutInfoProvider = `LazyListSnapLayoutInfoProviderKt$SnapLayoutInfoProvider$1`(listState, snapPosition)
                        composer.updateRememberedValue(layoutInfoProvider)
                    }
                    val snapLayoutInfoProvider = layoutInfoProvider as SnapLayoutInfoProvider
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior (SnapFlingBehavior.kt:256)")
                    }
                    // The fling behaviour combines the provider, the spline decay and a spring
                    // built with 400f. It is rebuilt when the density, the provider or the decay
                    // spec changes.
                    val density = composer.consume(densityLocal) as Density
                    val decaySpec = SplineBasedFloatDecayAnimationSpec_androidKt.rememberSplineBasedDecay(composer)
                    val providerChanged = composer.changed(snapLayoutInfoProvider) or composer.changed(decaySpec)
                    val behaviorChanged = composer.changed(density) or providerChanged
                    var flingBehavior = composer.rememberedValue()
                    if (behaviorChanged || flingBehavior === empty) {
                        val springSpec = AnimatableKt.`spring$default`(400.0f, null, 5)
                        flingBehavior = SnapFlingBehavior(snapLayoutInfoProvider, decaySpec, springSpec)
                        composer.updateRememberedValue(flingBehavior)
                    }
                    val snapFlingBehavior = flingBehavior as SnapFlingBehavior
                    // Closes the inner rememberSnapFlingBehavior trace section; the next check
                    // closes the outer one opened before it.
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    composer.startReplaceGroup(-15663092)
                    // The list content lambda is cached and rebuilt only when the item list
                    // instance or the click callback changes; it also receives the shared
                    // selected-item state.
                    val itemList = items as ArrayList<*>
                    val itemsChanged = composer.changedInstance(itemList)
                    val onClick = onItemClicked as Function1<*, *>
                    val contentChanged = itemsChanged or composer.changed(onClick)
                    var listContent = composer.rememberedValue()
                    if (contentChanged || listContent === empty) {
                        listContent = `FocusRestoreParentNode$$ExternalSyntheticLambda1`(
                            itemList, onClick,
                            selectedItem as MutableState<*>, 1
                        )
                        composer.updateRememberedValue(listContent)
                    }
                    val listContentFunction = listContent as Function1<*, *>
                    composer.end(false)
                    // Room.LazyColumn receives the padded semantics modifier, the state scrolled
                    // to the selected index, the bottom content padding, centred arrangement and
                    // alignment, and the snap fling behaviour.
                    Room.LazyColumn(
                        listModifier, listState, contentPadding, centerArrangement, centerHorizontally, snapFlingBehavior,
                        false, listContentFunction, composer, 221568, 136
                    )
                    // A full-width strip that requiredHeight fixes at 215 whatever the incoming
                    // constraints, aligned to the bottom and painted with the gradient. It is
                    // emitted after the list, so it draws over the list's lower part.
                    val gradientSizeModifier = SizeKt.requiredHeight_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), gradientHeight)
                    val bottomCenter = `Alignment$Companion`.BottomCenter
                    val gradientModifier = ImageKt.`background$default`(
                        boxScope.align(gradientSizeModifier, bottomCenter), gradient,
                        null, 6
                    )
                    val gradientMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val gradientKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val gradientLocalMap = composer.currentCompositionLocalScope()
                    val gradientMaterializedModifier = Actual_jvmKt.materializeModifier(composer, gradientModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, gradientMeasurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, gradientLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != gradientKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(gradientKeyHash, composer, gradientKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, gradientMaterializedModifier, setModifier)
                    // Closes the gradient node, which has no children.
                    composer.end(true)
                    // The icon and label come from the dismissButton entry of the design system
                    // resource provider; the cast to DrawableIcon throws if the entry holds
                    // another type.
                    val dismissIcon = LocalLfvpResProviderKt.getDesignSystemResProvider(composer).dismissButton.cache as DrawableIcon
                    val dismissLabel = JvmClassMappingKt.stringResource(
                        LocalLfvpResProviderKt.getDesignSystemResProvider(composer).dismissButton.operationsSinceCleanUp,
                        composer
                    )
                    val secondary = `Style$Secondary`.INSTANCE
                    val medium = `Size$Medium`.INSTANCE
                    val dismissAlignedModifier = boxScope.align(companion, bottomCenter)
                    // This offset is smaller than the list's 125, so the button sits below the
                    // list's bottom edge.
                    val dismissBottomOffset = 64f
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.foundation.layout.<get-navigationBars> (WindowInsets.android.kt:184)")
                    }
                    val dismissInsetsHolder = WakeLockManager.current(composer)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    val dismissModifier = OffsetKt.`padding_qDBjuR0$default`(
                        dismissAlignedModifier, 0.0f, 0.0f, 0.0f,
                        IntrinsicKt.asPaddingValues(dismissInsetsHolder.navigationBars, composer)
                            .calculateBottomPadding_D9Ej5fM() + dismissBottomOffset,
                        7
                    )
                    val iconResId = dismissIcon.resId
                    // The dismiss click is cached and rebuilt only when the onDismissed callback
                    // changes.
                    composer.startReplaceGroup(-15601724)
                    val dismiss = onDismissed as Function0<*>
                    val dismissChanged = composer.changed(dismiss)
                    var onDismissClick = composer.rememberedValue()
                    if (dismissChanged || onDismissClick === empty) {
                        onDismissClick = `ModalsKt$$ExternalSyntheticLambda0`(1, dismiss)
                        composer.updateRememberedValue(onDismissClick)
                    }
                    val onDismissFunction = onDismissClick as Function0<*>
                    composer.end(false)
                    // BundleKt.IconButton_mbX0as8 draws the secondary, medium icon button at the
                    // bottom centre with the label and the cached dismiss click.
                    BundleKt.IconButton_mbX0as8(
                        iconResId, secondary, medium, dismissModifier, dismissLabel, false, false, null, null,
                        null, onDismissFunction, composer, 432, 0, 992
                    )
                    // Closes the outer box node opened at the start of this branch, so it must
                    // stay after every child.
                    composer.end(true)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                return unit
            }

            else -> {
                val composer = composerArg as ComposerImpl
                // Avatar branch: skipped on the same low-two-bits check as the selector branch.
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileSwitcherScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileSwitcherScreen.kt:115)")
                    }
                    val viewState = onItemClicked as ProfileSwitcherViewState
                    // The switcher state must be the Profiles variant, or the cast throws
                    // ClassCastException. Its mode shapes the avatar view state.
                    val mode = (viewState as `ProfileSwitcherViewState$Profiles`).mode
                    val profileState = items as ProfileViewState
                    val avatarViewState = Api21Impl.toAvatarViewState(profileState, mode)
                    val id = profileState.profile.id
                    // The profile id is wrapped in Profile$Id and passed to the focus modifier
                    // together with this avatar's index and the FocusRequester.
                    val profileId = `Profile$Id`(id)
                    val index = selectedIndex
                    val focusModifier = `ProfileSwitcherScreenKt$ProfileSwitcherScreen$1$3`.`_access$invoke$lambda$3$focusModifier`(
                        onItemClicked as ProfileSwitcherViewState,
                        selectedItem as FocusRequester, profileId, index, composer, 0
                    )
                    composer.startReplaceGroup(2106862376)
                    val onProfileClicked = onDismissed as Function4<*, *, *, *, *>
                    // The click is rebuilt when the callback, the switcher state or the profile
                    // state changes, so it always forwards the current ones.
                    val hasChanged = composer.changed(onProfileClicked) or composer.changed(viewState) or composer.changed(profileState)
                    var onClick = composer.rememberedValue()
                    if (hasChanged || onClick === empty) {
                        onClick = `ProfileSwitcherScreenKt$ProfileSwitcherScreen$1$3$1$3$1$1$$ExternalSyntheticLambda0`(
                            onProfileClicked,
                            viewState, profileState, 0
                        )
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickFunction = onClick as Function0<*>
                    composer.end(false)
                    // EdgeEffectCompat.LargeAvatar draws the avatar with the focus modifier and
                    // the cached click; its other parameters keep their defaults.
                    EdgeEffectCompat.LargeAvatar(avatarViewState, focusModifier, null, false, onClickFunction, composer, 8, 12)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                return unit
            }
        }
    }

    /**
     * Builds the profile avatar variant and stores each argument in the shared field whose avatar
     * meaning is given above.
     */
    constructor(
        profile: ProfileViewState,
        viewState: ProfileSwitcherViewState,
        index: Int,
        onProfileClicked: Function4<*, *, *, *, *>,
        focusRequester: FocusRequester
    ) {
        this.classId = 1
        this.items = profile
        this.onItemClicked = viewState
        this.selectedIndex = index
        this.onDismissed = onProfileClicked
        this.selectedItem = focusRequester
    }
}
