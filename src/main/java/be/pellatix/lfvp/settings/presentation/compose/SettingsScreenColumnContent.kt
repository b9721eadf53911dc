/*
 * Supplies the composable bodies for three unrelated pieces of UI behind one Function3 object,
 * chosen by classId. Branch 0 draws the settings list or a loading state, branch 1 draws an
 * ad-aware progress bar for player controls, and any other value draws a profile teaser card. Each
 * branch reads the shared constructor fields under its own types, so the field names only fit
 * branch 0, and a field of the wrong type fails with a ClassCastException. The composer is driven
 * the same way throughout: balanced group starts and ends, remembered lambdas keyed on their
 * captured inputs, and trace events around the body.
 */
package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Strings
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableDoubleState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.room.Room
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.StringUtil
import androidx.work.ListenableFutureKt
import be.pellatix.lfvp.designsystem.FormFactorAwareKt
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.download.presentation.`DownloadsFragment$$ExternalSyntheticLambda3`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.`FormFactorAwarePlayerControlsKt$$ExternalSyntheticLambda19`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.`FormFactorAwarePlayerControlsKt$TvBottomPlayerControls$2$4$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.`FormFactorAwarePlayerControlsKt$TvBottomPlayerControls$2$4$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.`FormFactorAwarePlayerControlsKt$TvBottomPlayerControls$2$4$$ExternalSyntheticLambda2`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.navigation.`PlayStoreNavigationKt$$ExternalSyntheticLambda3`
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.storefront.presentation.composables.teasers.`ProfileTeaserKt$ProfileTeaser$1$1$1`
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState.KidsProfile

/**
 * Fields are untyped so one instance can carry the captured values of any branch. In branch 1,
 * modifier holds a PlayerState, viewState a PlayerControlsController,
 * onPushNotificationsCheckChanged a FocusRequester, onPushCategoryCheckChanged a
 * ParcelableSnapshotMutableDoubleState and onDownloadsCheckedChange a MutableState. In the last
 * branch they hold the card shape, interaction source, style dictionary, click callback and
 * KidsProfile.
 */
