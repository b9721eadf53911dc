package be.pellatix.lfvp.limit.account.sharing.presentation;

import androidx.webkit.internal.WebMessagePortImpl;

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$NonHomeLocationDetected;

public final class DefaultSharingDetectedViewStateMapper {
    public final WebMessagePortImpl userInfoProvider;

    public DefaultSharingDetectedViewStateMapper(WebMessagePortImpl webMessagePortImpl) {
        this.userInfoProvider = webMessagePortImpl;
    }

    /**
     * Label, success and error pass through unchanged. The intro pairs the current user's email
     * with the domain intro text. The email is read on every call, so it reflects the user at
     * mapping time. The enter-code screen always starts with false and null, whatever the input.
     */
    public final ValidateAccountViewState$NonHomeLocationDetected$Actions$EnterCodeSteps map(ValidateAccount$NonHomeLocationDetected.Actions.EnterCodeSteps enterCodeSteps, ValidateAccountViewState$NonHomeLocationDetected$Actions$EnterCodeSteps$Type type) {
        return new ValidateAccountViewState$NonHomeLocationDetected$Actions$EnterCodeSteps(enterCodeSteps.label, new ValidateAccountViewState$NonHomeLocationDetected$Actions$EnterCodeSteps$Intro(this.userInfoProvider.getUserInfo().email, enterCodeSteps.intro), new ValidateAccountViewState$NonHomeLocationDetected$Actions$EnterCodeSteps$EnterCodeScreen(enterCodeSteps.enterCode, false, null), enterCodeSteps.success, enterCodeSteps.error, type);
    }
}
