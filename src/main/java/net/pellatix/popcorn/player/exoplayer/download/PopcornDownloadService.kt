package net.pellatix.popcorn.player.exoplayer.download

import android.app.Notification

import net.pellatix.popcorn.R
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import androidx.media3.exoplayer.scheduler.Scheduler
import androidx.media3.exoplayer.offline.DownloadNotificationHelper

/**
 * [PopcornDownloadService] shows a sticky foreground [Notification] that updates with the progress
 * of active downloads. Default implementation is provided to show [Notification].
 * Also configure [ExoPlayerDownloadManager] to be started.
 * Add following lines within your manifest
 * <service
 *   android:name="net.pellatix.popcorn.player.exoplayer.download.PopcornDownloadService"
 *   android:exported="false"
 *   android:label="@string/exo_download_notification_channel_name"
 *   android:process=":exoplayer_download" />
 */
class PopcornDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    R.string.exo_download_notification_channel_name,
    0
) {
    /**
     * This is assigned in onCreate. getForegroundNotification depends on it, so it must not be
     * called before onCreate has run.
     */
    lateinit var notificationHelper: DownloadNotificationHelper

    /**
     * Returns the [DownloadManager] to be used by the service.
     *
     * @return The [DownloadManager].
     */
    override fun getDownloadManager(): DownloadManager {
        return ExoPlayerDownloadManager.getManager(this)
    }

    /**
     * Returns a [Scheduler] to restart the service when requirements are met, or null if
     * automatic restarting is not needed.
     */
    override fun getScheduler(): Scheduler? {
        // JOB_ID identifies the platform job that restarts the service when requirements are met.
        // It must not clash with any other job ID used in the app.
        return PlatformScheduler(this, JOB_ID)
    }

    /**
     * Returns a notification to be displayed when this service running in the foreground
     *
     * @param downloads The list of ongoing downloads (both active and queued).
     * @param notMetRequirements The requirements that are not met to resume pending downloads in
     * accordance with [.getScheduler]. A bitwise combination of {@link NotMetRequirements
     * DownloadManager.REQUIREMENT_*}. 0 if no requirements are not met.
     *
     * @return A notification to be displayed for use in a foreground notification.
     */
    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // The notification content comes from the manager's current downloads, and
        // notMetRequirements is passed through so the helper can show why downloads are waiting.
        return notificationHelper.buildProgressNotification(
            applicationContext,
            R.drawable.video_player_ic_download,
            null,
            getString(R.string.exo_download_downloading),
            downloadManager.currentDownloads,
            notMetRequirements
        )
    }

    override fun onCreate() {
        super.onCreate()
        // The helper must use the same CHANNEL_ID given to the DownloadService constructor so its
        // notifications are posted to that channel.
        notificationHelper = DownloadNotificationHelper(this, CHANNEL_ID)
    }

    companion object {
        /**
         * This ID is shared by the superclass constructor and the notification helper. Both must
         * refer to the same channel.
         */
        private const val CHANNEL_ID = "popcorn_download_channel"
        // Should be > 0. The ID must be unique in app. The notification ID must be unique within the application.
        private const val FOREGROUND_NOTIFICATION_ID = 1
        // Job ID used by the PlatformScheduler
        private const val JOB_ID = 1
    }
}
