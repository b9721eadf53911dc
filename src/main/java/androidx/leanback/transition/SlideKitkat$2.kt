/*
 * Computes the translationY values that a vertical slide transition animates between, and carries
 * a companion of static helpers. The helpers cover autofill bridging, snapping text-selection
 * anchors, alignment-line lookup, Compose functions for detail buttons, profile screens, teasers,
 * QR code and box components, and small platform utilities. The three slide overrides all read or
 * name View.TRANSLATION_Y, so the start value, the end value and the animated property stay on the
 * same axis. Every Compose function follows one pattern: open a restart or replace group, fold
 * each argument's change state into dirty bits, skip when nothing changed, emit nodes, then
 * register a block that recomposes with the same arguments. Each startRestartGroup,
 * startReplaceGroup or startReusableNode must be closed by a matching end call in the same nesting
 * order, or the slot table falls out of step. Apart from the _arrowDropDown field, the companion
 * holds no state, and its helpers do not depend on call order.
 */
package androidx.leanback.transition

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.style.TtsSpan
import android.util.Property
import android.util.SparseArray
import android.view.Display
import android.view.View
import android.view.ViewStructure
import android.view.Window
import android.view.autofill.AutofillValue
import androidx.cardview.widget.`CardView$1`
import androidx.collection.CircularArray
import androidx.compose.animation.CrossfadeKt
import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.animation.core.AnimatableKt
import androidx.compose.foundation.`CanvasKt$Canvas$1`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.`Arrangement$Horizontal`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.selection.BoundaryFunction
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.`Selection$AnchorInfo`
import androidx.compose.foundation.text.selection.`SelectionAdjustmentKt$updateSelectionBoundary$anchorSnappedToWordBoundary$2`
import androidx.compose.material.TextKt
import androidx.compose.material3.`DatePickerKt$YearPicker$1$2$1$1$2$1`
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`BiasAlignment$Vertical`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.autofill.AndroidAutofill
import androidx.compose.ui.autofill.AutofillApi23Helper
import androidx.compose.ui.autofill.AutofillApi26Helper
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.HorizontalAlignmentLine
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.LookaheadCapablePlaceable
import androidx.compose.ui.platform.EncodeHelper
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.concurrent.futures.`CallbackToFutureAdapter$SafeFuture`
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.`BuildCompat$Api30Impl`
import androidx.core.os.BundleKt
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.core.widget.EdgeEffectCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.BlockRunner
import androidx.media3.exoplayer.AudioBecomingNoisyManager
import androidx.media3.extractor.ts.UserDataReader
import androidx.navigation.NavHostController
import androidx.room.Room
import androidx.room.RoomDatabaseKt
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.tracing.Trace
import androidx.transition.`FragmentTransitionSupport$1`
import androidx.viewpager2.widget.FakeDrag
import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.`Data$Companion`
import androidx.work.OperationImpl
import androidx.work.OperationKt
import arrow.core.NonEmptyList
import be.pellatix.lfvp.api.domain.limit.account.sharing.ClientConfirmationScreen
import be.pellatix.lfvp.api.domain.limit.account.sharing.ServerConfirmationScreen
import be.pellatix.lfvp.common.`HashUtilsKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.designsystem.`AddProfileKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.`AvatarSize$Custom`
import be.pellatix.lfvp.designsystem.AvatarViewState
import be.pellatix.lfvp.designsystem.`AvatarViewState$AvatarMode$WithFirstLetter`
import be.pellatix.lfvp.designsystem.`AvatarViewState$Color`
import be.pellatix.lfvp.designsystem.`ComposeExtKt$clickableDebounced$3`
import be.pellatix.lfvp.designsystem.ContrastColorProviderKt
import be.pellatix.lfvp.designsystem.`ExternalMarketingTvQRCodeKt$ExternalMarketingTvQRCode$1$1$1$1`
import be.pellatix.lfvp.designsystem.FocusRestoreKt
import be.pellatix.lfvp.designsystem.FormFactorAwareKt
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.designsystem.LocalLfvpResProviderKt
import be.pellatix.lfvp.designsystem.`ModalsKt$$ExternalSyntheticLambda3`
import be.pellatix.lfvp.designsystem.`ModalsKt$$ExternalSyntheticLambda4`
import be.pellatix.lfvp.designsystem.`PopUpKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.`SmallBoxKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.`SmallBoxKt$SmallBox$1$1`
import be.pellatix.lfvp.designsystem.`SmallBoxKt$SmallSelectableBox$2$1`
import be.pellatix.lfvp.designsystem.`ToolbarKt$Toolbar$3$6$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.designsystem.api.ToggleableIcon
import be.pellatix.lfvp.designsystem.buttons.ButtonStyle
import be.pellatix.lfvp.designsystem.buttons.`Size$Medium`
import be.pellatix.lfvp.designsystem.buttons.`Style$Transparent`
import be.pellatix.lfvp.designsystem.indications.DrawWithContentIndicationNodeFactory
import be.pellatix.lfvp.designsystem.indications.`InteractionStateHolder$Animated`
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.details.network.mapper.`PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.presentation.composable.`TitleView$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.details.presentation.view.`DetailButtonsComposeViewKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.details.presentation.view.`DetailButtonsComposeViewKt$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.details.presentation.view.`DetailButtonsComposeViewKt$$ExternalSyntheticLambda2`
import be.pellatix.lfvp.details.presentation.view.`DetailButtonsComposeViewKt$$ExternalSyntheticLambda4`
import be.pellatix.lfvp.details.presentation.view.`DetailButtonsComposeViewKt$DetailButtons$1$1`
import be.pellatix.lfvp.details.presentation.view.`DetailButtonsComposeViewKt$DetailButtons$1$2`
import be.pellatix.lfvp.details.presentation.viewstate.`SectionViewState$Buttons`
import be.pellatix.lfvp.details.presentation.viewstate.`SectionViewState$Buttons$Button$Overlay`
import be.pellatix.lfvp.details.presentation.viewstate.`SectionViewState$Buttons$Button$Play`
import be.pellatix.lfvp.details.presentation.viewstate.`SectionViewState$Buttons$Button$Tvod`
import be.pellatix.lfvp.details.presentation.viewstate.`SectionViewState$Buttons$Button$UpsellUrl`
import be.pellatix.lfvp.explore.api.ExploreApi
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.VideoPlayerViewResourceProviderKt
import be.pellatix.lfvp.limit.account.sharing.domain.DefaultActionMapper
import be.pellatix.lfvp.limit.account.sharing.domain.`ValidateAccount$Action$Client`
import be.pellatix.lfvp.limit.account.sharing.domain.`ValidateAccount$Action$Server`
import be.pellatix.lfvp.limit.account.sharing.domain.`ValidateAccount$ClientConfirmationScreen`
import be.pellatix.lfvp.limit.account.sharing.domain.`ValidateAccount$ServerConfirmationScreen`
import be.pellatix.lfvp.navigation.`PlayStoreNavigationKt$$ExternalSyntheticLambda3`
import be.pellatix.lfvp.playable.network.PlayableDataApi
import be.pellatix.lfvp.profile.presentation.`ProfileFragmentKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.profile.presentation.`ProfileFragmentKt$ProfileScreen$2`
import be.pellatix.lfvp.profile.presentation.composable.`ProfileOverviewItemsKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.profile.presentation.composable.`ProfileOverviewItemsKt$$ExternalSyntheticLambda2`
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import be.pellatix.lfvp.profile.presentation.domain.`ProfileOverviewListViewState$Loading`
import be.pellatix.lfvp.push.`RemoteNotificationService$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.settings.presentation.compose.`SettingsScreenKt$SettingsScreen$1$1$2$1`
import be.pellatix.lfvp.storefront.presentation.`MyListStorefrontViewModel$ViewState`
import be.pellatix.lfvp.storefront.presentation.`MyListStorefrontViewModel$ViewState$MyList`
import be.pellatix.lfvp.storefront.presentation.composables.`MyListTabContainerKt$MyListTabContainer$3$3`
import be.pellatix.lfvp.storefront.presentation.composables.StoreGridConfigProviderKt
import be.pellatix.lfvp.storefront.presentation.domain.`TeaserViewState$KidsProfile`
import be.pellatix.lfvp.storefront.presentation.view.`TopNavigationView$$ExternalSyntheticLambda0`
import be.pellatix.vtmgo.copy.`R$string`
import coil3.`ImageLoader$Builder$$ExternalSyntheticLambda0`
import com.google.android.gms.internal.ads.zzacu
import kotlin.coroutines.`CombinedContext$$ExternalSyntheticLambda0`
import kotlin.jvm.JvmClassMappingKt
import kotlin.reflect.TypesJVMKt
import kotlin.text.`UStringsKt$$ExternalSyntheticBackport0`
import kotlinx.coroutines.DeferredCoroutine
import okhttp3.dnsoverhttps.BootstrapDns
import okio.Utf8

/**
 * Slides views along the y axis: id 0 moves them out above their position, any other id below it.
 */
class `SlideKitkat$2`(@JvmField val classId: Int) : `SlideKitkat$CalculateSlide` {

    /**
     * Gives the position a view slides out to: one full view height past its current translationY.
     * Example: translationY 10 and height 100 give -90 for id 0, which is upward, and 110 for any
     * other id, which is downward. A view whose height is still 0 gets its current translationY
     * back, so the slide would not move it.
     */
    override fun getGone(view: View): Float {
        return when (classId) {
            0 -> view.translationY - view.height.toFloat()
            else -> view.translationY + view.height.toFloat()
        }

    }

    /**
     * The resting position is the current translationY. The transition therefore runs between this
     * value and getGone's value, with no offset of its own.
     */
    override fun getHere(view: View): Float {
        return view.translationY
    }


    /**
     * This must name the same axis that getGone and getHere read. If it were TRANSLATION_X, the
     * animator would apply y-based values to x.
     */
    override fun getProperty(): Property<View, Float> {
        return View.TRANSLATION_Y
    }

