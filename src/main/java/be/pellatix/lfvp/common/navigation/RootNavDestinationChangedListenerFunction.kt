/*
 * One callable class serves two unrelated uses, chosen by classId. Its four constructor values are
 * untyped and are cast only when it is invoked, so each must match the use its classId selects or
 * a ClassCastException is thrown. The input is a route string in one use and a semantics
 * configuration in the other.
 */
package be.pellatix.lfvp.common.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavDestination

import arrow.core.Either

import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.privacy.dpg.DpgPgLambda0
import be.pellatix.vtmgo.di.updateForRoute

import timber.log.Timber

// classId 0 updates the TV menu for a route; any other value sets click semantics on a configuration.
class RootNavDestinationChangedListenerFunction(
	private val destinationOrState: Any, 
	private val viewOrLabel: Any, 
	private val itemsOrLabel: Any, 
	private val idsOrController: Any,
	private val classId: Int,
) : (Any?) -> Unit {
	override fun invoke(input: Any?) {
		when(classId){
		// The input is taken as the route string and passed on with the destination, item list and
		// id map.
		0 -> (viewOrLabel as TvMenuView).updateForRoute(
			destinationOrState as NavDestination,
			input as String,
			itemsOrLabel as List<String>,
			idsOrController as Map<String, Int>,
		)
		else -> {
		input as SemanticsConfiguration
        // The boolean state picks the label: true selects viewOrLabel and false selects
        // itemsOrLabel. For example, a state of false gives the second string.
        val label = if ((destinationOrState as MutableState<Boolean>).value) viewOrLabel as String else itemsOrLabel as String
        input.set(
            key = SemanticsActions.OnClick,
            value = AccessibilityAction(
                label = label,
                action = DpgPgLambda0(idsOrController as PlayerControlsController, 16),
            ),
        )
        // The same label also becomes the content description, so it labels the node as well as
        // its click action.
        input.contentDescription = label
		}
		}
	}
	
}
