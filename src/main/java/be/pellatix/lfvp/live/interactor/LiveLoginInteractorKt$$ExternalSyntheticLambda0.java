package be.pellatix.lfvp.live.interactor;

import androidx.work.impl.utils.PreferenceUtils;

import be.pellatix.vtmgo.VtmGoDependencyGraph;

public final class LiveLoginInteractorKt$$ExternalSyntheticLambda0 implements LiveLoginInteractor {
    public final PreferenceUtils utils;

    public LiveLoginInteractorKt$$ExternalSyntheticLambda0(PreferenceUtils authManager) {
        this.utils = authManager;
    }

    // Signed-in users go straight to the live channel, everyone else to the login screen.
    @Override
    public final LiveLoginInteractor.Result execute(String channelId) {
        // The cast requires mWorkDatabase to hold a VtmGoDependencyGraph; anything else throws
        // ClassCastException. Authentication is checked on every call, not cached.
        return ((VtmGoDependencyGraph) this.utils.mWorkDatabase).getAuthManager$appVtmGo_release().isUserAuthenticated() ? new LiveLoginInteractor.Result.Live(channelId) : LiveLoginInteractor.Result.Login.INSTANCE;
    }
}
