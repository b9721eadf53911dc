/*
 * Implements many small Compose content lambdas behind one three-argument function object. invoke
 * switches on classId, casts its first argument to the scope the caller supplies (lazy item, box,
 * row, animated visibility, lane builder, a Pair or a Modifier), and draws one piece of UI from
 * the two captured values $content and $key. Each branch reads $content and $key as different
 * types, so an instance only works with the arguments its classId expects, and a mismatch ends in
 * ClassCastException. Most branches follow one path: fold the scope's change state into the flags,
 * skip when nothing changed and the composer allows skipping, otherwise open a trace section,
 * remember click handlers keyed on what they capture, emit child composables and close the trace.
 * Branch 8 returns a Modifier instead of Unit, and three branches delegate to private helpers.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material.Colors
import androidx.compose.material.ColorsKt
import androidx.compose.material.DefaultSwitchColors
import androidx.compose.material.IconKt
import androidx.compose.material.SwitchKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.unit.Dp
import androidx.core.widget.EdgeEffectCompat
import androidx.room.RoomDatabaseKt
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.transition.`FragmentTransitionSupport$1`
import androidx.viewbinding.ViewBindings
import androidx.work.Operation
import androidx.work.OperationKt
import androidx.work.impl.Api21Impl

import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.details.presentation.`DetailsFragment$onViewCreated$2$1`
import be.pellatix.lfvp.details.presentation.composable.`TitleView$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsListener
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.profile.presentation.composable.`ProfilesOverviewItemKt$$ExternalSyntheticLambda3`
import be.pellatix.lfvp.profile.presentation.composable.`TvUpDownSelectorKt$dpadNavigation$1$1$1`
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.settings.presentation.compose.SettingsSwitchViewState
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.composables.StoreGridConfigProviderKt
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontContainerTopNavigationKt
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilderImpl
import be.pellatix.lfvp.storefront.presentation.composables.teasers.LiveTeaserKt
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.view.`TopNavigationView$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider
import be.pellatix.lfvp.upsell.presentation.NeededSubscriptionsSectionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellViewState

import coil3.network.cachecontrol.internal.`UtilsKt$$ExternalSyntheticLambda0`

import kotlin.jvm.JvmClassMappingKt
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.`KTypeImpl$$Lambda$1`
import kotlin.text.UStringsKt

// Shared composable lambda body; classId selects which body runs.
class LazyListScopeImplItem1(
    val classId: Int,
    val `$content`: Any?,
    val `$key`: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Draws a live teaser inside a box. The teaser image comes first, with a live overlay tint.
     * Then a column pinned to the bottom-start corner holds the broadcast logo, a progress bar and
     * the broadcast information, separated by 4-unit gaps. One padding value, resolved from two
     * remembered providers, is both the column's bottom padding and the horizontal padding of the
     * progress bar and the information block.
     */
    private fun liveTeaserTile(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val scope = scopeArg as BoxScope
        val composer = composerArg as ComposerImpl
        val flags = (flagsArg as Number).toInt()
        // Bits 0x6 carry the scope's change state. When the caller left them at 0 (unknown), the
        // composer is asked and 4 (changed) or 2 (same) is added. For example, flags 16 with an
        // unchanged scope gives dirty 18, and flags 16 with a changed scope gives dirty 20.
        val dirty = if ((flags and 6) == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags
        // Skips only when the masked bits equal 18 and the composer allows skipping. That means
        // the scope is reported the same (0x2), bit 0x10 is set and bit 0x1 is clear. Dirty 18
        // skips; dirty 20 (scope changed) or 19 (bit 0x1 set) runs the body.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.LiveTeaser.<anonymous>.<anonymous> (LiveTeaser.kt:118)")
            }
            // The two providers capture nothing that changes, so they are built once on first
            // composition and read back from the slot table afterwards, with no change check.
            composer.startReplaceGroup(-1467891618)
            var rememberedFirst = composer.rememberedValue()
            val empty = Composer.Empty
            if (rememberedFirst === empty) {
                rememberedFirst = `TopNavigationView$$ExternalSyntheticLambda0`(9)
                composer.updateRememberedValue(rememberedFirst)
            }
            val firstPaddingProvider = rememberedFirst as () -> Any?
            var rememberedSecond = `CursorUtil$$ExternalSyntheticOutline0`.m(-1467891107, composer, false)
            if (rememberedSecond === empty) {
                rememberedSecond = `TopNavigationView$$ExternalSyntheticLambda0`(10)
                composer.updateRememberedValue(rememberedSecond)
            }
            val secondPaddingProvider = rememberedSecond as () -> Any?
            composer.end(false)
            // GapKt.resolve turns the two providers into a Dp and only its float value is kept.
            // That value feeds both the column's bottom padding and the horizontal padding of the
            // progress bar and broadcast information.
            val padding = (GapKt.resolve(firstPaddingProvider, null, null, secondPaddingProvider, composer, 6) as Dp).value
            val live = `$content` as TeaserViewState.Live
            val title = live.title
            val companion = Modifier.Companion
            // The overlay color is the style dictionary's live-thumbnail overlay entry, turned
            // into a brush and drawn in the foreground over the image.
            val overlayColor = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).thumbnailLiveNormalOverlayColor
            val overlayModifier = GapKt.foreground(companion, GapKt.toComposeBrush(overlayColor))
            // The interaction source in $key is the one the caller holds, so the image reads the
            // same interaction state as the surrounding tile. Default mask 88 (binary 1011000)
            // leaves the fourth, fifth and seventh parameters, the nulls, at their defaults.
            ViewBindings.TeaserImage(
                title, live.imageUrl, overlayModifier, null, null, `$key` as MutableInteractionSourceImpl,
                null, composer, 196608, 88
            )
            // Kotlin default mask 7 (binary 111) marks start, top and end as defaulted, so only
            // the bottom padding takes the resolved value. The column itself is aligned to the
            // box's bottom-start corner.
            val columnModifier = OffsetKt.`padding_qDBjuR0$default`(
                scope.align(companion, Alignment.Companion.BottomStart), 0.0f, 0.0f, 0.0f, padding, 7
            )
            // The column layout is emitted by hand. The measure policy, composite key hash,
            // current composition locals and materialized modifier are all gathered before the
            // node is opened, because the setters below need them.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0)
            val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
            val localMap = composer.currentCompositionLocalScope()
            val materializedModifier = Actual_jvmKt.materializeModifier(composer, columnModifier)
            val constructor = ComposeUiNode.Constructor
            // A new layout node is created only while the composer is inserting. During
            // recomposition the existing node is reused, and the setters below update it in place.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written on insertion or when the remembered hash differs
            // from the current one, so an unchanged node is not rewritten on every recomposition.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
            val columnScope = ColumnScopeInstance
            // The children below run inside the open column node; ColumnScopeInstance is the scope
            // the gaps use to place themselves vertically.
            LiveTeaserKt.BroadcastLogo(0, composer, null, live.overlayImageUrl)
            val gap = 4f
            GapKt.Gap_uFdPcIQ(columnScope, gap, null, composer, 54)
            // Mask 2 defaults the vertical padding, so the progress bar gets horizontal padding
            // equal to the resolved value and nothing above or below.
            val progressModifier = OffsetKt.`padding_VpY3zN4$default`(companion, padding, 0.0f, 2)
            val progressGradientStart = live.progressGradientStart
            val progressGradientEnd = live.progressGradientEnd
            LiveTeaserKt.LiveProgressBar(live.progress, progressGradientStart, progressGradientEnd, progressModifier, composer, 0)
            GapKt.Gap_uFdPcIQ(columnScope, gap, null, composer, 54)
            // The information block uses the same horizontal padding as the progress bar, so both
            // line up at the same inset inside the column.
            LiveTeaserKt.BroadcastInformation(
                0, composer, OffsetKt.`padding_VpY3zN4$default`(companion, padding, 0.0f, 2),
                live.title, live.currentBroadcastTime
            )
            // Closes the layout node opened by startReusableNode. This end(true) must follow every
            // child, or the node tree and slot table fall out of step.
            composer.end(true)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Draws a TV guide teaser as a single image: title, image and overlay image come from the
     * $content teaser, and the interaction source comes from $key. Default mask 84 (binary
     * 1010100) leaves the third, fifth and seventh parameters at their defaults, so no overlay
     * composable is passed.
     */
    private fun tvGuideTeaserTile(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val scope = scopeArg as BoxScope
        val composer = composerArg as ComposerImpl
        val flags = (flagsArg as Number).toInt()
        // The scope is not folded into the flags here. The body skips only when bit 0x10 is set,
        // bit 0x1 is clear and the composer allows skipping: flags 16 can skip, while flags 17
        // always runs.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.TvGuideTeaser.<anonymous>.<anonymous>.<anonymous> (TvGuideTeaser.kt:66)")
            }
            val guide = `$content` as TeaserViewState.TvGuide
            ViewBindings.TeaserImage(
                guide.title, guide.imageUrl, null, guide.overlayImageUrl, null,
                `$key` as MutableInteractionSourceImpl, null, composer, 196608, 84
            )
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Adds a 16-unit gap and then a collection listing the current subscriptions from the $content
     * upsell state. The collection is titled with the current-subscription title from the $key
     * resource provider.
     */
    private fun upsellSubscriptionsTile(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any {
        val itemScope = scopeArg as LazyItemScopeImpl
        val composer = composerArg as ComposerImpl
        var flags = (flagsArg as Number).toInt()
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((flags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.upsell.presentation.UpsellScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UpsellScreen.kt:77)")
            }
            // flags and 0xe forwards only the item scope's change bits to the gap; the remaining
            // bits passed along are fixed for this call.
            GapKt.Gap_uFdPcIQ(itemScope, 16f, null, composer, (flags and 0xe) or 0x30, 2)
            val currentSubscriptions = (`$content` as UpsellViewState).currentSubscriptions
            val currentSubscriptionTitle = (`$key` as UpsellResourceProvider).currentSubscriptionTitle
            // Each current subscription maps, in order, to one info view state holding name, logo
            // URL and byline, with the third field left null. An empty subscription list passes an
            // empty list to the collection.
            val subscriptions = currentSubscriptions.map {
                SubscriptionInfoViewState(it.name, it.logoUrl, null, it.byline)
            }
            RoomDatabaseKt.SubscriptionInfoCollection(
                SubscriptionInfoCollectionViewState(currentSubscriptionTitle, subscriptions),
                null,
                composer,
                0
            )
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Dispatches on classId. Every branch receives the scope, the composer and the change flags in
     * that order. All branches return Unit except branch 8, which returns the Modifier it builds.
     * Any classId not listed, including negative ones, draws the upsell section title in the else
     * branch.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        return when (classId) {
            0 -> {
                // Wraps lazy list item content. It builds a focus-restore child modifier keyed on
                // $key and hands that modifier, together with the item scope, to the $content
                // composable.
                val itemScope = scopeArg as LazyItemScopeImpl
                val composer = composerArg as ComposerImpl
                var flags = (flagsArg as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.designsystem.LazyListScopeImpl.item.<anonymous> (focusLazyListLayouts.kt:72)")
                    }
                    // The focus-restore modifier is tied to $key. The content is then invoked with
                    // flags and 0xe, so it receives only the item scope's change bits and none of
                    // the other flag bits.
                    val modifier = FocusRestoreKt.focusRestoreChild(Modifier.Companion, `$key`, null, composer, 6)
                    (`$content` as ComposableLambdaImpl).invoke(itemScope, modifier, composer, flags and 0xe)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            1 -> {
                // Shows an edit button inside an AnimatedVisibility whose config lives in the
                // $content Ref. While the Ref holds no value, the branch draws nothing.
                val scope = scopeArg as AnimatedVisibilityScope
                val composer = composerArg as ComposerImpl
                // The helper decides from the flags and scope whether a trace section opens. The
                // matching traceEventEnd is guarded separately by isTraceInProgress.
                if (`CursorUtil$$ExternalSyntheticOutline0`.m(flagsArg as Number, scope, "\$this\$AnimatedVisibility")) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.AnimatedNullableVisibility.<anonymous> (AnimatedNullableVisibility.kt:52)")
                }
                val value = (`$content` as Ref<*>).value
                // A null Ref value emits no groups at all. The two replace groups below are opened
                // only in the non-null branch and are both closed inside it, so the slot structure
                // stays balanced either way.
                if (value != null) {
                    val edit = value as ToolbarScopeImpl.Config.Edit
                    composer.startReplaceGroup(-446780287)
                    composer.startReplaceGroup(1509611305)
                    val focusRequester = `$key` as FocusRequester
                    // The click handler is rebuilt when either the focus requester or the edit
                    // config changes. Otherwise the remembered lambda is reused, so EditButton
                    // keeps getting the same instance.
                    val invalid = composer.changed(focusRequester) or composer.changed(edit)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = `KTypeImpl$$Lambda$1`(1, focusRequester, edit)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    // edit.isSelected drives the button's selected state. Default mask 14 (binary
                    // 1110) leaves the second to fourth parameters, the nulls, at their defaults.
                    OperationKt.EditButton(edit.isSelected, null, null, null, onClick, composer, 0, 14)
                    composer.end(false)
                }
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                Unit
            }
            2 -> {
                // Shows bottom ad controls for the player, but only while the $content player
                // state carries an ad state; a null ad state emits nothing.
                val scope = scopeArg as AnimatedVisibilityScope
                val composer = composerArg as ComposerImpl
                if (`CursorUtil$$ExternalSyntheticOutline0`.m(flagsArg as Number, scope, "\$this\$AnimatedVisibility")) {
                    Updater.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.FormFactorAwarePlayerControls.<anonymous>.<anonymous> (FormFactorAwarePlayerControls.kt:337)")
                }
                val adState = (`$content` as PlayerState).adState
                if (adState != null) {
                    composer.startReplaceGroup(-2090653863)
                    val playerView = `$key` as LfvpPopcornVideoPlayerView
                    // changedInstance compares by identity, so a different player view object
                    // produces a new bound reference even if the two views were equal by equals.
                    val invalid = composer.changedInstance(playerView)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        // Builds a bound function reference to
                        // PlayerControlsListener.onVisitAdClicked on this player view. It is
                        // remembered and later cast to a no-argument callback for the ad controls.
                        val reference = `DetailsFragment$onViewCreated$2$1`(
                            0, playerView, PlayerControlsListener::class.java,
                            "onVisitAdClicked", "onVisitAdClicked()V", 0, 24
                        )
                        composer.updateRememberedValue(reference)
                        remembered = reference
                    }
                    val onVisitAdClicked = remembered as KFunction<*>
                    composer.end(false)
                    Operation.State.BottomAdControls(adState, onVisitAdClicked as () -> Unit, composer, 0)
                }
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                Unit
            }
            3 -> {
                // Adds a gap and a full-width secondary delete button to the profile form, but
                // only when the state's canDelete is non-null. A null canDelete leaves this item
                // empty.
                val itemScope = scopeArg as LazyItemScopeImpl
                val composer = composerArg as ComposerImpl
                var flags = (flagsArg as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.MobileProfileFormScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MobileProfileFormScreen.kt:209)")
                    }
                    val state = `$content` as ProfileForm.State
                    if (state.canDelete != null) {
                        GapKt.Gap_uFdPcIQ(itemScope, 16f, null, composer, (flags and 0xe) or 0x30, 2)
                        val label = JvmClassMappingKt.stringResource(state.labels.delete, composer)
                        val medium = Size.Medium
                        val secondary = Style.Secondary
                        val modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
                        composer.startReplaceGroup(-1699808413)
                        // The click handler captures the delete MutableState and is rebuilt only
                        // when that state object reports a change.
                        val deleteState = `$key` as MutableState<*>
                        val invalid = composer.changed(deleteState)
                        var remembered = composer.rememberedValue()
                        if (invalid || remembered === Composer.Empty) {
                            remembered = `TitleView$$ExternalSyntheticLambda1`(deleteState, 11)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.end(false)
                        `FragmentTransitionSupport$1`.Button(
                            label, medium, secondary, modifier, false, true, null, null,
                            null, onClick, composer, 199680, 464
                        )
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            4 -> {
                // Adds a 10-unit gap and the form subtitle when the labels carry one. A null
                // subtitle emits nothing, not even the gap.
                val itemScope = scopeArg as LazyItemScopeImpl
                val composer = composerArg as ComposerImpl
                var flags = (flagsArg as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.MobileProfileFormScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MobileProfileFormScreen.kt:89)")
                    }
                    val subtitle = (`$content` as ProfileForm.State).labels.subtitle
                    if (subtitle != null) {
                        // The subtitle value is converted with toInt to the string resource id
                        // that stringResource looks up.
                        val subtitleRes = subtitle.toInt()
                        GapKt.Gap_uFdPcIQ(itemScope, 10f, null, composer, (flags and 0xe) or 0x30, 2)
                        // The text uses the content-label typography from the $key style
                        // dictionary and otherwise leaves the Text parameters at their defaults.
                        androidx.compose.material.TextKt.Text__4IGK_g(
                            JvmClassMappingKt.stringResource(subtitleRes, composer), null, 0L, 0L, 0L, null, 0L, 0,
                            false, 0, 0, null, (`$key` as StyleDictionary).baseTypographyContentLabel, composer,
                            0, 0, 65534
                        )
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            5 -> {
                // Adds a 40-unit gap and a full-width primary commit button labelled from
                // labels.commit. The button's fifth argument follows state.canCommit.
                val itemScope = scopeArg as LazyItemScopeImpl
                val composer = composerArg as ComposerImpl
                var flags = (flagsArg as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.MobileProfileFormScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MobileProfileFormScreen.kt:195)")
                    }
                    GapKt.Gap_uFdPcIQ(itemScope, 40f, null, composer, (flags and 0xe) or 0x30, 2)
                    val state = `$content` as ProfileForm.State
                    val label = JvmClassMappingKt.stringResource(state.labels.commit, composer)
                    val medium = Size.Medium
                    val primary = Style.Primary
                    val modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
                    composer.startReplaceGroup(-375334172)
                    val onCommit = `$key` as Function1<*, *>
                    // changed compares the commit callback by equality, while changedInstance
                    // checks the state by identity. A new state object therefore rebuilds the
                    // handler even when it equals the old one.
                    val invalid = composer.changed(onCommit) or composer.changedInstance(state)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        // The handler captures both the commit callback and the current state, so
                        // a click always acts on the state that was current when the handler was
                        // last rebuilt.
                        remembered = `InputKt$$ExternalSyntheticLambda1`(18, onCommit, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    `FragmentTransitionSupport$1`.Button(
                        label, medium, primary, modifier, state.canCommit, true, null,
                        null, null, onClick, composer, 199680, 448
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            6 -> {
                // The scope argument is a Pair: a title string resource id and a selected flag,
                // one pair per switcher entry. That pair is the parameter checked for changes in
                // the flags.
                val pair = scopeArg as Pair<*, *>
                val composer = composerArg as ComposerImpl
                val flags = (flagsArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if (composer.changed(pair)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileSwitcherScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileSwitcherScreen.kt:91)")
                    }
                    val titleRes = (pair.first as Number).toInt()
                    val selected = pair.second as Boolean
                    val title = JvmClassMappingKt.stringResource(titleRes, composer)
                    // Mask 7 defaults start, top and end, leaving 16 units of bottom padding under
                    // each title.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(Modifier.Companion, 0.0f, 0.0f, 0.0f, 16f, 7)
                    composer.startReplaceGroup(-629950239)
                    val handler = `$content` as Function1<*, *>
                    val handlerChanged = composer.changed(handler)
                    val state = `$key` as ProfileSwitcherViewState
                    // The handler is rebuilt when either the $content callback or the $key
                    // switcher view state changes.
                    val invalid = handlerChanged or composer.changed(state)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = `InputKt$$ExternalSyntheticLambda1`(20, handler, state)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    Api21Impl.ProfileSwitcherTitle(384, composer, modifier, title, onClick, selected)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            7 -> {
                // Draws the current profile as a large avatar. The click lambda captures the $key
                // callback and the $content profiles state.
                val itemScope = scopeArg as LazyItemScopeImpl
                val composer = composerArg as ComposerImpl
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.MediumProfilesItem.<anonymous>.<anonymous>.<anonymous> (ProfilesOverviewItem.kt:180)")
                    }
                    val profiles = `$content` as ProfileOverviewItemViewState.Profiles
                    val avatarState = Api21Impl.toAvatarViewState(profiles.currentProfile, true)
                    composer.startReplaceGroup(-23855019)
                    val onProfileClick = `$key` as Function1<*, *>
                    // The click lambda is rebuilt when the callback or the profiles state changes,
                    // so it never acts on an outdated profile list.
                    val invalid = composer.changed(onProfileClick) or composer.changed(profiles)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = `ProfilesOverviewItemKt$$ExternalSyntheticLambda3`(onProfileClick, profiles, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.end(false)
                    EdgeEffectCompat.LargeAvatar(avatarState, null, null, false, onClick, composer, 8, 14)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            8 -> {
                // Builds a key-event modifier. The latest $content and $key callbacks are read
                // through updated state holders, and a pending value drives a launched effect. The
                // result is the incoming modifier with an onKeyEvent handler added. Nothing here
                // is skipped, because a value must always be returned.
                val modifier = scopeArg as Modifier
                val composer = composerArg as ComposerImpl
                (flagsArg as Number).toInt()
                // The whole body runs inside one replace group that is closed just before the
                // result is returned, so the group count stays balanced whatever the remembered
                // values are.
                composer.startReplaceGroup(-2146769583)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.dpadNavigation.<anonymous> (TvUpDownSelector.kt:212)")
                }
                // rememberUpdatedState keeps both State objects stable across recompositions while
                // updating their values. The handler built below is keyed on those State objects,
                // so it is created once and still calls the newest callbacks.
                val currentContent = Updater.rememberUpdatedState(`$content` as () -> Unit, composer)
                val currentKey = Updater.rememberUpdatedState(`$key` as () -> Unit, composer)
                composer.startReplaceGroup(-767289259)
                var rememberedPending = composer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedPending === empty) {
                    // NeverEqualPolicy makes every assignment count as a change, so writing the
                    // same pending value twice still notifies its readers. The pending value
                    // starts as null.
                    rememberedPending = Updater.mutableStateOf(null, NeverEqualPolicy.`INSTANCE$3`)
                    composer.updateRememberedValue(rememberedPending)
                }
                val pendingKey = rememberedPending as MutableState<Int?>
                composer.end(false)
                composer.startReplaceGroup(-767286917)
                val handlerInvalid = composer.changed(currentContent) or composer.changed(currentKey)
                var rememberedHandler = composer.rememberedValue()
                if (handlerInvalid || rememberedHandler === empty) {
                    rememberedHandler = `PlayButtonKt$$ExternalSyntheticLambda1`(21, currentContent, currentKey)
                    composer.updateRememberedValue(rememberedHandler)
                }
                // The handler is the single callback shared by the launched effect and the key
                // handler below, so both act on the same updated callbacks.
                val handler = rememberedHandler as Function1<*, *>
                composer.end(false)
                val pendingValue = pendingKey.value
                composer.startReplaceGroup(-767277712)
                // The literal arguments never change between compositions. After the first
                // composition, only a change of handler rebuilds the effect lambda.
                val effectInvalid = composer.changed(600L) or composer.changed(true) or composer.changed(handler) or
                    composer.changed(0.3f) or composer.changed(150L)
                var rememberedEffect = composer.rememberedValue()
                if (effectInvalid || rememberedEffect === empty) {
                    rememberedEffect = `TvUpDownSelectorKt$dpadNavigation$1$1$1`(handler, pendingKey, null)
                    composer.updateRememberedValue(rememberedEffect)
                }
                val effect = rememberedEffect as Function2<Any?, Any?, Any?>
                composer.end(false)
                // LaunchedEffect is keyed on the pending value read above. A new pending value
                // cancels the running effect and starts the remembered one again, and that effect
                // holds the handler and the pending state.
                Updater.LaunchedEffect(composer, pendingValue, effect)
                composer.startReplaceGroup(-767264437)
                val keyHandlerInvalid = composer.changed(true) or composer.changed(handler)
                var rememberedKeyHandler = composer.rememberedValue()
                if (keyHandlerInvalid || rememberedKeyHandler === empty) {
                    // The key handler receives the same handler and pending state as the effect,
                    // so both work on one pending value.
                    rememberedKeyHandler = `InputKt$Input$4$2$2$1`(4, handler, pendingKey)
                    composer.updateRememberedValue(rememberedKeyHandler)
                }
                val onKeyEvent = rememberedKeyHandler as Function1<Any?, Boolean>
                composer.end(false)
                // onKeyEvent is attached to the incoming modifier, so any modifiers the caller
                // chained earlier are kept.
                val result = KeyEventType.onKeyEvent(modifier, onKeyEvent)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                composer.end(false)
                result
            }
            9 -> {
                // Lays out one settings toggle row: a weighted text column with the label and an
                // optional description, an 8-unit gap, then a switch coloured from the $key style
                // dictionary.
                val scope = scopeArg as RowScope
                val composer = composerArg as ComposerImpl
                val flags = (flagsArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.settings.presentation.compose.SettingsToggle.<anonymous>.<anonymous> (SettingsToggle.kt:56)")
                    }
                    var modifier: Modifier = Modifier.Companion
                    val state = `$content` as SettingsSwitchViewState
                    composer.startReplaceGroup(1725382887)
                    // Indented settings get 16 units of start padding. Mask 14 (binary 1110)
                    // defaults top, end and bottom, so only the start value applies.
                    if (state.indented) {
                        composer.startReplaceGroup(1621780927)
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("be.pellatix.lfvp.settings.presentation.compose.SettingsToggle.<anonymous>.<anonymous>.<anonymous> (SettingsToggle.kt:59)")
                        }
                        modifier = OffsetKt.`padding_qDBjuR0$default`(modifier, 16f, 0.0f, 0.0f, 0.0f, 14)
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd()
                        }
                        composer.end(false)
                    }
                    composer.end(false)
                    // Weight 1 makes the text column take the row's remaining width, after the gap
                    // and the switch take their own size.
                    val weightedModifier = scope.weight(modifier, 1.0f)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0)
                    val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = Actual_jvmKt.materializeModifier(composer, weightedModifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                    val dictionary = `$key` as StyleDictionary
                    // The label uses the dictionary's level-11 title typography, and the
                    // description uses its small regular text style.
                    val titleStyle = dictionary.baseTypographyTitleLevel11
                    val label = state.label
                    androidx.compose.material.TextKt.Text__4IGK_g(
                        label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65534
                    )
                    // The description is optional, but its replace group is opened either way, so
                    // the slot structure matches whether or not a description exists.
                    composer.startReplaceGroup(-561455154)
                    val description = state.description
                    if (description != null) {
                        androidx.compose.material.TextKt.Text__4IGK_g(
                            description, null, 0L, 0L, 0L, null, 0L, 0,
                            false, 0, 0, null, dictionary.baseTypographyTextRegularSmall, composer, 0, 0,
                            65534
                        )
                    }
                    composer.end(false)
                    // end(true) closes the column node opened above. The gap and switch that
                    // follow are emitted into the row, not into the column.
                    composer.end(true)
                    GapKt.Gap_uFdPcIQ(scope, 8f, null, composer, (dirty and 0xe) or 0x30)
                    // The thumb colors start from the dictionary's primary-default and white
                    // tokens.
                    var checkedThumbColor = GapKt.getColor(dictionary.baseColorPrimaryDefault)
                    var uncheckedThumbColor = GapKt.getColor(dictionary.baseColorUiWhite)
                    // Inlined SwitchDefaults.colors defaults; the fixed mask never selects these branches.
                    if ((0x3f6 and 1) != 0) {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
                        }
                        val themeColors = composer.consume(ColorsKt.LocalColors) as Colors
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd()
                        }
                        checkedThumbColor = (themeColors.`secondaryVariant$delegate`.value as Color).value
                    }
                    if ((0x3f6 and 8) != 0) {
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
                        }
                        val themeColors = composer.consume(ColorsKt.LocalColors) as Colors
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd()
                        }
                        uncheckedThumbColor = themeColors.getSurface_0d7_KjU()
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
                    }
                    // The theme's onSurface color drives the unchecked track. Each later read of
                    // the colors repeats the theme lookup inside its own trace section.
                    val localColors = ColorsKt.LocalColors
                    val colors = composer.consume(localColors) as Colors
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    val onSurface = colors.getOnSurface_0d7_KjU()
                    // Each disabled color takes the enabled color at the disabled alpha and
                    // composites it over the theme surface. The result is an opaque color that
                    // looks faded against that surface.
                    val checkedThumbDisabled = Color.`copy_wmQWz5c$default`(checkedThumbColor, ViewBindings.getDisabled(composer))
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
                    }
                    val checkedThumbThemeColors = composer.consume(localColors) as Colors
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    val disabledCheckedThumbColor = ColorKt.compositeOver__OWjLjI(checkedThumbDisabled, checkedThumbThemeColors.getSurface_0d7_KjU())
                    val checkedTrackDisabled = Color.`copy_wmQWz5c$default`(checkedThumbColor, ViewBindings.getDisabled(composer))
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
                    }
                    val checkedTrackThemeColors = composer.consume(localColors) as Colors
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    val disabledCheckedTrackColor = ColorKt.compositeOver__OWjLjI(checkedTrackDisabled, checkedTrackThemeColors.getSurface_0d7_KjU())
                    val uncheckedThumbDisabled = Color.`copy_wmQWz5c$default`(uncheckedThumbColor, ViewBindings.getDisabled(composer))
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
                    }
                    val uncheckedThumbThemeColors = composer.consume(localColors) as Colors
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    val disabledUncheckedThumbColor = ColorKt.compositeOver__OWjLjI(uncheckedThumbDisabled, uncheckedThumbThemeColors.getSurface_0d7_KjU())
                    val uncheckedTrackDisabled = Color.`copy_wmQWz5c$default`(onSurface, ViewBindings.getDisabled(composer))
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:100)")
                    }
                    val uncheckedTrackThemeColors = composer.consume(localColors) as Colors
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    val disabledUncheckedTrackColor = ColorKt.compositeOver__OWjLjI(uncheckedTrackDisabled, uncheckedTrackThemeColors.getSurface_0d7_KjU())
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("androidx.compose.material.SwitchDefaults.colors (Switch.kt:344)")
                    }
                    // Track colors reuse their source colors at reduced alpha: 0.54 for checked
                    // tracks and 0.38 for unchecked ones. A fully opaque primary, for example,
                    // becomes a checked track at 54 percent opacity.
                    val switchColors = DefaultSwitchColors(
                        checkedThumbColor,
                        Color.`copy_wmQWz5c$default`(checkedThumbColor, 0.54f), uncheckedThumbColor,
                        Color.`copy_wmQWz5c$default`(onSurface, 0.38f), disabledCheckedThumbColor,
                        Color.`copy_wmQWz5c$default`(disabledCheckedTrackColor, 0.54f), disabledUncheckedThumbColor,
                        Color.`copy_wmQWz5c$default`(disabledUncheckedTrackColor, 0.38f)
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    // state.isChecked sets the switch position. The colors object carries both the
                    // enabled and the disabled variants.
                    SwitchKt.Switch(state.isChecked, null, false, switchColors, composer, 48)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            10 -> {
                // Draws one top navigation item: an optional filter icon with a gap, then the item
                // text. Both use the $key interaction source, so they follow one interaction
                // state.
                val scope = scopeArg as RowScope
                val composer = composerArg as ComposerImpl
                val flags = (flagsArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if (composer.changed(scope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.TopNavigationItem.<anonymous> (StorefrontContainerTopNavigation.kt:292)")
                    }
                    composer.startReplaceGroup(761191414)
                    composer.startReplaceGroup(761191222)
                    val item = `$content` as StorefrontContainerViewState.MultiPage.TopNavigation.Item
                    val showIcon: Boolean
                    // The icon is shown only when the item has one and the local form factor is
                    // Expanded or Medium. On any other form factor, only the text is shown.
                    if (item.filterItemIcon != null) {
                        val localFormFactor = FormFactorAwareKt.LocalFormFactor
                        showIcon = composer.consume(localFormFactor) == FormFactor.Expanded ||
                            composer.consume(localFormFactor) == FormFactor.Medium
                    } else {
                        showIcon = false
                    }
                    composer.end(false)
                    if (showIcon) {
                        // showIcon is true only after filterItemIcon was checked non-null, which
                        // is why the non-null assertion holds here. The icon tint comes from the
                        // color resolved for the interaction source.
                        IconKt.Icon_ww6aTOc(
                            UStringsKt.painterResource(item.filterItemIcon!!, composer, 0), null, null,
                            (StorefrontContainerTopNavigationKt.resolveNavigationItemContentColor(
                                `$key` as MutableInteractionSourceImpl, false, composer, 0, 1
                            ).value as Color).value,
                            composer, 48, 4
                        )
                        // The gap width is the dictionary's top-navigation item gap, converted to
                        // float. The scope's change bits are forwarded with dirty and 0xe.
                        GapKt.Gap_uFdPcIQ(
                            scope,
                            LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).topNavigationItemGap.toFloat(),
                            null, composer, dirty and 0xe
                        )
                    }
                    // Closes the outer replace group. The inner group was already closed after the
                    // form factor check.
                    composer.end(false)
                    // The text shows the expanded label and follows item.isSelected, with the same
                    // interaction source as the icon.
                    StorefrontContainerTopNavigationKt.TopNavigationItemText(
                        item.expandedLabel, null,
                        item.isSelected, `$key` as MutableInteractionSourceImpl, composer, 0, 2
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            11 -> {
                // Adds a view-all tile to the continue watching lane when the $content swimlane's
                // hasDetail is true. $key is the tile's click callback, and the tile config comes
                // from the continueWatchingViewAll grid entry.
                val builder = scopeArg as TeaserLaneDecorationBuilderImpl
                val composer = composerArg as ComposerImpl
                val flags = (flagsArg as Number).toInt()
                // Bit 0x8 chooses how the builder is compared: clear means equality through
                // changed, set means identity through changedInstance. Either way, 4 or 2 is then
                // added, as in the other branches.
                val dirty = if ((flags and 6) == 0) {
                    flags or (if (if ((flags and 8) == 0) composer.changed(builder) else composer.changedInstance(builder)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ContinueWatchingSwimlane.<anonymous>.<anonymous> (ContinueWatchingSwimlane.kt:80)")
                    }
                    if ((`$content` as Swimlane.ContinueWatching).hasDetail) {
                        builder.viewAllTile(
                            StoreGridConfigProviderKt.getStorefrontComposeConfigProvider(composer).grid.continueWatchingViewAll,
                            `$key` as () -> Unit
                        )
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            12 -> {
                // Same as the continue watching branch, but for the my list lane, using the myList
                // grid config and reading hasDetail from the $content my list swimlane.
                val builder = scopeArg as TeaserLaneDecorationBuilderImpl
                val composer = composerArg as ComposerImpl
                val flags = (flagsArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) {
                    flags or (if (if ((flags and 8) == 0) composer.changed(builder) else composer.changedInstance(builder)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.swimlanes.MyListSwimlane.<anonymous>.<anonymous> (MyListSwimlane.kt:73)")
                    }
                    if ((`$content` as Swimlane.MyList).hasDetail) {
                        builder.viewAllTile(
                            StoreGridConfigProviderKt.getStorefrontComposeConfigProvider(composer).grid.myList,
                            `$key` as () -> Unit
                        )
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            13 -> {
                // Draws a coming-soon teaser image with a composable overlay built from the same
                // teaser.
                val scope = scopeArg as BoxScope
                val composer = composerArg as ComposerImpl
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.ComingSoonLandscapeWithOverlay.<anonymous> (ComingSoonLandscapeOverlayTeaser.kt:39)")
                    }
                    val comingSoon = `$content` as TeaserViewState.ComingSoon
                    val title = comingSoon.title
                    // rememberComposableLambda keeps one lambda instance for this key across
                    // recompositions and updates its body, so TeaserImage receives a stable
                    // overlay slot.
                    val overlayContent = ThreadMap_jvmKt.rememberComposableLambda(
                        1331323254,
                        `QRCodeKt$QRCode$1`(comingSoon, 7), composer
                    )
                    // Mask 20 (binary 10100) defaults only the third and fifth parameters, so the
                    // seventh argument, the overlay content, is applied.
                    ViewBindings.TeaserImage(
                        title, comingSoon.imageUrl, null, comingSoon.overlayImageUrl, null,
                        `$key` as MutableInteractionSourceImpl, overlayContent, composer, 1769472, 20
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            14 -> liveTeaserTile(scopeArg, composerArg, flagsArg)
            15 -> {
                // Draws a purchase teaser from the my list purchases state as a plain image. Mask
                // 84 leaves the seventh parameter at its default, so no overlay content is passed.
                val scope = scopeArg as BoxScope
                val composer = composerArg as ComposerImpl
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.PurchaseTeaser.<anonymous> (PurchaseTeaser.kt:36)")
                    }
                    val teaser = `$content` as MyListStorefrontViewModel.ViewState.Purchases.Teaser
                    ViewBindings.TeaserImage(
                        teaser.title, teaser.imageUrl, null, teaser.overlayImageUrl, null,
                        `$key` as MutableInteractionSourceImpl, null, composer, 196608, 84
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            16 -> {
                // Draws a top-10 teaser using the portrait image and portrait overlay image rather
                // than the landscape ones.
                val scope = scopeArg as BoxScope
                val composer = composerArg as ComposerImpl
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.Top10Teaser.<anonymous>.<anonymous> (Top10Teaser.kt:75)")
                    }
                    val top10 = `$content` as TeaserViewState.Top10
                    ViewBindings.TeaserImage(
                        top10.title, top10.portraitImageUrl, null, top10.portraitOverlayImageUrl,
                        null, `$key` as MutableInteractionSourceImpl, null, composer, 196608, 84
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
            17 -> tvGuideTeaserTile(scopeArg, composerArg, flagsArg)
            18 -> upsellSubscriptionsTile(scopeArg, composerArg, flagsArg)
            else -> {
                // Handles classId 19 and above, and any negative value. It adds a 16-unit gap and
                // the needed-subscriptions title from the $content section state, styled with the
                // dictionary's level-10 title typography.
                val itemScope = scopeArg as LazyItemScopeImpl
                val composer = composerArg as ComposerImpl
                var flags = (flagsArg as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.upsell.presentation.UpsellScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UpsellScreen.kt:84)")
                    }
                    GapKt.Gap_uFdPcIQ(itemScope, 16f, null, composer, (flags and 0xe) or 0x30, 2)
                    val title = JvmClassMappingKt.stringResource(
                        (`$content` as NeededSubscriptionsSectionViewState).upsellSubscriptionsTitleResId, composer
                    )
                    val titleStyle = (`$key` as StyleDictionary).baseTypographyTitleLevel10
                    val companion = Modifier.Companion
                    composer.startReplaceGroup(-644706133)
                    var remembered = composer.rememberedValue()
                    // The semantics lambda captures nothing, so it is remembered once with no
                    // keys. Building a new lambda on every composition would hand the semantics
                    // modifier a different instance each time.
                    if (remembered === Composer.Empty) {
                        remembered = `UtilsKt$$ExternalSyntheticLambda0`(8)
                        composer.updateRememberedValue(remembered)
                    }
                    val semanticsProperties = remembered as (Any?) -> Unit
                    composer.end(false)
                    // The title text carries the semantics modifier built from the remembered
                    // lambda, with the other Text parameters left at their defaults.
                    androidx.compose.material.TextKt.Text__4IGK_g(
                        title,
                        SemanticsModifierKt.semantics(companion, false, semanticsProperties), 0L, 0L, 0L, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 65532
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
                Unit
            }
        }
    }
}
