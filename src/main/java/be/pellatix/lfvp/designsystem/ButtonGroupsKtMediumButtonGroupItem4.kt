/*
 * Supplies the content of one medium button-group item as a two-argument function of composer and
 * changed flags. classId 0 draws a VerticalButton, and any other value draws a Button of
 * Size.Medium and Style.Transparent. Both read label, contentDescription and onClick from the same
 * item and apply the stored modifier and decoration.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.os.BundleKt
import androidx.work.OperationKt

import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

class ButtonGroupsKtMediumButtonGroupItem4(item: ButtonGroup.Item, modifier: Modifier, decoration: Function1<*, *>, classId: Int) : Function2<Any?, Any?, Any?> {
    val classId: Int = classId
    val item: ButtonGroup.Item = item
    val modifier: Modifier = modifier
    val decoration: Function1<*, *> = decoration

    private fun invokeVerticalButton(composer: ComposerImpl, changed: Int) {
        // Skips when the low two bits of changed equal 2 and the composer allows skipping. For
        // example, changed 2 or 6 gives 2 and the previous output is kept, while changed 3 gives 3
        // and the body runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing starts only after the skip check, so the early return never leaves a trace start
        // without its matching end.
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart("be.pellatix.lfvp.designsystem.MediumButtonGroupItem.<anonymous> (buttonGroups.kt:371)")
        }
        // item must be a VerticalNakedOnDark or this cast throws; a null contentDescription falls
        // back to the label.
        val item = this.item as ButtonGroup.Item.VerticalNakedOnDark
        val title = item.label
        val contentDescription = item.contentDescription ?: title
        OperationKt.VerticalButton(title, this.modifier, false, false, null, contentDescription, this.decoration, item.onClick, composer, 0x30, 0x28)
        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }

    private fun invokeButton(composer: ComposerImpl, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (Updater.isTraceInProgress()) {
            Updater.traceEventStart("be.pellatix.lfvp.designsystem.MediumButtonGroupItem.<anonymous> (buttonGroups.kt:382)")
        }
        // invokeButton makes the same cast, so it also needs a VerticalNakedOnDark item.
        val item = this.item as ButtonGroup.Item.VerticalNakedOnDark
        val title = item.label
        val contentDescription = item.contentDescription ?: title
        BundleKt.Button(title, Size.Medium, Style.Transparent, this.modifier, false, false, null, this.decoration, contentDescription, item.onClick, composer, 0x1b0, 0x50)
        if (Updater.isTraceInProgress()) {
            Updater.traceEventEnd()
        }
    }

    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as ComposerImpl
        // changed may arrive as any Number and is narrowed to Int before the bit test.
        val changed = (changedValue as Number).toInt()
        when (this.classId) {
            0 -> invokeVerticalButton(composer, changed)

            else -> invokeButton(composer, changed)
        }
        return Unit
    }
}
