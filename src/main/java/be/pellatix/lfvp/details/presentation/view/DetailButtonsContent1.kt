/*
 * Emits the detail page's buttons as a column with a capped width. The primary and secondary
 * buttons come first, stacked at full width. Below them is a row of small vertical buttons for
 * trailer, download, my list and share. Trailer, download, primary and secondary appear only when
 * their fields in buttons are non-null; my list and share are always emitted. Each optional part
 * sits in its own replace group, which is opened and closed even when nothing is drawn, so the
 * slot layout keeps the same shape between recompositions. Click lambdas and the download view
 * model are remembered, and rebuilt only when their keys change.
 */
package be.pellatix.lfvp.details.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.leanback.transition.`SlideKitkat$2`
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.viewpager2.widget.FakeDrag
import androidx.webkit.internal.WebMessagePortImpl
import arrow.core.NonFatalOrThrowKt
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.`InputKt$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.presentation.downloadbutton.`DefaultDownloadButtonFactory$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.download.presentation.downloadbutton.DefaultDownloadButtonViewModel
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadButtonKt
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState
import be.pellatix.lfvp.login.domain.`DefaultLoginDateFormatter$$ExternalSyntheticLambda0`
import coil3.network.NetworkHeaders
import kotlin.jvm.JvmClassMappingKt

