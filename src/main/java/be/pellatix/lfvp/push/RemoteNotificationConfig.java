/*
 * Holds a remote notification's small icon resource and an optional color, and compares instances
 * by those two fields. Its hashCode and toString also include a fixed default channel id that is
 * not stored as a field.
 */
package be.pellatix.lfvp.push;

import java.util.Objects;

public final class RemoteNotificationConfig {

    public final int smallIcon;
    /**
     * This is boxed so that null can mean no color, and equals uses Objects.equals so that two
     * null colors match.
     */
    public final Integer color;

    public RemoteNotificationConfig(int smallIcon, Integer color) {
        this.smallIcon = smallIcon;
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteNotificationConfig)) {
            return false;
        }
        RemoteNotificationConfig remoteNotificationConfig = (RemoteNotificationConfig) other;
        return this.smallIcon == remoteNotificationConfig.smallIcon && Objects.equals(this.color, remoteNotificationConfig.color);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.smallIcon) * 31;
        // The trailing constant is the hash of the fixed default channel id
        return (Objects.hashCode(this.color) + result) * 31 + 1664444307;
    }

    @Override
    public final String toString() {
        return "RemoteNotificationConfig(smallIcon=" + this.smallIcon + ", color=" + this.color
                + ", channelId=NotificationChannelId(id=SAMPLEAPP-PUSH_DEFAULT_ID))";
    }
}
