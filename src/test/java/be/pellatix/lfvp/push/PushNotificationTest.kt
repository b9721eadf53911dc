/*
 * Feeds a Firebase RemoteMessage to RemoteNotificationService and checks the notification it
 * posts, the intents attached to it and the analytics events logged. Events are captured by a
 * Timber tree that keeps messages with a fixed prefix, so setUp must plant it before any push and
 * tearDown uproots it. setUp also grants the notification permission and enables push in the
 * permission repository. The second test revokes the permission and checks that nothing is posted.
 * Reads poll the shadow notification manager, because posting is not checked right after the call.
 */
package be.pellatix.lfvp.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.waitFor
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** A push reaches the started app's RemoteNotificationService: it shows its notification, whose tap opens the app on its deeplink, and dismissing it is reported. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val events = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Strips the prefix so the asserts can match event names with startsWith.
            if (message.startsWith("Firebase event: ")) events += message.removePrefix("Firebase event: ")
        }
    }

    @Before
    fun setUp() {
        Timber.plant(tree)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.vtmGoDepGraphBuilder.createPushHelper().notificationPermissionRepo.setPushState(PushState.ENABLE)
    }

    @After
    fun tearDown() = Timber.uproot(tree)

    /**
     * The campaign id travels inside a JSON tags string. Passing null leaves the tags key out
     * entirely.
     */
    private fun message(campaign: String? = "c-42") = RemoteMessage(Bundle().apply {
        putString("title", "New episode")
        putString("text", "Harbour Lights is back")
        putString("dl", "https://app.example/product/p-harbour")
        if (campaign != null) putString("tags", """{"CAMPAIGN_ID":"$campaign"}""")
    })

    private fun posted(): List<android.app.Notification> {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Tries up to 50 times, idling the main looper and sleeping 100 ms between tries, so it
        // waits about five seconds at most. It returns as soon as any notification exists;
        // otherwise it returns the list as it stands, possibly empty.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(manager).allNotifications.isNotEmpty()) return shadowOf(manager).allNotifications
            Thread.sleep(100)
        }
        return shadowOf(manager).allNotifications
    }

    @Test
    fun aPushShowsItsNotificationAndADismissIsReported() {
        // A freshly created service instance receives each push, and onMessageReceived is called
        // directly.
        Robolectric.buildService(RemoteNotificationService::class.java).create().get().onMessageReceived(message())
        val notification = posted().single()
        assertEquals("New episode", notification.extras.getString("android.title"))
        assertEquals("Harbour Lights is back", notification.extras.getCharSequence("android.text").toString())
        assertEquals("VTMGO-DPG_DEFAULT_ID", notification.channelId)
        assertTrue(events.any { it.startsWith("push_arrived") })
        // savedIntent gives back the Intent the PendingIntent was built from, so its data and
        // target activity can be checked.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("https://app.example/product/p-harbour", tap.dataString)
        assertEquals(VtmGoMainActivity::class.java.name, tap.component?.className)

        val dismissed = shadowOf(notification.deleteIntent).savedIntent
        assertEquals("c-42", dismissed.getStringExtra("extra_campaign_id"))
        // The receiver is called directly with the delete intent, in the way the system would call
        // it when the notification is dismissed.
        PushDismissedBroadcastReceiver().onReceive(app, dismissed)
        assertTrue(events.any { it.startsWith("push_dismissed") })

        // A later push without a campaign carries its own intents, not the first one's extras.
        Robolectric.buildService(RemoteNotificationService::class.java).create().get().onMessageReceived(message(campaign = null))
        // posted returns as soon as any notification exists, so this wait repeats until the second
        // one appears.
        waitFor { posted().size == 2 }
        // Identity comparison picks whichever posted notification is not the first.
        val later = posted().first { it !== notification }
        assertEquals(null, shadowOf(later.deleteIntent).savedIntent.getStringExtra("extra_campaign_id"))
        assertEquals(null, shadowOf(later.contentIntent).savedIntent.getStringExtra("extra_campaign_id"))
    }

    @Test
    fun withoutThePermissionNothingIsShown() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(RemoteNotificationService::class.java).create().get().onMessageReceived(message())
        // The sleep gives any posting time to happen before the empty check.
        Thread.sleep(300)
        assertTrue(posted().isEmpty())
    }
}
