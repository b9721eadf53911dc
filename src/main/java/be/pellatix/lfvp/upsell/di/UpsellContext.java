/*
 * Pairs the upsell callbacks with the upsell resource provider as a value object. Equality, hash
 * code and text form all derive from these two fields.
 */
package be.pellatix.lfvp.upsell.di;

import be.pellatix.lfvp.features.live.DefaultLiveCallbacks;
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider;

public final class UpsellContext {

    public final DefaultLiveCallbacks upsellCallbacks;
    public final UpsellResourceProvider resourceProvider;

    /**
     * Both arguments must be non-null, because equals and hashCode call methods on the stored
     * fields.
     */
    public UpsellContext(DefaultLiveCallbacks defaultPlayerCallbacks, UpsellResourceProvider upsellResourceProvider) {
        this.upsellCallbacks = defaultPlayerCallbacks;
        this.resourceProvider = upsellResourceProvider;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpsellContext)) {
            return false;
        }
        UpsellContext upsellContext = (UpsellContext) obj;
        // UpsellResourceProvider does not override equals, so two contexts match only when they
        // share the same provider instance.
        return this.upsellCallbacks.equals(upsellContext.upsellCallbacks) && this.resourceProvider.equals(upsellContext.resourceProvider);
    }

    public final int hashCode() {
        // This is the usual 31-multiplier combination: a callbacks hash of 2 and a provider hash
        // of 5 give 2*31+5 = 67.
        return this.resourceProvider.hashCode() + (this.upsellCallbacks.hashCode() * 31);
    }

    public final String toString() {
        return "UpsellContext(upsellCallbacks=" + this.upsellCallbacks + ", resourceProvider=" + this.resourceProvider + ")";
    }
}
