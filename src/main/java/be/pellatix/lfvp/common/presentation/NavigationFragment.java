package be.pellatix.lfvp.common.presentation;

import androidx.navigation.NavDestination;

/**
 * Implemented by fragments that can report their current navigation destination.
 */
public interface NavigationFragment {
    NavDestination getCurrentDestination();
}
