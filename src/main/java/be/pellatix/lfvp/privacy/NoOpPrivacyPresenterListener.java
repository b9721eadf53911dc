/*
 * A single shared listener instance for the privacy gate, with no callbacks declared in this
 * class.
 */
package be.pellatix.lfvp.privacy;

public final class NoOpPrivacyPresenterListener implements PrivacyGateSdk.Listener {
    public static final NoOpPrivacyPresenterListener INSTANCE = new NoOpPrivacyPresenterListener();
}
