/*
 * Forwards lifecycle events to a GradientPositionCalculator so that its release method runs when
 * the lifecycle is destroyed.
 */
package be.pellatix.lfvp.details.presentation.adapter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

public class GradientPositionCalculator_LifecycleAdapter implements GeneratedAdapter {
    public final GradientPositionCalculator mReceiver;

    public GradientPositionCalculator_LifecycleAdapter(GradientPositionCalculator gradientPositionCalculator) {
        this.mReceiver = gradientPositionCalculator;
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
