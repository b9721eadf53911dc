/*
 * Popcorn is a process-wide holder for the player's shared dependencies, and an init call fills it
 * in. The ButterConfig overload builds an OkHttp client with extra interceptors, a device manager
 * and a Butter repository. It then passes data sources built on that repository to the general
 * overload, which creates the config, the factories, the resolvers, the broadcast factory and the
 * wake lock manager. Reading a lateinit property before an init call has finished throws
 * UninitializedPropertyAccessException. The analytics and downloadManager setters together keep
 * one DownloadAnalyticsListener on the current download manager, and it reports to the current
 * analytics.
 */
package net.pellatix.popcorn

import android.annotation.SuppressLint
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.preference.PreferenceManager
import android.content.Context

import java.util.concurrent.TimeUnit

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.ads.AdsProviderFactoryImpl
import net.pellatix.popcorn.butter.datasource.ButterBroadcastScheduleDataSource
import net.pellatix.popcorn.butter.datasource.ButterDownloadDataSource
import net.pellatix.popcorn.butter.datasource.ButterHeartbeatDataSource
import net.pellatix.popcorn.butter.datasource.ButterVideoDataSource
import net.pellatix.popcorn.repository.ButterRepository
import net.pellatix.popcorn.repository.PopcornButterRepository
import net.pellatix.popcorn.chromecast.CastSender
import net.pellatix.popcorn.datasource.DownloadDataSource
import net.pellatix.popcorn.datasource.HeartbeatDataSource
import net.pellatix.popcorn.datasource.VideoDataSource
import net.pellatix.popcorn.device.DefaultDeviceManager
import net.pellatix.popcorn.device.DeviceIdProvider
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.download.DownloadManager
import net.pellatix.popcorn.download.DownloadManagerListener
import net.pellatix.popcorn.download.analytics.DownloadAnalyticsListener
import net.pellatix.popcorn.extension.buildPopcornUserAgent
import net.pellatix.popcorn.helper.ImageLoader
import net.pellatix.popcorn.helper.MessageManager
import net.pellatix.popcorn.keepalive.AndroidWakeLockManager
import net.pellatix.popcorn.keepalive.WakeLockManager
import net.pellatix.popcorn.live.BroadcastManager
import net.pellatix.popcorn.live.BroadcastManagerFactoryImpl
import net.pellatix.popcorn.live.BroadcastScheduleDataSource
import net.pellatix.popcorn.logging.LogTree
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.PlayerFactoryImpl
import net.pellatix.popcorn.presenter.DefaultPlayerControlPresenterFactory
import net.pellatix.popcorn.presenter.PlayerControlPresenter
import net.pellatix.popcorn.privacy.ConsentProvider
import net.pellatix.popcorn.subtitles.OkHttpSubtitlesResolver
import net.pellatix.popcorn.subtitles.SubtitlesResolver
import net.pellatix.popcorn.subtitles.vtt.WebVTTParser as WebVTTCueParser
import net.pellatix.popcorn.tcf.SharedPreferencesTcfConsentProvider
import net.pellatix.popcorn.thumbnails.OkHttpPreviewsResolver
import net.pellatix.popcorn.thumbnails.PreviewsResolver
import net.pellatix.popcorn.thumbnails.vtt.WebVTTParser as WebVTTPreviewParser
import net.pellatix.popcorn.tracking.Analytics
import net.pellatix.popcorn.tracking.AnalyticsImpl
import net.pellatix.popcorn.util.AppNameHeaderInterceptor
import net.pellatix.popcorn.util.UserAgentInterceptor

import okhttp3.OkHttpClient

/**
 * The object keeps instances built from a Context in a static singleton, which Android lint would
 * otherwise flag as a leak.
 */
@SuppressLint("StaticFieldLeak")
object Popcorn {

    const val version = "1.29.2"

    /**
     * Unlike the lateinit properties, this is created with the object, so it can be used before
     * init. The same instance is handed to the device manager, repository, parsers, ads, broadcast
     * and wake lock code.
     */
    val logTree: LogTree = LogTree()

    /**
     * Only init writes this, with a new Config each time, so a second init call replaces the
     * settings from the first.
     */
    lateinit var config: Config
        private set

