package be.pellatix.vtmgo

import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.videoplayer.util.MediaDrmReleaseTimeoutCrashFix
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theApplicationRunsItsStartupActions() {
        val app = ApplicationProvider.getApplicationContext<VtmGoApplication>()
        assertFalse(FirebaseApp.getApps(app).isEmpty())
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is MediaDrmReleaseTimeoutCrashFix)
    }
}
