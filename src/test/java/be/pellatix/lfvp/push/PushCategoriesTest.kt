/*
 * Checks that the push client's register, category update and deregister calls change the
 * subscription states the push API reports for one token. Every call uses the same token and
 * group. Each read fetches the current state again, so every assert sees exactly what the previous
 * call left.
 */
package be.pellatix.lfvp.push

import be.pellatix.lfvp.push.dpg.internal.DCDPGPush
import be.pellatix.lfvp.push.dpg.internal.NotificationCategory.NotificationSubscriptionState.SUBSCRIBED
import be.pellatix.lfvp.push.dpg.internal.NotificationCategory.NotificationSubscriptionState.UNSUBSCRIBED
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.createDPGPush
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device registers its push token and categories with the push API stand-in, through the started app's push client. */
@RunWith(RobolectricTestRunner::class)
class PushCategoriesTest {
    private val push: DCDPGPush = ApplicationProvider.getApplicationContext<TestVtmGoApplication>().vtmGoDepGraphBuilder.createDPGPush()

    /**
     * The !! fails the test when the fetch yields no list.
     */
    private fun categories() = runBlocking { push.notificationDataSource.fetchCurrentState("token-1").getOrNull()!! }

    private fun states() = categories().associate { it.name to it.subscriptionState }

    @Test
    fun registerSubscribesEveryCategoryAndAToggleIsKept() = runBlocking {
        assertTrue(push.register("token-1", "group-1").isRight())
        assertEquals(mapOf("New episodes" to SUBSCRIBED, "Live events" to SUBSCRIBED), states())
        // Only Live events is flipped. registerCategories is sent the whole list, so New episodes
        // must stay subscribed.
        val toggled = categories().map { if (it.name == "Live events") it.copy(subscriptionState = UNSUBSCRIBED) else it }
        assertTrue(push.registerCategories("token-1", "group-1", toggled).isRight())
        assertEquals(mapOf("New episodes" to SUBSCRIBED, "Live events" to UNSUBSCRIBED), states())
        assertTrue(push.deregister("token-1", "group-1").isRight())
        // After deregistering, every category reads as unsubscribed, whatever its state was
        // before.
        assertEquals(setOf(UNSUBSCRIBED), states().values.toSet())
    }
}