    companion object {
        /**
         * This is a single nullable ImageVector slot that starts as null. Because it is a
         * companion field, every user of this class shares it.
         */
        @JvmField
        var _arrowDropDown: ImageVector? = null

        /**
         * Builds a FakeDrag with argument 0 and stores the controller in its mScrollEventAdapter
         * field. The caller can reach the controller again only through that field.
         */
        @JvmStatic
        fun createSearchNavigator(
            navController: NavHostController,
        ): FakeDrag {
            val navigator = FakeDrag(0)
            navigator.mScrollEventAdapter = navController
            return navigator
        }

        @JvmStatic
        fun performAutofill(
            autofill: AndroidAutofill,
            values: SparseArray<AutofillValue>
        ) {
            // Iterates by index rather than by key, so each filled entry is visited exactly once,
            // in the SparseArray's key order.
            val size = values.size()
            for (index in 0 until size) {
                // keyAt gives the virtual id of the node being filled, and the value is then
                // fetched back by that id.
                val id = values.keyAt(index)
                val value = values[id]

                // Each value is classified as text, date, list or toggle in that order. A value
                // matching none of the four is passed over and the loop continues.
                if (AutofillApi26Helper.INSTANCE.isText(value)) {
                    val autofillTree = autofill.autofillTree
                    AutofillApi26Helper.INSTANCE.textValue(value).toString()
                    // No registered autofill node can take a text value
                    if (autofillTree.children[id] != null) {
                        throw ClassCastException()
                    }
                } else if (AutofillApi26Helper.INSTANCE.isDate(value)) {
                    // TODO(b/138604541): Add onFill() callback for date
                    TODO("b/138604541: Add onFill() callback for date")
                } else if (AutofillApi26Helper.INSTANCE.isList(value)) {
                    // TODO(b/138604541): Add onFill() callback for list
                    TODO("b/138604541: Add onFill() callback for list")
                } else if (AutofillApi26Helper.INSTANCE.isToggle(value)) {
                    // TODO(b/138604541):  Add onFill() callback for toggle
                    TODO("b/138604541:  Add onFill() callback for toggle")
                }
            }
        }

        @JvmStatic
        fun populateViewStructure(
            autofill: AndroidAutofill,
            root: ViewStructure
        ) {
            // addChildCount reserves one child slot per entry of the autofill tree and returns the
            // index of the first new slot. From there, index advances as children are filled.
            var index = AutofillApi23Helper.INSTANCE.addChildCount(root, autofill.autofillTree.children.size)
            for ((key, node) in autofill.autofillTree.children) {
                // The map key becomes the virtual id given to the child structure, both in its
                // autofill id and in setId.
                val virtualId = (key as Number).toInt()
                if (node != null) {
                    throw ClassCastException()
                }
                val child = AutofillApi23Helper.INSTANCE.newChild(root, index)
                // newChild may return null. The slot is then skipped, but index still moves on, so
                // the following entries keep their own reserved positions.
                if (child == null) {
                    index++
                    continue
                }
                // Each child's autofill id is built from the root's autofill id plus the virtual
                // id. The !! throws a NullPointerException if the root has no autofill id.
                val autofillId = AutofillApi26Helper.INSTANCE.getAutofillId(root)!!
                AutofillApi26Helper.INSTANCE.setAutofillId(
                    child,
                    autofillId,
                    virtualId
                )
                // Sets the child id with the virtual id and the app's package name, passing null
                // for both the type and the entry name.
                AutofillApi23Helper.INSTANCE.setId(
                    child,
                    virtualId,
                    autofill.view.context.packageName,
                    null,
                    null
                )
                // Every child is declared with the text autofill type, whatever the node holds.
                AutofillApi26Helper.INSTANCE.setAutofillType(
                    child,
                    View.AUTOFILL_TYPE_TEXT
                )
                // The autofill node is always null at this point
                throw NullPointerException()
            }
        }

        /**
         * Bundles an Animatable started at the packed color value startColor with a spring spec
         * built from the spring function's default arguments. The holder starts out at startColor.
         */
        @JvmStatic
        fun animatedColor(
            startColor: Long,
        ): `InteractionStateHolder$Animated` {
            val animationSpec = AnimatableKt.`spring$default`(0.0f, null, 7)
            return `InteractionStateHolder$Animated`(
                SingleValueAnimationKt.`Animatable_8_81llA`(startColor),
                animationSpec,
            )
        }

        /**
         * The indication is attached to an empty chain and the caller's modifier is appended after
         * it. The indication node therefore comes before every modifier the caller supplies.
         * Swapping the order would place the caller's modifiers ahead of the indication.
         */
        @JvmStatic
        fun drawWithContentIndication(
            modifier: Modifier,
            interactionSource: MutableInteractionSourceImpl,
            interactionStates: RoomDatabaseKt,
            animatedValue: `InteractionStateHolder$Animated`?,
            interactionColorSetter: Function2<*, *, *>?,
        ): Modifier =
            IndicationKt.indication(
                `Modifier$Companion`.`$$INSTANCE`,
                interactionSource,
                DrawWithContentIndicationNodeFactory(
                    interactionStates,
                    animatedValue,
                    interactionColorSetter
                ),
            ).then(modifier)

        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Reads an int marker first: 0 means the writer stored null, and any other value means
            // an object follows for creator to read. The writer must write the marker before the
            // object, or every later read from the parcel shifts.
            val readSize = parcel.readInt()
            return if (readSize == 0) {
                    null
                } else {
                    creator.createFromParcel(parcel)
                }
            }

        @JvmStatic
        fun View.getName(): String {
            // Any lookup failure, such as a view with no id or an id that is not a resource,
            // yields UNKNOWN instead of an exception. The call can therefore sit in logging code
            // without a guard.
            return try {
                context.resources.getResourceEntryName(id)
            } catch (x: Exception) {
                "UNKNOWN"
            }
        }

        @JvmStatic
        fun Context.getName(viewid: Int): String {
            // Unlike View.getName, NO_ID yields UNKNOWN without a lookup. An id whose lookup fails
            // yields ? followed by the number, for example ?42, so the raw id stays visible.
            return try {
                if (viewid != View.NO_ID) {
                    resources.getResourceEntryName(viewid)
                } else {
                    "UNKNOWN"
                }
            } catch (x: Exception) {
                "?$viewid"
            }
        }

        @JvmStatic
        fun getState(stateId: Int, layout: MotionLayout): String {
            // -1 yields UNDEFINED. Any other id goes straight to the resource lookup with no
            // catch, so an id that is not in resources throws instead of returning a placeholder.
            return if (stateId == -1) "UNDEFINED" else layout.context.resources.getResourceEntryName(stateId)
        }

        /**
         * Updates one end of a selection, snapping it to a word boundary where the selection moved
         * to another paragraph or its offset lies on a word boundary.
         */
        @JvmStatic
        fun updateSelectionBoundary(
            newSelection: AudioBecomingNoisyManager,
            oppositeSelection: CircularArray<*>,
            anchorInfo: `Selection$AnchorInfo`,
        ): `Selection$AnchorInfo` {
            // receiverRegistered serves as the reversed-affinity flag. It decides which of tail
            // and head is treated as the start offset and which as the end.
            val isSelectionAffinityReversed = newSelection.receiverRegistered

            val myOffset = oppositeSelection.tail
            val oppositeOffset = oppositeSelection.head
            // Example: tail 4 and head 10 without reversed affinity give startOffset 4 and
            // endOffset 10. With reversed affinity they swap to 10 and 4.
            val startOffset = if (isSelectionAffinityReversed) oppositeOffset else myOffset

            // Both lazies use NONE mode. Each is computed at most once and only on the paths that
            // read it, so the early returns below pay for neither.
            val originalCharOnBoundary =
                lazy(
                    LazyThreadSafetyMode.NONE,
                    `DatePickerKt$YearPicker$1$2$1$1$2$1`(oppositeSelection, startOffset, 1)
                )
            val endOffset = if (isSelectionAffinityReversed) myOffset else oppositeOffset
            // The snapped anchor receives the line lazy as an argument. When both values are read,
            // the line value is still computed only once.
            val snappedAnchor =
                lazy(
                    LazyThreadSafetyMode.NONE,
                    `SelectionAdjustmentKt$updateSelectionBoundary$anchorSnappedToWordBoundary$2`(
                        oppositeSelection,
                        startOffset,
                        endOffset,
                        newSelection,
                        originalCharOnBoundary,
                    )
                )

            // Anchors from any selectable other than id 1 are snapped to a word boundary without
            // the checks that follow.
            if (1L != anchorInfo.selectableId)
                return snappedAnchor.value as `Selection$AnchorInfo`

            // capacityBitmask holds the original offset for this end. When the start offset has
            // not moved, the incoming anchor is returned unchanged and no layout query is made.
            val originalText = oppositeSelection.capacityBitmask
            if (startOffset == originalText) return anchorInfo
            val textLayout = oppositeSelection.elements as TextLayoutResult
            // getLineForOffset on the layout gives the line that holds the original offset. It is
            // compared with the lazily computed value just below.
            val originalParagraph = textLayout.getLineForOffset(originalText)

            // If the anchor changed to a different paragraph, snap to word boundary
            if ((originalCharOnBoundary.value as Number).toInt() != originalParagraph)
                return snappedAnchor.value as `Selection$AnchorInfo`

            val offset = anchorInfo.offset
            // The result packs the word's start into the high 32 bits and its end into the low 32
            // bits.
            val wordBoundary = textLayout.getWordBoundary__jx7JFs(offset)
            // Example: head 3 and tail 8 give NOT_CROSSED, head 8 and tail 3 give CROSSED, and
            // equal values give COLLAPSED.
            val selectionCrossStatus =
                when {
                    oppositeOffset < myOffset -> CrossStatus.NOT_CROSSED
                    oppositeOffset > myOffset -> CrossStatus.CROSSED
                    else -> CrossStatus.COLLAPSED
                }

            // An original offset of -1 counts as collapsed, which always takes the changed branch
            // below.
            val selectionIsCollapsed = originalText == -1
            // The direction of the comparison flips when exactly one of reversed affinity and
            // crossed status holds. Example: with neither holding, start 12 and original 8 give
            // true; with exactly one holding, the same numbers give false. An unmoved start offset
            // is never backward.
            val dragSelectionBackward = startOffset != originalText &&
                (isSelectionAffinityReversed xor (selectionCrossStatus == CrossStatus.CROSSED)).let {
                    if (it) startOffset < originalText else startOffset > originalText
                }
            val selectionChanged = selectionIsCollapsed || dragSelectionBackward

            if (selectionChanged) {
                // Example: a boundary with start 5 and end 9 and an offset of 9 matches the low
                // half, so the snapped anchor is returned. An offset of 7 matches neither half.
                val offsetOnBoundary =
                    offset == (wordBoundary shr 32).toInt() || offset ==
                        (wordBoundary and 0xffffffffL).toInt()
                // If the new offset is already snap to word boundary, this
                // SelectionLayout really does select a word.
                return if (offsetOnBoundary) {
                    snappedAnchor.value as `Selection$AnchorInfo`
                } else {
                    // An offset inside a word keeps the unsnapped start offset, so dragging
                    // partway into a word does not jump to its edge.
                    oppositeSelection.anchorForOffset(startOffset)
                }
            }

            // A selection that neither collapsed nor moved in the checked direction also keeps the
            // unsnapped start offset.
            return oppositeSelection.anchorForOffset(startOffset)
        }
        /**
         * Returns a new anchor info whose offset is modified.
         * @param offset the new anchor info offset.
         * @return a new anchor info with new offset.
         */
        @JvmStatic
        fun changeOffset(
            anchorInfo: `Selection$AnchorInfo`,
            receiver: CircularArray<*>,
            offset: Int
        ): `Selection$AnchorInfo` {
            // The direction comes from the bidi run at the new offset rather than from the old
            // anchor, so moving across a run boundary updates it. Only selectableId carries over.
            val direction = (receiver.elements as TextLayoutResult).getBidiRunDirection(offset)
            val selectableId = anchorInfo.selectableId
            return `Selection$AnchorInfo`(direction, offset, selectableId)
        }

