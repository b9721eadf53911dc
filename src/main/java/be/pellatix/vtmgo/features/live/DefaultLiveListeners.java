package be.pellatix.vtmgo.features.live;

import be.pellatix.lfvp.common.presentation.tv.TvMenuVisibilityNotifier;
import be.pellatix.lfvp.live.presentation.LiveFragment$onAttach$1;

/**
 * Forwards TV menu visibility to a callback that may not be set yet.
 */
public final class DefaultLiveListeners implements TvMenuVisibilityNotifier {
    public LiveFragment$onAttach$1 changeSideShadowVisibility;

    @Override // be.pellatix.lfvp.common.presentation.tv.TvMenuVisibilityNotifier
    public final void menuVisibilityChanged(boolean visible) {
        // Read into a local so the null check and the call see the same value.
        LiveFragment$onAttach$1 changeSideShadowVisibility = this.changeSideShadowVisibility;
        // Changes that arrive before the callback is set are dropped.
        if (changeSideShadowVisibility != null) {
            changeSideShadowVisibility.invoke(visible);
        }
    }
}
