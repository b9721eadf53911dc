package be.pellatix.vtmgo.features.live;

import be.pellatix.lfvp.login.domain.HandleLogoutInteractorKt$$ExternalSyntheticLambda0;

/**
 * Wraps one logout lambda in a final field, set once at construction.
 */
public final class MarketingKt$$ExternalSyntheticLambda0 {
    public final HandleLogoutInteractorKt$$ExternalSyntheticLambda0 lambda;

    public MarketingKt$$ExternalSyntheticLambda0(HandleLogoutInteractorKt$$ExternalSyntheticLambda0 handleLogoutInteractorKt$$ExternalSyntheticLambda0) {
        this.lambda = handleLogoutInteractorKt$$ExternalSyntheticLambda0;
    }
}
