package be.pellatix.lfvp.profile.domain;

import androidx.work.impl.utils.PreferenceUtils;

import arrow.core.Either;
import arrow.core.Either$Left;
import arrow.core.Either$Right;
import arrow.core.NonFatalOrThrowKt;
import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider;
import be.pellatix.lfvp.common.auth.DefaultAppModeManager;
import be.pellatix.lfvp.details.network.mapper.PremiumProductLogoResponseToPremiumProductLogoMapperLambda;
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;

/**
 * Decides whether the user must pick a profile: only when authenticated and the stored selection
 * is missing or expired.
 */
public final class DefaultShouldSelectProfileInteractor {
    public final ProfileAuthenticationManager authenticationManager;
    public final PreferenceUtils selectedProfileRepository;
    public final PremiumProductLogoResponseToPremiumProductLogoMapperLambda thunk;

    public DefaultShouldSelectProfileInteractor(ProfileAuthenticationManager authenticationManager, PreferenceUtils selectedProfileRepository, DefaultCurrentTimeProvider currentTimeProvider, PremiumProductLogoResponseToPremiumProductLogoMapperLambda thunk) {
        this.authenticationManager = authenticationManager;
        this.selectedProfileRepository = selectedProfileRepository;
        this.thunk = thunk;
    }

    /**
     * Unauthenticated gives false and no stored selection gives true. Otherwise the expiry result
     * is adjusted by the selector and the kids flag.
     */
    public final Boolean shouldSelectProfile(boolean isDeeplinkToKids) {
        if (!this.authenticationManager.authenticationRepository.isUserAuthenticated()) {
            return false;
        }
        PreferenceUtils repository = this.selectedProfileRepository;
        DefaultRaise raise = new DefaultRaise();
        Either either;
        try {
            // Selection time in epoch milliseconds; -1 is returned when the key is absent.
            long storedTimestamp = ((DefaultAppModeManager) repository.mWorkDatabase).prefs
                    .getLong("pref_profile_timestamp", -1L);
            Number timestamp = storedTimestamp;
            // -1 marks that no profile has been selected yet
            if (storedTimestamp == -1L) {
                timestamp = null;
            }
            if (timestamp == null) {
                // raise throws, so the following throw is never reached and control moves to the
                // RaiseCancellationException handler.
                raise.raise(ProfileError$NoSelectedProfile.INSTANCE);
                throw null;
            }
            Long selectedAt = timestamp.longValue();
            raise.complete();
            either = new Either$Right(selectedAt);
        } catch (RaiseCancellationException e) {
            raise.complete();
            // Recovers the raised NoSelectedProfile as the Left value.
            Object error = ResultKt.raisedOrRethrow(e, raise);
            either = new Either$Left(error);
        } catch (Throwable e) {
            raise.complete();
            // Fatal throwables are rethrown here; non-fatal ones are rethrown on the next line.
            NonFatalOrThrowKt.nonFatalOrThrow(e);
            throw e;
        }
        boolean isRight = either instanceof Either$Right;
        boolean shouldSelect = true;
        if (isRight) {
            long selectedAtMillis = ((Number) ((Either$Right) either).value).longValue();
            // The selection expires after one hour
            Boolean expired = System.currentTimeMillis() - selectedAtMillis > 3600000L;
            either = new Either$Right(expired);
        } else if (!(either instanceof Either$Left)) {
            throw new NoWhenBranchMatchedException();
        }
        // Left yields null, so a missing selection keeps shouldSelect true and skips the switch
        // entirely.
        Boolean expiredOrNull = (Boolean) either.getOrNull();
        if (expiredOrNull != null) {
            shouldSelect = expiredOrNull.equals(Boolean.TRUE);
            // The injected selector decides whether the flag is required or overrides the result
            switch (thunk.classId) {
                // With selector 14 the expiry result stands only for kids deeplinks and is forced
                // false otherwise.
                case 14:
                    if (isDeeplinkToKids) {
                        break;
                    }
                    shouldSelect = false;
                    break;
                default:
                    // Any other selector forces selection for a kids deeplink and otherwise keeps
                    // the expiry result.
                    if (isDeeplinkToKids) {
                        shouldSelect = true;
                    }
                    break;
            }
        }
        return shouldSelect;
    }
}
