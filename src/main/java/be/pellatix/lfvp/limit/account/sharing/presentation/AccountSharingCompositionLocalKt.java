/*
 * Declares the composition local that composables read to get the account sharing resource
 * provider. It is set up once, when the class is initialised.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

import be.pellatix.lfvp.login.domain.DefaultLoginDateFormatter$$ExternalSyntheticLambda0;

public abstract class AccountSharingCompositionLocalKt {
    public static final DynamicProvidableCompositionLocal LocalAccountSharingResourceProvider;

    static {
        // The factory captures the value 10. Compose calls it only when a composable reads the
        // local without an enclosing provider for it.
        DefaultLoginDateFormatter$$ExternalSyntheticLambda0 defaultFactory = new DefaultLoginDateFormatter$$ExternalSyntheticLambda0(10);
        LocalAccountSharingResourceProvider = new DynamicProvidableCompositionLocal(defaultFactory);
    }
}
