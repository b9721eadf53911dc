/*
 * Renders many different Compose screens through one two-argument function object: invoke receives
 * the composer and the changed mask, then dispatches on kind to one private content method. Kind 0
 * draws a TV selection side panel from groups of selectable items, and kind 29 draws the
 * current-email block. Kinds 1 to 28 reuse the items and onItemSelected fields as untyped slots
 * for fragments, activities, states, brushes or strings, and each method casts them to what it
 * expects. Every content method opens and closes its composer groups and nodes in matched pairs,
 * and a kind paired with the wrong payload types fails with ClassCastException during composition.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusTraversalKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.math.MathUtils
import androidx.core.os.BundleKt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.CoroutineLiveData
import androidx.room.util.StringUtil
import be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment
import be.pellatix.lfvp.details.presentation.`TvodUpsellFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.errorhandling.presentation.ErrorFragment
import be.pellatix.lfvp.errorhandling.presentation.`ErrorFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragment
import be.pellatix.lfvp.limit.account.sharing.presentation.`NonHomeLocationDetectedWizardFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.limit.account.sharing.presentation.`NonHomeLocationDetectedWizardFragment$onCreateView$1$1$1$1`
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragmentKt
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragment
import be.pellatix.lfvp.limit.account.sharing.presentation.`SharingDetectedWizardFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.limit.account.sharing.presentation.`SharingDetectedWizardFragment$onCreateView$1$1$6$1`
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragmentKt
import be.pellatix.lfvp.login.domain.`DefaultLoginDateFormatter$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.login.presentation.LandingPageFragment
import be.pellatix.lfvp.login.presentation.`LandingPageFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.login.presentation.persuasion.`LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.login.presentation.persuasion.`LoginPersuasionFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment
import be.pellatix.lfvp.login.presentation.qr.`QrLoginFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.marketingmessages.externallink.TvExternalLinkDialog
import be.pellatix.lfvp.marketingmessages.externallink.`TvExternalLinkDialog$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.`ProfileFormFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.`ProfileFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.`ProfileSwitcherFragment$onCreateView$$inlined$setContent$2$1`
import be.pellatix.lfvp.profile.presentation.composable.CurrentEmailInformationViewState
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageFragment
import kotlin.jvm.JvmClassMappingKt
import kotlin.text.UStringsKt
import kotlin.text.`UStringsKt$$ExternalSyntheticBackport0`

/**
 * Holds a dispatch code and two payload slots whose meaning depends on kind. The two secondary
 * constructors fix the kind for the typed cases. Every other kind is built through this primary
 * constructor, and the caller must supply payloads of the types the matching method casts to. The
 * runtime must call invoke with a ComposerImpl first and a Number second, because every branch
 * casts both before doing anything else.
 */
