/*
 * Returns a new lambda object built from the given error resource provider and the fixed argument
 * 7. Each call creates a fresh instance, and nothing is cached.
 */
package be.pellatix.vtmgo.features.login;

import be.pellatix.lfvp.profile.domain.DetermineNextCompatibilityModeInteractorKt$$ExternalSyntheticLambda0;
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider;

public abstract class VtmGoLoginErrorToViewDataMapperKt {
    public static final DetermineNextCompatibilityModeInteractorKt$$ExternalSyntheticLambda0 defaultVtmGoLoginErrorToViewDataMapper(VtmGoErrorResourceProvider vtmGoErrorResourceProvider) {
        return new DetermineNextCompatibilityModeInteractorKt$$ExternalSyntheticLambda0(vtmGoErrorResourceProvider, 7);
    }
}