class DetailButtonsContent1(
    val buttonSpacing: Float,
    val buttons: SectionViewState.Buttons,
    val upsellButtonClicked: () -> Unit,
    val onPlayButtonClicked: (Any?) -> Unit,
    val onTvodUpsellClicked: (Any?) -> Unit,
    val onUpsellUrlClicked: () -> Unit,
    val myListButtonIcon: DrawableIcon,
    val myListButtonLabel: String,
    val myListContentDescription: String,
    val onMyListButtonClicked: () -> Unit,
    val trailerButtonClicked: (SectionViewState.Buttons.TrailerButton) -> Unit,
    val downloadButtonRenderer: DownloadButtonRenderer?,
    val onDownloadButtonClicked: () -> Unit,
    val onShareButtonClicked: (SectionViewState.Buttons.ShareButton) -> Unit,
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(composer: ComposerImpl, changed: Int) {
        // The low two bits of changed equal 2 when the inputs did not change, so the whole body is
        // skipped if the composer allows it. For example, changed = 6 gives 6 and 3 = 2 and skips,
        // while changed = 3 gives 3 and runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart(
                "be.pellatix.lfvp.details.presentation.view.DetailButtons.<anonymous>.<anonymous> (DetailButtonsComposeView.kt:127)"
            )
        }
        val companion = Modifier
        // The three width-variant lambdas are created once, on first composition, and then read
        // back from the slot table, so GapKt.resolve receives the same instances on every pass.
        composer.startReplaceGroup(-2105804251)
        var firstVariant = composer.rememberedValue()
        val empty = Composer.Empty
        if (firstVariant === empty) {
            firstVariant = `DefaultLoginDateFormatter$$ExternalSyntheticLambda0`(5)
            composer.updateRememberedValue(firstVariant)
        }
        var secondVariant = `CursorUtil$$ExternalSyntheticOutline0`.m(-2105802307, composer, false)
        if (secondVariant === empty) {
            secondVariant = `DefaultLoginDateFormatter$$ExternalSyntheticLambda0`(6)
            composer.updateRememberedValue(secondVariant)
        }
        var lastVariant = `CursorUtil$$ExternalSyntheticOutline0`.m(-2105800731, composer, false)
        if (lastVariant === empty) {
            lastVariant = `DefaultLoginDateFormatter$$ExternalSyntheticLambda0`(7)
            composer.updateRememberedValue(lastVariant)
        }
        composer.end(false)
        // The Dp that GapKt.resolve returns from the three remembered functions, with null in the
        // third position, becomes the column's maximum width.
        val maxWidth = (GapKt.resolve(
            firstVariant as Function0<*>,
            secondVariant as Function0<*>,
            null,
            lastVariant as Function0<*>,
            composer,
            4
        ) as Dp).value
        // Default mask 1 leaves the minimum width at its default, so only maxWidth is applied.
        // fillMaxWidth then fills the width allowed inside that cap.
        val columnModifier = SizeKt.fillMaxWidth(
            SizeKt.`requiredWidthIn_VpY3zN4$default`(companion, 0.0f, maxWidth, 1),
            1.0f
        )

        // Column holding the primary and secondary buttons and the row of small buttons
        val columnPolicy = ColumnKt.columnMeasurePolicy(
            Arrangement.spacedBy_0680j_4(buttonSpacing),
            Alignment.Start,
            composer,
            48
        )
        // Node setup follows a fixed order: create or reuse the layout node, then set the measure
        // policy, the composition locals, the key hash and the modifier. This startReusableNode is
        // balanced by the second end(true) at the bottom.
        val columnKeyHash = Updater.getCurrentCompositeKeyHash(composer)
        val columnLocals = composer.currentCompositionLocalScope()
        val materializedColumn = Actual_jvmKt.materializeModifier(composer, columnModifier)
        val constructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater.set_impl(composer, columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only when the node is inserted or when the stored hash differs,
        // so an unchanged node is not rewritten.
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            `Anchor$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater.set_impl(composer, materializedColumn, setModifier)

        // A null primary emits nothing, but this group is still opened and closed so later slots
        // keep their positions.
        composer.startReplaceGroup(364830242)
        val primary = buttons.primary
        if (primary != null) {
            `SlideKitkat$2`.Button(
                primary,
                SizeKt.fillMaxWidth(companion, 1.0f),
                Style.Primary,
                upsellButtonClicked,
                onPlayButtonClicked,
                onTvodUpsellClicked,
                upsellButtonClicked,
                composer,
                48
            )
        }
        composer.end(false)
        composer.startReplaceGroup(364848455)
        val secondary = buttons.secondary
        if (secondary != null) {
            `SlideKitkat$2`.Button(
                secondary,
                SizeKt.fillMaxWidth(companion, 1.0f),
                Style.Transparent,
                upsellButtonClicked,
                onPlayButtonClicked,
                onTvodUpsellClicked,
                onUpsellUrlClicked,
                composer,
                48
            )
        }
        composer.end(false)

        // Row of small vertical buttons below the main buttons
        val spacing = buttonSpacing
        // Default mask 13 is binary 1101, so start, end and bottom keep their defaults and only
        // the top padding is set, to buttonSpacing. Because the column also spaces its children by
        // buttonSpacing, a row that follows a button sits twice the spacing below it; with spacing
        // 8 that is 16 dp.
        val rowModifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, spacing, 0.0f, 0.0f, 13)
        // Same node setup order as the column. This node is closed by the first end(true) at the
        // bottom.
        val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy_0680j_4(spacing), Alignment.Top, composer, 0)
        val rowKeyHash = Updater.getCurrentCompositeKeyHash(composer)
        val rowLocals = composer.currentCompositionLocalScope()
        val materializedRow = Actual_jvmKt.materializeModifier(composer, rowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
        Updater.set_impl(composer, rowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            `Anchor$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        Updater.set_impl(composer, materializedRow, setModifier)
        val rowScope = RowScopeInstance

        composer.startReplaceGroup(-1268323015)
        val trailer = buttons.trailer
        if (trailer != null) {
            val trailerLabel = JvmClassMappingKt.stringResource(trailer.label, composer)
            val trailerIcon = trailer.icon
            composer.startReplaceGroup(1504241452)
            val onTrailer = trailerButtonClicked
            // Uses or rather than || so that both changed calls always run. Each call consumes a
            // slot, and skipping one would shift the slots read after it.
            val trailerInvalid = composer.changed(onTrailer) or composer.changed(trailer)
            var onTrailerClick = composer.rememberedValue()
            // The click lambda is rebuilt when either the callback or the trailer value changes;
            // otherwise the remembered one is reused, so the button sees a stable instance.
            if (trailerInvalid || onTrailerClick === empty) {
                onTrailerClick = DetailButtonsTrailerClickLambda(onTrailer, trailer, 0)
                composer.updateRememberedValue(onTrailerClick)
            }
            composer.end(false)
            `SlideKitkat$2`.`_access$DetailButtons$VerticalOnDarkButton`(
                trailerLabel,
                trailerIcon,
                null,
                onTrailerClick as Function0<*>,
                composer,
                4
            )
        }
        composer.end(false)

        composer.startReplaceGroup(-1268312109)
        val download = buttons.download
        // The download button appears only when the section has a download entry and a renderer
        // was supplied. Otherwise its groups are still opened and closed.
        if (download != null) {
            composer.startReplaceGroup(-1268310337)
            val renderer = downloadButtonRenderer
            if (renderer != null) {
                // weight(1f) lets the download button take the row width left over by the other
                // buttons.
                val buttonModifier = with(rowScope) { companion.weight(1.0f) }
                // Requires the renderer to be a NetworkHeaders.Builder whose data is a
                // DownloadFeatureModuleFactory; any other renderer makes these casts throw.
                val builder = renderer as NetworkHeaders.Builder
                val assetId = download.assetId
                val onClick = onDownloadButtonClicked
                // This group and the one opened at the factory step close innermost first, at the
                // two end(false) calls after the DisposableEffect. The trace start and end pairs
                // are nested inside them in the same way, and both must stay matched.
                composer.startReplaceGroup(-1940169256)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart(
                        "be.pellatix.vtmgo.features.details.VtmGoDownloadButtonRenderer.DownloadVerticalButton (VtmGoDownloadButtonProvider.kt:23)"
                    )
                }
                val factory = builder.data as DownloadFeatureModuleFactory
                composer.startReplaceGroup(1834843701)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventStart(
                        "be.pellatix.lfvp.download.presentation.downloadbutton.DefaultDownloadButtonFactory.DownloadVerticalButton (DownloadButtonFactory.kt:55)"
                    )
                }
                composer.startReplaceGroup(1556844839)
                val assetChanged = composer.changed(assetId)
                var rememberedModel = composer.rememberedValue()
                // A new assetId builds a new view model, with a fresh download repository and
                // resource wrapper from the factory. The same asset keeps the remembered view
                // model across recompositions.
                if (assetChanged || rememberedModel === empty) {
                    rememberedModel = DefaultDownloadButtonViewModel(
                        assetId,
                        FakeDrag(factory.createLfvpDownloadRepository()),
                        WebMessagePortImpl(factory.resourceProvider)
                    )
                    composer.updateRememberedValue(rememberedModel)
                }
                val model = rememberedModel as DefaultDownloadButtonViewModel
                composer.end(false)
                // The view model's state flow is collected as Compose state, so each new
                // DownloadViewState recomposes the button.
                DownloadButtonKt.DownloadVerticalButton(
                    NonFatalOrThrowKt.collectAsStateWithLifecycle(model._viewState, composer).value as DownloadViewState,
                    buttonModifier,
                    onClick,
                    composer,
                    0
                )
                composer.startReplaceGroup(1556854559)
                val modelChanged = composer.changedInstance(model)
                var disposeEffect = composer.rememberedValue()
                // The effect lambda is rebuilt only for a different view model instance, matched
                // by identity through changedInstance.
                if (modelChanged || disposeEffect === empty) {
                    disposeEffect = `DefaultDownloadButtonFactory$$ExternalSyntheticLambda0`(model, 1)
                    composer.updateRememberedValue(disposeEffect)
                }
                composer.end(false)
                // Keyed on the view model, so the effect is set up again for each new view model and
                // the previous one is disposed.
                Updater.DisposableEffect(model, disposeEffect as Function1<*, *>, composer)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                composer.end(false)
                if (Updater.isTraceInProgress()) {
                    Updater.traceEventEnd()
                }
                composer.end(false)
            }
            composer.end(false)
        }
        composer.end(false)

        val myListIcon = myListButtonIcon.resId
        // My list is always shown and passes an explicit content description, while trailer and
        // share pass null.
        `SlideKitkat$2`.`_access$DetailButtons$VerticalOnDarkButton`(
            myListButtonLabel,
            myListIcon,
            myListContentDescription,
            onMyListButtonClicked,
            composer,
            0
        )

        composer.startReplaceGroup(-1268290649)
        val share = buttons.share
        // Share is read without a null check, so buttons.share must be non-null. Its click lambda
        // is remembered under the same two-key rule as the trailer's.
        val shareLabel = JvmClassMappingKt.stringResource(share.label, composer)
        val shareIcon = share.icon
        composer.startReplaceGroup(1504274127)
        val onShare = onShareButtonClicked
        val shareInvalid = composer.changed(onShare) or composer.changed(share)
        var onShareClick = composer.rememberedValue()
        if (shareInvalid || onShareClick === empty) {
            onShareClick = `InputKt$$ExternalSyntheticLambda1`(6, onShare, share)
            composer.updateRememberedValue(onShareClick)
        }
        composer.end(false)
        `SlideKitkat$2`.`_access$DetailButtons$VerticalOnDarkButton`(
            shareLabel,
            shareIcon,
            null,
            onShareClick as Function0<*>,
            composer,
            4
        )
        // Closes the share group. The two end(true) calls then close the row node and the column
        // node, in that order.
        composer.end(false)
        composer.end(true)
        composer.end(true)
        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }
}