class TvSelectionDialogContent(val kind: Int, val items: Any?, val onItemSelected: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Each branch composes its content and returns Unit, so invoke always yields Unit. Any kind
     * not matched by 0 to 28, negative values included, reaches the email branch in else.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kind 0 is built by the list constructor: items holds the groups and onItemSelected holds
        // the per-item callback.
        0 -> TvSelectionDialogContent(p1, p2)
        // Kinds 1 and 2 follow the pattern of most later pairs. The first variant receives a
        // fragment in items and derives its activity from it, while the second receives the
        // activity itself. Both pass the fragment in onItemSelected into the same setContent
        // lambda, with a last argument of 0 in the first variant and 3 in the second.
        1 -> tvodUpsellContent(p1, p2)
        2 -> tvodUpsellContentAlt(p1, p2)
        // Kinds 3 and 4 are the same pair pattern, built around ErrorFragment.
        3 -> errorContent(p1, p2)
        4 -> errorContentAlt(p1, p2)
        // Kinds 5 and 6 wrap NonHomeLocationDetectedWizardFragment in the provider, and kind 7
        // draws the wizard body from a MutableState held in onItemSelected.
        5 -> nonHomeLocationContent(p1, p2)
        6 -> nonHomeLocationContentAlt(p1, p2)
        7 -> nonHomeLocationWizardContent(p1, p2)
        // Kinds 8 to 10 mirror kinds 5 to 7 for SharingDetectedWizardFragment.
        8 -> sharingDetectedContent(p1, p2)
        9 -> sharingDetectedContentAlt(p1, p2)
        10 -> sharingDetectedWizardContent(p1, p2)
        // Kind 11 expects the background-image state in items and the landing fragment in
        // onItemSelected, whereas kinds 12 and 13 are the usual provider pair.
        11 -> mobileLandingPageContent(p1, p2)
        12 -> landingPageContent(p1, p2)
        13 -> landingPageContentAlt(p1, p2)
        14 -> loginPersuasionDialogContent(p1, p2)
        15 -> loginPersuasionDialogContentAlt(p1, p2)
        16 -> loginPersuasionContent(p1, p2)
        17 -> loginPersuasionContentAlt(p1, p2)
        // Kind 18 takes a Brush in items and the code string in onItemSelected, while kinds 19 and
        // 20 are the QR login provider pair.
        18 -> qrAuthenticationCodeContent(p1, p2)
        19 -> qrLoginContent(p1, p2)
        20 -> qrLoginContentAlt(p1, p2)
        // Kinds 21 to 28 are four more provider pairs, covering the external link dialog and the
        // profile form, profile and profile switcher fragments.
        21 -> externalLinkContent(p1, p2)
        22 -> externalLinkContentAlt(p1, p2)
        23 -> profileFormContent(p1, p2)
        24 -> profileFormContentAlt(p1, p2)
        25 -> profileContent(p1, p2)
        26 -> profileContentAlt(p1, p2)
        27 -> profileSwitcherContent(p1, p2)
        28 -> profileSwitcherContentAlt(p1, p2)
        else -> currentEmailInformationContent(p1, p2)
    }

    /**
     * Fixes kind 29, which invoke reaches through its else branch, and stores the view state in
     * items and the dictionary in onItemSelected.
     */
    constructor(state: CurrentEmailInformationViewState, dictionary: StyleDictionary) : this(29, state, dictionary)

    /**
     * Fixes kind 0. Each later composition casts items back to a list of SelectableItemGroup and
     * onItemSelected back to a one-argument callback.
     */
    constructor(items: List<SelectableItemGroup>, onItemSelected: (SelectableItem) -> Unit) : this(0, items, onItemSelected)

    /**
     * Builds a full-window box that holds a 320 wide side panel on the right. In the panel, each
     * group shows a title and then a scrollable column of items. In each group, one item gets a
     * FocusRequester attached. Only in the first group is an effect launched with that requester
     * and the whole group list. Nodes are nested box, then panel column, then one items column per
     * group, and each is closed in reverse order.
     */
    @Suppress("UNCHECKED_CAST", "LongMethod")
    private fun TvSelectionDialogContent(p1: Any?, p2: Any?) {
        // The runtime passes the composer as the first argument. Every composer call below works
        // on this one instance, so the start and end calls must balance within it.
        val `$composer`: ComposerImpl = p1 as ComposerImpl
        // The low two bits of the changed mask equal 2 when the caller reports no changed input.
        // If the composer also allows skipping, the whole body is skipped. For example, a mask of
        // 6 gives 6 and 3 = 2 and may skip, whereas a mask of 7 gives 3 and always recomposes.
        if (((p2 as Number).toInt() and 3) == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // Tracing calls run only while a trace is being recorded. Each traceEventStart here is
            // matched by the traceEventEnd at the end of the else branch.
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.TvSelectionDialog.<anonymous> (TvSelectionDialog.kt:62)",
                )
            }
            // Keep the screen behind the dialog undimmed
            (`$composer`.consume(LocalView).parent as DialogWindowProvider).window.setDimAmount(0f)

            // Box filling the dialog window
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // The composite key hash identifies this node's position in the composition. It is
            // stored on the node further down, but only when it differs from the remembered copy.
            val boxKeyHash = Updater.getCurrentCompositeKeyHash(`$composer`)
            // The composition locals in scope are captured now and set on the node, so that layout
            // and drawing inside the node see the same locals.
            val boxLocals = `$composer`.currentCompositionLocalScope()
            // Resolves the fill-whole-max-size modifier against the composer before it is attached
            // to the node.
            val boxModifier = Actual_jvmKt.materializeModifier(`$composer`, SizeKt.FillWholeMaxSize)
            val constructor = ComposeUiNode.Constructor
            // Opens the outer box node. The final end(true) of this method closes it, after the
            // panel node it contains has been closed.
            `$composer`.startReusableNode()
            // On first composition, a new layout node is created. On later passes, the existing
            // node at this position is reused and only its properties are updated.
            if (`$composer`.inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // set_impl pushes the measure policy into the node. The locals, key hash and modifier
            // are pushed the same way right after.
            Updater.set_impl(`$composer`, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(`$composer`, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion, or when it differs from the remembered value.
            // This keeps the node's hash in step with its position without rewriting it on every
            // pass.
            if (`$composer`.inserting || `$composer`.rememberedValue() != boxKeyHash) {
                `$composer`.updateRememberedValue(boxKeyHash)
                `$composer`.apply(boxKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(`$composer`, boxModifier, setModifier)

            // Side panel column aligned to the end of the box
            val companion = Modifier
            // The panel is 320 wide and fills the full height. The background is drawn across that
            // whole area, and the padding of 48 is applied after the background, so the content
            // sits inside it. The content width is therefore 320 − 2 × 48 = 224. Alignment to
            // CenterEnd places the panel at the right edge of the box.
            val panelModifier = with(BoxScopeInstance) {
                OffsetKt.padding_3ABfNKs(
                    ImageKt.background_bw27NRU(
                        SizeKt.width_3ABfNKs(companion, 320f).then(SizeKt.FillWholeMaxHeight),
                        GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(`$composer`).baseColorUiFade1),
                        ColorKt.RectangleShape,
                    ),
                    48f,
                ).align(Alignment.CenterEnd)
            }
            // Start alignment is shared by the panel column and each items column, so the titles
            // and items line up on the left edge.
            val start = Alignment.Start
            val panelPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, start, `$composer`, 0)
            val panelKeyHash = Updater.getCurrentCompositeKeyHash(`$composer`)
            val panelLocals = `$composer`.currentCompositionLocalScope()
            val panelMaterialized = Actual_jvmKt.materializeModifier(`$composer`, panelModifier)
            // Opens the panel column node. The second-to-last end(true) of this method closes it.
            `$composer`.startReusableNode()
            if (`$composer`.inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            Updater.set_impl(`$composer`, panelPolicy, setMeasurePolicy)
            Updater.set_impl(`$composer`, panelLocals, setLocals)
            if (`$composer`.inserting || `$composer`.rememberedValue() != panelKeyHash) {
                `$composer`.updateRememberedValue(panelKeyHash)
                `$composer`.apply(panelKeyHash, setKeyHash)
            }
            Updater.set_impl(`$composer`, panelMaterialized, setModifier)

            // ColumnScopeInstance supplies the column scope that Gap and weight need. Gap and
            // weight only apply inside a column.
            val columnScope = ColumnScopeInstance
            // This replace group wraps the whole loop over groups, so a change in the number of
            // groups is handled within this group. It is closed by the end(false) right after the
            // loop.
            `$composer`.startReplaceGroup(1272430545)
            // The cast does not check the element types. A list with other elements fails only
            // when a group's title or items are read.
            val groups: List<SelectableItemGroup> = items as List<SelectableItemGroup>
            // Each group produces a title, a gap, an items column and, except after the last
            // group, a trailing gap. An empty list produces an empty panel.
            groups.forEachIndexed { groupIndex: Int, group: SelectableItemGroup ->
                TextKt.Text__4IGK_g(
                    group.title, null, `UStringsKt$$ExternalSyntheticBackport0`.m(`$composer`), 0L, 0L, null, 0L, 0,
                    false, 0, 0, null,
                    LfvpStyleDictionaryKt.getLfvpStyleDictionary(`$composer`).baseTypographyTitleLevel11,
                    `$composer`, 0, 0, 65530,
                )

                // Leaves a gap of 12 between the group title and its items.
                GapKt.Gap_uFdPcIQ_2(columnScope, 12f, null, `$composer`, 54)

                // Items inside one group are spaced 8 apart by the column arrangement below.
                val spacing = Arrangement.spacedBy_0680j_4(8f)
                // The column scrolls vertically with its own remembered scroll state per group.
                // weight(1f, false) gives the column at most the remaining height without
                // stretching it, so only a list taller than the space left has to scroll.
                val scrollModifier = with(columnScope) {
                    StringUtil.`verticalScroll$default`(companion, StringUtil.rememberScrollState(`$composer`))
                        .weight(1f, false)
                }
                // The semantics block is remembered once in its own group, so each pass reuses the
                // same lambda instance instead of allocating a new one.
                `$composer`.startReplaceGroup(1117433720)
                var semanticsBlock = `$composer`.rememberedValue()
                val empty = Composer.Empty
                if (semanticsBlock === empty) {
                    semanticsBlock = { _: SemanticsPropertyReceiver -> }
                    `$composer`.updateRememberedValue(semanticsBlock)
                }
                `$composer`.end(false)
                // Adds a semantics node to the scrolling column with mergeDescendants false and no
                // properties set by the block.
                val itemsModifier = SemanticsModifierKt.semantics(
                    scrollModifier,
                    false,
                    semanticsBlock as (SemanticsPropertyReceiver) -> Unit,
                )
                // The items column stacks its children at the top with 8 between them.
                val itemsPolicy = ColumnKt.columnMeasurePolicy(spacing, start, `$composer`, 6)
                val itemsKeyHash = Updater.getCurrentCompositeKeyHash(`$composer`)
                val itemsLocals = `$composer`.currentCompositionLocalScope()
                val itemsMaterialized = Actual_jvmKt.materializeModifier(`$composer`, itemsModifier)
                // Opens the items column node for this group. The end(true) after the focus-effect
                // group closes it, before the loop moves on.
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(ComposeUiNode.Constructor)
                } else {
                    `$composer`.useNode()
                }
                Updater.set_impl(`$composer`, itemsPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl(`$composer`, itemsLocals, ComposeUiNode.SetResolvedCompositionLocals)
                if (`$composer`.inserting || `$composer`.rememberedValue() != itemsKeyHash) {
                    `$composer`.updateRememberedValue(itemsKeyHash)
                    `$composer`.apply(itemsKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater.set_impl(`$composer`, itemsMaterialized, ComposeUiNode.SetModifier)

                // Each group gets its own FocusRequester, remembered in this group's slot. The
                // requester therefore survives recomposition and is shared by the item chosen
                // below and by the effect for group 0.
                `$composer`.startReplaceGroup(772891267)
                var rememberedRequester = `$composer`.rememberedValue()
                if (rememberedRequester === empty) {
                    rememberedRequester = FocusRequester()
                    `$composer`.updateRememberedValue(rememberedRequester)
                }
                val focusRequester = rememberedRequester as FocusRequester
                `$composer`.end(false)

                // Picks the first item marked selected, or index 0 when none is selected. For
                // example, items [a, b(selected), c(selected)] give 1, and [a, b] with nothing
                // selected give −1, which takeIf rejects and the elvis turns into 0. An empty
                // group also yields 0, but no item exists to receive the requester.
                val elementToFocus: Int = group.items
                    .indexOfFirst { item: SelectableItem -> item.isSelected }
                    .takeIf { index -> index != -1 }
                    ?: 0

                `$composer`.startReplaceGroup(772897945)
                // The items are drawn in list order, and all of them share the same selection
                // callback.
                group.items.forEachIndexed { index: Int, item: SelectableItem ->
                    val doFocus: Boolean = index == elementToFocus

                    // The modifier choice sits in its own replace group, so switching which item
                    // receives focus replaces only that small group.
                    `$composer`.startReplaceGroup(1725382887)
                    val itemModifier: Modifier
                    // Only the item at elementToFocus carries the focusRequester modifier. Every
                    // other item gets the plain Modifier.
                    if (doFocus) {
                        `$composer`.startReplaceGroup(1571012637)
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventStart(
                                "be.pellatix.lfvp.designsystem.TvSelectionDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TvSelectionDialog.kt:98)",
                            )
                        }
                        itemModifier = FocusTraversalKt.focusRequester(companion, focusRequester)
                        if (Updater.isTraceInProgress()) {
                            Updater.traceEventEnd()
                        }
                        `$composer`.end(false)
                    } else {
                        itemModifier = companion
                    }
                    `$composer`.end(false)

                    // The item, the shared callback and the chosen modifier are handed to
                    // MathUtils.SelectableItem, which draws this row.
                    MathUtils.SelectableItem(
                        item,
                        onItemSelected as (SelectableItem) -> Unit,
                        itemModifier,
                        `$composer`,
                        0,
                    )
                }
                // Closes the group around the item loop.
                `$composer`.end(false)

                // Only the first group requests focus
                `$composer`.startReplaceGroup(772911460)
                // The effect is launched only for the first group, so focus starts in the first
                // group's chosen item. Later groups still attach a requester, but nothing here
                // launches an effect with it.
                if (groupIndex == 0) {
                    `$composer`.startReplaceGroup(772913666)
                    // The effect object is rebuilt when the groups list compares unequal to the
                    // last one seen, and is created on first composition.
                    val groupsChanged = `$composer`.changed(groups)
                    var focusEffect = `$composer`.rememberedValue()
                    if (groupsChanged || focusEffect === empty) {
                        // The effect object receives the full groups list, this group's
                        // FocusRequester and null as its third argument.
                        focusEffect = `TvSelectionDialogKt$TvSelectionDialog$1$1$1$1$2$2$1`(groups, focusRequester, null)
                        `$composer`.updateRememberedValue(focusEffect)
                    }
                    `$composer`.end(false)
                    // LaunchedEffect is keyed on Unit, so its coroutine starts when this call
                    // enters the composition. A later change of key does not restart it, because
                    // the key never changes.
                    Updater.LaunchedEffect(`$composer`, Unit, focusEffect as Function2<*, *, *>)
                }
                `$composer`.end(false)
                // Closes the items column node opened for this group.
                `$composer`.end(true)

                `$composer`.startReplaceGroup(1272482979)
                // A 32 gap follows every group except the last. With 3 groups, gaps follow indices
                // 0 and 1, because groupIndex < 2, and none follows index 2.
                if (groupIndex < groups.size - 1) {
                    GapKt.Gap_uFdPcIQ_2(columnScope, 32f, null, `$composer`, 54)
                }
                `$composer`.end(false)
            }
            // Closes the loop group, then the panel node, then the box node, in the reverse order
            // of their opening.
            `$composer`.end(false)
            `$composer`.end(true)
            `$composer`.end(true)

            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts the TvodUpsellFragment screen. items is a fragment from which the activity is derived,
     * and onItemSelected is the fragment given to the content. The activity's application must
     * implement DesignSystemDependencyFactory.Provider. The factory's root, current and stack
     * values are cast and passed, together with the fragment, into the content lambda, which
     * LfvpCurrentFragmentProvider renders with the activity.
     */
    private fun tvodUpsellContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity, so this content can only compose while it is attached.
            val activity: FragmentActivity = (items as TvodUpsellFragment).requireActivity()
            // Two nested replace groups wrap the factory lookup and the provider call, and the two
            // end(false) calls after the provider close them.
            `$composer`.startReplaceGroup(750860150)
            // The application cast fails with ClassCastException unless the application implements
            // DesignSystemDependencyFactory.Provider. The factory is fetched again on every pass
            // that is not skipped.
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as TvodUpsellFragment
            // rememberComposableLambda keeps one lambda object under the fixed key across
            // recompositions and updates the content it wraps. The provider therefore receives a
            // stable lambda while the fragment and factory values can still change.
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `TvodUpsellFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            // Both groups opened above must close here, in this order, before the trace ends.
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Same as tvodUpsellContent except that items already holds the FragmentActivity, so no
     * attachment check is made. The content lambda also receives 3 instead of 0 as its last
     * argument.
     */
    private fun tvodUpsellContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            // The activity is read inside the outer group here, whereas the first variant reads it
            // before opening that group.
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as TvodUpsellFragment
            // The lambda, the key and the provider arguments match the first variant, apart from
            // the final argument of 3 to the content lambda.
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `TvodUpsellFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts ErrorFragment the same way as tvodUpsellContent. The fragment in items supplies the
     * activity, and the fragment in onItemSelected goes into the content lambda with 0.
     */
    private fun errorContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // Throws IllegalStateException if the error fragment is no longer attached when this
            // composes.
            val activity: FragmentActivity = (items as ErrorFragment).requireActivity()
            `$composer`.startReplaceGroup(750860150)
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as ErrorFragment
            // The factory's three values are cast before the call, so any type mismatch fails here
            // rather than inside the content.
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `ErrorFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Activity-first variant for ErrorFragment. items must be a FragmentActivity, and the content
     * lambda receives 3.
     */
    private fun errorContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as ErrorFragment
            // The composer's group structure is identical to the first variant, so the two
            // variants differ only in where the activity comes from and in the last lambda
            // argument.
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `ErrorFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts NonHomeLocationDetectedWizardFragment inside the provider, deriving the activity from
     * the fragment in items. The wizard body itself is composed by kind 7.
     */
    private fun nonHomeLocationContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // requireActivity ties this content to the fragment's attachment, and it throws when
            // the fragment is detached.
            val activity: FragmentActivity = (items as NonHomeLocationDetectedWizardFragment).requireActivity()
            `$composer`.startReplaceGroup(750860150)
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as NonHomeLocationDetectedWizardFragment
            // The content lambda receives the factory values and the fragment, with 0 as its last
            // argument.
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `NonHomeLocationDetectedWizardFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Activity-first variant for NonHomeLocationDetectedWizardFragment, passing 3 to the content
     * lambda.
     */
    private fun nonHomeLocationContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            // The cast throws ClassCastException if items is not a FragmentActivity.
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as NonHomeLocationDetectedWizardFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `NonHomeLocationDetectedWizardFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Draws the non-home-location wizard. items is the fragment, and onItemSelected is a
     * MutableState whose value must be a NonHomeLocationDetectedViewModel.State. Every callback is
     * remembered in its own keyed group and rebuilt only when the fragment or its viewModel
     * instance changes. The wizard therefore receives the same function objects on each pass, and
     * the state and all the callbacks are passed to NonHomeLocationDetected in one call.
     */
    @Suppress("UNCHECKED_CAST", "ViewModelForwarding", "LongMethod")
    private fun nonHomeLocationWizardContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragment.onCreateView.<anonymous>.<anonymous> (NonHomeLocationDetectedWizardFragment.kt:94)",
                )
            }
            // Reading the MutableState during composition subscribes this scope to it, so
            // assigning a new state value recomposes the wizard. The cast throws when the value is
            // not a NonHomeLocationDetectedViewModel.State.
            val uiState = (onItemSelected as MutableState<*>).value as NonHomeLocationDetectedViewModel.State

            `$composer`.startReplaceGroup(171732703)
            // The fragment is the owner of every callback below, either directly or through its
            // viewModel property.
            val fragment = items as NonHomeLocationDetectedWizardFragment
            val fragmentChanged0 = `$composer`.changedInstance(fragment)
            var fragmentAction0 = `$composer`.rememberedValue()
            val empty = Composer.Empty
            // The lambda is rebuilt when the fragment instance differs from the one last seen, or
            // on first composition. Otherwise the remembered object is reused. This
            // remember-or-rebuild pattern repeats for every callback below.
            if (fragmentChanged0 || fragmentAction0 === empty) {
                // The fragment-bound action is selected by its second argument. The values 0 to 3
                // give the four actions fragmentAction0 to fragmentAction3.
                fragmentAction0 = `NonHomeLocationDetectedWizardFragment$onCreateView$1$1$1$1`(fragment, 0)
                `$composer`.updateRememberedValue(fragmentAction0)
            }
            `$composer`.end(false)

            // viewModel is read again for each callback. Each bound reference therefore targets
            // the instance current at that read, and changedInstance compares it by identity with
            // the instance remembered before.
            val createAccountModel = fragment.viewModel
            `$composer`.startReplaceGroup(171736397)
            val createAccountModelChanged = `$composer`.changedInstance(createAccountModel)
            var onCreateANewAccountButtonClicked = `$composer`.rememberedValue()
            if (createAccountModelChanged || onCreateANewAccountButtonClicked === empty) {
                // A bound method reference on the viewModel. Because it is remembered, the wizard
                // sees a new function object only when the viewModel instance changes.
                onCreateANewAccountButtonClicked = createAccountModel::onCreateANewAccountButtonClicked
                `$composer`.updateRememberedValue(onCreateANewAccountButtonClicked)
            }
            `$composer`.end(false)

            `$composer`.startReplaceGroup(171739283)
            val fragmentChanged1 = `$composer`.changedInstance(fragment)
            var fragmentAction1 = `$composer`.rememberedValue()
            if (fragmentChanged1 || fragmentAction1 === empty) {
                // Same fragment action as above with selector 1, stored in its own group so that
                // its remembered slot stays separate.
                fragmentAction1 = `NonHomeLocationDetectedWizardFragment$onCreateView$1$1$1$1`(fragment, 1)
                `$composer`.updateRememberedValue(fragmentAction1)
            }
            `$composer`.end(false)

            val holidayModel = fragment.viewModel
            `$composer`.startReplaceGroup(171743331)
            val holidayModelChanged = `$composer`.changedInstance(holidayModel)
            var onHolidayButtonClicked = `$composer`.rememberedValue()
            if (holidayModelChanged || onHolidayButtonClicked === empty) {
                // Bound to the viewModel's holiday handler and remembered against the viewModel's
                // identity.
                onHolidayButtonClicked = holidayModel::onHolidayButtonClicked
                `$composer`.updateRememberedValue(onHolidayButtonClicked)
            }
            `$composer`.end(false)

            val adjustHomeModel = fragment.viewModel
            `$composer`.startReplaceGroup(171746056)
            val adjustHomeModelChanged = `$composer`.changedInstance(adjustHomeModel)
            var onAdjustHomeLocationClicked = `$composer`.rememberedValue()
            if (adjustHomeModelChanged || onAdjustHomeLocationClicked === empty) {
                onAdjustHomeLocationClicked = adjustHomeModel::onAdjustHomeLocationClicked
                `$composer`.updateRememberedValue(onAdjustHomeLocationClicked)
            }
            `$composer`.end(false)

            `$composer`.startReplaceGroup(171748676)
            val fragmentChanged2 = `$composer`.changedInstance(fragment)
            var fragmentAction2 = `$composer`.rememberedValue()
            if (fragmentChanged2 || fragmentAction2 === empty) {
                // The fragment actions with selectors 2 and 3 are remembered in two separate
                // groups with distinct keys, so each keeps its own slot.
                fragmentAction2 = `NonHomeLocationDetectedWizardFragment$onCreateView$1$1$1$1`(fragment, 2)
                `$composer`.updateRememberedValue(fragmentAction2)
            }
            `$composer`.end(false)

            `$composer`.startReplaceGroup(171752244)
            val fragmentChanged3 = `$composer`.changedInstance(fragment)
            var fragmentAction3 = `$composer`.rememberedValue()
            if (fragmentChanged3 || fragmentAction3 === empty) {
                fragmentAction3 = `NonHomeLocationDetectedWizardFragment$onCreateView$1$1$1$1`(fragment, 3)
                `$composer`.updateRememberedValue(fragmentAction3)
            }
            `$composer`.end(false)

            val codeIntroModel = fragment.viewModel
            `$composer`.startReplaceGroup(171756157)
            val codeIntroModelChanged = `$composer`.changedInstance(codeIntroModel)
            var onCodeIntroShown = `$composer`.rememberedValue()
            if (codeIntroModelChanged || onCodeIntroShown === empty) {
                // The onCode handlers that follow notify the viewModel of the code steps. Each is
                // remembered separately against the viewModel instance.
                onCodeIntroShown = codeIntroModel::onCodeIntroShown
                `$composer`.updateRememberedValue(onCodeIntroShown)
            }
            `$composer`.end(false)

            val startCodeEntryModel = fragment.viewModel
            `$composer`.startReplaceGroup(171758894)
            val startCodeEntryModelChanged = `$composer`.changedInstance(startCodeEntryModel)
            var onStartCodeEntryFlowButtonClicked = `$composer`.rememberedValue()
            if (startCodeEntryModelChanged || onStartCodeEntryFlowButtonClicked === empty) {
                onStartCodeEntryFlowButtonClicked = startCodeEntryModel::onStartCodeEntryFlowButtonClicked
                `$composer`.updateRememberedValue(onStartCodeEntryFlowButtonClicked)
            }
            `$composer`.end(false)

            val codeEntryModel = fragment.viewModel
            `$composer`.startReplaceGroup(171761629)
            val codeEntryModelChanged = `$composer`.changedInstance(codeEntryModel)
            var onCodeEntryShown = `$composer`.rememberedValue()
            if (codeEntryModelChanged || onCodeEntryShown === empty) {
                onCodeEntryShown = codeEntryModel::onCodeEntryShown
                `$composer`.updateRememberedValue(onCodeEntryShown)
            }
            `$composer`.end(false)

            val codeEnteredModel = fragment.viewModel
            `$composer`.startReplaceGroup(171763706)
            val codeEnteredModelChanged = `$composer`.changedInstance(codeEnteredModel)
            var onCodeEntered = `$composer`.rememberedValue()
            if (codeEnteredModelChanged || onCodeEntered === empty) {
                // Bound to the viewModel's code-entry handler. The wizard passes the entered
                // values through this reference.
                onCodeEntered = codeEnteredModel::onCodeEntered
                `$composer`.updateRememberedValue(onCodeEntered)
            }
            `$composer`.end(false)

            val codeSuccessModel = fragment.viewModel
            `$composer`.startReplaceGroup(171765887)
            val codeSuccessModelChanged = `$composer`.changedInstance(codeSuccessModel)
            var onCodeSuccessShown = `$composer`.rememberedValue()
            if (codeSuccessModelChanged || onCodeSuccessShown === empty) {
                onCodeSuccessShown = codeSuccessModel::onCodeSuccessShown
                `$composer`.updateRememberedValue(onCodeSuccessShown)
            }
            `$composer`.end(false)

            `$composer`.startReplaceGroup(171768495)
            val closeFragmentChanged = `$composer`.changedInstance(fragment)
            var closeWizard = `$composer`.rememberedValue()
            if (closeFragmentChanged || closeWizard === empty) {
                // closeWizard is bound to the fragment rather than to the viewModel, so it is
                // keyed on the fragment's identity.
                closeWizard = fragment::closeWizard
                `$composer`.updateRememberedValue(closeWizard)
            }
            `$composer`.end(false)

            val tryAgainCodeModel = fragment.viewModel
            `$composer`.startReplaceGroup(171770402)
            val tryAgainCodeModelChanged = `$composer`.changedInstance(tryAgainCodeModel)
            var onTryAgainCodeClicked = `$composer`.rememberedValue()
            if (tryAgainCodeModelChanged || onTryAgainCodeClicked === empty) {
                // The two retry handlers are remembered in distinct groups so that each keeps its
                // own slot.
                onTryAgainCodeClicked = tryAgainCodeModel::onTryAgainCodeClicked
                `$composer`.updateRememberedValue(onTryAgainCodeClicked)
            }
            `$composer`.end(false)

            val tryAgainMailModel = fragment.viewModel
            `$composer`.startReplaceGroup(171772997)
            val tryAgainMailModelChanged = `$composer`.changedInstance(tryAgainMailModel)
            var onTryAgainNewMailClicked = `$composer`.rememberedValue()
            if (tryAgainMailModelChanged || onTryAgainNewMailClicked === empty) {
                onTryAgainNewMailClicked = tryAgainMailModel::onTryAgainNewMailClicked
                `$composer`.updateRememberedValue(onTryAgainNewMailClicked)
            }
            `$composer`.end(false)

            val codeFailureModel = fragment.viewModel
            `$composer`.startReplaceGroup(171775487)
            val codeFailureModelChanged = `$composer`.changedInstance(codeFailureModel)
            var onCodeFailureShown = `$composer`.rememberedValue()
            if (codeFailureModelChanged || onCodeFailureShown === empty) {
                onCodeFailureShown = codeFailureModel::onCodeFailureShown
                `$composer`.updateRememberedValue(onCodeFailureShown)
            }
            `$composer`.end(false)

            // Positional call, so the order of the callbacks must match NonHomeLocationDetected's
            // parameter order exactly. The casts do not check the argument types.
            NonHomeLocationDetectedWizardFragmentKt.NonHomeLocationDetected(
                uiState,
                fragmentAction0 as () -> Unit,
                onCreateANewAccountButtonClicked as (Any?, Any?) -> Unit,
                fragmentAction1 as () -> Unit,
                onHolidayButtonClicked as (Any?, Any?) -> Unit,
                onAdjustHomeLocationClicked as (Any?, Any?) -> Unit,
                fragmentAction2 as () -> Unit,
                fragmentAction3 as () -> Unit,
                onCodeIntroShown as (Any?) -> Unit,
                onStartCodeEntryFlowButtonClicked as (Any?, Any?) -> Unit,
                onCodeEntryShown as (Any?) -> Unit,
                onCodeEntered as (Any?, Any?, Any?) -> Unit,
                onCodeSuccessShown as (Any?) -> Unit,
                closeWizard as () -> Unit,
                onTryAgainCodeClicked as (Any?) -> Unit,
                onTryAgainNewMailClicked as (Any?, Any?) -> Unit,
                onCodeFailureShown as (Any?) -> Unit,
                `$composer`,
                0,
            )
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts SharingDetectedWizardFragment in the provider, deriving the activity from the fragment
     * in items. The wizard body is composed by kind 10.
     */
    private fun sharingDetectedContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // Throws IllegalStateException when the sharing fragment is detached.
            val activity: FragmentActivity = (items as SharingDetectedWizardFragment).requireActivity()
            `$composer`.startReplaceGroup(750860150)
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as SharingDetectedWizardFragment
            // The fragment in onItemSelected reaches the content lambda with 0 as its last
            // argument.
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `SharingDetectedWizardFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Activity-first variant for SharingDetectedWizardFragment. items must be the activity, and
     * the lambda receives 3.
     */
    private fun sharingDetectedContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as SharingDetectedWizardFragment
            // The provider call matches the first variant apart from the final lambda argument.
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `SharingDetectedWizardFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Draws the sharing-detected wizard from the SharingDetectedViewModel.State held in the
     * MutableState in onItemSelected. Four viewModel handlers, the fragment's closeWizard and four
     * fragment actions are each remembered in their own keyed group. They are passed positionally
     * to SharingDetectedScreen, and the state read subscribes this scope so that state changes
     * recompose it.
     */
    @Suppress("UNCHECKED_CAST", "ViewModelForwarding", "LongMethod")
    private fun sharingDetectedWizardContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragment.onCreateView.<anonymous>.<anonymous> (SharingDetectedWizardFragment.kt:88)",
                )
            }
            // The value cast throws unless the state holds a SharingDetectedViewModel.State.
            // Reading it here is what triggers recomposition when it changes.
            val uiState = (onItemSelected as MutableState<*>).value as SharingDetectedViewModel.State
            val fragment = items as SharingDetectedWizardFragment

            val introModel = fragment.viewModel
            `$composer`.startReplaceGroup(-1589431256)
            val introModelChanged = `$composer`.changedInstance(introModel)
            var onIntroContinueClicked = `$composer`.rememberedValue()
            val empty = Composer.Empty
            // Rebuilt only when the viewModel instance differs from the remembered one or on first
            // composition. Otherwise the same bound reference is reused.
            if (introModelChanged || onIntroContinueClicked === empty) {
                onIntroContinueClicked = introModel::onIntroContinueClicked
                `$composer`.updateRememberedValue(onIntroContinueClicked)
            }
            `$composer`.end(false)

            val laterModel = fragment.viewModel
            `$composer`.startReplaceGroup(-1589428762)
            val laterModelChanged = `$composer`.changedInstance(laterModel)
            var onLaterButtonClicked = `$composer`.rememberedValue()
            if (laterModelChanged || onLaterButtonClicked === empty) {
                onLaterButtonClicked = laterModel::onLaterButtonClicked
                `$composer`.updateRememberedValue(onLaterButtonClicked)
            }
            `$composer`.end(false)

            val homeLocationModel = fragment.viewModel
            `$composer`.startReplaceGroup(-1589426000)
            val homeLocationModelChanged = `$composer`.changedInstance(homeLocationModel)
            var onSetHomeLocationButtonClicked = `$composer`.rememberedValue()
            if (homeLocationModelChanged || onSetHomeLocationButtonClicked === empty) {
                // Each viewModel handler repeats the remember-or-rebuild pattern under its own
                // group key.
                onSetHomeLocationButtonClicked = homeLocationModel::onSetHomeLocationButtonClicked
                `$composer`.updateRememberedValue(onSetHomeLocationButtonClicked)
            }
            `$composer`.end(false)

            val locationConfirmModel = fragment.viewModel
            `$composer`.startReplaceGroup(-1589422928)
            val locationConfirmModelChanged = `$composer`.changedInstance(locationConfirmModel)
            var onLocationConfirmButtonClicked = `$composer`.rememberedValue()
            if (locationConfirmModelChanged || onLocationConfirmButtonClicked === empty) {
                onLocationConfirmButtonClicked = locationConfirmModel::onLocationConfirmButtonClicked
                `$composer`.updateRememberedValue(onLocationConfirmButtonClicked)
            }
            `$composer`.end(false)

            `$composer`.startReplaceGroup(-1589419852)
            val closeFragmentChanged = `$composer`.changedInstance(fragment)
            var closeWizard = `$composer`.rememberedValue()
            if (closeFragmentChanged || closeWizard === empty) {
                // Bound to the fragment and keyed on the fragment instance, unlike the viewModel
                // handlers above it.
                closeWizard = fragment::closeWizard
                `$composer`.updateRememberedValue(closeWizard)
            }
            `$composer`.end(false)

            `$composer`.startReplaceGroup(-1589418212)
            val fragmentChanged0 = `$composer`.changedInstance(fragment)
            var fragmentAction0 = `$composer`.rememberedValue()
            if (fragmentChanged0 || fragmentAction0 === empty) {
                // The four fragment actions differ only in their selector, 0 to 3, and occupy four
                // distinct groups.
                fragmentAction0 = `SharingDetectedWizardFragment$onCreateView$1$1$6$1`(fragment, 0)
                `$composer`.updateRememberedValue(fragmentAction0)
            }
            `$composer`.end(false)

            `$composer`.startReplaceGroup(-1589415010)
            val fragmentChanged1 = `$composer`.changedInstance(fragment)
            var fragmentAction1 = `$composer`.rememberedValue()
            if (fragmentChanged1 || fragmentAction1 === empty) {
                fragmentAction1 = `SharingDetectedWizardFragment$onCreateView$1$1$6$1`(fragment, 1)
                `$composer`.updateRememberedValue(fragmentAction1)
            }
            `$composer`.end(false)

            `$composer`.startReplaceGroup(-1589411746)
            val fragmentChanged2 = `$composer`.changedInstance(fragment)
            var fragmentAction2 = `$composer`.rememberedValue()
            if (fragmentChanged2 || fragmentAction2 === empty) {
                fragmentAction2 = `SharingDetectedWizardFragment$onCreateView$1$1$6$1`(fragment, 2)
                `$composer`.updateRememberedValue(fragmentAction2)
            }
            `$composer`.end(false)

            `$composer`.startReplaceGroup(-1589408449)
            val fragmentChanged3 = `$composer`.changedInstance(fragment)
            var fragmentAction3 = `$composer`.rememberedValue()
            if (fragmentChanged3 || fragmentAction3 === empty) {
                fragmentAction3 = `SharingDetectedWizardFragment$onCreateView$1$1$6$1`(fragment, 3)
                `$composer`.updateRememberedValue(fragmentAction3)
            }
            `$composer`.end(false)

            // The callback order must match SharingDetectedScreen's parameters, because the call
            // is positional.
            SharingDetectedWizardFragmentKt.SharingDetectedScreen(
                uiState,
                onIntroContinueClicked as (Any?) -> Unit,
                onLaterButtonClicked as (Any?) -> Unit,
                onSetHomeLocationButtonClicked as (Any?) -> Unit,
                onLocationConfirmButtonClicked as (Any?) -> Unit,
                closeWizard as () -> Unit,
                fragmentAction0 as () -> Unit,
                fragmentAction1 as () -> Unit,
                fragmentAction2 as () -> Unit,
                fragmentAction3 as () -> Unit,
                `$composer`,
                0,
            )
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Draws the mobile landing page. A box holds an optional full-size background image and a
     * full-size column that stacks its children at the bottom. That column shows the brand logo
     * and then a width-limited content column with a greeting, a full-width login button and sized
     * gaps. items is a MutableState holding the image URL, and onItemSelected is the landing
     * fragment, which must also be a VtmGoLandingPageFragment.
     */
    @Suppress("UNCHECKED_CAST", "LongMethod")
    private fun mobileLandingPageContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.login.presentation.LandingPageFragment.MobileLandingPage.<anonymous>.<anonymous> (LandingPageFragment.kt:106)",
                )
            }
            // Outer box holding the background image and the content column
            val companion = Modifier
            // The box aligns its children to TopStart with no minimum constraint propagation. The
            // image and the bottom column both fill it, so they overlap.
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = Updater.getCurrentCompositeKeyHash(`$composer`)
            val boxLocals = `$composer`.currentCompositionLocalScope()
            val boxModifier = Actual_jvmKt.materializeModifier(`$composer`, companion)
            val constructor = ComposeUiNode.Constructor
            // Opens the outer box node, closed by the last of the three end(true) calls.
            `$composer`.startReusableNode()
            if (`$composer`.inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set_impl(`$composer`, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(`$composer`, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (`$composer`.inserting || `$composer`.rememberedValue() != boxKeyHash) {
                `$composer`.updateRememberedValue(boxKeyHash)
                `$composer`.apply(boxKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(`$composer`, boxModifier, setModifier)

            // Reading the state subscribes this scope, so a new URL recomposes the page. A null
            // value means no background image.
            val backgroundImageUrl = (items as MutableState<*>).value as String?
            `$composer`.startReplaceGroup(1614826129)
            // The image branch sits inside its own replace group, so toggling between null and a
            // URL replaces only this group.
            if (backgroundImageUrl != null) {
                // RemoteImage fills the box and crops with ContentScale.Crop to cover it without
                // distortion.
                GapKt.RemoteImage(
                    backgroundImageUrl, SizeKt.FillWholeMaxSize, null, ContentScale.Crop, null, false, null,
                    null, null, null, `$composer`, 3120, 2036,
                )
            }
            `$composer`.end(false)

            // Column pushing the content to the bottom
            val start = Alignment.Start
            // Arrangement.Bottom pushes the logo and the content column to the bottom edge of a
            // column that fills the box.
            val bottomPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Bottom, start, `$composer`, 6)
            val bottomKeyHash = Updater.getCurrentCompositeKeyHash(`$composer`)
            val bottomLocals = `$composer`.currentCompositionLocalScope()
            val bottomModifier = Actual_jvmKt.materializeModifier(`$composer`, SizeKt.FillWholeMaxSize)
            // Opens the bottom column node, closed by the second of the three end(true) calls.
            `$composer`.startReusableNode()
            if (`$composer`.inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            Updater.set_impl(`$composer`, bottomPolicy, setMeasurePolicy)
            Updater.set_impl(`$composer`, bottomLocals, setLocals)
            if (`$composer`.inserting || `$composer`.rememberedValue() != bottomKeyHash) {
                `$composer`.updateRememberedValue(bottomKeyHash)
                `$composer`.apply(bottomKeyHash, setKeyHash)
            }
            Updater.set_impl(`$composer`, bottomModifier, setModifier)

            val fragment = onItemSelected as LandingPageFragment
            // The cast to VtmGoLandingPageFragment throws when the landing fragment is a different
            // subclass. Its resourceInformation supplies the brand logo resource.
            val brandLogo = UStringsKt.painterResource(
                (fragment as VtmGoLandingPageFragment).resourceInformation.brandLogo,
                `$composer`,
                0,
            )
            // The mobile and tablet height lambdas are created once, from fixed arguments, and
            // remembered without keys. They are never rebuilt while this group stays in the
            // composition.
            `$composer`.startReplaceGroup(320111388)
            var logoHeightMobile = `$composer`.rememberedValue()
            val empty = Composer.Empty
            if (logoHeightMobile === empty) {
                logoHeightMobile = `DefaultLoginDateFormatter$$ExternalSyntheticLambda0`(12)
                `$composer`.updateRememberedValue(logoHeightMobile)
            }
            `$composer`.end(false)
            `$composer`.startReplaceGroup(320112028)
            var logoHeightTablet = `$composer`.rememberedValue()
            if (logoHeightTablet === empty) {
                logoHeightTablet = `DefaultLoginDateFormatter$$ExternalSyntheticLambda0`(13)
                `$composer`.updateRememberedValue(logoHeightTablet)
            }
            `$composer`.end(false)
            // The logo is drawn with an empty content description. Its height is the Dp value
            // returned by GapKt.resolve for the mobile and tablet lambdas, and the cast fails if
            // resolve returns anything but Dp.
            ImageKt.Image(
                brandLogo,
                "",
                SizeKt.height_3ABfNKs(
                    companion,
                    (GapKt.resolve(
                        logoHeightMobile as () -> Any?,
                        logoHeightTablet as () -> Any?,
                        null,
                        null,
                        `$composer`,
                        12,
                    ) as Dp).value,
                ),
                null,
                null,
                0f,
                null,
                `$composer`,
                48,
                120,
            )

            // Content column limited in width
            val contentModifier = SizeKt.`widthIn_VpY3zN4$default`(
                OffsetKt.`padding_VpY3zN4$default`(companion, 24f, 0f, 2),
                0f,
                400f,
                1,
            )
            // The content modifier pads 24 on each side and then limits the inner width to at most
            // 400. On a 360 wide screen the content gets 360 − 48 = 312. On a wide tablet it is
            // capped at 400, for 448 in total with the padding.
            val contentPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, start, `$composer`, 0)
            val contentKeyHash = Updater.getCurrentCompositeKeyHash(`$composer`)
            val contentLocals = `$composer`.currentCompositionLocalScope()
            val contentMaterialized = Actual_jvmKt.materializeModifier(`$composer`, contentModifier)
            // Opens the content column node, closed by the first of the three end(true) calls.
            `$composer`.startReusableNode()
            if (`$composer`.inserting) {
                `$composer`.createNode(constructor)
            } else {
                `$composer`.useNode()
            }
            Updater.set_impl(`$composer`, contentPolicy, setMeasurePolicy)
            Updater.set_impl(`$composer`, contentLocals, setLocals)
            if (`$composer`.inserting || `$composer`.rememberedValue() != contentKeyHash) {
                `$composer`.updateRememberedValue(contentKeyHash)
                `$composer`.apply(contentKeyHash, setKeyHash)
            }
            Updater.set_impl(`$composer`, contentMaterialized, setModifier)

            val columnScope = ColumnScopeInstance
            // The top-gap lambdas follow the same remember-once pattern as the logo heights, with
            // their own fixed arguments.
            `$composer`.startReplaceGroup(-458257860)
            var topGapMobile = `$composer`.rememberedValue()
            if (topGapMobile === empty) {
                topGapMobile = `DefaultLoginDateFormatter$$ExternalSyntheticLambda0`(14)
                `$composer`.updateRememberedValue(topGapMobile)
            }
            `$composer`.end(false)
            `$composer`.startReplaceGroup(-458257188)
            var topGapTablet = `$composer`.rememberedValue()
            if (topGapTablet === empty) {
                topGapTablet = `DefaultLoginDateFormatter$$ExternalSyntheticLambda0`(15)
                `$composer`.updateRememberedValue(topGapTablet)
            }
            `$composer`.end(false)
            // The gap above the greeting takes its size from the Dp returned by GapKt.resolve, so
            // it varies with what resolve selects.
            GapKt.Gap_uFdPcIQ_2(
                columnScope,
                (GapKt.resolve(
                    topGapMobile as () -> Any?,
                    topGapTablet as () -> Any?,
                    null,
                    null,
                    `$composer`,
                    12,
                ) as Dp).value,
                null,
                `$composer`,
                6,
            )
            // The greeting is drawn by the fragment itself inside this column, followed by a fixed
            // gap of 16.
            fragment.`Greeting$landingpage_release`(0, `$composer`)
            GapKt.Gap_uFdPcIQ_2(columnScope, 16f, null, `$composer`, 54)

            // The button label comes from the login string resource in the same
            // resourceInformation.
            val loginText = JvmClassMappingKt.stringResource(
                (fragment as VtmGoLandingPageFragment).resourceInformation.login,
                `$composer`,
            )
            val fullWidth = SizeKt.fillMaxWidth(companion, 1f)
            // The click handler is a bound reference to the fragment, rebuilt only when the
            // fragment instance changes.
            `$composer`.startReplaceGroup(-458242552)
            val fragmentChanged = `$composer`.changedInstance(fragment)
            var onLoginButtonClicked = `$composer`.rememberedValue()
            if (fragmentChanged || onLoginButtonClicked === empty) {
                onLoginButtonClicked = fragment::onLoginButtonClicked
                `$composer`.updateRememberedValue(onLoginButtonClicked)
            }
            `$composer`.end(false)
            // A medium primary button stretched to the content column's width. Because of the
            // column's widthIn, that is at most 400.
            BundleKt.Button(
                loginText, Size.Medium, Style.Primary, fullWidth, false, false, null, null, null,
                onLoginButtonClicked as () -> Unit, `$composer`, 199680, 464,
            )

            // The bottom-gap lambdas use the same remembered pattern and are resolved into the gap
            // below the button.
            `$composer`.startReplaceGroup(-458238917)
            var bottomGapMobile = `$composer`.rememberedValue()
            if (bottomGapMobile === empty) {
                bottomGapMobile = `DefaultLoginDateFormatter$$ExternalSyntheticLambda0`(16)
                `$composer`.updateRememberedValue(bottomGapMobile)
            }
            `$composer`.end(false)
            `$composer`.startReplaceGroup(-458238276)
            var bottomGapTablet = `$composer`.rememberedValue()
            if (bottomGapTablet === empty) {
                bottomGapTablet = `DefaultLoginDateFormatter$$ExternalSyntheticLambda0`(17)
                `$composer`.updateRememberedValue(bottomGapTablet)
            }
            `$composer`.end(false)
            GapKt.Gap_uFdPcIQ_2(
                columnScope,
                (GapKt.resolve(
                    bottomGapMobile as () -> Any?,
                    bottomGapTablet as () -> Any?,
                    null,
                    null,
                    `$composer`,
                    12,
                ) as Dp).value,
                null,
                `$composer`,
                6,
            )
            // Closes the content column, then the bottom column, then the outer box.
            `$composer`.end(true)
            `$composer`.end(true)
            `$composer`.end(true)

            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts LandingPageFragment in the provider, deriving the activity from the fragment in items
     * and passing 0 to the content lambda.
     */
    private fun landingPageContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // requireActivity throws when the landing fragment is detached, so this cannot compose
            // before attachment.
            val activity: FragmentActivity = (items as LandingPageFragment).requireActivity()
            `$composer`.startReplaceGroup(750860150)
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as LandingPageFragment
            // The provider receives the activity and the remembered content lambda built from the
            // factory values and the landing fragment.
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `LandingPageFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Activity-first variant for LandingPageFragment, with 3 as the lambda's last argument.
     */
    private fun landingPageContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            // items must already be the FragmentActivity, otherwise the cast throws.
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as LandingPageFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `LandingPageFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts LoginPersuasionDialogFragment in the provider, with the activity taken from the
     * fragment in items and 0 passed to the content lambda.
     */
    private fun loginPersuasionDialogContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // Throws IllegalStateException when the dialog fragment is detached.
            val activity: FragmentActivity = (items as LoginPersuasionDialogFragment).requireActivity()
            `$composer`.startReplaceGroup(750860150)
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as LoginPersuasionDialogFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Activity-first variant for LoginPersuasionDialogFragment, with 3 passed to the content
     * lambda.
     */
    private fun loginPersuasionDialogContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            // onItemSelected must be the dialog fragment. A different type fails here, before the
            // provider is called.
            val fragment = onItemSelected as LoginPersuasionDialogFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `LoginPersuasionDialogFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts LoginPersuasionFragment in the provider, with the activity derived from the fragment
     * in items and 0 passed to the content lambda.
     */
    private fun loginPersuasionContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // The fragment must be attached, or requireActivity throws.
            val activity: FragmentActivity = (items as LoginPersuasionFragment).requireActivity()
            `$composer`.startReplaceGroup(750860150)
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as LoginPersuasionFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `LoginPersuasionFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Activity-first variant for LoginPersuasionFragment, with 3 passed to the content lambda.
     */
    private fun loginPersuasionContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            // The same fragment type is expected here as in the first variant.
            val fragment = onItemSelected as LoginPersuasionFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `LoginPersuasionFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Draws a code string as text on a rounded, brush-filled background. items must be a Brush
     * converted through toComposeBrush, and onItemSelected must be the String to display. Both are
     * cast on every pass that is not skipped.
     */
    private fun qrAuthenticationCodeContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.login.presentation.qr.QrLoginFragment.AuthenticationCode.<anonymous>.<anonymous> (QrLoginFragment.kt:114)",
                )
            }
            // The text style and the corner radius are read from the style dictionary in the
            // composition, so a different dictionary changes both.
            val codeStyle = LfvpStyleDictionaryKt.getLfvpStyleDictionary(`$composer`).baseTypographyTitleLevel9
            // The background is applied before the padding, so the brush fills the rounded shape
            // and the text sits 8 inside it on every side. The corner radius is
            // baseUiBorderRadiusFixedBr3 converted to a Float.
            val codeModifier = OffsetKt.padding_3ABfNKs(
                ImageKt.`background$default`(
                    Modifier,
                    (items as Brush).toComposeBrush(),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
                        LfvpStyleDictionaryKt.getLfvpStyleDictionary(`$composer`).baseUiBorderRadiusFixedBr3.toFloat(),
                    ),
                    4,
                ),
                8f,
            )
            // The code text uses the modifier built above and the dictionary's title level 9
            // typography.
            TextKt.Text__4IGK_g(
                onItemSelected as String, codeModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                codeStyle, `$composer`, 0, 0, 65532,
            )
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts QrLoginFragment in the provider, with the activity taken from the fragment in items
     * and 0 passed to the content lambda.
     */
    private fun qrLoginContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // requireActivity throws when the QR login fragment is not attached.
            val activity: FragmentActivity = (items as QrLoginFragment).requireActivity()
            `$composer`.startReplaceGroup(750860150)
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as QrLoginFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `QrLoginFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Activity-first variant for QrLoginFragment, with 3 passed to the content lambda.
     */
    private fun qrLoginContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            // onItemSelected must be the QrLoginFragment. A different type fails with
            // ClassCastException.
            val fragment = onItemSelected as QrLoginFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `QrLoginFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts TvExternalLinkDialog in the provider. The dialog in items supplies the activity, and
     * the dialog in onItemSelected reaches the content lambda with 0.
     */
    private fun externalLinkContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // requireActivity throws if the dialog is not attached when this composes.
            val activity: FragmentActivity = (items as TvExternalLinkDialog).requireActivity()
            `$composer`.startReplaceGroup(750860150)
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val dialog = onItemSelected as TvExternalLinkDialog
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `TvExternalLinkDialog$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        dialog,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Activity-first variant for TvExternalLinkDialog, with 3 passed to the content lambda.
     */
    private fun externalLinkContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            // onItemSelected must be the TvExternalLinkDialog instance.
            val dialog = onItemSelected as TvExternalLinkDialog
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `TvExternalLinkDialog$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        dialog,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts ProfileFormFragment in the provider, with the activity from the fragment in items and
     * 0 passed to the content lambda.
     */
    private fun profileFormContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // Throws IllegalStateException when the profile form fragment is detached.
            val activity: FragmentActivity = (items as ProfileFormFragment).requireActivity()
            `$composer`.startReplaceGroup(750860150)
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as ProfileFormFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `ProfileFormFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Activity-first variant for ProfileFormFragment, with 3 passed to the content lambda.
     */
    private fun profileFormContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as ProfileFormFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `ProfileFormFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts ProfileFragment in the provider, with the activity from the fragment in items and 0
     * passed to the content lambda.
     */
    private fun profileContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // requireActivity requires the profile fragment to be attached.
            val activity: FragmentActivity = (items as ProfileFragment).requireActivity()
            `$composer`.startReplaceGroup(750860150)
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as ProfileFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `ProfileFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Activity-first variant for ProfileFragment, with 3 passed to the content lambda.
     */
    private fun profileContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as ProfileFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `ProfileFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Hosts ProfileSwitcherFragment in the provider, with the activity from the fragment in items
     * and 0 passed to the content lambda.
     */
    private fun profileSwitcherContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:73)",
                )
            }
            // Throws IllegalStateException when the switcher fragment is detached.
            val activity: FragmentActivity = (items as ProfileSwitcherFragment).requireActivity()
            `$composer`.startReplaceGroup(750860150)
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            val fragment = onItemSelected as ProfileSwitcherFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `ProfileSwitcherFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        0,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Activity-first variant for ProfileSwitcherFragment, with 3 passed to the content lambda.
     */
    private fun profileSwitcherContentAlt(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:86)",
                )
            }
            `$composer`.startReplaceGroup(750860150)
            val activity = items as FragmentActivity
            val factory = (activity.application as DesignSystemDependencyFactory.Provider)
                .designSystemDependencyFactory()
            `$composer`.startReplaceGroup(2059934193)
            // onItemSelected must be the ProfileSwitcherFragment, matching the first variant.
            val fragment = onItemSelected as ProfileSwitcherFragment
            CurrentFragmentProviderKt.LfvpCurrentFragmentProvider(
                activity,
                ThreadMap_jvmKt.rememberComposableLambda(
                    -1105615337,
                    `ProfileSwitcherFragment$onCreateView$$inlined$setContent$2$1`(
                        factory.root as DesignSystemResProvider,
                        factory.current as CoroutineLiveData<*>,
                        factory.stack as LfvpStyleDictionary,
                        fragment,
                        3,
                    ),
                    `$composer`,
                ),
                `$composer`,
                48,
            )
            `$composer`.end(false)
            `$composer`.end(false)
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }

    /**
     * Draws the current-email block: a title, the email when present, and web instructions,
     * stacked in one column. Both the view state and the dictionary arrive through the kind-29
     * constructor. Unlike the title block of the selection panel, the text styles here come from
     * the passed dictionary and not from the composition.
     */
    private fun currentEmailInformationContent(
        p1: Any?,
        p2: Any?,
    ) {
        val `$composer`: ComposerImpl = (p1 as ComposerImpl)
        if ((((p2 as Number).toInt() and 3) == 2) && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart(
                    "be.pellatix.lfvp.profile.presentation.composable.CurrentEmailInformation.<anonymous>.<anonymous> (CurrentEmailInformation.kt:24)",
                )
            }
            // Centered column with 8dp spacing
            val columnPolicy = ColumnKt.columnMeasurePolicy(
                Arrangement.spacedBy_0680j_4(8f),
                Alignment.CenterHorizontally,
                `$composer`,
                54,
            )
            val columnKeyHash = Updater.getCurrentCompositeKeyHash(`$composer`)
            val columnLocals = `$composer`.currentCompositionLocalScope()
            val columnModifier = Actual_jvmKt.materializeModifier(`$composer`, Modifier)
            // Opens the column node, closed by the end(true) after the instructions text.
            `$composer`.startReusableNode()
            if (`$composer`.inserting) {
                `$composer`.createNode(ComposeUiNode.Constructor)
            } else {
                `$composer`.useNode()
            }
            Updater.set_impl(`$composer`, columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(`$composer`, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            if (`$composer`.inserting || `$composer`.rememberedValue() != columnKeyHash) {
                `$composer`.updateRememberedValue(columnKeyHash)
                `$composer`.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater.set_impl(`$composer`, columnModifier, ComposeUiNode.SetModifier)

            // The title and the instructions are string resource ids resolved in the composition,
            // while the email is shown as given.
            val currentEmailInformationViewState: CurrentEmailInformationViewState =
                items as CurrentEmailInformationViewState
            val title = JvmClassMappingKt.stringResource(currentEmailInformationViewState.title, `$composer`)
            val dictionary = onItemSelected as StyleDictionary
            TextKt.Text__4IGK_g(
                title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                dictionary.baseTypographyTitleLevel11, `$composer`, 0, 0, 65534,
            )

            // The email text sits in its own replace group. When the email changes between null
            // and non-null, only this group is replaced.
            `$composer`.startReplaceGroup(-1161257357)
            val email = currentEmailInformationViewState.email
            // A null email leaves just the title and the instructions. They are still spaced 8
            // apart by the column's arrangement.
            if (email != null) {
                TextKt.Text__4IGK_g(
                    email, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                    dictionary.baseTypographyContentLabel, `$composer`, 0, 0, 65534,
                )
            }
            `$composer`.end(false)

            // The instructions use the description typography, so the three lines are styled
            // differently from each other.
            TextKt.Text__4IGK_g(
                JvmClassMappingKt.stringResource(currentEmailInformationViewState.webInstructions, `$composer`),
                null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                dictionary.baseTypographyContentDescription, `$composer`, 0, 0, 65534,
            )
            `$composer`.end(true)

            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd()
            }
        }
    }
}
