package be.pellatix.lfvp.profile.domain;

import androidx.work.OperationKt;

public final class SwitchProfileInteractor$Result$SwitchProfile extends OperationKt {
    /**
     * Stateless singleton result; callers share INSTANCE instead of new instances.
     */
    public static final SwitchProfileInteractor$Result$SwitchProfile INSTANCE = new SwitchProfileInteractor$Result$SwitchProfile();
}
