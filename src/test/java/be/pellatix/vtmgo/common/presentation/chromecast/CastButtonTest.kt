/*
 * Drives CastButtonHelper directly, with a plain FragmentActivity passed as both of its first two
 * arguments, and checks the button's visibility and the reported changes after a state change and
 * enabling.
 */
package be.pellatix.vtmgo.common.presentation.chromecast

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.cast.framework.CastState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The cast button: hidden while the cast framework has no context to offer, whatever state it reports. */
@RunWith(RobolectricTestRunner::class)
class CastButtonTest {
    @Test
    fun withoutACastContextTheButtonStaysHiddenAndNoChangeIsHeard() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fab = FabCastButton(activity)
        val heard = mutableListOf<Boolean>()
        // The lambda records each Boolean the helper reports, so an empty list after both calls
        // means the listener was never called.
        val helper = CastButtonHelper(activity, activity, fab) { heard += it }

        helper.onCastStateChanged(CastState.NOT_CONNECTED)
        helper.setEnabled(true)

        // Still GONE after setEnabled(true): enabling the helper does not show the button on its
        // own.
        assertEquals(View.GONE, fab.button.visibility)
        assertTrue(heard.isEmpty())
    }
}
