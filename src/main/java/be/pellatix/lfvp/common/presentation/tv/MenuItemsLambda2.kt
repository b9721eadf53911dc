/*
 * Fills a SemanticsConfiguration, with size picking the branch. The Text-and-Context constructor
 * sets 0, and the Boolean-String-function constructor sets 1. The context field is shared by both:
 * it holds the Context in the first case and the toggle callback in the second.
 */
package be.pellatix.lfvp.common.presentation.tv

import android.content.Context
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.setContentDescription
import androidx.compose.ui.semantics.setRole_kuIjeqM
import androidx.compose.ui.semantics.setSelected
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.semantics.setToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.leanback.transition.`SlideKitkat$2`

import be.pellatix.lfvp.designsystem.Text

import net.pellatix.popcorn.navigation.KeyNavigationHelperLambda4

/**
 * Semantics block: [size] 0 describes a selectable menu item, any other value a toggle.
 */
class MenuItemsLambda2 private constructor(
    val size: Int,
    val label: Any,
    val context: Any,
    val selected: Boolean,
) : Function1<SemanticsConfiguration, Unit> {
    constructor(label: Text, context: Context, selected: Boolean) : this(0, label, context, selected)

    constructor(selected: Boolean, label: String, onToggle: Function1<*, *>) : this(1, label, onToggle, selected)

    override fun invoke(p1: SemanticsConfiguration) {
        when (size) {
            0 -> {
                // The label is resolved against the stored Context each time the block runs.
                setContentDescription(p1, (label as Text).resolve(context as Context))
                setSelected(p1, selected)
                setRole_kuIjeqM(p1, 0)
            }

            else -> {
                setRole_kuIjeqM(p1, 1)
                // The toggle state and the click action both capture selected as it was when this
                // object was built. The click hands the stored callback and that value to
                // KeyNavigationHelperLambda4.
                setToggleableState(p1, `SlideKitkat$2`.ToggleableState(selected))
                setText(p1, AnnotatedString(6, label as String, null))
                p1.onClick(null, KeyNavigationHelperLambda4(context as Function1<*, *>, selected, 2))
            }
        }
    }
}
