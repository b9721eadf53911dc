/*
 * Maps the domain enter-code steps of a non-home-location detection into their view state. It adds
 * the current user's email, taken from the user info provider, to the intro.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation;

import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingUserInfoProvider;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount;

public final class DefaultSharingDetectedViewStateMapper {
    public final AccountSharingUserInfoProvider userInfoProvider;

    public DefaultSharingDetectedViewStateMapper(AccountSharingUserInfoProvider userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    /**
     * Label, success and error pass through unchanged, and the caller's type is attached last. The
     * enter-code screen always starts from the domain enter-code content with false and null, so
     * each mapped result begins in the same screen state. getUserInfo is called again on every map
     * call.
     */
    public final ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps map(ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps enterCodeSteps, ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Type type) {
        return new ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps(enterCodeSteps.getLabel(), new ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Intro(this.userInfoProvider.getUserInfo().getEmail(), enterCodeSteps.getIntro()), new ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen(enterCodeSteps.getEnterCode(), false, null), enterCodeSteps.getSuccess(), enterCodeSteps.getError(), type);
    }
}
