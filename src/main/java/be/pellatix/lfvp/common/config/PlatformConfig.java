/*
 * Holds this platform's fixed settings: getZone always returns VTM_GO, and toString also reports
 * the kids-zone bottom navigation as hidden and offline features as enabled.
 */
package be.pellatix.lfvp.common.config;


// All properties are fixed for this platform, so hashCode, equals and toString only use constants.
public final class PlatformConfig {
    public final String getZone() {
        return "VTM_GO";
    }

    @Override
    public final int hashCode() {
        // Every instance returns this same hash, which keeps hashCode consistent with equals
        // treating all PlatformConfig objects as equal.
        int hash = (1494765864 * 31 + Boolean.hashCode(true)) * 31;
        return Boolean.hashCode(true) + hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformConfig)) {
            return false;
        }
        PlatformConfig platformConfig = (PlatformConfig) obj;
        platformConfig.getClass();
        return true;
    }

    @Override
    public final String toString() {
        return "PlatformConfig(zone=VTM_GO, hideBottomNavKidsZone=true, hasOfflineFeatureEnabled=true)";
    }
}
