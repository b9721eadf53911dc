package be.pellatix.lfvp.offline.api;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;

/**
 * Told of every destination the offline screen's nav host opens.
 */
public interface OfflineDestinationChangedListener {
    void onDestinationChanged(NavDestination destination, FragmentActivity activity);
}
