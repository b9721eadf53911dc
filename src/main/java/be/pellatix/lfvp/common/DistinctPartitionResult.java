/*
 * Pairs a list of items with a list of duplicates. Equality, hashing and printing all use both
 * lists.
 */
package be.pellatix.lfvp.common;

import java.util.ArrayList;

public final class DistinctPartitionResult {
    public final ArrayList items;
    public final ArrayList duplicates;

    public DistinctPartitionResult(ArrayList items, ArrayList duplicates) {
        this.items = items;
        this.duplicates = duplicates;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DistinctPartitionResult)) return false;
        DistinctPartitionResult distinctPartitionResult = (DistinctPartitionResult) other;
        // Lists compare element by element in order, so the same elements in a different order
        // make two results unequal.
        if (!this.items.equals(distinctPartitionResult.items)) return false;
        if (!this.duplicates.equals(distinctPartitionResult.duplicates)) return false;
        return true;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DistinctPartitionResult(items=");
        sb.append(this.items);
        sb.append(", duplicates=");
        return sb.append(this.duplicates).append(")").toString();
    }

    public final int hashCode() {
        // The hash is items * 31 + duplicates, built from the same two lists as equals, so equal
        // results hash the same.
        int hashCode = this.items.hashCode() * 31;
        ArrayList arrayList = this.duplicates;
        return hashCode + arrayList.hashCode();
    }
}
