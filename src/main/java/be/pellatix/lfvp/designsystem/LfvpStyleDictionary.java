/*
 * Value holder that bundles a LargeStyleDictionary for each of large, medium and small with a
 * TvStyleDictionary. Two instances are equal when all four fields are equal.
 */
package be.pellatix.lfvp.designsystem;

import be.pellatix.vtmgo.theme.gen.LargeStyleDictionary;
import be.pellatix.vtmgo.theme.gen.TvStyleDictionary;

public final class LfvpStyleDictionary {
    public final LargeStyleDictionary large;
    public final LargeStyleDictionary medium;
    public final LargeStyleDictionary small;
    public final TvStyleDictionary tv;

    public LfvpStyleDictionary(LargeStyleDictionary large, LargeStyleDictionary medium, LargeStyleDictionary small, TvStyleDictionary tv) {
        this.large = large;
        this.medium = medium;
        this.small = small;
        this.tv = tv;
    }

    /**
     * Returns true only for another LfvpStyleDictionary whose large, medium, small and tv fields
     * each equal this one's. The fields are compared in that order, and the first mismatch stops
     * the check.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LfvpStyleDictionary)) {
            return false;
        }
        LfvpStyleDictionary lfvpStyleDictionary = (LfvpStyleDictionary) obj;
        if (!this.large.equals(lfvpStyleDictionary.large)) {
            return false;
        }
        if (!this.medium.equals(lfvpStyleDictionary.medium)) {
            return false;
        }
        if (!this.small.equals(lfvpStyleDictionary.small)) {
            return false;
        }
        return this.tv.equals(lfvpStyleDictionary.tv);
    }

    public final int hashCode() {
        // Combines the four field hashes in field order with multiplier 31, as ((large·31 +
        // medium)·31 + small)·31 + tv. This keeps it consistent with equals.
        return this.tv.hashCode() + ((this.small.hashCode() + ((this.medium.hashCode() + (this.large.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "LfvpStyleDictionary(large=" + this.large + ", medium=" + this.medium + ", small=" + this.small + ", tv=" + this.tv + ')';
    }
}
