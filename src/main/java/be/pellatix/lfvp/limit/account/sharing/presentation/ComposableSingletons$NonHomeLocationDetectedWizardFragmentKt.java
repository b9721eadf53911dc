/*
 * Wraps the stateless success-icon content once, at class initialisation, in a
 * ComposableLambdaImpl under a fixed key, so callers reuse one composable lambda instead of
 * creating a new one.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$NonHomeLocationDetectedWizardFragmentKt {
    public static final ComposableLambdaImpl lambda_1;

    static {
        ComposableSingletons$NonHomeLocationDetectedWizardFragmentKt$lambda_1$1 content = ComposableSingletons$NonHomeLocationDetectedWizardFragmentKt$lambda_1$1.INSTANCE;
        lambda_1 = new ComposableLambdaImpl(content, false, -541342795);
    }
}
