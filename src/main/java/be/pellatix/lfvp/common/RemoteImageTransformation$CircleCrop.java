package be.pellatix.lfvp.common;

public final class RemoteImageTransformation$CircleCrop extends RemoteImageTransformation {
    /**
     * One shared instance; equality is by type alone, so every CircleCrop is equal.
     */
    public static final RemoteImageTransformation$CircleCrop INSTANCE = new RemoteImageTransformation$CircleCrop();

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteImageTransformation$CircleCrop)) return false;
        return true;
    }

    public final int hashCode() {
        // Fixed hash, which agrees with type-only equality.
        return -845420551;
    }

    public final String toString() {
        return "CircleCrop";
    }
}
