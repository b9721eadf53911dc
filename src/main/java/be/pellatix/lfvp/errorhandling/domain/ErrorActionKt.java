package be.pellatix.lfvp.errorhandling.domain;

import be.pellatix.lfvp.designsystem.PillKt$$ExternalSyntheticLambda1;

import retrofit2.OkHttpCall$1;

public abstract class ErrorActionKt {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final OkHttpCall$1 errorActionTagMapper = new OkHttpCall$1(
            new PillKt$$ExternalSyntheticLambda1(5),
            new PillKt$$ExternalSyntheticLambda1(6)
    );
}
