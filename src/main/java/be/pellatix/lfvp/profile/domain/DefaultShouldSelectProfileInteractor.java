/*
 * Decides whether the user has to pick a profile. An unauthenticated user never has to. A user
 * with no stored selection timestamp always has to. Otherwise the age of the stored timestamp and
 * the kids deeplink flag go to the injected callback, whose answer is returned. State is read from
 * the authentication manager and from the app mode manager's preferences.
 */
package be.pellatix.lfvp.profile.domain;

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider;
import be.pellatix.lfvp.common.auth.DefaultAppModeManager;
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager;

public final class DefaultShouldSelectProfileInteractor {
    public final ProfileAuthenticationManager authenticationManager;
    public final DefaultAppModeManager selectedProfileRepository;
    public final ShouldSelectProfileCallback thunk;

    public DefaultShouldSelectProfileInteractor(ProfileAuthenticationManager authenticationManager, DefaultAppModeManager selectedProfileRepository, DefaultCurrentTimeProvider currentTimeProvider, ShouldSelectProfileCallback thunk) {
        this.authenticationManager = authenticationManager;
        this.selectedProfileRepository = selectedProfileRepository;
        this.thunk = thunk;
    }

    /**
     * The result is a boxed Boolean. For example, a timestamp stored at 1,000 ms and read at
     * 3,601,001 ms is 3,600,001 ms old, which passes the strict limit, so expired is true. An age
     * of exactly 3,600,000 ms gives false.
     */
    public final Boolean shouldSelectProfile(boolean isDeeplinkToKids) {
        if (!this.authenticationManager.getAuthenticationRepository().isUserAuthenticated()) {
            return false;
        }
        // A missing key returns the default -1, which is handled the same as a stored -1.
        long storedTimestamp = this.selectedProfileRepository.getPrefs()
                .getLong("pref_profile_timestamp", -1L);
        // -1 marks that no profile has been selected yet
        if (storedTimestamp == -1L) {
            return true;
        }
        // The selection expires after one hour
        boolean expired = System.currentTimeMillis() - storedTimestamp > 3600000L;
        // The injected callback decides whether the kids flag is required or overrides the result
        return this.thunk.shouldSelectProfile(expired, isDeeplinkToKids);
    }
}
