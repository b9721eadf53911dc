package be.pellatix.vtmgo

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's tasks until [done] holds (20 seconds at most), then once more. */
fun waitFor(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
