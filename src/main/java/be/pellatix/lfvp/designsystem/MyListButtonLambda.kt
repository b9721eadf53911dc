/*
 * Re-runs MyListButton with the arguments it captured, taking the composer as its first argument
 * and ignoring the second, an Int.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle

// Restart lambda that re-invokes MyListButton with its captured arguments.
class MyListButtonLambda(
    val enabled: Boolean,
    val label: String,
    val modifier: Modifier,
    val selected: Boolean,
    val style: IconButtonStyle,
    val function: () -> Unit,
    val flags: Int,
    val defaultFlags: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposerImpl
        p2 as Int
        // Setting the lowest bit before updateChangedFlags forces the restarted call, while
        // defaultFlags is passed through unchanged.
        MyListButton(enabled, label, modifier, selected, style, function, composer, updateChangedFlags(flags or 1), defaultFlags)
    }
}
