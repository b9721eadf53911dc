/*
 * Value holding one host string; equality and hashing depend on that string alone.
 */
package be.pellatix.lfvp.common;

public final class PopcornConfig {

    public final String butterHost;

    public PopcornConfig(String butterHost) {
        this.butterHost = butterHost;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PopcornConfig)) return false;
        PopcornConfig popcornConfig = (PopcornConfig) other;
        if (!this.butterHost.equals(popcornConfig.butterHost)) return false;
        return true;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PopcornConfig(butterHost=");
        // The printed text ends with a fixed apiKey placeholder taken from no field, so this
        // method never prints a real key value.
        return sb.append(this.butterHost).append(", apiKey=YOUR_API_KEY)").toString();
    }

    public final int hashCode() {
        // Subtracting a fixed constant shifts every hash by the same amount, so equal hosts still
        // produce equal hashes.
        return (this.butterHost.hashCode() * 31) - 1779760953;
    }
}
