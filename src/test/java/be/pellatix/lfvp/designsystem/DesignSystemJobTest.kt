/*
 * Starts the main activity on a phone-sized device until a store_front route shows, then adds a
 * ComposeView that records what LfvpProviders(activity) provides. It checks that the resource
 * provider and small dictionary are the same instances as the app's, and that no blurred bitmap
 * exists at first. It then asks the app's blurredBitmapHolder for a screenshot of the top fragment
 * and waits until the recorded bitmap is non-null, with a width no larger than the window.
 * Robolectric's native graphics mode is enabled for the bitmap work.
 */
package be.pellatix.lfvp.designsystem

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.components.designsystem.vtmGoDesignSystemResProvider
import be.pellatix.vtmgo.components.designsystem.vtmGoStyleDictionary
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
    /**
     * A snapshot of the three provided values taken during one composition.
     */
    private class Seen(val resProvider: DesignSystemResProvider, val dictionary: StyleDictionary, val blurred: Bitmap?)

    @Test
    fun theStartedActivityDrawsWithTheAppsResourcesDictionaryAndBlurredScreenshot() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val (controller, host) = startMainActivity { it.startsWith("store_front") }
        val activity = controller.get()
        var seen: Seen? = null
        activity.findViewById<ViewGroup>(android.R.id.content).addView(ComposeView(activity).apply {
            // The lambda runs again on each recomposition and replaces seen, so a later blurred
            // bitmap shows up without re-adding the view.
            setContent { LfvpProviders(activity) { seen = Seen(designSystemResProvider, lfvpStyleDictionary, LocalBlurredBitmap.current.value) } }
        })
        waitFor { seen != null }
        assertSame(vtmGoDesignSystemResProvider, seen!!.resProvider)
        assertSame(vtmGoStyleDictionary.small, seen!!.dictionary)
        assertNull(seen!!.blurred)

        /**
         * The cast is needed because the holder takes a NavHostController while the host exposes a
         * more general type.
         */
        app.vtmGoDepGraphBuilder.blurredBitmapHolder.emitBlurredScreenshotOfTopMostFragment(host.navController as NavHostController)
        waitFor { seen?.blurred != null }
        val page = activity.window.decorView
        /**
         * The bitmap must be at least 1 pixel wide and no wider than the decor view, so an empty
         * or oversized image fails.
         */
        assertTrue(seen!!.blurred!!.width in 1..page.width)
        controller.pause().stop().destroy()
    }
}
