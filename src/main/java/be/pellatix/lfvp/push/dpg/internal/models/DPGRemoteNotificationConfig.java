/*
 * Holds the settings for one push registration and compares them by five string fields. Platform,
 * request user and identity system are fixed values, so they appear only as constants in hashCode
 * and as literals in toString.
 */
package be.pellatix.lfvp.push.dpg.internal.models;

public final class DPGRemoteNotificationConfig {

    public final String categoryGroupId;
    public final String channelId;
    public final String pushDomain;
    public final String apiKey;
    public final String requestPassword;

    public DPGRemoteNotificationConfig(String categoryGroupId, String channelId, String pushDomain, String apiKey,
            String requestPassword) {
        this.categoryGroupId = categoryGroupId;
        this.channelId = channelId;
        this.pushDomain = pushDomain;
        this.apiKey = apiKey;
        this.requestPassword = requestPassword;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DPGRemoteNotificationConfig)) {
            return false;
        }
        DPGRemoteNotificationConfig dPGRemoteNotificationConfig = (DPGRemoteNotificationConfig) other;
        // This dereferences each of this object's fields, so all five must be non-null or equals
        // throws; a null field on the other object just gives false, because String.equals returns
        // false for null.
        return this.categoryGroupId.equals(dPGRemoteNotificationConfig.categoryGroupId) && this.channelId.equals(dPGRemoteNotificationConfig.channelId) && this.pushDomain.equals(dPGRemoteNotificationConfig.pushDomain) && this.apiKey.equals(dPGRemoteNotificationConfig.apiKey) && this.requestPassword.equals(dPGRemoteNotificationConfig.requestPassword);
    }

    @Override
    public final int hashCode() {
        // The hash is built in field order with a multiplier of 31 at each step, so reordering the
        // fields or changing a constant changes every hash; int overflow wraps without error.
        int result = this.categoryGroupId.hashCode() * 31;
        // The constants are the hashes of the fixed platform, user and identity system values
        int combined = (this.apiKey.hashCode() + (this.pushDomain.hashCode() + ((this.channelId.hashCode() + result) * 31
                - 143408561) * 31) * 31) * 31;
        return ((this.requestPassword.hashCode() + combined) * 31 - 1983834767) * 31 + 756482179;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DPGRemoteNotificationConfig(categoryGroupId=");
        sb.append(this.categoryGroupId);
        sb.append(", channelId=");
        sb.append(this.channelId);
        // The fixed values sit in the same places here as in hashCode: the platform after
        // channelId, and the request user and identity system after requestPassword.
        sb.append(", platformIdentifier=ANDROID, pushDomain=");
        sb.append(this.pushDomain);
        sb.append(", apiKey=");
        sb.append(this.apiKey);
        sb.append(", requestPassword=");
        sb.append(this.requestPassword);
        sb.append(", requestUser=com.example.app, identitySystemId=IDENTITY_SYSTEM_ID_PLACEHOLDER)");
        return sb.toString();
    }
}