    lateinit var imageLoader: ImageLoader
        private set

    lateinit var playerFactory: Player.Factory
        private set

    lateinit var adsProviderFactory: AdsProvider.Factory
        private set

    lateinit var deviceManager: DeviceManager
        private set

    lateinit var subtitlesResolver: SubtitlesResolver
        private set

    internal lateinit var previewsResolver: PreviewsResolver
        private set

    /**
     * This has no private setter, so callers can swap the video source after init. Both init
     * overloads write it, and the last write wins.
     */
    lateinit var videoDataSource: VideoDataSource

    lateinit var heartBeatDataSource: HeartbeatDataSource
        private set

    lateinit var downloadDataSource: DownloadDataSource
        private set

    lateinit var okHttpClient: OkHttpClient
        private set

    /**
     * The Butter repository of the Butter-backed init, which the video player views load their
     * play configurations and heartbeats with.
     */
    lateinit var butterRepository: ButterRepository
        /**
         * Only the ButterConfig overload assigns this. If an app calls only the general init,
         * reading it throws.
         */
        private set

    lateinit var consentProvider: ConsentProvider
        private set

    internal lateinit var broadcastManagerFactory: BroadcastManager.Factory
        private set

    lateinit var wakeLockManager: WakeLockManager
        private set

    /**
     * Manager for sending UI messages to the user.
     */
    var messageManager: MessageManager? = null

    /**
     * The [Analytics] used to track player events.
     *
     * Defaults to the default [AnalyticsImpl], but you can set the variable to your own
     * custom implementation.
     */
    var analytics: Analytics = AnalyticsImpl
        set(value) {
            // Assigning the same instance again returns early, so the listener is not removed and
            // rebuilt for nothing.
            if (field == value) return

            // The old listener is removed first. The new one is built after the field changes, so
            // it reports to the new analytics object.
            removeDefaultDownloadManagerListeners()
            field = value
            addDefaultDownloadManagerListeners()
        }

    /**
     * The [DownloadManager] in use; the default analytics listener is moved over when it changes.
     */
    var downloadManager: DownloadManager? = null
        set(value) {
            // Removal runs while the field still holds the old manager, so the listener leaves the
            // old one. Adding runs after, so it attaches to the new one. Setting null just
            // detaches.
            if (field == value) return

            removeDefaultDownloadManagerListeners()
            field = value
            addDefaultDownloadManagerListeners()
        }

    /**
     * At most one default listener is tracked. It is null whenever no download manager is set.
     */
    private var downloadAnalyticsListener: DownloadManagerListener? = null

    private fun addDefaultDownloadManagerListeners() {
        // With no download manager, no listener is created, and the analytics setter does nothing
        // beyond storing the value.
        val downloadManager = downloadManager ?: return
        val analyticsListener = DownloadAnalyticsListener(analytics)
        downloadManager.addListener(analyticsListener)
        downloadAnalyticsListener = analyticsListener
    }

    private fun removeDefaultDownloadManagerListeners() {
        val downloadManager = downloadManager ?: return
        // If no listener is tracked, nothing is removed, but the reference is still cleared.
        downloadAnalyticsListener?.let {
            downloadManager.removeListener(it)
        }
        downloadAnalyticsListener = null
    }

    /**
     * This is read from here, so assigning another factory changes how later player controls are
     * built.
     */
    var playerControlPresenterFactory: PlayerControlPresenter.Factory = DefaultPlayerControlPresenterFactory

    /**
     * The registered [CastSender]s.
     */
    val castSenders: MutableSet<CastSender> = mutableSetOf()

    /**
     * Init copies these values into the repository. Changing the fields of this object afterwards
     * does not reach an existing repository.
     */
    data class ButterConfig(
        var apiKey: String,
        var baseUrl: String = "https://videoplayer-service.example",
    )

