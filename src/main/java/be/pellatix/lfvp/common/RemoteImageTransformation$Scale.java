package be.pellatix.lfvp.common;

public final class RemoteImageTransformation$Scale extends RemoteImageTransformation {
    public final float scale;

    public RemoteImageTransformation$Scale(float scale) {
        this.scale = scale;
    }

    public final float getScale() {
        return this.scale;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteImageTransformation$Scale)) return false;
        // Float.compare, not ==, so NaN equals NaN and 0.0 differs from -0.0, which agrees with
        // Float.hashCode.
        if (Float.compare(this.scale, ((RemoteImageTransformation$Scale) other).scale) != 0) return false;
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(this.scale);
    }

    public final String toString() {
        return "Scale(scale=" + this.scale + ")";
    }
}
