/*
 * Bundles many unrelated one-argument callbacks into one class, where the id given at construction
 * picks the branch that runs on each invoke. Most branches either return Unit or mark a semantics
 * configuration as invisible to accessibility, a selectable group or a traversal group. Others
 * build animated content transitions, append a break tag to text or scale an integer. The argument
 * is cast to the type its branch expects, so any other type throws a ClassCastException. Branch 17
 * builds new instances with ids 18, 19 and 20 to supply its slide offsets.
 */
package be.pellatix.lfvp.navigation

import android.widget.DatePicker

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.selectableGroup
import androidx.media3.common.util.`Util$$ExternalSyntheticApiModelOutline2`

import be.pellatix.lfvp.limit.account.sharing.presentation.WizardStep

import timber.log.Timber

/** Single-argument callbacks, selected by [id]. */
class PlayStoreNavigationLambda(private val id: Int) : (Any?) -> Any? {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> {
                // Id 0 ignores its argument and only logs a verbose message.
                Timber.v("Successfully started app update flow")
                Unit
            }
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            // Appends two spaces and a break tag, so "a" becomes "a  <br/>".
            5 -> (p1 as String) + "  <br/>"
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            10 -> {
                (p1 as SemanticsConfiguration).invisibleToUser()
                Unit
            }
            11 -> {
                (p1 as SemanticsConfiguration).invisibleToUser()
                Unit
            }
            12 -> Unit
            // Gives a negative third, truncated toward zero: 300 gives -100 and 10 gives -3.
            13 -> -(p1 as Int) / 3
            14 -> -(p1 as Int) / 3
            15 -> Unit
            16 -> {
                (p1 as SemanticsConfiguration).invisibleToUser()
                Unit
            }
            17 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Slide in the direction of the counter change
                val transform = if ((scope.targetState as Number).toInt() < (scope.initialState as Number).toInt()) {
                    (slideInVertically { PlayStoreNavigationLambda(18)(it) as Int } + fadeIn()) togetherWith
                        (slideOutVertically { PlayStoreNavigationLambda(19)(it) as Int } + fadeOut())
                } else {
                    (slideInVertically { PlayStoreNavigationLambda(20)(it) as Int } + fadeIn()) togetherWith
                        (slideOutVertically { PlayStoreNavigationLambda(18)(it) as Int } + fadeOut())
                }
                // With a height of 300, counting down from 5 to 4 brings the new value in from
                // offset 300 through id 18 and sends the old one out to -300 through id 19.
                // Counting up brings the new value in from -300 and sends the old one out to 300.
                // SizeTransform with clipping off lets content draw outside the bounds while the
                // size changes.
                transform using SizeTransform(clip = false)
            }
            // Identity offset: the full height passed in is used unchanged.
            18 -> p1
            19 -> -(p1 as Int)
            20 -> -(p1 as Int)
            21 -> {
                (p1 as SemanticsConfiguration).selectableGroup()
                Unit
            }
            22 -> {
                (p1 as SemanticsConfiguration).invisibleToUser()
                Unit
            }
            23 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // Equal ordinals mean no step change, so nothing animates. Otherwise, with a width
                // of 1080, going from ordinal 1 to 2 slides the new step in from 1080 and the old
                // one out to -1080, and going back mirrors both signs.
                if ((scope.targetState as WizardStep).ordinal == (scope.initialState as WizardStep).ordinal) {
                    EnterTransition.None togetherWith ExitTransition.None
                } else {
                    (slideInHorizontally { fullWidth ->
                        if ((scope.targetState as WizardStep).ordinal > (scope.initialState as WizardStep).ordinal) fullWidth else -fullWidth
                    } + fadeIn()) togetherWith
                        (slideOutHorizontally { fullWidth ->
                            if ((scope.targetState as WizardStep).ordinal > (scope.initialState as WizardStep).ordinal) -fullWidth else fullWidth
                        } + fadeOut())
                }
            }
            24 -> {
                (p1 as SemanticsConfiguration).invisibleToUser()
                Unit
            }
            25 -> {
                (p1 as SemanticsConfiguration).selectableGroup()
                Unit
            }
            26 -> Unit
            27 -> {
                `Util$$ExternalSyntheticApiModelOutline2`.m(p1 as DatePicker)
                Unit
            }
            28 -> {
                (p1 as SemanticsConfiguration).selectableGroup()
                Unit
            }
            else -> {
                (p1 as SemanticsConfiguration).isTraversalGroup = true
                // Any id above 28 or below 0 reaches this branch, after the configuration has been
                // marked as a traversal group.
                Unit
            }
        }
    }
}
