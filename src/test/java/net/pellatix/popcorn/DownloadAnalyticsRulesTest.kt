/*
 * Swaps Popcorn's download manager between two in-memory managers and null, counting the listeners
 * each one holds. It then fires a failure through the one remaining listener while a tracker is
 * added to AnalyticsImpl. Popcorn's download manager and analytics are global state, so the @After
 * hook resets both, and the tracker is removed in a finally block even if the assertion fails.
 */
package net.pellatix.popcorn

import net.pellatix.popcorn.download.DownloadManager
import net.pellatix.popcorn.download.DownloadManagerListener
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.tracking.Analytics
import net.pellatix.popcorn.tracking.AnalyticsImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Popcorn keeps one download analytics listener, on the current download manager, for the current analytics. */
class DownloadAnalyticsRulesTest {
    /**
     * Only records added and removed listeners, so the test can count them.
     */
    private class Manager : DownloadManager {
        val listeners = mutableListOf<DownloadManagerListener>()
        override fun addListener(listener: DownloadManagerListener) { listeners += listener }
        override fun removeListener(listener: DownloadManagerListener) { listeners -= listener }
    }

    /**
     * A failed download with an insufficient space reason; the other fields only need to be
     * present.
     */
    private val failed = Download.Failed(
        "d-1", DownloadRequest("m-northwind", VideoResolution(1280, 720), null, null, "token"), 1L, 2L,
        Download.Failed.FailureReason.InsufficientSpace, null,
    )

    @After
    fun reset() {
        Popcorn.downloadManager = null
        Popcorn.analytics = AnalyticsImpl
    }

    @Test
    fun theListenerMovesWithTheManagerAndForwardsToTheCurrentAnalytics() {
        val first = Manager()
        val second = Manager()
        Popcorn.downloadManager = first
        assertEquals(1, first.listeners.size)
        Popcorn.downloadManager = second
        // Setting a new manager takes the listener off the old one.
        assertTrue(first.listeners.isEmpty())
        assertEquals(1, second.listeners.size)

        val seen = mutableListOf<Download.Failed>()
        val tracker = object : Analytics.Tracker {
            override fun onDownloadFailed(download: Download.Failed) { seen += download }
        }
        AnalyticsImpl.addTracker(tracker)
        try {
            // single() also asserts there is exactly one listener on the current manager.
            second.listeners.single().onDownloadFailed(failed)
            assertEquals(listOf(failed), seen)
        } finally {
            AnalyticsImpl.removeTracker(tracker)
        }

        // Clearing the manager detaches the listener.
        Popcorn.downloadManager = null
        assertTrue(second.listeners.isEmpty())
    }
}