class SettingsScreenColumnContent(
    @JvmField val modifier: Any?,
    @JvmField val viewState: Any?,
    @JvmField val onPushNotificationsCheckChanged: Any?,
    @JvmField val onDownloadsCheckedChange: Any?,
    @JvmField val onPushCategoryCheckChanged: Any?,
    @JvmField val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the settings-list variant with classId 0. The category and downloads callbacks arrive
     * in the opposite order to the primary constructor and are swapped back, so each lands in the
     * field of the same name.
     */
    constructor(
        modifier: Modifier?,
        viewState: SettingsViewState?,
        onPushNotificationsCheckChanged: Function1<*, *>?,
        onPushCategoryCheckChanged: Function2<*, *, *>?,
        onDownloadsCheckedChange: Function1<*, *>?
    ) : this(modifier, viewState, onPushNotificationsCheckChanged, onDownloadsCheckedChange, onPushCategoryCheckChanged, 0)

    /**
     * Called with the lambda receiver, the composer and the changed bitmask. The receiver is a
     * Boolean loading flag in branch 0, an AnimatedVisibilityScope in branch 1 and ignored
     * otherwise. The result is always Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                // Branch 0 takes the loading flag as its receiver, so the body is composed again
                // whenever loading starts or ends.
                val isLoading = receiver as Boolean
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()

                // The composer is asked about the receiver only when the caller has not already
                // recorded its state (bits 2 and 4 both clear). A result of 4 marks it changed and
                // 2 unchanged; for example, changed 0 with isLoading unchanged gives dirty 2.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(isLoading)) 4 else 2) else changed
                // The group is skipped only when the force bit 1 is clear, the receiver is marked
                // unchanged (2) and bit 16 is set. For example, dirty 18 masks to 18 and skips if
                // the composer is skipping, while dirty 20 (receiver changed) masks to 16 and
                // recomposes.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    // Keeps everything composed last time for this group without running the body.
                    composer.skipToGroupEnd()
                } else {
                    // Trace events bracket the body only while a composition trace is running, and
                    // this start is paired with the end at the bottom of the branch.
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.settings.presentation.compose.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:48)")
                    }
                    if (isLoading) {
                        // Each side of the if uses its own replace-group key. Switching between
                        // loading and content therefore discards the other side's slots instead of
                        // reusing them.
                        composer.startReplaceGroup(-2099654918)
                        StringUtil.LoadingState(0, composer, null)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-2099470220)
                        // Box aligned to the top center that fills the available space
                        val boxModifier = (modifier as Modifier).fillMaxSize()
                        // The Box is emitted inline. The measure policy, composition locals, key
                        // hash and modifier are written onto the layout node in that order, after
                        // the node is created or reused.
                        val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                        val currentCompositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                        val localMap = composer.currentCompositionLocalScope()
                        val materializedModifier = Actual_jvmKt.materializeModifier(composer, boxModifier)
                        val nodeFactory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        // On first composition a new layout node is created; on recomposition the
                        // existing one is reused.
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The key hash is written only on insertion or when the stored value
                        // differs, which avoids redundant node updates.
                        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                            `Anchor$$ExternalSyntheticOutline0`.m(
                                currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash
                            )
                        }
                        Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)

                        // Inside the full-size Box, the list is capped at 512 dp wide, with 2 dp
                        // between items and 16 dp of padding on every side.
                        val columnModifier = Modifier.widthIn(max = 512.dp)
                        val arrangement = Arrangement.spacedBy(2.dp)
                        val contentPadding = PaddingValues(16.dp)
                        composer.startReplaceGroup(629189555)
                        // The LazyColumn content lambda is remembered, so the list gets the same
                        // instance across recompositions until the view state or any of the three
                        // callbacks changes.
                        val state = viewState as SettingsViewState?
                        val onPushChanged = onPushNotificationsCheckChanged as Function1<*, *>?
                        val onCategoryChanged = onPushCategoryCheckChanged as Function2<*, *, *>?
                        val onDownloadsChanged = onDownloadsCheckedChange as Function1<*, *>?
                        val invalid = composer.changed(state) or composer.changed(onPushChanged) or
                            composer.changed(onCategoryChanged) or composer.changed(onDownloadsChanged)
                        var content = composer.rememberedValue()
                        // Composer.Empty means nothing has been remembered in this slot yet, which
                        // is the case on first composition.
                        if (invalid || content === Composer.Empty) {
                            // The trailing 4 selects which body of the shared lambda class runs
                            // when the list asks for its content.
                            content = `DownloadsFragment$$ExternalSyntheticLambda3`(
                                state, onPushChanged, onCategoryChanged, onDownloadsChanged, 4
                            )
                            composer.updateRememberedValue(content)
                        }
                        val listContent = content as Function1<*, *>
                        // Closes the remember group before the LazyColumn is emitted, keeping
                        // group starts and ends balanced.
                        composer.end(false)
                        Room.LazyColumn(
                            columnModifier, null, contentPadding, arrangement, null, null, false, listContent,
                            composer, 24966, 234
                        )
                        // end(true) closes the Box's layout node, then end(false) closes the
                        // replace group opened for the non-loading side.
                        composer.end(true)
                        composer.end(false)
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }

            1 -> {
                // Branch 1 receives the AnimatedVisibility scope. It has no skip check, so its
                // body runs on every invocation.
                val scope = receiver as AnimatedVisibilityScope
                val composer = composerArg as ComposerImpl
                if (`CursorUtil$$ExternalSyntheticOutline0`.m(changedArg as Number, scope, "\$this\$AnimatedVisibility")) {
                    Updater.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.TvBottomPlayerControls.<anonymous>.<anonymous> (FormFactorAwarePlayerControls.kt:887)")
                }
                // In this branch the modifier field holds the PlayerState that feeds the progress
                // bar.
                val state = modifier as PlayerState
                composer.startReplaceGroup(2139041801)
                val controller = viewState as PlayerControlsController?
                val controllerChanged = composer.changedInstance(controller)
                var anchorValue = composer.rememberedValue()
                val empty = Composer.Empty
                // This MutableState is captured by both the anchor and the visibility callbacks.
                val isPlayingAdsState = onDownloadsCheckedChange as MutableState<*>?
                if (controllerChanged || anchorValue === empty) {
                    anchorValue = `FormFactorAwarePlayerControlsKt$TvBottomPlayerControls$2$4$$ExternalSyntheticLambda0`(
                        controller, isPlayingAdsState, 0
                    )
                    composer.updateRememberedValue(anchorValue)
                }
                val onAnchor = anchorValue as Function0<*>
                composer.end(false)
                composer.startReplaceGroup(2139046122)
                // A separate changedInstance check is needed because each remember group stores
                // its own key slot.
                val controllerChangedAgain = composer.changedInstance(controller)
                var visibilityValue = composer.rememberedValue()
                if (controllerChangedAgain || visibilityValue === empty) {
                    visibilityValue = `FormFactorAwarePlayerControlsKt$TvBottomPlayerControls$2$4$$ExternalSyntheticLambda1`(
                        controller, isPlayingAdsState, 0
                    )
                    composer.updateRememberedValue(visibilityValue)
                }
                val onVisibilityChange = visibilityValue as Function1<*, *>
                var sizeValue = `CursorUtil$$ExternalSyntheticOutline0`.m(2139050747, composer, false)
                // The size callback is created only when the value is Composer.Empty and has no
                // keys. It keeps the height state object captured at first creation.
                if (sizeValue === empty) {
                    val heightState = onPushCategoryCheckChanged as ParcelableSnapshotMutableDoubleState?
                    sizeValue = `FormFactorAwarePlayerControlsKt$TvBottomPlayerControls$2$4$$ExternalSyntheticLambda2`(
                        heightState, 0
                    )
                    composer.updateRememberedValue(sizeValue)
                }
                val onSizeChanged = sizeValue as Function1<*, *>
                composer.end(false)
                composer.startReplaceGroup(2139053536)
                // The seek callback captures both the player state and the controller, so a new
                // instance of either rebuilds it.
                val seekInvalid = composer.changedInstance(state) or composer.changedInstance(controller)
                var seekValue = composer.rememberedValue()
                if (seekInvalid || seekValue === empty) {
                    seekValue = `FormFactorAwarePlayerControlsKt$$ExternalSyntheticLambda19`(state, controller, 1)
                    composer.updateRememberedValue(seekValue)
                }
                val onSeek = seekValue as Function0<*>
                composer.end(false)
                // The bar spans the full width and is 20 dp tall. It takes focus through the
                // FocusRequester carried in the onPushNotificationsCheckChanged field.
                val progressModifier = Modifier.fillMaxWidth(1.0f)
                    .height(20.dp)
                    .focusRequester(onPushNotificationsCheckChanged as FocusRequester)
                composer.startReplaceGroup(2139064183)
                // The semantics lambda has no inputs, so it is built once and kept for as long as
                // this slot lives.
                var semanticsValue = composer.rememberedValue()
                if (semanticsValue === empty) {
                    semanticsValue = `PlayStoreNavigationKt$$ExternalSyntheticLambda3`(11)
                    composer.updateRememberedValue(semanticsValue)
                }
                @Suppress("UNCHECKED_CAST")
                val semantics = semanticsValue as (SemanticsPropertyReceiver) -> Unit
                composer.end(false)
                // clearAndSetSemantics drops any semantics from the bar's children and exposes
                // only what the remembered lambda sets.
                val barModifier = progressModifier.clearAndSetSemantics(semantics)
                val cuePoints: Any? = state.cuePoints
                val isPlayingAds = state.isPlayingAds
                val adState = state.adState
                // Position, duration, cue points, thumbnails and ad state are read from
                // PlayerState on every run; only the callbacks are remembered.
                Strings.AdAwareProgressBar(
                    state.contentPosition, state.contentDuration, cuePoints as List<*>?, state.seekThumbnails,
                    isPlayingAds, adState, onAnchor, onVisibilityChange, onSizeChanged, onSeek, barModifier,
                    composer, 100663296
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }

            else -> {
                // The last branch covers any classId other than 0 or 1. The receiver is ignored
                // and only the 0x11 mask is checked: changed 16 skips when the composer is
                // skipping, while 17 (force bit set) recomposes.
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()

                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.ProfileTeaser.<anonymous>.<anonymous> (ProfileTeaser.kt:47)")
                    }
                    // Modifier order matters here. The clip to cardShape comes before the
                    // background indication, and the 16 dp padding is added after it, so the
                    // indication covers the whole unpadded card.
                    val cardShape = modifier as RoundedCornerShape
                    val clipped = Modifier.fillMaxSize().clip(cardShape)
                    val style = onPushNotificationsCheckChanged as StyleDictionary
                    val normalColor = GapKt.getColor(style.springboardItemNormalBackgroundColor)
                    val focusColor = GapKt.getColor(style.springboardItemFocusBackgroundColor)
                    val hoverColor = GapKt.getColor(style.springboardItemHoverBackgroundColor)
                    val activeColor = GapKt.getColor(style.springboardItemActiveBackgroundColor)
                    // ColorInteractionState takes the active color third and the hover color
                    // fourth, which differs from the order the colors are read above.
                    val interactionState = ColorInteractionState(normalColor, focusColor, activeColor, hoverColor)
                    val contentModifier = ListenableFutureKt.`backgroundIndication$default`(
                        clipped, viewState as MutableInteractionSourceImpl?, interactionState, cardShape, 8
                    ).padding(16.dp)
                    val onClick = onPushCategoryCheckChanged as Function0<*>?
                    val interactionSource = viewState as MutableInteractionSourceImpl?
                    val profile = onDownloadsCheckedChange as KidsProfile?
                    val tvContent = ThreadMap_jvmKt.rememberComposableLambda(
                        1413360105,
                        `ProfileTeaserKt$ProfileTeaser$1$1$1`(contentModifier, style, profile, onClick, interactionSource, 0),
                        composer
                    )
                    val tabletOnClick = onPushCategoryCheckChanged as Function0<*>?
                    val tabletInteractionSource = viewState as MutableInteractionSourceImpl?
                    val tabletProfile = onDownloadsCheckedChange as KidsProfile?
                    FormFactorAwareKt.FormFactorAware(
                        tvContent,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            363988104,
                            `ProfileTeaserKt$ProfileTeaser$1$1$1`(
                                contentModifier, style, tabletProfile, tabletOnClick, tabletInteractionSource, 1
                            ),
                            composer
                        ),
                        null, null, composer, 54, 12
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
        // Every branch ends here and returns Unit, as expected of a composable lambda.
        return Unit
    }
}
