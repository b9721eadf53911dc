/*
 * Supplies composable content for two unrelated uses, picked by classId, and reads its three
 * constructor values differently in each. With classId 0 it walks a list of banner buttons and
 * emits a MyListButton or PlayButton for each. Only the first button gets the shared
 * FocusRequester, and each button gets a remembered click lambda that forwards that button to the
 * click callback. With any other classId it treats the receiver as a
 * TeaserLaneDecorationBuilderImpl and gives it a logo teaser for a small branded swimlane, plus a
 * view-all tile when the swimlane has detail. Composer groups open and close in strict pairs in
 * both paths.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

import be.pellatix.lfvp.designsystem.PlayButton
import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.storefront.presentation.getStorefrontResourceProvider
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilder
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilderImpl
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

import kotlin.jvm.stringResource
import kotlin.reflect.MyListButton

// Shared composable content: banner buttons (classId 0) or the small branded teaser lane decoration.
class BannerButtonsContent(
    private val buttons: Any?,
    private val onButtonClicked: Any?,
    private val firstFocus: Any?,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * All three arguments arrive untyped and are cast where used, so wrong types fail with a
     * ClassCastException; the receiver is read only when classId is not 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {
        when (classId) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skips the whole body when the changed flags report no difference and the
                // composer allows skipping. For changed = 16, 16 and 0x11 is 16, so it skips; for
                // changed = 17 the masked value is 17 and the buttons are emitted again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This trace start is matched by the end after the loop, and both run only
                    // while a trace is in progress.
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.storefront.presentation.composables.BannerButtons.<anonymous> (banners.kt:409)"
                        )
                    }
                    (buttons as List<*>).forEachIndexed { index, item ->
                        val button = item as Swimlane.Banner.Button
                        // The callback and focus requester are cast inside the loop, so an empty
                        // list casts nothing and emits no button.
                        val onClicked = onButtonClicked as (Swimlane.Banner.Button) -> Unit
                        val focusRequester = firstFocus as FocusRequester
                        when (button) {
                            is Swimlane.Banner.Button.MyList -> {
                                // Every startReplaceGroup is closed by its endReplaceGroup on each
                                // path, including the throwing branches, so the composer's groups
                                // stay balanced; this one closes after MyListButton.
                                composer.startReplaceGroup(-1106695101)
                                val isInMyList = button.isInMyList
                                var modifier: Modifier = Modifier.focusRestoreChild(index, null, composer, 6)
                                val isFirst = index == 0
                                // This outer group opens whether or not the button is first, so
                                // first and later buttons keep the same group layout around the
                                // optional inner group.
                                composer.startReplaceGroup(1725382887)
                                if (isFirst) {
                                    composer.startReplaceGroup(-866184749)
                                    if (Updater.isTraceInProgress()) {
                                        Updater.traceEventStart(
                                            "be.pellatix.lfvp.storefront.presentation.composables.BannerButtons.<anonymous>.<anonymous>.<anonymous> (banners.kt:417)"
                                        )
                                    }
                                    // Only index 0 attaches the shared FocusRequester, so
                                    // requesting focus on it lands on the first button of the row.
                                    modifier = modifier.focusRequester(focusRequester)

                                    if (Updater.isTraceInProgress()) {
                                        Updater.traceEventEnd()
                                    }
                                    composer.endReplaceGroup()
                                }
                                composer.endReplaceGroup()
                                composer.startReplaceGroup(-1106684158)
                                // The non-short-circuit or runs both changed checks every time.
                                // The click lambda is rebuilt only when the callback or the button
                                // differs from the last composition; otherwise the remembered one
                                // is reused.
                                val invalid = composer.changed(onClicked) or composer.changed(button)
                                var onClick = composer.rememberedValue()
                                // Composer.Empty means no value has been stored yet, as on the
                                // first composition, so a lambda is created and stored then.
                                if (invalid || onClick === Composer.Empty) {
                                    onClick = { onClicked(button) }
                                    composer.updateRememberedValue(onClick)
                                }
                                val onClickAction = onClick as () -> Unit
                                composer.endReplaceGroup()
                                MyListButton(
                                    isInMyList,
                                    button.assetTitle,
                                    modifier,
                                    false,
                                    null,
                                    onClickAction,
                                    composer,
                                    0,
                                    56
                                )
                                composer.endReplaceGroup()
                            }

                            is Swimlane.Banner.Button.Play -> {
                                composer.startReplaceGroup(-1106679870)
                                // The label comes from the storefront resource provider, and
                                // CATCH_UP and LIVE each map to their own play-button string, each
                                // read inside its own group.
                                val text = when (button.type) {
                                    Swimlane.Banner.Button.Play.Type.CATCH_UP -> {
                                        composer.startReplaceGroup(-1106676337)
                                        val stringResource = stringResource(
                                            getStorefrontResourceProvider(composer).playButton.catchUpPlayButtonLabel,
                                            composer
                                        )
                                        composer.endReplaceGroup()
                                        stringResource
                                    }

                                    Swimlane.Banner.Button.Play.Type.LIVE -> {
                                        composer.startReplaceGroup(-1106671796)
                                        val stringResource2 = stringResource(
                                            getStorefrontResourceProvider(composer).playButton.livePlayButtonLabel,
                                            composer
                                        )
                                        composer.endReplaceGroup()
                                        stringResource2
                                    }

                                    else -> {
                                        // Any other type closes its group before throwing
                                        // NoWhenBranchMatchedException.
                                        composer.startReplaceGroup(-1106678966)
                                        composer.endReplaceGroup()
                                        throw NoWhenBranchMatchedException()
                                    }
                                }
                                // Focus handling mirrors the MyList branch: every button gets the
                                // focus-restore modifier with its index, and only the first gets
                                // the FocusRequester.
                                var modifier: Modifier = Modifier.focusRestoreChild(index, null, composer, 6)
                                val isFirst = index == 0
                                composer.startReplaceGroup(1725382887)
                                if (isFirst) {
                                    composer.startReplaceGroup(1924641349)
                                    if (Updater.isTraceInProgress()) {
                                        Updater.traceEventStart(
                                            "be.pellatix.lfvp.storefront.presentation.composables.BannerButtons.<anonymous>.<anonymous>.<anonymous> (banners.kt:430)"
                                        )
                                    }
                                    modifier = modifier.focusRequester(focusRequester)

                                    if (Updater.isTraceInProgress()) {
                                        Updater.traceEventEnd()
                                    }
                                    composer.endReplaceGroup()
                                }
                                composer.endReplaceGroup()
                                composer.startReplaceGroup(-1106660854)
                                val invalid = composer.changed(onClicked) or composer.changed(button)
                                var onClick = composer.rememberedValue()
                                if (invalid || onClick === Composer.Empty) {
                                    onClick = { onClicked(button) }
                                    composer.updateRememberedValue(onClick)
                                }
                                val onClickAction = onClick as () -> Unit
                                composer.endReplaceGroup()
                                PlayButton(text, modifier, null, onClickAction, composer, 0, 4)
                                composer.endReplaceGroup()
                            }

                            else -> {
                                // A button that is neither MyList nor Play closes the group and
                                // throws NoWhenBranchMatchedException.
                                composer.startReplaceGroup(-1106696441)
                                composer.endReplaceGroup()
                                throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }

            else -> {
                val builder = receiver as TeaserLaneDecorationBuilderImpl
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When the bits under mask 6 are both clear, the caller gave no verdict on the
                // builder, so it is compared here. Bit 8 picks changedInstance over changed, and
                // the result sets 4 for changed or 2 for same.
                if ((changed and 6) == 0) {
                    val builderChanged =
                        if ((changed and 8) == 0) composer.changed(builder) else composer.changedInstance(builder)
                    changed = changed or (if (builderChanged) 4 else 2)
                }
                // Example: changed = 16 with an unchanged builder becomes 18, and 18 and 0x13 is
                // 18, so the block is skipped when the composer can skip. A changed builder gives
                // 20, which masks to 16, so the block runs.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart(
                            "be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SmallBrandedSwimlane.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SmallBrandedSwimlane.kt:77)"
                        )
                    }
                    // For this classId the buttons field holds the swimlane, onButtonClicked holds
                    // the grid, and firstFocus holds the view-all action.
                    val swimlane = buttons as Swimlane.SmallBranded
                    val grid = onButtonClicked as StorefrontComposeConfig.StorefrontGrid
                    // Orientation ordinal 0 is portrait, 1 is landscape.
                    val config = when (swimlane.orientation.ordinal) {
                        0 -> grid.regularPortrait
                        1 -> grid.regularLandscape
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val logoUrl = swimlane.branding.logoUrl
                    // The decoration is replaced rather than changed in place: the new one takes
                    // the logo teaser built from the logo URL and the chosen config, and carries
                    // over the existing view-all tile.
                    val decoration = builder.decoration
                    val logoTeaser = TeaserLaneDecorationBuilder.TeaserLaneDecoration.LogoTeaser(logoUrl, config)
                    val viewAllTile = decoration.viewAllTile
                    builder.decoration = TeaserLaneDecorationBuilder.TeaserLaneDecoration(logoTeaser, viewAllTile)
                    // Only swimlanes with detail get a view-all tile, built from the same config
                    // with the firstFocus action; otherwise the carried-over tile stays.
                    if (swimlane.hasDetail) {
                        builder.viewAllTile(config, firstFocus as Function0<Unit>)
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
    }
}
