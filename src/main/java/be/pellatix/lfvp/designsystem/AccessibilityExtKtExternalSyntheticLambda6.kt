/*
 * Wraps a nullable one-argument function in a callback. classId decides how the argument is cast
 * before it is passed on: as a semantics configuration, an Int, the Gender id of an
 * UpDownSelectorItem, or a navigation options builder.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.navigation.NavOptionsBuilder
import be.pellatix.lfvp.profile.domain.Gender
import be.pellatix.lfvp.profile.presentation.composable.UpDownSelectorItem
import be.pellatix.vtmgo.addDefaultAnimations

class AccessibilityExtKtExternalSyntheticLambda6(
    val classId: Int,
    val function: ((Any?) -> Any?)?,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (classId) {
            0 -> {
                val configuration = o as SemanticsConfiguration
                function!!(configuration)
            }
            1 -> {
                val value = o as Int
                // Only this branch accepts a null function; the other branches throw
                // NullPointerException through !!.
                function?.invoke(value)
            }
            2 -> {
                val item = o as UpDownSelectorItem
                val gender = item.id as Gender
                function!!(gender)
            }
            3 -> {
                val builder = o as NavOptionsBuilder
                function!!(builder)
            }
            else -> {
                val builder = o as NavOptionsBuilder
                // The default animations are applied first, and then the wrapped function receives
                // the same builder.
                builder.addDefaultAnimations()
                function!!(builder)
            }
        }
    }
}
