package be.pellatix.lfvp.push

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.preference.PreferenceManager
import be.pellatix.lfvp.analytics.DefaultExtrasProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.login.DefaultLoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.push.di.RemoteNotificationServiceDependencyHolder
import be.pellatix.lfvp.push.dpg.internal.DCDPGPush
import be.pellatix.lfvp.push.dpg.internal.DPGNotificationApi
import be.pellatix.lfvp.push.dpg.internal.DPGRemoteNotificationContentExtractor
import be.pellatix.lfvp.push.dpg.internal.DPGRemoteNotificationDataSource
import be.pellatix.lfvp.push.dpg.internal.models.DPGRemoteNotificationConfig
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.vtmgo.components.push.VtmGoRemoteNotificationServiceDependencyHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

/** A push reaches RemoteNotificationService: it shows its notification, and dismissing it is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushNotificationTest.App::class)
class PushNotificationTest {
    class App : Application(), RemoteNotificationServiceDependencyHolder.Provider, PushDismissedBroadcastReceiver.DependencyHolder.Provider {
        val prefs by lazy { PreferenceManager.getDefaultSharedPreferences(this) }
        private val authRepository by lazy { DefaultAuthenticationRepository(prefs) }
        val appModeManager by lazy { DefaultAppModeManager(prefs) }
        private val callbacks by lazy {
            DefaultPushCallbacks(
                FirebaseAnalyticsEventTracker(
                    FirebaseAnalytics.getInstance(this),
                    DefaultExtrasProvider(this, appModeManager, authRepository, lazy { getSystemService(ConnectivityManager::class.java) },
                        prefs, DefaultLoginDeviceRegistrationInfoProvider(prefs), lazy { "\\p{Punct}".toRegex() }, lazy { SimpleDateFormat("yyyyMMdd") }),
                ),
            )
        }
        private val scope by lazy { ApplicationScopeImpl() }
        private val push by lazy {
            val moshi = Moshi.Builder().build()
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1:9/").addConverterFactory(MoshiConverterFactory.create(moshi)).build()
                .create(DPGNotificationApi::class.java)
            DCDPGPush(moshi, DPGRemoteNotificationDataSource(api, DPGRemoteNotificationConfig("group", "channel", "http://127.0.0.1:9/", "", ""), lazy { SimpleDateFormat() }))
        }
        val pushHelper by lazy { DefaultPushHelper(this, appModeManager, push, authRepository, callbacks, scope) }

        override fun remoteNotificationDependencyHolder() = VtmGoRemoteNotificationServiceDependencyHolder(
            callbacks, RemoteNotificationConfig(android.R.drawable.stat_notify_chat, 0xFFE6007E.toInt()),
            DPGRemoteNotificationContentExtractor(push), pushHelper, scope,
        )

        override fun pushDismissedBroadcastReceiverDependencyHolder() = PushDismissedBroadcastReceiver.DependencyHolder(callbacks)
    }

    private val app = org.robolectric.RuntimeEnvironment.getApplication() as App
    private val events = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (message.startsWith("Firebase event: ")) events += message.removePrefix("Firebase event: ")
        }
    }

    @Before
    fun setUp() {
        Timber.plant(tree)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.appModeManager.setPushState(PushState.ENABLE)
        app.pushHelper.createNotificationChannel()
    }

    @After
    fun tearDown() = Timber.uproot(tree)

    private fun message() = RemoteMessage(Bundle().apply {
        putString("title", "New episode")
        putString("text", "Harbour Lights is back")
        putString("dl", "https://app.example/product/p-harbour")
        putString("tags", """{"CAMPAIGN_ID":"c-42"}""")
    })

    private fun posted(): List<android.app.Notification> {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(manager).allNotifications.isNotEmpty()) return shadowOf(manager).allNotifications
            Thread.sleep(100)
        }
        return shadowOf(manager).allNotifications
    }

    @Test
    fun aPushShowsItsNotificationAndADismissIsReported() {
        Robolectric.buildService(RemoteNotificationService::class.java).create().get().onMessageReceived(message())
        val notification = posted().single()
        assertEquals("New episode", notification.extras.getString("android.title"))
        assertEquals("Harbour Lights is back", notification.extras.getCharSequence("android.text").toString())
        assertEquals("VTMGO-DPG_DEFAULT_ID", notification.channelId)
        assertTrue(events.any { it.startsWith("push_arrived") })

        val dismissed = shadowOf(notification.deleteIntent).savedIntent
        assertEquals("c-42", dismissed.getStringExtra("extra_campaign_id"))
        PushDismissedBroadcastReceiver().onReceive(app, dismissed)
        assertTrue(events.any { it.startsWith("push_dismissed") })
    }

    @Test
    fun withoutThePermissionNothingIsShown() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(RemoteNotificationService::class.java).create().get().onMessageReceived(message())
        Thread.sleep(300)
        assertTrue(posted().isEmpty())
    }
}
