package be.pellatix.lfvp.settings.presentation.compose;

/**
 * Plain holder; arguments are stored as given, with no null checks or copying.
 */
public final class SettingsComposableResourceProvider {
    public final Downloads<String> downloads;
    public final Notification<String> notification;
    public final String title;

    public SettingsComposableResourceProvider(String title, Notification<String> notification, Downloads<String> downloads) {
        this.title = title;
        this.notification = notification;
        this.downloads = downloads;
    }

    /** The notifications section: its title and the label of the push toggle (string ids or strings). */
    public static final class Notification<T> {
        public final T title;
        public final T label;

        public Notification(T title, T label) {
            this.title = title;
            this.label = label;
        }
    }

    /** The downloads section: its title, and the label and description of the Wi-Fi-only toggle. */
    public static final class Downloads<T> {
        public final T title;
        public final T label;
        public final T description;

        public Downloads(T title, T label, T description) {
            this.title = title;
            this.label = label;
            this.description = description;
        }
    }
}
