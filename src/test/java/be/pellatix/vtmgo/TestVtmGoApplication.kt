package be.pellatix.vtmgo

import android.app.Service
import android.content.ContentProvider
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.work.impl.WorkManagerImpl
import be.pellatix.lfvp.common.auth.DefaultAppModeManager.Companion.saveSeletedProfile
import be.pellatix.lfvp.login.api.TokensApi
import be.pellatix.lfvp.login.domain.OidcTokenHandler
import be.pellatix.lfvp.login.oidcLogin
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.stubs.backend.BackendStandIn
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import net.pellatix.popcorn.Popcorn
import okhttp3.OkHttpClient
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager
import net.pellatix.popcorn.tracking.AnalyticsImpl
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows

/**
 * The application Robolectric starts for VtmGoApplication (its Test-prefixed name). It does what a device does and
 * Robolectric's host doesn't: it creates the manifest's content providers (FirebaseInitProvider among them) before
 * Application.onCreate (as a new process: no image loader yet), and runs the app's own services that are bound. Its
 * settings point the app at the backend stand-in on this machine, and a phone is one past the privacy gate: the stand-in
 * holds the minimal consent for the gate SDK's consent id. When the test ends, what the process held goes with
 * it as on a device: the main thread's due tasks run and the app's scope ends with its work; the JVM's
 * uncaught-exception handler (Crashlytics sets one that ends the process) is the one from before; the process's
 * download manager, WorkManager, Firebase's apps and Firebase Messaging's token store (one a process each; the next
 * test's application starts its own), the player library's cast senders and analytics trackers are let go. A test
 * process sends no Firebase session events: the sessions library builds a session's event on a background coroutine
 * that waits seconds for the installation's network calls and then reads this application's package, gone once the
 * test has ended.
 */
open class TestVtmGoApplication : VtmGoApplication() {
    val backend = BackendStandIn().start()
    private val processHandler = Thread.getDefaultUncaughtExceptionHandler()

    @OptIn(DelicateCoilApi::class)
    override fun onCreate() {
        SingletonImageLoader.reset()
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putString("server_env", "LocalHost").putString(SERVER_ENV_HOST_KEY, backend.hostAndPort)
            .putString("dpg-pg-sdk-consent-id", "test-device").commit()
        backend.state.consents["test-device"] = mapOf("purposes" to listOf("functional", "analytics"))
        Shadows.shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo.metaData
            .putBoolean("firebase_sessions_enabled", false)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        // A new process has no download manager yet (one a test made without this application may still be held).
        ExoPlayerDownloadManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }

    /** Signs the stand-in's test account in through the app's token handler, as the OIDC login's answer does. */
    fun signIn() {
        val graph = vtmGoDepGraphBuilder
        runBlocking {
            OidcTokenHandler(graph.lfvpApi.create(TokensApi::class.java), "VTM_GO", graph.deviceRegistrationInfoProvider(), graph.authManager.dataStore, null)
                .handleOidcTokens(oidcLogin(OkHttpClient(), "http://${backend.hostAndPort}", graph.moshi))
        }
    }

    /** Keeps the stand-in's [profile] as the one chosen just now, as the profile chooser does. */
    fun chooseProfile(profile: be.pellatix.stubs.backend.Profile) {
        vtmGoDepGraphBuilder.sharedPrefs.edit()
            .apply { saveSeletedProfile(SelectedProfile(Profile.Id(profile.id), profile.name, "#101010", "#202020", false)) }
            .putLong("pref_profile_timestamp", System.currentTimeMillis())
            .commit()
    }

    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        val component = service.component?.takeIf { it.packageName == packageName } ?: return super.bindService(service, conn, flags)
        Handler(Looper.getMainLooper()).post {
            @Suppress("UNCHECKED_CAST")
            val running = Robolectric.buildService(Class.forName(component.className) as Class<Service>, service).create().get()
            conn.onServiceConnected(component, running.onBind(service))
        }
        return true
    }

    override fun onTerminate() {
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        runBlocking { withTimeoutOrNull(5_000) { vtmGoDepGraphBuilder.applicationScope.coroutineContext.job.cancelAndJoin() } }
        backend.stop()
        Thread.setDefaultUncaughtExceptionHandler(processHandler)
        ExoPlayerDownloadManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        FirebaseApp.clearInstancesForTest()
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        Popcorn.downloadManager = null
        Popcorn.castSenders.clear()
        (AnalyticsImpl::class.java.getDeclaredField("trackers").apply { isAccessible = true }.get(AnalyticsImpl) as MutableList<*>).clear()
        super.onTerminate()
    }
}
