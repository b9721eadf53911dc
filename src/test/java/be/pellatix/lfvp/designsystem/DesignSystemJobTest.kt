package be.pellatix.lfvp.designsystem

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.components.designsystem.vtmGoDesignSystemResProvider
import be.pellatix.vtmgo.components.designsystem.vtmGoStyleDictionary
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the app's start, on a phone: what the started activity's screens draw with (LfvpProviders) comes from the
 * application's designSystemDependencyFactory: the app's resources, the phone's dictionary and the blurred screenshot
 * the app's BlurredBitmapHolder makes of the page on top.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class DesignSystemJobTest {
    private class Seen(val resProvider: DesignSystemResProvider, val dictionary: StyleDictionary, val blurred: Bitmap?)

    @Test
    fun theStartedActivityDrawsWithTheAppsResourcesDictionaryAndBlurredScreenshot() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val controller = Robolectric.buildActivity(VtmGoMainActivity::class.java).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(CommonR.id.main_activity_nav_host_container_fragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.route?.startsWith("store_front") == true }
        var seen: Seen? = null
        activity.findViewById<ViewGroup>(android.R.id.content).addView(ComposeView(activity).apply {
            setContent { LfvpProviders(activity) { seen = Seen(designSystemResProvider, lfvpStyleDictionary, LocalBlurredBitmap.current.value) } }
        })
        waitFor { seen != null }
        assertSame(vtmGoDesignSystemResProvider, seen!!.resProvider)
        assertSame(vtmGoStyleDictionary.small, seen!!.dictionary)
        assertNull(seen!!.blurred)

        app.vtmGoDepGraphBuilder.blurredBitmapHolder.emitBlurredScreenshotOfTopMostFragment(host.navController as NavHostController)
        waitFor { seen?.blurred != null }
        val page = activity.window.decorView
        assertTrue(seen!!.blurred!!.width in 1..page.width)
        controller.pause().stop().destroy()
    }
}
