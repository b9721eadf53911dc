/*
 * Reads the cast options provider named in the app manifest's meta-data and builds it by
 * reflection with its no-argument constructor. It then checks that the provider's receiver id is
 * accepted and that its controller activity is registered.
 */
package net.pellatix.popcorn.player.jalvilix

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.OptionsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manifest's cast options provider gives options the cast framework accepts: a valid receiver id and a registered controller. */
@RunWith(RobolectricTestRunner::class)
class JalvilixCastOptionsProviderTest {
    @Test
    fun theManifestsProviderNamesAValidReceiverAndARegisteredExpandedController() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val providerName = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
        // The !! fails the test when the manifest names no provider.
        val options = (Class.forName(providerName!!).getDeclaredConstructor().newInstance() as OptionsProvider).getCastOptions(app)

        // Passes only if categoryForCast accepts the receiver id.
        assertNotNull(CastMediaControlIntent.categoryForCast(options.receiverApplicationId))
        val controller = options.castMediaOptions!!.expandedControllerActivityClassName
        // The media notification opens the same activity as the expanded controller.
        assertEquals(controller, options.castMediaOptions!!.notificationOptions!!.targetActivityClassName)
        // Resolves only if the manifest declares that activity.
        assertNotNull(app.packageManager.resolveActivity(Intent().setClassName(app, controller!!), 0))
    }
}
