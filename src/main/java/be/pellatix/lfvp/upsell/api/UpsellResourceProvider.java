/*
 * Immutable holder of three int values, the current subscription title and the upsell nudge title
 * and body, assigned in constructor argument order.
 */
package be.pellatix.lfvp.upsell.api;

public final class UpsellResourceProvider {

    public final int currentSubscriptionTitle;
    public final int upsellNudgeTitle;
    public final int upsellNudgeBody;

    public UpsellResourceProvider(int i, int i2, int i3) {
        this.currentSubscriptionTitle = i;
        this.upsellNudgeTitle = i2;
        this.upsellNudgeBody = i3;
    }
}