    /**
     * This is the Butter-backed setup. By default, consent is read from the app's default shared
     * preferences, and the user agent is built from the context.
     */
    fun init(
        context: Context,
        imageLoader: ImageLoader,
        butterConfig: ButterConfig,
        deviceIdProvider: DeviceIdProvider,
        consentProvider: ConsentProvider = SharedPreferencesTcfConsentProvider(
            PreferenceManager.getDefaultSharedPreferences(context)
        ),
        okHttpClient: OkHttpClient = OkHttpClient(),
        userAgent: String = context.buildPopcornUserAgent(),
        configuration: Config.() -> Unit = {},
    ) {
        // newBuilder leaves the caller's client unchanged but shares its connection pool and
        // dispatcher. Every request through the Popcorn client gets the user agent and app name
        // headers.
        val okHttpClientPopcorn = okHttpClient.newBuilder()
            .addInterceptor(UserAgentInterceptor(userAgent))
            .addInterceptor(AppNameHeaderInterceptor(context))
            .build()
        // One device manager is built here and given to both the repository and the general init,
        // so Popcorn.deviceManager is the same instance the repository uses.
        val deviceManager = DefaultDeviceManager(context, logTree, deviceIdProvider)
        val repository = PopcornButterRepository(
            deviceManager,
            okHttpClientPopcorn,
            logTree,
            butterConfig.baseUrl,
        ).apply { apiKey = butterConfig.apiKey }
        // The three assignments below are overwritten by the general init, which receives its own
        // newly built Butter sources over the same repository.
        this.butterRepository = repository
        this.videoDataSource = ButterVideoDataSource(repository)
        this.heartBeatDataSource = ButterHeartbeatDataSource(repository)
        this.downloadDataSource = ButterDownloadDataSource(repository)

        init(
            context,
            imageLoader,
            ButterVideoDataSource(repository),
            ButterBroadcastScheduleDataSource(repository),
            ButterHeartbeatDataSource(repository),
            ButterDownloadDataSource(repository),
            deviceIdProvider,
            deviceManager,
            consentProvider,
            okHttpClientPopcorn,
            configuration,
        )
    }

    /**
     * This is the general setup for any data sources. It does not touch butterRepository, and the
     * device manager defaults to one built from deviceIdProvider.
     */
    fun init(
        context: Context,
        imageLoader: ImageLoader,
        videoDataSource: VideoDataSource,
        broadcastScheduleDataSource: BroadcastScheduleDataSource,
        heartbeatDataSource: HeartbeatDataSource,
        downloadDataSource: DownloadDataSource,
        deviceIdProvider: DeviceIdProvider,
        deviceManager: DeviceManager = DefaultDeviceManager(context, logTree, deviceIdProvider),
        consentProvider: ConsentProvider,
        okHttpClient: OkHttpClient,
        configuration: Config.() -> Unit = {},
    ) {
        // The configuration lambda runs on a fresh Config before it is published, so readers of
        // config only ever see the finished settings.
        val config = Config()
        config.configuration()
        this.config = config
        this.imageLoader = imageLoader
        this.okHttpClient = okHttpClient
        this.playerFactory = PlayerFactoryImpl(context)

        this.adsProviderFactory = AdsProviderFactoryImpl(context, logTree)
        this.deviceManager = deviceManager
        // Subtitles and preview thumbnails are fetched with the same client passed in here. For
        // the Butter overload, that is the one carrying the added headers.
        this.subtitlesResolver = OkHttpSubtitlesResolver(okHttpClient, WebVTTCueParser(logTree))
        this.previewsResolver = OkHttpPreviewsResolver(okHttpClient, WebVTTPreviewParser())

        this.videoDataSource = videoDataSource
        this.heartBeatDataSource = heartbeatDataSource
        this.downloadDataSource = downloadDataSource

        this.consentProvider = consentProvider

        // Broadcast managers created later read their schedules from the data source given to this
        // call.
        this.broadcastManagerFactory =
            BroadcastManagerFactoryImpl(logTree, broadcastScheduleDataSource)

        // System services are taken from the application context rather than the passed context,
        // so the wake lock manager does not hold on to an activity.
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val powerManager =
            context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        this.wakeLockManager = AndroidWakeLockManager(wifiManager, powerManager, logTree)
    }

    data class Config(

        /**
         * Maximum time the player may stay in the background, in milliseconds.
         */
        var maxPlayerInBackgroundTimeMs: Long = TimeUnit.MINUTES.toMillis(5),

        )
}
