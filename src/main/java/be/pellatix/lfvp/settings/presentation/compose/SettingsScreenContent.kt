/*
 * Supplies three composable bodies behind one Function2 object, chosen by the classId that each
 * typed constructor sets. They are the settings screen frame with its toolbar, a pair of upsell
 * banner buttons, and a download icon button. Each constructor stores its arguments in the shared
 * untyped fields in its own order, and invoke casts them back, so the field names only describe
 * branch 0. Every branch takes the same skip path, brackets its work with trace events and returns
 * Unit.
 */
package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.node.ComposeUiNode
import androidx.transition.`FragmentTransitionSupport$1`
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.`PlayButtonKt$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.designsystem.ToolbarKt
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadButtonKt
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState
import be.pellatix.lfvp.profile.presentation.composable.`MathDialogKt$MathDialog$3$1$1`
import be.pellatix.lfvp.settings.presentation.SettingsViewState

/**
 * The primary constructor is private, so the fields are only filled through the three typed
 * constructors. Each of those keeps every field's type consistent with the branch that reads it.
 */
class SettingsScreenContent private constructor(
    @JvmField val classId: Int,
    @JvmField val modifier: Any?,
    @JvmField val onBackButtonClicked: Function0<*>?,
    @JvmField val viewState: Any?,
    @JvmField val onPushNotificationsCheckChanged: Any?,
    @JvmField val onPushCategoryCheckChanged: Any?,
    @JvmField val onDownloadsCheckedChange: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Settings frame variant (classId 0); every argument is stored in the field of the same name.
     */
    constructor(
        modifier: Modifier?,
        onBackButtonClicked: Function0<*>?,
        viewState: SettingsViewState?,
        onPushNotificationsCheckChanged: Function1<*, *>?,
        onPushCategoryCheckChanged: Function2<*, *, *>?,
        onDownloadsCheckedChange: Function1<*, *>?
    ) : this(
        0, modifier, onBackButtonClicked, viewState, onPushNotificationsCheckChanged,
        onPushCategoryCheckChanged, onDownloadsCheckedChange
    )

    /**
     * Upsell buttons variant (classId 1). The arguments are stored as follows: label in modifier,
     * onClick in onBackButtonClicked, focusRequester in viewState, interactionSource in
     * onPushNotificationsCheckChanged, onSecondaryClick in onPushCategoryCheckChanged and
     * secondaryLabel in onDownloadsCheckedChange.
     */
    constructor(
        label: String?,
        focusRequester: FocusRequester?,
        interactionSource: MutableInteractionSourceImpl?,
        onClick: Function0<*>?,
        secondaryLabel: String?,
        onSecondaryClick: Function0<*>?
    ) : this(1, label, onClick, focusRequester, interactionSource, onSecondaryClick, secondaryLabel)

    /**
     * Download icon variant (classId 2). The arguments are stored as follows: onClick in
     * onBackButtonClicked, style in viewState, onDownloadAction in
     * onPushNotificationsCheckChanged, iconRes in onPushCategoryCheckChanged and state in
     * onDownloadsCheckedChange.
     */
    constructor(
        onClick: Function0<*>?,
        style: IconButtonStyle?,
        modifier: Modifier?,
        state: DownloadViewState?,
        iconRes: Int?,
        onDownloadAction: Function1<*, *>?
    ) : this(2, modifier, onClick, style, onDownloadAction, iconRes, state)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = composerArg as ComposerImpl
                // These lambdas have no parameters of their own, so only the force bit 1 and bit 2
                // are checked. Changed 2 skips when the composer is skipping, while 3 forces the
                // body to run.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.settings.presentation.compose.SettingsScreen.<anonymous> (SettingsScreen.kt:39)")
                    }
                    // Box aligned to the top start that hosts the toolbar
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val currentCompositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val boxModifier = modifier as Modifier
                    // The same modifier is materialized for the Box here and is also passed on to
                    // the toolbar body below.
                    val materializedModifier = Actual_jvmKt.materializeModifier(composer, boxModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(
                            currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash
                        )
                    }
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)
                    // The title is read on every run, and the remembered toolbar content is
                    // rebuilt only when the title or the back callback changes.
                    val title = getSettingsResourceProvider(composer).title
                    composer.startReplaceGroup(756996214)
                    val onBack = onBackButtonClicked
                    val invalid = composer.changed(title) or composer.changed(onBack)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        // Variant 22 of the shared lambda class captures the title and the back
                        // callback.
                        remembered = `PlayButtonKt$$ExternalSyntheticLambda1`(22, title, onBack)
                        composer.updateRememberedValue(remembered)
                    }
                    val toolbarContent = remembered as Function1<*, *>
                    composer.end(false)
                    // The toolbar gets the test tag settings_toolbar. Its body is a remembered
                    // composable lambda that captures the view state, the Box modifier and the
                    // three settings callbacks.
                    ToolbarKt.Toolbar_Y3c_0f4(
                        toolbarContent, null, "settings_toolbar", null, null,
                        ThreadMap_jvmKt.rememberComposableLambda(
                            1354990104,
                            `MathDialogKt$MathDialog$3$1$1`(
                                viewState as SettingsViewState?, boxModifier,
                                onPushNotificationsCheckChanged as Function1<*, *>?,
                                onPushCategoryCheckChanged as Function2<*, *, *>?,
                                onDownloadsCheckedChange as Function1<*, *>?, 1
                            ),
                            composer
                        ),
                        composer, 196992, 26
                    )
                    // Closes the Box layout node opened by startReusableNode. It must come after
                    // the toolbar so the toolbar is emitted as the Box's child.
                    composer.end(true)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }

            1 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.details.presentation.composable.ResponsiveButtons.<anonymous> (UpsellBanner.kt:250)")
                    }
                    // Both buttons use Medium size; the primary one has the Primary style and the
                    // optional secondary one has Transparent.
                    val size = Size.Medium
                    val primary = Style.Primary
                    val companion = Modifier
                    // Only the primary button gets the FocusRequester and the interaction source,
                    // and it carries the test tag upsell_banner_button.
                    val buttonModifier = GapKt.testTag(
                        companion.focusRequester(viewState as FocusRequester),
                        "upsell_banner_button"
                    )
                    `FragmentTransitionSupport$1`.Button(
                        modifier as String?, size, primary, buttonModifier, false, false,
                        onPushNotificationsCheckChanged as MutableInteractionSourceImpl?, null, null,
                        onBackButtonClicked, composer, 1572864, 432
                    )
                    // The secondary button is emitted only when a secondary label was supplied.
                    // With null, only the primary button appears.
                    val secondaryLabel = onDownloadsCheckedChange as String?
                    if (secondaryLabel != null) {
                        `FragmentTransitionSupport$1`.Button(
                            secondaryLabel, size, Style.Transparent,
                            GapKt.testTag(companion, "upsell_banner_secondary_button"), false, false, null,
                            null, null, onPushCategoryCheckChanged as Function0<*>?, composer, 0, 496
                        )
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }

            else -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.download.presentation.downloadbutton.DownloadIconButton.<anonymous> (DownloadButton.kt:251)")
                    }
                    // The content description is derived from the download state on each run, so
                    // it follows state changes along with the icon.
                    val contentDescription = DownloadButtonKt.getContentDescription(onDownloadsCheckedChange as DownloadViewState?)
                    val style = viewState as IconButtonStyle?
                    val iconRes = onPushCategoryCheckChanged as Int?
                    val state = onDownloadsCheckedChange as DownloadViewState?
                    DownloadButtonKt.`DownloadIconButton$ButtonContents`(
                        onBackButtonClicked, style, modifier as Modifier?, contentDescription, iconRes, state,
                        onPushNotificationsCheckChanged as Function1<*, *>?, composer, 0
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
        return Unit
    }
}
