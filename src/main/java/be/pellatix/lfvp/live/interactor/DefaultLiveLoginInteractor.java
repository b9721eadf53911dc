package be.pellatix.lfvp.live.interactor;

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository;

public final class DefaultLiveLoginInteractor implements LiveLoginInteractor {
    public final DefaultAuthenticationRepository authManager;

    public DefaultLiveLoginInteractor(DefaultAuthenticationRepository authManager) {
        this.authManager = authManager;
    }

    // Signed-in users go straight to the live channel, everyone else to the login screen.
    @Override
    public final LiveLoginInteractor.Result execute(String channelId) {
        // Authentication is checked on every call, not cached.
        return this.authManager.isUserAuthenticated() ? new LiveLoginInteractor.Result.Live(channelId) : LiveLoginInteractor.Result.Login.INSTANCE;
    }
}
