/*
 * Forwards lifecycle events to a DetailsTrackingScrollListener so that its release method runs
 * when the lifecycle is destroyed.
 */
package be.pellatix.lfvp.details.analytics;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

public class DetailsTrackingScrollListener_LifecycleAdapter implements GeneratedAdapter {
    public final DetailsTrackingScrollListener mReceiver;

    public DetailsTrackingScrollListener_LifecycleAdapter(DetailsTrackingScrollListener detailsTrackingScrollListener) {
        this.mReceiver = detailsTrackingScrollListener;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // Only an ON_DESTROY call with onAny false acts. If a logger is present, release runs only
        // when its a returns true for "release".
        if (!onAny && event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || methodCallsLogger.a("release")) {
                this.mReceiver.release();
            }
        }
    }
}
