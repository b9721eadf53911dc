/*
 * Renders a dark modal dialog as a composable lambda whose behaviour is picked by classId. Case 0
 * is the outer body. In inspection mode it draws the dialog content inline. Otherwise it opens a
 * Dialog whose dismiss callback is onCloseClicked or a remembered fallback, and whose content is a
 * new instance of this class with classId 1 and the same captured values. Case 1 runs inside the
 * dialog window, clears its dim and draws the same content. Every replace group opened in case 0
 * is closed before the trace ends.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.os.ExecutorCompat
import androidx.media3.ui.HtmlUtils

import be.pellatix.lfvp.common.ImageLoadingExternalSyntheticLambda0

/**
 * Captures the four values passed on to DarkModalDialogContent; classId 0 selects the outer dialog
 * body and any other value selects the in-window body.
 */
class DarkModalDialogLambda(
    val styleDictionary: StyleDictionary?,
    val modifier: Modifier?,
    val onCloseClicked: Function0<*>?,
    val bodyBuilder: Function1<*, *>?,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // Skips the whole body when the low two bits of changed equal 2 and the composer
                // reports it may skip; for example changed = 6 gives 6 and 3 = 2, so it skips.
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.designsystem.DarkModalDialog.<anonymous>.<anonymous> (modals.kt:135)")
                    }
                    if (composerImpl.consume(LocalInspectionMode)) {
                        // Previews render the content directly instead of inside a dialog window.
                        composerImpl.startReplaceGroup(1329546871)
                        ExecutorCompat.DarkModalDialogContent(styleDictionary, modifier, onCloseClicked, bodyBuilder, composerImpl, 0)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(1329645916)
                        composerImpl.startReplaceGroup(-1758222582)
                        // Only a null onCloseClicked takes the remember path, and the inner
                        // replace group is opened only on that path.
                        val closeClicked = onCloseClicked
                        val onDismissRequest: Function0<*>
                        if (closeClicked == null) {
                            composerImpl.startReplaceGroup(-1758222024)
                            var remembered = composerImpl.rememberedValue()
                            // Composer.Empty marks a slot with nothing stored yet, so the fallback
                            // lambda is built once and the same instance is returned on later
                            // recompositions.
                            if (remembered === Composer.Empty) {
                                remembered = ImageLoadingExternalSyntheticLambda0(0)
                                composerImpl.updateRememberedValue(remembered)
                            }
                            onDismissRequest = remembered as Function0<*>
                            composerImpl.end(false)
                        } else {
                            onDismissRequest = closeClicked
                        }
                        // Closes the group opened before the null check, whichever branch ran.
                        composerImpl.end(false)
                        // Back press only dismisses the dialog when a close callback was given.
                        HtmlUtils.Dialog(onDismissRequest, DialogProperties(closeClicked != null, 1),
                                rememberComposableLambda(-1504741528,
                                DarkModalDialogLambda(styleDictionary, modifier, closeClicked, bodyBuilder, 1),
                                composerImpl), composerImpl, 384)
                        // Closes the non-preview group; the Dialog content gets classId 1 with the
                        // original, possibly null, onCloseClicked rather than the fallback.
                        composerImpl.end(false)
                    }
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
            else -> {
                // Runs as the Dialog content and follows the same skip rule as case 0.
                val composerImpl = composer as ComposerImpl
                if (((changed as Number).toInt() and 3) == 2 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.designsystem.DarkModalDialog.<anonymous>.<anonymous>.<anonymous> (modals.kt:139)")
                    }
                    // The cast throws if the current view's parent is not a DialogWindowProvider,
                    // so this body must only be composed inside a dialog window.
                    val parent = composerImpl.consume(LocalView).parent as DialogWindowProvider
                    // Remove the default dim behind the dialog window.
                    parent.window.setDimAmount(0.0f)
                    // Draws the same content as the preview path, now with the window undimmed.
                    ExecutorCompat.DarkModalDialogContent(styleDictionary, modifier, onCloseClicked, bodyBuilder, composerImpl, 0)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
        // Returns Unit in both cases, since Function2 requires a value.
        return Unit
    }
}
