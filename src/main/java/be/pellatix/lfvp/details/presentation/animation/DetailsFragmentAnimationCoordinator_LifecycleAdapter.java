/*
 * Forwards lifecycle events to a DetailsFragmentAnimationCoordinator so that its onDestroy method
 * runs when the lifecycle is destroyed.
 */
package be.pellatix.lfvp.details.presentation.animation;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

public class DetailsFragmentAnimationCoordinator_LifecycleAdapter implements GeneratedAdapter {
    public final DetailsFragmentAnimationCoordinator mReceiver;

    public DetailsFragmentAnimationCoordinator_LifecycleAdapter(DetailsFragmentAnimationCoordinator detailsFragmentAnimationCoordinator) {
        this.mReceiver = detailsFragmentAnimationCoordinator;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // Only an ON_DESTROY call with onAny false acts, and every other event returns untouched.
        // If a logger is present, onDestroy runs only when its a returns true for "onDestroy".
        if (!onAny && event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || methodCallsLogger.a("onDestroy")) {
                this.mReceiver.onDestroy();
            }
        }
    }
}
