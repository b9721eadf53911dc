/*
 * Failure of target mapping, whose one case is an unrecognised target type.
 */
package be.pellatix.lfvp.navigation.domain

sealed class NavigationFailure {
    data object UnknownTarget : NavigationFailure()
}
