package be.pellatix.lfvp.push

import android.app.Application
import android.content.Context
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.push.dpg.internal.DCDPGPush
import be.pellatix.lfvp.push.dpg.internal.NotificationCategory.NotificationSubscriptionState.SUBSCRIBED
import be.pellatix.lfvp.push.dpg.internal.NotificationCategory.NotificationSubscriptionState.UNSUBSCRIBED
import be.pellatix.lfvp.push.dpg.internal.createDPGPush
import be.pellatix.stubs.backend.BackendStandIn
import be.pellatix.vtmgo.SERVER_ENV_HOST_KEY
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The device registers its push token and categories with the push API stand-in, through the app's push client for the server environment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushCategoriesTest {
    private val standIn = BackendStandIn().start()
    private val moshi = Moshi.Builder().build()
    private val push: DCDPGPush

    init {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("server", Context.MODE_PRIVATE)
        prefs.edit().putString("server_env", "LocalHost").putString(SERVER_ENV_HOST_KEY, standIn.hostAndPort).commit()
        push = createDPGPush(RuntimeEnvironment.getApplication(), ServerEnvRepo(prefs), moshi)
    }

    @After
    fun tearDown() = standIn.stop()

    private fun categories() = runBlocking { push.notificationDataSource.fetchCurrentState("token-1").getOrNull()!! }

    private fun states() = categories().associate { it.name to it.subscriptionState }

    @Test
    fun registerSubscribesEveryCategoryAndAToggleIsKept() = runBlocking {
        assertTrue(push.register("token-1", "group-1").isRight())
        assertEquals(mapOf("New episodes" to SUBSCRIBED, "Live events" to SUBSCRIBED), states())
        val toggled = categories().map { if (it.name == "Live events") it.copy(subscriptionState = UNSUBSCRIBED) else it }
        assertTrue(push.registerCategories("token-1", "group-1", toggled).isRight())
        assertEquals(mapOf("New episodes" to SUBSCRIBED, "Live events" to UNSUBSCRIBED), states())
        assertTrue(push.deregister("token-1", "group-1").isRight())
        assertEquals(setOf(UNSUBSCRIBED), states().values.toSet())
    }
}
