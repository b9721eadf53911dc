/*
 * Drives the TV progress bar controller with synthetic key events and records what it reports.
 * Three lists capture the controller's callbacks: positions moved to, positions a seek ended at,
 * and clicks. The key helper runs one key event through ContentProgressBarInputLambda with a given
 * position and duration, and returns whether the key was handled. The controller keeps its own
 * seek position between keys, so repeated keys build on each other even though the same position
 * is passed every time.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import android.os.Looper
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * The TV progress bar's key seeking: each left or right key moves the seek position, within the content; the centre
 * key or a second without keys ends the seek at that position.
 */
@RunWith(RobolectricTestRunner::class)
class ContentProgressBarRulesTest {
    private val moved = mutableListOf<Double>()
    private val ended = mutableListOf<Double>()
    private var clicks = 0
    /**
     * The callbacks are taken, in order, as: seek ended, seek moved, one left empty, and click.
     * This matches how the assertions below read them.
     */
    private val controller = TvContentProgressBarController({ ended += it }, { moved += it }, {}, { clicks++ })

    /**
     * The Android KeyEvent is wrapped as a Compose key event. Its Boolean result says whether the
     * input lambda consumed the key.
     */
    private fun key(keyCode: Int, position: Double, duration: Double, action: Int = KeyEvent.ACTION_DOWN) =
        ContentProgressBarInputLambda(controller, position, duration, 0).invoke(ComposeKeyEvent(KeyEvent(action, keyCode))) as Boolean

    @Test
    fun aKeySeekStopsAtTheStartOfTheContent() {
        // Starting from 5 s, a left key clamps the seek position at 0 and never goes below the
        // start.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_LEFT, 5.0, 600.0))
        assertEquals(0.0, moved.last(), 0.0)
        // A second left key also reports 0. The seek position comes from the controller's own
        // state, not from the 5.0 passed in again.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_LEFT, 5.0, 600.0))
        assertEquals(0.0, moved.last(), 0.0)
        // The centre key during a seek ends it at the seek position. It is not counted as a click.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_CENTER, 5.0, 600.0))
        assertEquals(listOf(0.0), ended)
        assertFalse(controller.isSeeking.value)
        assertEquals(0, clicks)
    }

    @Test
    fun aKeySeekStopsAtTheEndOfTheContentAndEndsASecondAfterTheLastKey() {
        // From 300 one right key reports 310, so each key moves the seek position by 10.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_RIGHT, 300.0, 600.0))
        assertEquals(310.0, moved.last(), 0.01)
        // Forty more keys would reach 310 + 40 × 10 = 710. The position is clamped to the 600
        // duration instead.
        repeat(40) { key(KeyEvent.KEYCODE_DPAD_RIGHT, 300.0, 600.0) }
        assertEquals(600.0, moved.last(), 0.0)
        assertTrue(controller.isSeeking.value)

        // Advancing the main looper by one second with no keys ends the seek at 600 and clears
        // isSeeking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(600.0), ended)
        assertFalse(controller.isSeeking.value)
    }

    @Test
    fun theCentreKeyWithoutASeekIsAClickAndOtherKeysAreLeftToOthers() {
        // With no seek in progress, the centre key counts as a click. The up key is left unhandled
        // and reports nothing.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_CENTER, 10.0, 600.0))
        assertEquals(1, clicks)
        assertFalse(key(KeyEvent.KEYCODE_DPAD_UP, 10.0, 600.0))
        assertTrue(moved.isEmpty() && ended.isEmpty())
    }
}