        @JvmStatic
        fun getLoc(): String {
            // Frame 0 of a freshly created Throwable is this method, so frame 1 is the code just
            // above it. The output looks like .(Main.kt:42) run().
            val element = Throwable().stackTrace[1]
            return ".(" + element.fileName + ":" + element.lineNumber + ") " + element.methodName + "()"

        }

        @JvmStatic
        fun getLocation(): String {
            // Uses the same frame as getLoc but leaves out the method name, giving for example
            // .(Main.kt:42).
            val element = Throwable().stackTrace[1]
            return ".(" + element.fileName + ":" + element.lineNumber + ")"

        }

        /**
         * Each call wraps the delegate in a new WebMessagePortImpl, and nothing is cached between
         * calls.
         */
        @JvmStatic
        fun tvMenuInvalidator(
            delegate: `CardView$1`
        ): WebMessagePortImpl =
           WebMessagePortImpl(delegate)

        @JvmStatic
        fun detailButtonsTransparentButton(
            modifier: Modifier,
            text: String,
            iconRes: Int?,
            contentDescription: String?,
            onClick: Function0<*>,
            composer: ComposerImpl,
            defaultMask: Int,
        ) {
            // The outer replace group opened here is closed by the final end(false). Every early
            // exit added later must still reach that end call.
            composer.startReplaceGroup(443942398)
            // When defaultMask has the 4 bit set, contentDescription counts as omitted and is
            // treated as null even if a value was passed.
            val description = if ((defaultMask and 4) != 0) null else contentDescription
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.details.presentation.view.DetailButtons.TransparentButton (DetailButtonsComposeView.kt:107)")
            }
            val style = `Style$Transparent`.INSTANCE
            val size = `Size$Medium`.INSTANCE
            val restoreModifier = FocusRestoreKt.focusRestoreChild(modifier, text, null, composer, 6)
            // A missing description falls back to the visible text, so the button always carries a
            // non-null description.
            val resolvedDescription = description ?: text
            composer.startReplaceGroup(862040903)
            // The icon lambda is rebuilt only when iconRes changed or the slot is still empty on
            // first composition. Otherwise the same instance is reused, so Button sees a stable
            // argument.
            val iconChanged = composer.changed(iconRes)
            var rememberedIcon = composer.rememberedValue()
            if (iconChanged || rememberedIcon == `Composer$Companion`.Empty) {
                rememberedIcon = `DetailButtonsComposeViewKt$$ExternalSyntheticLambda1`(1, iconRes)
                composer.updateRememberedValue(rememberedIcon)
            }
            val iconContent = rememberedIcon as Function1<*, *>
            // Closes the inner group opened for the remember block. It must come before Button so
            // that Button's own slots belong to the outer group.
            composer.end(false)
            `FragmentTransitionSupport$1`.Button(
                text, size, style, restoreModifier, false, false, null, iconContent, resolvedDescription,
                onClick, composer, 0, 112
            )
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
            composer.end(false)
        }

        /**
         * Built like the transparent button, but drawn by VerticalButton and given weight 1 inside
         * a row scope. It takes no outer modifier, and the icon lambda is built with 0 instead of
         * 1.
         */
        @JvmStatic
        fun detailButtonsVerticalOnDarkButton(
            text: String,
            iconRes: Int?,
            contentDescription: String?,
            onClick: Function0<*>,
            composer: ComposerImpl,
            defaultMask: Int,
        ) {
            val rowScope = RowScopeInstance.INSTANCE
            composer.startReplaceGroup(972432561)
            val description = if ((defaultMask and 4) != 0) null else contentDescription
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.details.presentation.view.DetailButtons.VerticalOnDarkButton (DetailButtonsComposeView.kt:94)")
            }
            // Weight 1 lets each such button take an equal share of the row's remaining width when
            // several sit side by side.
            val weightModifier = rowScope.weight(`Modifier$Companion`.`$$INSTANCE`, 1.0f)
            val resolvedDescription = description ?: text
            composer.startReplaceGroup(358818290)
            val iconChanged = composer.changed(iconRes)
            var rememberedIcon = composer.rememberedValue()
            if (iconChanged || rememberedIcon == `Composer$Companion`.Empty) {
                rememberedIcon = `DetailButtonsComposeViewKt$$ExternalSyntheticLambda1`(0, iconRes)
                composer.updateRememberedValue(rememberedIcon)
            }
            val iconContent = rememberedIcon as Function1<*, *>
            composer.end(false)
            `Data$Companion`.VerticalButton(
                text, weightModifier, false, false, null, resolvedDescription, iconContent, onClick, composer, 0, 56
            )
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
            composer.end(false)
        }

        @JvmStatic
        fun ToggleableState(flag: Boolean) =
            if (flag) ToggleableState.On else ToggleableState.Off

        @JvmStatic
        fun anchorOnBoundary(
            info: CircularArray<*>,
            isInTraversalMode: Boolean,
            isStartAnchor: Boolean,
            boundaryFunction: BoundaryFunction,
        ): `Selection$AnchorInfo` {
            // A start anchor queries the boundary around head, and an end anchor queries the
            // boundary around tail.
            val boundary =
                boundaryFunction.`getBoundary_fzxv0v0`(
                    info,
                    if (isStartAnchor) info.head else info.tail,
                )
            // The packed boundary holds its start in the high 32 bits and its end in the low 32
            // bits. Example: for a start anchor outside traversal mode, the xor is true, so the
            // start half is used. A start anchor in traversal mode takes the end half instead.
            val offset = if (isInTraversalMode xor isStartAnchor) boundary shr 32 else 0xffffffffL and boundary
            return info.anchorForOffset(offset.toInt())
        }

        @JvmStatic
        fun adjustToBoundaries(
            manager: AudioBecomingNoisyManager,
            boundaryFunction: BoundaryFunction
        ): Selection {
            // The selection counts as in traversal mode only when the cross status is CROSSED.
            // Both anchors are snapped with this same flag, so they agree on orientation.
            val isInTraversalMode = manager.crossStatus == CrossStatus.CROSSED
            val info = manager.receiver as CircularArray<*>
            return Selection(
                anchorOnBoundary(info, isInTraversalMode, true, boundaryFunction),
                anchorOnBoundary(info, isInTraversalMode, false, boundaryFunction),
                isInTraversalMode,
            )
        }

        /**
         * Returns Int.MIN_VALUE when neither the measure result nor the child can supply the line.
         */
        @JvmStatic
        fun calculateAlignmentAndPlaceChildAsNeeded(
            placeable: LookaheadCapablePlaceable,
            alignmentLine: HorizontalAlignmentLine
        ): Int {

            // A child is required. A missing child goes to the error path before any measurement
            // data is read.
            val child = placeable.child ?: run {
                Utf8.throwIllegalStateException(
                    "Child of $placeable cannot be null when calculating alignment line"
                )
                throw NullPointerException()
            }
            // A line already stored in the measure result wins. Its value is returned as is, and a
            // stored null leaves MIN_VALUE.
            val containsLinePosition =
                placeable.`getMeasureResult$ui_release`().alignmentLines.containsKey(alignmentLine)
            var linePosition = Int.MIN_VALUE
            if (containsLinePosition) {
                val storedPosition =
                    placeable.`getMeasureResult$ui_release`().alignmentLines[alignmentLine] as Int?
                if (storedPosition != null) {
                    linePosition = storedPosition
                }
            } else {
                // Otherwise the child is asked directly. MIN_VALUE from the child means it has no
                // such line, and the result stays MIN_VALUE without any placement.
                val currentLinePosition = child.get(alignmentLine)
                if (currentLinePosition != Int.MIN_VALUE) {
                    // Both flags are set only around replace and cleared right after it. Code run
                    // during that placement can therefore tell it is an alignment pass, and later
                    // normal placement sees them cleared.
                    child.isShallowPlacing = true
                    placeable.isPlacingForAlignment = true
                    placeable.`replace$ui_release`()
                    child.isShallowPlacing = false
                    placeable.isPlacingForAlignment = false

                    // The child position packs x in the high 32 bits and y in the low 32 bits, and
                    // a horizontal line needs y. Example: a line at 20 inside the child and a
                    // child y of 8 give 28.
                    val containerPosition = if (alignmentLine is HorizontalAlignmentLine) {
                        child.getPosition_nOcc_ac() and 0xffffffffL
                    } else {
                        child.getPosition_nOcc_ac() shr 32
                    }
                    linePosition = currentLinePosition + containerPosition.toInt()
                }
            }
            return linePosition
        }

        @JvmStatic
        fun Button(
            button: RoomDatabaseKt,
            modifier: Modifier,
            style: ButtonStyle,
            onOverlayClicked: Function0<*>,
            onPlayClicked: Function1<*, *>,
            onTvodClicked: Function1<*, *>,
            onUpsellClicked: Function0<*>,
            composer: ComposerImpl,
            changed: Int,
        ) {
            composer.startRestartGroup(-2110052500)
            // Each argument adds 2·8^k to dirty when unchanged and 4·8^k when changed, where k is
            // its position. Example: an unchanged button adds 2 and a changed style adds 256. The
            // modifier is compared only when the caller left its bits 0x30 at zero.
            val withButton = changed or (if (composer.changed(button)) 4 else 2)
            val dirty = (if ((changed and 0x30) == 0) withButton or (if (composer.changed(modifier)) 32 else 16) else withButton) or
                (if (composer.changedInstance(style)) 256 else 128) or
                (if (composer.changedInstance(onOverlayClicked)) 2048 else 1024) or
                (if (composer.changedInstance(onPlayClicked)) 16384 else 8192) or
                (if (composer.changedInstance(onTvodClicked)) 131072 else 65536) or
                (if (composer.changedInstance(onUpsellClicked)) 1048576 else 524288)
            // The mask keeps bit 0 and the 2·8^k bit of all seven arguments. Skipping requires all
            // seven unchanged, bit 0 of changed clear and the composer able to skip.
            if ((0x92493 and dirty) == 599186 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.details.presentation.view.Button (DetailButtonsComposeView.kt:258)")
                }
                // Each button type has its own replace group key. Switching type between
                // compositions therefore replaces slots rather than reusing ones laid out for a
                // different branch.
                if (button is `SectionViewState$Buttons$Button$Overlay`) {
                    composer.startReplaceGroup(1843511375)
                    // Overlay buttons pass onOverlayClicked straight through, since the click
                    // needs no button data.
                    StyledButton(style, modifier, button.label, button.icon, onOverlayClicked, composer, (dirty shr 3) and 0x380)
                    composer.end(false)
                } else {
                    val empty = `Composer$Companion`.Empty
                    if (button is `SectionViewState$Buttons$Button$Play`) {
                        composer.startReplaceGroup(1843516191)
                        val label = button.label
                        composer.startReplaceGroup(1843518381)
                        // Rebuilds the click lambda when onPlayClicked's bits read changed (16384)
                        // or the button's bits read changed (4). The lambda captures both, so a
                        // stale one would call an old callback or pass an old button.
                        val invalid = (0xe000 and dirty) == 16384 || (dirty and 0xe) == 4
                        var rememberedClick = composer.rememberedValue()
                        if (invalid || rememberedClick == empty) {
                            rememberedClick = `DetailButtonsComposeViewKt$$ExternalSyntheticLambda2`(onPlayClicked, button, 0)
                            composer.updateRememberedValue(rememberedClick)
                        }
                        val onClick = rememberedClick as Function0<*>
                        composer.end(false)
                        StyledButton(style, modifier, label, button.icon, onClick, composer, 0)
                        composer.end(false)
                    } else if (button is `SectionViewState$Buttons$Button$Tvod`) {
                        composer.startReplaceGroup(1843521509)
                        val label = button.label
                        composer.startReplaceGroup(1843523699)
                        // Follows the same rule as the play branch, keyed on onTvodClicked's bits
                        // (131072) and the button's bits.
                        val invalid = (0x70000 and dirty) == 131072 || (dirty and 0xe) == 4
                        var rememberedClick = composer.rememberedValue()
                        if (invalid || rememberedClick == empty) {
                            rememberedClick = `DetailButtonsComposeViewKt$$ExternalSyntheticLambda2`(onTvodClicked, button, 1)
                            composer.updateRememberedValue(rememberedClick)
                        }
                        val onClick = rememberedClick as Function0<*>
                        composer.end(false)
                        StyledButton(style, modifier, label, button.icon, onClick, composer, 0)
                        composer.end(false)
                    } else {
                        // Any type other than the four handled ones ends in a throw instead of
                        // drawing nothing.
                        if (button !is `SectionViewState$Buttons$Button$UpsellUrl`) {
                            throw `CursorUtil$$ExternalSyntheticOutline0`.m_4(1843509699, composer, false)
                        }
                        composer.startReplaceGroup(1843527146)
                        // Upsell buttons are drawn without an icon and call onUpsellClicked with
                        // no arguments.
                        StyledButton(
                            style, modifier, button.label, null, onUpsellClicked, composer,
                            ((dirty shr 12) and 0x380) or 0x30
                        )
                        composer.end(false)
                    }
                }
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            // endRestartGroup returns null when nothing in the group can trigger a restart.
            // Otherwise the block re-runs this function with the same arguments and the caller's
            // original changed value.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `DetailButtonsComposeViewKt$$ExternalSyntheticLambda4`(
                    button, modifier, style, onOverlayClicked, onPlayClicked, onTvodClicked, onUpsellClicked, changed
                )
            }
        }

        @JvmStatic
        fun StyledButton(
            style: ButtonStyle,
            modifier: Modifier,
            label: String,
            iconRes: Int?,
            onClick: Function0<*>,
            composer: ComposerImpl,
            changed: Int,
        ) {
            // Draws one medium Button for a detail action. The whole body sits in a single replace
            // group that the final end(false) closes.
            composer.startReplaceGroup(1411106070)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.details.presentation.view.Button.Button (DetailButtonsComposeView.kt:260)")
            }
            val size = `Size$Medium`.INSTANCE
            composer.startReplaceGroup(-731044113)
            // Uses the caller's bits where they are known. Example: bits 0 give 0 xor 0x30 = 48,
            // which is above 32, so iconRes is compared. Bits 32 mark it changed and force a
            // rebuild without comparing. Bits 16 give 32, which is not above 32, so the remembered
            // lambda is kept.
            val invalid = (((changed and 0x70) xor 0x30) > 32 && composer.changed(iconRes)) || (changed and 0x30) == 32
            var rememberedIcon = composer.rememberedValue()
            if (invalid || rememberedIcon == `Composer$Companion`.Empty) {
                rememberedIcon = `DetailButtonsComposeViewKt$$ExternalSyntheticLambda1`(2, iconRes)
                composer.updateRememberedValue(rememberedIcon)
            }
            val iconContent = rememberedIcon as Function1<*, *>
            composer.end(false)
            // The button description is null here, and no focus wrapping is added, unlike the
            // transparent button above.
            `FragmentTransitionSupport$1`.Button(
                label, size, style, modifier, false, false, null, iconContent, null, onClick, composer,
                (changed and 0xe) or 0x30000 or ((changed shl 21) and 0x70000000), 336
            )
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
            composer.end(false)
        }

        @JvmStatic
        fun Canvas(modifier: Modifier, onDraw: Function1<*, *>, composer: ComposerImpl, changed: Int) {
            composer.startRestartGroup(-932836462)
            // The modifier adds 2 or 4 and onDraw adds 16 or 32. Under mask 0x13, the expected 18
            // means both are unchanged and bit 0 of changed is clear.
            if ((((if (composer.changed(modifier)) 4 else 2) or changed or (if (composer.changedInstance(onDraw)) 32 else 16)) and 0x13) == 18 &&
                composer.skipping
            ) {
                composer.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("androidx.compose.foundation.Canvas (Canvas.kt:42)")
                }
                // The canvas is a Spacer whose modifier draws behind the content with onDraw. Its
                // size comes entirely from the modifier, so an unsized modifier gives an empty
                // area.
                OffsetKt.Spacer(composer, ClipKt.drawBehind(modifier, onDraw))
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `CanvasKt$Canvas$1`(modifier, onDraw, changed, 0)
            }
        }

        @JvmStatic
        fun DetailButtons(
            buttons: `SectionViewState$Buttons`,
            modifier: Modifier,
            downloadButtonRenderer: DownloadButtonRenderer,
            onPlayClicked: Function1<*, *>,
            onTvodClicked: Function1<*, *>,
            onMyListClicked: Function0<*>,
            onOverlayClicked: Function0<*>,
            onUpsellClicked: Function1<*, *>,
            onBackClicked: Function0<*>,
            onDownloadClicked: Function0<*>,
            onDownloadAction: Function1<*, *>,
            composer: ComposerImpl,
            changed: Int,
        ) {
            composer.startRestartGroup(-370954429)
            // An argument is compared only when the caller left its three bits at zero. Otherwise
            // the caller's known state is kept as is.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(buttons)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 of changed selects an instance comparison for the renderer instead of
                // an equality comparison.
                val rendererChanged = if ((changed and 0x200) == 0) {
                    composer.changed(downloadButtonRenderer)
                } else {
                    composer.changedInstance(downloadButtonRenderer)
                }
                dirty = dirty or (if (rendererChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onPlayClicked)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTvodClicked)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onMyListClicked)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onOverlayClicked)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onUpsellClicked)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onBackClicked)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDownloadClicked)) 536870912 else 268435456)
            }
            // onDownloadAction is the eleventh argument, so its bits go into a second word,
            // dirty1, which starts fresh at 2 or 4.
            val dirty1 = if (composer.changedInstance(onDownloadAction)) 4 else 2
            // The ten slots in dirty and the one slot in dirty1 must all read unchanged, with bit
            // 0 clear, before the body is skipped.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.details.presentation.view.DetailButtons (DetailButtonsComposeView.kt:91)")
                }
                // The label and the toggleable icons come from the design system resource
                // provider.
                val myListLabel = JvmClassMappingKt.stringResource(
                    LocalLfvpResProviderKt.getDesignSystemResProvider(composer).myListButton.opIdx,
                    composer
                )
                val myListIcons = LocalLfvpResProviderKt.getDesignSystemResProvider(composer).myListButton.`this$0` as ToggleableIcon
                val myList = buttons.myList
                // The icon follows the my-list checked state, so toggling the item swaps icons on
                // the next composition.
                val myListIcon = if (myList.isChecked) myListIcons.toggledIcon else myListIcons.unToggledIcon
                // The description is a format string filled with the asset title.
                val myListDescription = JvmClassMappingKt.stringResource(
                    myList.contentDescriptionLabel,
                    arrayOf<Any?>(myList.assetTitle),
                    composer
                )
                // The medium button-group gap is read once and handed to both content lambdas.
                val gap = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).buttonGroupMediumGap.toFloat()
                val boxModifier = SizeKt.fillMaxWidth(`Modifier$Companion`.`$$INSTANCE`, 1.0f)
                // The box uses TopStart alignment and a full-width modifier built from the empty
                // Modifier. The modifier argument is handed only to the second content lambda.
                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                // Node emission order: start a reusable node, create it when inserting or reuse it
                // otherwise, then set the measure policy, composition locals, key hash and
                // modifier. end(true) closes the node.
                val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                val localMap = composer.currentCompositionLocalScope()
                val materializedModifier = Actual_jvmKt.materializeModifier(composer, boxModifier)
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
                // The key hash is written only on insertion or when it differs from the remembered
                // value, which avoids a write on every recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
                // The first lambda also captures onBackClicked, the download renderer and both
                // download callbacks. The second lambda captures none of those but receives
                // modifier.
                FormFactorAwareKt.FormFactorAware(
                    ThreadMap_jvmKt.rememberComposableLambda(
                        968416137,
                        `DetailButtonsComposeViewKt$DetailButtons$1$1`(
                            gap, buttons, onBackClicked, onPlayClicked, onTvodClicked, onMyListClicked, myListIcon,
                            myListLabel, myListDescription, onOverlayClicked, onUpsellClicked, downloadButtonRenderer,
                            onDownloadClicked, onDownloadAction
                        ),
                        composer
                    ),
                    null,
                    null,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        1704518822,
                        `DetailButtonsComposeViewKt$DetailButtons$1$2`(
                            buttons, gap, myListLabel, myListIcon, myListDescription, onOverlayClicked,
                            onMyListClicked, onPlayClicked, onTvodClicked, onUpsellClicked, modifier
                        ),
                        composer
                    ),
                    composer,
                    3078,
                    6
                )
                // Closes the box node opened by startReusableNode. It must precede
                // endRestartGroup.
                composer.end(true)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `DetailButtonsComposeViewKt$$ExternalSyntheticLambda0`(
                    buttons, modifier, downloadButtonRenderer, onPlayClicked, onTvodClicked, onMyListClicked,
                    onOverlayClicked, onUpsellClicked, onBackClicked, onDownloadClicked, onDownloadAction, changed
                )
            }
        }

        @JvmStatic
        fun ExternalMarketingTvQRCode(
            link: String,
            title: String?,
            modifier: Modifier?,
            composer: ComposerImpl,
            changed: Int,
            defaultMask: Int,
        ) {
            composer.startRestartGroup(1990879482)
            var dirty = if ((changed and 6) == 0) changed or (if (composer.changed(link)) 4 else 2) else changed
            // When defaultMask has the 2 bit set, title counts as omitted. Its slot is then marked
            // static with 0x30, and the title becomes null before composing.
            val titleDefault = defaultMask and 2
            var currentTitle = title
            if (titleDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(title)) 32 else 16)
            }
            // The modifier slot is always marked static, so only link and title can stop this
            // function from skipping.
            val dirtyWithModifier = dirty or 0x180
            // Under mask 0x93, the expected 146 means link, title and modifier all read unchanged
            // and bit 0 is clear.
            val currentModifier: Modifier?
            if ((dirtyWithModifier and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
                currentModifier = modifier
            } else {
                if (titleDefault != 0) {
                    currentTitle = null
                }
                val companion = `Modifier$Companion`.`$$INSTANCE`
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.ExternalMarketingTvQRCode (ExternalMarketingTvQRCode.kt:18)")
                }
                val styleDictionary = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
                // The column is capped at 240 in width with no minimum set.
                var columnModifier = SizeKt.`widthIn_VpY3zN4$default`(companion, 0.0f, 240f, 1)
                // Only a supplied title adds semantics to the column. The fallback heading from
                // resources does not.
                val hasTitle = currentTitle != null
                composer.startReplaceGroup(1725382887)
                val empty = `Composer$Companion`.Empty
                if (hasTitle) {
                    composer.startReplaceGroup(1358707004)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.designsystem.ExternalMarketingTvQRCode.<anonymous>.<anonymous> (ExternalMarketingTvQRCode.kt:24)")
                    }
                    composer.startReplaceGroup(1794113889)
                    // The title semantics lambda is rebuilt when the title changes, because it
                    // captures the title.
                    val titleChanged = composer.changed(currentTitle)
                    var titleSemantics = composer.rememberedValue()
                    if (titleChanged || titleSemantics == empty) {
                        titleSemantics = `ExternalMarketingTvQRCodeKt$ExternalMarketingTvQRCode$1$1$1$1`(currentTitle, 0)
                        composer.updateRememberedValue(titleSemantics)
                    }
                    val titleProperties = titleSemantics as Function1<*, *>
                    composer.end(false)
                    columnModifier = SemanticsModifierKt.semantics(columnModifier, false, titleProperties)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                    composer.end(false)
                }
                composer.end(false)
                val horizontal = `Alignment$Companion`.CenterHorizontally
                val columnPolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.spacedBy_0680j_4(styleDictionary.modalGap.toFloat()),
                    horizontal,
                    composer,
                    48
                )
                val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                val localMap = composer.currentCompositionLocalScope()
                val materializedModifier = Actual_jvmKt.materializeModifier(composer, columnModifier)
                val constructor = `ComposeUiNode$Companion`.Constructor_2
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, columnPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
                composer.startReplaceGroup(1794121174)
                // The heading falls back to the resource title when no title was given.
                val heading = currentTitle ?: JvmClassMappingKt.stringResource(
                    (composer.consume(LocalLfvpResProviderKt.LocalDesignSystemResProvider) as DesignSystemResProvider).externalTvQrCode.title,
                    composer
                )
                composer.end(false)
                val headingStyle = styleDictionary.baseTypographyTitleLevel9
                val headingColor = GapKt.getColor(styleDictionary.modalTransparentTextColor)
                composer.startReplaceGroup(1794130255)
                var headingSemantics = composer.rememberedValue()
                // The heading semantics lambda has no inputs, so it is created once and kept
                // across recompositions.
                if (headingSemantics == empty) {
                    headingSemantics = `HashUtilsKt$$ExternalSyntheticLambda0`(12)
                    composer.updateRememberedValue(headingSemantics)
                }
                val headingProperties = headingSemantics as Function1<*, *>
                composer.end(false)
                TextKt.Text__4IGK_g(
                    heading, SemanticsModifierKt.semantics(companion, false, headingProperties), headingColor, 0L, 0L,
                    TextAlign(3), 0L, 0, false, 0, 0, null, headingStyle, composer, 0, 0, 65016
                )
                // The QR code for link is drawn at 120 by 120. The link slot's bits are forwarded
                // as the low bits of the flags.
                OperationKt.QRCode((dirtyWithModifier and 0xe) or 0x30, composer, SizeKt.size_3ABfNKs(companion, 120f), link)
                val resProviderLocal = LocalLfvpResProviderKt.LocalDesignSystemResProvider
                val description = JvmClassMappingKt.stringResource(
                    (composer.consume(resProviderLocal) as DesignSystemResProvider).externalTvQrCode.description,
                    composer
                )
                val descriptionStyle = styleDictionary.baseTypographyTitleLevel11
                TextKt.Text__4IGK_g(
                    description, null, GapKt.getColor(styleDictionary.modalTransparentTextColor), 0L, 0L,
                    TextAlign(3), 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 65018
                )
                val qrCodeTexts = (composer.consume(resProviderLocal) as DesignSystemResProvider).externalTvQrCode
                // The last line fills the logoutBtn format string with link.
                val linkText = JvmClassMappingKt.stringResource(qrCodeTexts.logoutBtn, arrayOf<Any?>(link), composer)
                val linkStyle = styleDictionary.baseTypographyTextRegularSmall
                TextKt.Text__4IGK_g(
                    linkText, null, GapKt.getColor(styleDictionary.modalTransparentTextColor), 0L, 0L,
                    TextAlign(3), 0L, 0, false, 0, 0, null, linkStyle, composer, 0, 0, 65018
                )
                composer.end(true)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                // After composing, the restart block receives the empty Modifier in place of the
                // argument.
                currentModifier = companion
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `ModalsKt$$ExternalSyntheticLambda3`(link, currentTitle, currentModifier, changed, defaultMask)
            }
        }

        @JvmStatic
        fun LiveIndicator(changed: Int, composer: ComposerImpl) {
            composer.startRestartGroup(-1480120358)
            // With no arguments of its own, the indicator skips only when changed is 0 and the
            // composer can skip.
            if (changed == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.LiveIndicator (LiveIndicator.kt:21)")
                }
                val vertical = `Alignment$Companion`.CenterVertically
                val companion = `Modifier$Companion`.`$$INSTANCE`
                composer.startReplaceGroup(-1330179546)
                var rowSemantics = composer.rememberedValue()
                val empty = `Composer$Companion`.Empty
                if (rowSemantics == empty) {
                    rowSemantics = `PlayStoreNavigationKt$$ExternalSyntheticLambda3`(15)
                    composer.updateRememberedValue(rowSemantics)
                }
                val rowProperties = rowSemantics as Function1<*, *>
                composer.end(false)
                // Passing true merges descendants, so the row is read as one semantics node
                // instead of a dot plus a label.
                val rowModifier = SemanticsModifierKt.semantics(companion, true, rowProperties)
                val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, vertical, composer, 48)
                val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                val localMap = composer.currentCompositionLocalScope()
                val materializedModifier = Actual_jvmKt.materializeModifier(composer, rowModifier)
                val constructor = `ComposeUiNode$Companion`.Constructor_2
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, rowPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
                val rowScope = RowScopeInstance.INSTANCE
                val dotSize = 8f
                // The dot is an 8 by 8 red circle. The gap after it reuses the same size of 8.
                val dotModifier = ImageKt.background_bw27NRU(
                    SizeKt.size_3ABfNKs(companion, dotSize),
                    Color.Red,
                    RoundedCornerShapeKt.CircleShape
                )
                // The dot semantics lambda has no inputs, so it is created once.
                composer.startReplaceGroup(-1007551433)
                var dotSemantics = composer.rememberedValue()
                if (dotSemantics == empty) {
                    dotSemantics = `PlayStoreNavigationKt$$ExternalSyntheticLambda3`(16)
                    composer.updateRememberedValue(dotSemantics)
                }
                val dotProperties = dotSemantics as Function1<*, *>
                composer.end(false)
                BoxKt.Box(0, composer, SemanticsModifierKt.semantics(dotModifier, false, dotProperties))
                GapKt.Gap_uFdPcIQ(rowScope, dotSize, null, composer, 54)
                VideoPlayerViewResourceProviderKt.getPlayerControlsResourceProvider(composer)
                // The label text comes from the player_live string resource and the small regular
                // typography.
                val liveLabel = JvmClassMappingKt.stringResource(`R$string`.player_live, composer)
                val textStyle = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).baseTypographyTextRegularSmall
                TextKt.Text__4IGK_g(
                    liveLabel, null, `UStringsKt$$ExternalSyntheticBackport0`.m(composer), 0L, 0L, null, 0L, 0,
                    false, 0, 0, null, textStyle, composer, 0, 0, 65530
                )
                composer.end(true)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `CombinedContext$$ExternalSyntheticLambda0`(changed, 4)
            }
        }

        @JvmStatic
        fun MyListTabContainer(
            viewState: `MyListStorefrontViewModel$ViewState`,
            onTabClicked: Function1<*, *>,
            onEditClicked: Function0<*>,
            modifier: Modifier,
            focusRequester: FocusRequester,
            composer: ComposerImpl,
            changed: Int,
        ) {
            composer.startRestartGroup(-1670506126)
            // Each of the five arguments is compared only when the caller left its bits at zero.
            // Under mask 0x2493, the expected 9362 means all five are unchanged.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(viewState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTabClicked)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onEditClicked)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(focusRequester)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val empty = `Composer$Companion`.Empty
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.MyListTabContainer (MyListTabContainer.kt:38)")
                }
                composer.startReplaceGroup(-954067645)
                val rememberedRequester = composer.rememberedValue()
                // The tabs focus requester is created on first composition and kept. It is handed
                // to the restore lambda, the tab row content and the edit button content.
                val tabsFocusRequester = (if (rememberedRequester == empty) `Anchor$$ExternalSyntheticOutline0`.m_2(composer) else rememberedRequester) as FocusRequester
                var rememberedRestore = `CursorUtil$$ExternalSyntheticOutline0`.m(-954063690, composer, false)
                if (rememberedRestore == empty) {
                    rememberedRestore = `ImageLoader$Builder$$ExternalSyntheticLambda0`(tabsFocusRequester, 6)
                    composer.updateRememberedValue(rememberedRestore)
                }
                val onRestoreFocus = rememberedRestore as Function0<*>
                composer.end(false)
                // The container restores focus under the key MY_LIST_TAB_CONTAINER. Its horizontal
                // padding comes from the grid config, and its vertical padding keeps its default.
                val containerModifier = OffsetKt.`padding_VpY3zN4$default`(
                    FocusRestoreKt.focusRestoreParent(modifier, "MY_LIST_TAB_CONTAINER", null, onRestoreFocus, composer, 2),
                    (GapKt.resolve(
                        StoreGridConfigProviderKt.getStorefrontComposeConfigProvider(composer).grid.myListHorizontalContentPadding,
                        composer
                    ) as Dp).value,
                    0.0f,
                    2
                )
                val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, `Alignment$Companion`.Top, composer, 0)
                val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                val localMap = composer.currentCompositionLocalScope()
                val materializedModifier = Actual_jvmKt.materializeModifier(composer, containerModifier)
                val constructor = `ComposeUiNode$Companion`.Constructor_2
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, rowPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
                val tabsModifier = RowScopeInstance.INSTANCE.weight(`Modifier$Companion`.`$$INSTANCE`, 1.0f)
                composer.startReplaceGroup(388893999)
                // The focus properties lambda is rebuilt only when focusRequester's bits read
                // changed (16384), since it captures that requester.
                val requesterChanged = (0xe000 and dirty) == 16384
                var rememberedProperties = composer.rememberedValue()
                if (requesterChanged || rememberedProperties == empty) {
                    rememberedProperties = `ToolbarKt$Toolbar$3$6$$ExternalSyntheticLambda0`(focusRequester, 10)
                    composer.updateRememberedValue(rememberedProperties)
                }
                val focusProperties = rememberedProperties as Function1<*, *>
                composer.end(false)
                // The tab row takes weight 1, so the edit button keeps only the width it needs.
                // Both axes use the small button-group gap.
                FlowLayoutKt.FlowRow(
                    FocusTraversalKt.focusProperties(tabsModifier, focusProperties),
                    Arrangement.spacedBy_0680j_4(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).buttonGroupSmallGap.toFloat()),
                    Arrangement.spacedBy_0680j_4(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).buttonGroupSmallGap.toFloat()),
                    0,
                    0,
                    null,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        203466377,
                        `ComposeExtKt$clickableDebounced$3`(viewState, tabsFocusRequester, onTabClicked, 11),
                        composer
                    ),
                    composer,
                    1572864,
                    56
                )
                // The edit button shows only for my-list content that is not in its empty state.
                // AnimatedVisibility animates it in and out when that changes.
                val activeContent = viewState.activeContent
                val showEditButton = activeContent is `MyListStorefrontViewModel$ViewState$MyList` &&
                    !activeContent.shouldShowEmptyState
                CrossfadeKt.AnimatedVisibility(
                    showEditButton, null, null, null, null,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        1870983094,
                        `MyListTabContainerKt$MyListTabContainer$3$3`(
                            showEditButton, activeContent, focusRequester, viewState, onEditClicked, tabsFocusRequester
                        ),
                        composer
                    ),
                    composer,
                    1572870,
                    30
                )
                composer.end(true)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `AddProfileKt$$ExternalSyntheticLambda0`(
                    viewState, onTabClicked, onEditClicked, modifier, focusRequester, changed, 3
                )
            }
        }

        @JvmStatic
        fun ProfileOverviewItems(
            list: NonEmptyList<*>,
            onProfileItemClicked: Function1<*, *>,
            onSettingsClicked: Function0<*>,
            onExternalLinkClicked: Function1<*, *>,
            onLoginClicked: Function0<*>,
            onSubscriptionManagementClicked: Function1<*, *>,
            onManageProfilesClicked: Function0<*>,
            onPrivacyWallClicked: Function0<*>,
            onAddProfileClicked: Function2<*, *, *>,
            onEditProfileClicked: Function3<*, *, *, *>,
            onCurrentProfileClicked: Function1<*, *>,
            onLogOffClicked: Function0<*>,
            modifier: Modifier,
            onCurrentVersionNumberMultiClicked: Function0<*>,
            composer: ComposerImpl,
            changed: Int,
        ) {
            composer.startRestartGroup(-99323360)
            // Fourteen arguments do not fit in one word of ten slots, so the last four go into
            // dirty1.
            val dirty = changed or (if (composer.changed(list)) 4 else 2) or
                (if (composer.changedInstance(onProfileItemClicked)) 32 else 16) or
                (if (composer.changedInstance(onSettingsClicked)) 256 else 128) or
                (if (composer.changedInstance(onExternalLinkClicked)) 2048 else 1024) or
                (if (composer.changedInstance(onLoginClicked)) 16384 else 8192) or
                (if (composer.changedInstance(onSubscriptionManagementClicked)) 131072 else 65536) or
                (if (composer.changedInstance(onManageProfilesClicked)) 1048576 else 524288) or
                (if (composer.changedInstance(onPrivacyWallClicked)) 8388608 else 4194304) or
                (if (composer.changedInstance(onAddProfileClicked)) 67108864 else 33554432) or
                (if (composer.changedInstance(onEditProfileClicked)) 536870912 else 268435456)
            val dirty1 = (if (composer.changedInstance(onCurrentProfileClicked)) 4 else 2) or
                (if (composer.changedInstance(onLogOffClicked)) 32 else 16) or
                (if (composer.changed(modifier)) 256 else 128) or
                (if (composer.changedInstance(onCurrentVersionNumberMultiClicked)) 2048 else 1024)
            // All ten slots of dirty and four of dirty1 must read unchanged, with bit 0 clear,
            // before the body is skipped.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileOverviewItems (ProfileOverviewItems.kt:49)")
                }
                composer.startReplaceGroup(1707850380)
                var rememberedDialogState = composer.rememberedValue()
                val empty = `Composer$Companion`.Empty
                if (rememberedDialogState == empty) {
                    // NeverEqualPolicy makes every write notify readers, even when the same value
                    // is written again.
                    rememberedDialogState = Updater.mutableStateOf(false, NeverEqualPolicy.`INSTANCE$3`)
                    composer.updateRememberedValue(rememberedDialogState)
                }
                val showLogOffDialog = rememberedDialogState as MutableState<*>
                val rememberedRequester = `CursorUtil$$ExternalSyntheticOutline0`.m(1707852679, composer, false)
                val focusRequester = (if (rememberedRequester == empty) `Anchor$$ExternalSyntheticOutline0`.m_2(composer) else rememberedRequester) as FocusRequester
                composer.end(false)
                val padding = 16f
                val listModifier = SizeKt.fillMaxWidth(modifier, 1.0f)
                val horizontal = `Alignment$Companion`.CenterHorizontally
                val contentPadding = PaddingValuesImpl(padding, padding, padding, padding)
                composer.startReplaceGroup(1707864111)
                // The list content is rebuilt when the list or any callback it captures reads
                // changed. onLogOffClicked and modifier are left out because the lambda does not
                // capture them.
                val invalid = (dirty and 0x1c00) == 2048 || (dirty and 0xe) == 4 || (dirty1 and 0xe) == 4 ||
                    (0x70000 and dirty) == 131072 || (dirty1 and 0x1c00) == 2048 ||
                    (0x380000 and dirty) == 1048576 || (0x1c00000 and dirty) == 8388608 ||
                    (dirty and 0x70) == 32 || (0xe000000 and dirty) == 67108864 ||
                    (0x70000000 and dirty) == 536870912 || (dirty and 0x380) == 256 ||
                    (dirty and 0xe000) == 16384
                var rememberedContent = composer.rememberedValue()
                if (invalid || rememberedContent == empty) {
                    val items = `ProfileOverviewItemsKt$$ExternalSyntheticLambda0`(
                        list, onExternalLinkClicked, onCurrentProfileClicked, onSubscriptionManagementClicked,
                        onCurrentVersionNumberMultiClicked, focusRequester, onManageProfilesClicked,
                        onProfileItemClicked, onAddProfileClicked, onEditProfileClicked, onSettingsClicked,
                        onLoginClicked, showLogOffDialog, onPrivacyWallClicked, padding
                    )
                    composer.updateRememberedValue(items)
                    rememberedContent = items
                }
                val listContent = rememberedContent as Function1<*, *>
                composer.end(false)
                // The lazy column fills the modifier's width, pads 16 on every side and centers
                // items horizontally.
                Room.LazyColumn(listModifier, null, contentPadding, null, horizontal, null, false, listContent, composer, 196992, 218)
                // The dialog is composed only while the state holds true. Reading the value here
                // subscribes this function to the state.
                if (showLogOffDialog.value as Boolean) {
                    composer.startReplaceGroup(1707993442)
                    var rememberedDismiss = composer.rememberedValue()
                    if (rememberedDismiss == empty) {
                        // The dismiss lambda captures the same state object that drives the dialog
                        // and is created once.
                        rememberedDismiss = `TitleView$$ExternalSyntheticLambda1`(showLogOffDialog, 13)
                        composer.updateRememberedValue(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as Function0<*>
                    composer.end(false)
                    BundleKt.LogOffDialog(((dirty1 shr 3) and 0xe) or 0x30, composer, null, onLogOffClicked, onDismiss)
                }
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `ProfileOverviewItemsKt$$ExternalSyntheticLambda2`(
                    list, onProfileItemClicked, onSettingsClicked, onExternalLinkClicked, onLoginClicked,
                    onSubscriptionManagementClicked, onManageProfilesClicked, onPrivacyWallClicked,
                    onAddProfileClicked, onEditProfileClicked, onCurrentProfileClicked, onLogOffClicked, modifier,
                    onCurrentVersionNumberMultiClicked, changed
                )
            }
        }

        @JvmStatic
        fun ProfileScreen(
            viewState: ProfileOverviewListViewState,
            showDeveloperSettings: Boolean,
            mathCodeState: BootstrapDns,
            onProfileItemClicked: Function1<*, *>,
            onSettingsClicked: Function0<*>,
            onExternalLinkClicked: Function1<*, *>,
            onLoginClicked: Function0<*>,
            onSubscriptionManagementClicked: Function1<*, *>,
            onManageProfilesClicked: Function0<*>,
            onPrivacyWallClicked: Function0<*>,
            onAddProfileClicked: Function2<*, *, *>,
            onEditProfileClicked: Function3<*, *, *, *>,
            onCurrentProfileClicked: Function1<*, *>,
            onLogOffClicked: Function0<*>,
            onDeveloperSettingsClicked: Function0<*>,
            onWrongCodeDialogTryAgainClicked: Function1<*, *>,
            onWrongCodeCancelClicked: Function0<*>,
            onMathCodeEntered: Function3<*, *, *, *>,
            onQuestionCorrectlyAnswered: Function1<*, *>,
            onQuestionIncorrectlyAnswered: Function1<*, *>,
            onMathCodeDismissRequest: Function0<*>,
            modifier: Modifier,
            interactionSource: MutableInteractionSourceImpl?,
            onCurrentVersionNumberMultiClicked: Function0<*>,
            composer: ComposerImpl,
            changed: Int,
        ) {
            composer.startRestartGroup(-1404468217)
            val dirty = changed or (if (composer.changed(viewState)) 4 else 2) or
                (if (composer.changed(showDeveloperSettings)) 32 else 16) or
                (if (composer.changed(mathCodeState)) 256 else 128) or
                (if (composer.changedInstance(onProfileItemClicked)) 2048 else 1024) or
                (if (composer.changedInstance(onSettingsClicked)) 16384 else 8192) or
                (if (composer.changedInstance(onExternalLinkClicked)) 131072 else 65536) or
                (if (composer.changedInstance(onLoginClicked)) 1048576 else 524288) or
                (if (composer.changedInstance(onSubscriptionManagementClicked)) 8388608 else 4194304) or
                (if (composer.changedInstance(onManageProfilesClicked)) 67108864 else 33554432) or
                (if (composer.changedInstance(onPrivacyWallClicked)) 536870912 else 268435456)
            val dirty1 = (if (composer.changedInstance(onAddProfileClicked)) 4 else 2) or
                (if (composer.changedInstance(onEditProfileClicked)) 32 else 16) or
                (if (composer.changedInstance(onCurrentProfileClicked)) 256 else 128) or
                (if (composer.changedInstance(onLogOffClicked)) 2048 else 1024) or
                (if (composer.changedInstance(onDeveloperSettingsClicked)) 16384 else 8192) or
                (if (composer.changedInstance(onWrongCodeDialogTryAgainClicked)) 131072 else 65536) or
                (if (composer.changedInstance(onWrongCodeCancelClicked)) 1048576 else 524288) or
                (if (composer.changedInstance(onMathCodeEntered)) 8388608 else 4194304) or
                (if (composer.changedInstance(onQuestionCorrectlyAnswered)) 67108864 else 33554432) or
                (if (composer.changedInstance(onQuestionIncorrectlyAnswered)) 536870912 else 268435456)
            // The interactionSource slot is forced static with 0x180, so that argument never
            // triggers recomposition.
            val dirty2 = (if (composer.changedInstance(onMathCodeDismissRequest)) 4 else 2) or
                (if (composer.changed(modifier)) 32 else 16) or 0x180 or
                (if (composer.changedInstance(onCurrentVersionNumberMultiClicked)) 2048 else 1024)
            // The skip needs all ten slots of dirty and of dirty1 unchanged, plus four slots of
            // dirty2, with bit 0 clear.
            val currentInteractionSource: MutableInteractionSourceImpl?
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 &&
                (dirty2 and 0x493) == 1170 && composer.skipping
            ) {
                composer.skipToGroupEnd()
                currentInteractionSource = interactionSource
            } else {
                // When the body runs, a remembered interaction source replaces the argument. The
                // argument is used only on the skipping path.
                composer.startReplaceGroup(-206553593)
                val remembered = composer.rememberedValue()
                currentInteractionSource = (if (remembered == `Composer$Companion`.Empty) `Anchor$$ExternalSyntheticOutline0`.m(composer) else remembered) as MutableInteractionSourceImpl
                composer.end(false)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.ProfileScreen (ProfileFragment.kt:227)")
                }
                // The crossfade key is only whether the state is Loading. Moving between two
                // non-loading states therefore does not crossfade.
                CrossfadeKt.Crossfade(
                    viewState is `ProfileOverviewListViewState$Loading`,
                    null,
                    null,
                    "profile screen",
                    ThreadMap_jvmKt.rememberComposableLambda(
                        -1357148154,
                        `ProfileFragmentKt$ProfileScreen$2`(
                            modifier, viewState, onWrongCodeDialogTryAgainClicked, onWrongCodeCancelClicked,
                            mathCodeState, onMathCodeEntered, onMathCodeDismissRequest, onQuestionCorrectlyAnswered,
                            onQuestionIncorrectlyAnswered, onProfileItemClicked, onSettingsClicked,
                            onExternalLinkClicked, onLoginClicked, onSubscriptionManagementClicked,
                            onManageProfilesClicked, onPrivacyWallClicked, onAddProfileClicked, onEditProfileClicked,
                            onCurrentProfileClicked, onLogOffClicked, onCurrentVersionNumberMultiClicked,
                            showDeveloperSettings, currentInteractionSource, onDeveloperSettingsClicked
                        ),
                        composer
                    ),
                    composer,
                    27648,
                    6
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `ProfileFragmentKt$$ExternalSyntheticLambda0`(
                    viewState, showDeveloperSettings, mathCodeState, onProfileItemClicked, onSettingsClicked,
                    onExternalLinkClicked, onLoginClicked, onSubscriptionManagementClicked, onManageProfilesClicked,
                    onPrivacyWallClicked, onAddProfileClicked, onEditProfileClicked, onCurrentProfileClicked,
                    onLogOffClicked, onDeveloperSettingsClicked, onWrongCodeDialogTryAgainClicked,
                    onWrongCodeCancelClicked, onMathCodeEntered, onQuestionCorrectlyAnswered,
                    onQuestionIncorrectlyAnswered, onMathCodeDismissRequest, modifier, currentInteractionSource,
                    onCurrentVersionNumberMultiClicked, changed
                )
            }
        }

        @JvmStatic
        fun ProfileTeaser(
            itemScope: LazyItemScopeImpl,
            teaser: `TeaserViewState$KidsProfile`,
            onTeaserClicked: Function0<*>,
            modifier: Modifier,
            composer: ComposerImpl,
            changed: Int,
        ) {
            composer.startRestartGroup(475997913)
            // itemScope is never compared. dirty starts at the second slot, and the skip mask
            // 0x491 leaves out the first slot's bit.
            var dirty = if ((changed and 0x30) == 0) (if (composer.changed(teaser)) 32 else 16) or changed else changed
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onTeaserClicked)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            if ((dirty and 0x491) == 1168 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.ProfileTeaser (ProfileTeaser.kt:38)")
                }
                composer.startReplaceGroup(-361519451)
                val remembered = composer.rememberedValue()
                // The same remembered interaction source feeds clickable, the Tile and the
                // content. Press and focus state therefore reach all three.
                val interactionSource = (if (remembered == `Composer$Companion`.Empty) `Anchor$$ExternalSyntheticOutline0`.m(composer) else remembered) as MutableInteractionSourceImpl
                composer.end(false)
                val styleDictionary = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
                // The corner radius comes from the style dictionary, and the shape is passed to
                // the content lambda.
                val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(styleDictionary.tileBorderRadius.toFloat())
                GapKt.Tile(
                    ImageKt.clickable_O2vRcR0(
                        modifier,
                        interactionSource,
                        composer.consume(IndicationKt.LocalIndication) as Indication,
                        true,
                        null,
                        null,
                        onTeaserClicked
                    ),
                    null,
                    interactionSource,
                    null,
                    null,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        2135502377,
                        `SettingsScreenKt$SettingsScreen$1$1$2$1`(shape, interactionSource, styleDictionary, teaser, onTeaserClicked, 2),
                        composer
                    ),
                    composer,
                    196992,
                    26
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `ModalsKt$$ExternalSyntheticLambda4`(changed, 12, modifier, itemScope, teaser, onTeaserClicked)
            }
        }

        @JvmStatic
        fun ProfileTeaserAvatar(
            teaser: `TeaserViewState$KidsProfile`,
            onTeaserClicked: Function0<*>,
            interactionSource: MutableInteractionSourceImpl,
            composer: ComposerImpl,
            changed: Int,
        ) {
            composer.startRestartGroup(382945217)
            val dirty = (if (composer.changed(teaser)) 4 else 2) or changed or
                (if (composer.changedInstance(onTeaserClicked)) 32 else 16)
            // Under mask 0x93, the expected 146 needs teaser and onTeaserClicked unchanged.
            // interactionSource is not compared here and relies on the caller's bits.
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.ProfileTeaserAvatar (ProfileTeaser.kt:99)")
                }
                // The avatar shows the first-letter mode of teaser.avatar with the teaser's start
                // and end colors, under the profile name.
                val avatarState = AvatarViewState(
                    null,
                    `AvatarViewState$Color`(teaser.avatarStartColor, teaser.avatarEndColor),
                    false,
                    `AvatarViewState$AvatarMode$WithFirstLetter`(teaser.avatar),
                    teaser.profileName
                )
                composer.startReplaceGroup(356014016)
                // The three size lambdas have no inputs, so each is created once in the same
                // replace group.
                var rememberedPhoneSize = composer.rememberedValue()
                val empty = `Composer$Companion`.Empty
                if (rememberedPhoneSize == empty) {
                    rememberedPhoneSize = `TopNavigationView$$ExternalSyntheticLambda0`(11)
                    composer.updateRememberedValue(rememberedPhoneSize)
                }
                val phoneSize = rememberedPhoneSize as Function0<*>
                var rememberedTabletSize = `CursorUtil$$ExternalSyntheticOutline0`.m(356014656, composer, false)
                if (rememberedTabletSize == empty) {
                    rememberedTabletSize = `TopNavigationView$$ExternalSyntheticLambda0`(12)
                    composer.updateRememberedValue(rememberedTabletSize)
                }
                val tabletSize = rememberedTabletSize as Function0<*>
                var rememberedTvSize = `CursorUtil$$ExternalSyntheticOutline0`.m(356015168, composer, false)
                if (rememberedTvSize == empty) {
                    rememberedTvSize = `TopNavigationView$$ExternalSyntheticLambda0`(13)
                    composer.updateRememberedValue(rememberedTvSize)
                }
                val tvSize = rememberedTvSize as Function0<*>
                composer.end(false)
                // resolve picks one of the lambdas, and its Dp value becomes a custom avatar size.
                val avatarSize = (GapKt.resolve(phoneSize, tabletSize, null, tvSize, composer, 4) as Dp).value
                EdgeEffectCompat.Avatar(
                    avatarState, `AvatarSize$Custom`(avatarSize), null, interactionSource, false, onTeaserClicked,
                    composer, 0x6c08 or ((dirty shl 12) and 0x70000), 4
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `RemoteNotificationService$$ExternalSyntheticLambda1`(teaser, onTeaserClicked, interactionSource, changed, 23)
            }
        }

        @JvmStatic
        fun SmallBox(
            modifier: Modifier,
            verticalAlignment: `BiasAlignment$Vertical`?,
            content: ComposableLambdaImpl,
            composer: ComposerImpl,
            changed: Int,
            defaultMask: Int,
        ) {
            composer.startRestartGroup(1291948622)
            val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            val alignmentDefault = defaultMask and 4
            var currentAlignment = verticalAlignment
            // When defaultMask has the 4 bit set, the alignment slot is marked static. Otherwise
            // the alignment is compared.
            val dirtyWithAlignment = if (alignmentDefault != 0) {
                dirty or 0x180
            } else {
                dirty or (if (composer.changed(verticalAlignment)) 256 else 128)
            }
            // content has no comparison of its own. Its state comes only from the caller's changed
            // bits.
            if ((dirtyWithAlignment and 0x483) == 1154 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (alignmentDefault != 0) {
                    // An omitted alignment becomes CenterVertically, and the restart block
                    // receives that resolved value.
                    currentAlignment = `Alignment$Companion`.CenterVertically
                }
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.SmallBox (SmallBox.kt:26)")
                }
                val styleDictionary = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
                val backgroundColor = GapKt.getColor(styleDictionary.boxLevel1BackgroundColor)
                // The box background color is provided as the contrasting color for content drawn
                // inside it.
                ContrastColorProviderKt.ProvideContrastingColor_Iv8Zu3U(
                    backgroundColor,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        1502908531,
                        `SmallBoxKt$SmallBox$1$1`(styleDictionary, modifier, backgroundColor, currentAlignment, content),
                        composer
                    ),
                    composer,
                    48
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `PopUpKt$$ExternalSyntheticLambda0`(modifier, currentAlignment, content, changed, defaultMask)
            }
        }

        @JvmStatic
        fun SmallSelectableBox(
            selected: Boolean,
            modifier: Modifier,
            enabled: Boolean,
            interactionSource: MutableInteractionSourceImpl?,
            horizontalArrangement: `Arrangement$Horizontal`?,
            onSelectionChanged: Function1<*, *>,
            content: ComposableLambdaImpl,
            composer: ComposerImpl,
            changed: Int,
            defaultMask: Int,
        ) {
            composer.startRestartGroup(-1297899590)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(selected)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            // The enabled, interactionSource and arrangement defaults are flagged by bits 4, 8 and
            // 16 of defaultMask. An omitted argument's slot is marked static instead of compared.
            val enabledDefault = defaultMask and 4
            var currentEnabled = enabled
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(enabled)) 256 else 128)
            }
            val interactionSourceDefault = defaultMask and 8
            var currentInteractionSource = interactionSource
            if (interactionSourceDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(interactionSource)) 2048 else 1024)
            }
            val arrangementDefault = defaultMask and 0x10
            var currentArrangement = horizontalArrangement
            if (arrangementDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(horizontalArrangement)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSelectionChanged)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 1048576 else 524288)
            }
            // Under mask 0x92493, the expected 599186 needs all seven slots unchanged and bit 0
            // clear.
            if ((dirty and 0x92493) == 599186 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (enabledDefault != 0) {
                    currentEnabled = true
                }
                if (interactionSourceDefault != 0) {
                    composer.startReplaceGroup(-787378276)
                    val remembered = composer.rememberedValue()
                    // An omitted interaction source is replaced by one remembered in its own
                    // group, so it survives recomposition.
                    currentInteractionSource = (if (remembered == `Composer$Companion`.Empty) `Anchor$$ExternalSyntheticOutline0`.m(composer) else remembered) as MutableInteractionSourceImpl
                    composer.end(false)
                }
                if (arrangementDefault != 0) {
                    currentArrangement = Arrangement.Start
                }
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart("be.pellatix.lfvp.designsystem.SmallSelectableBox (SmallBox.kt:56)")
                }
                val styleDictionary = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
                // The background always uses the checked normal color. selected is passed on to
                // the content lambda.
                val backgroundColor = GapKt.getColor(styleDictionary.selectableBoxCheckedNormalBackgroundColor)
                ContrastColorProviderKt.ProvideContrastingColor_Iv8Zu3U(
                    backgroundColor,
                    ThreadMap_jvmKt.rememberComposableLambda(
                        2095373301,
                        `SmallBoxKt$SmallSelectableBox$2$1`(
                            styleDictionary, selected, currentEnabled, currentInteractionSource, modifier,
                            backgroundColor, currentArrangement, content, onSelectionChanged
                        ),
                        composer
                    ),
                    composer,
                    48
                )
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `SmallBoxKt$$ExternalSyntheticLambda0`(
                    selected, modifier, currentEnabled, currentInteractionSource, currentArrangement,
                    onSelectionChanged, content, changed, defaultMask
                )
            }
        }

        @JvmStatic
        fun asListenableFuture(deferred: DeferredCoroutine<*>): `CallbackToFutureAdapter$SafeFuture`<*> =
            TypesJVMKt.getFuture(`InputConnectionCompat$$ExternalSyntheticLambda0`(deferred, 19))

        @JvmStatic
        fun createExploreRepository(runner: BlockRunner<*>, invalidator: WebMessagePortImpl): zzacu {
            // Both runner fields are read through casts. A wrong type throws ClassCastException,
            // while exploreApi may be null.
            val platformProvider = runner.block as PlatformConfig
            val exploreApi = runner.liveData as ExploreApi?
            val reader = UserDataReader()
            reader.closedCaptionFormats = platformProvider
            reader.outputs = exploreApi
            // The reader carries the config and the api into the result, together with the
            // invalidator.
            return zzacu(2, reader, invalidator)
        }

        @JvmStatic
        fun defaultSearchGraphProvider(): `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0` =
            `PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0`(29)

        @JvmStatic
        fun doesDisplaySupportDolbyVision(context: Context): Boolean {
            // The display service may be absent, and id 0 is the default display.
            val displayManager = context.getSystemService("display") as DisplayManager?
            val display: Display? = displayManager?.getDisplay(0)
            // Only an HDR-capable display is searched for type 1.
            if (display != null && display.isHdr) {
                for (hdrType in display.hdrCapabilities.supportedHdrTypes) {
                    // HDR type 1 is Dolby Vision
                    if (hdrType == 1) {
                        return true
                    }
                }
                // An HDR display that lacks type 1 reports false, the same as a missing or non-HDR
                // display.
                return false
            }
            return false
        }

        @JvmStatic
        fun downloadPlayerTokenNetworkDataSource(api: PlayableDataApi, config: PlatformConfig): EncodeHelper =
            EncodeHelper(api, config)

        @JvmStatic
        fun Fragment.requireStringArg(key: String?): String {
            // requireArguments throws when the fragment has no arguments. A missing or null entry
            // for key throws IllegalArgumentException.
            val value = requireArguments().getString(key)
            if (value == null) {
                throw IllegalArgumentException("Required value was null.")
            }
            return value
        }

        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            val sdkInt = Build.VERSION.SDK_INT
            // API 35 and newer use one helper, API 30 to 34 another, and older releases toggle the
            // legacy visibility flags.
            if (sdkInt >= 35) {
                `BuildCompat$Api30Impl`.`setDecorFitsSystemWindows$1`(window, decorFitsSystemWindows)
            } else if (sdkInt >= 30) {
                `BuildCompat$Api30Impl`.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
            } else {
                val decorView = window.decorView
                // Example: flags 0x704 become 0x004 when fitting, and 0x004 becomes 0x704 when not
                // fitting.
                val systemUiVisibility = decorView.systemUiVisibility
                // 0x700: layout-stable, hide-navigation and fullscreen layout flags
                decorView.systemUiVisibility =
                    if (decorFitsSystemWindows) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
            }
        }

        @JvmStatic
        fun toSpan(annotation: VerbatimTtsAnnotation): TtsSpan {
            // Wraps the verbatim text in a TtsSpan so speech reads it character by character.
            return TtsSpan.VerbatimBuilder(annotation.verbatim).build()
        }

        @JvmStatic
        fun OperationImpl.traced(block: `ImageLoader$Builder$$ExternalSyntheticLambda0`) {
            // enabled is read once so that begin and end stay paired even if tracing is switched
            // on or off while block runs. The label is truncated to a valid section length.
            val enabled = Trace.isEnabled()
            try {
                if (enabled) {
                    android.os.Trace.beginSection(Trace.truncatedTraceSectionLabel("ReschedulingWork"))
                }
                // endSection sits in finally, so the section closes even when block throws.
                block.invoke()
            } finally {
                if (enabled) {
                    android.os.Trace.endSection()
                }
            }
        }
    }
}
