/*
 * Checks how composables pick values by form factor and what LfvpProviders supply. The test
 * Application hands out the app's design-system factory. The compose helper builds a fresh
 * ComponentActivity, sets a ComposeView as its content and idles the main looper, so the content
 * has composed and written its captured variables before the assertions run. The first test
 * overrides LocalFormFactor for each entry, while the others let the device qualifiers decide the
 * form factor.
 */
package be.pellatix.lfvp.designsystem

import android.app.Application
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory
import be.pellatix.vtmgo.components.designsystem.vtmGoDesignSystemResProvider
import be.pellatix.vtmgo.components.designsystem.vtmGoStyleDictionary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ResolveTest.App::class)
class ResolveTest {

    class App : Application(), DesignSystemDependencyFactory.Provider {
        override fun designSystemDependencyFactory() =
            DesignSystemDependencyFactory(vtmGoDesignSystemResProvider, vtmGoStyleDictionary, MutableLiveData<Bitmap?>(null))
    }

    private fun compose(content: @androidx.compose.runtime.Composable () -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(ComposeView(activity).apply { setContent(content) })
        // Without idling the looper the composition would not yet have run, and the variables read
        // below would still be empty.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }

    @Test
    fun `resolve picks the value of the current form factor, falling back to the next smaller one`() {
        val seen = mutableMapOf<FormFactor, String>()
        compose {
            // Each form factor's result is recorded under its own key. Compact and Medium fall
            // back to the small value, while Expanded and Tv use the large one.
            for (formFactor in FormFactor.entries) {
                CompositionLocalProvider(LocalFormFactor provides formFactor) {
                    seen[formFactor] = resolve(small = { "small" }, large = { "large" })
                }
            }
        }
        assertEquals(
            mapOf(FormFactor.Compact to "small", FormFactor.Medium to "small", FormFactor.Expanded to "large", FormFactor.Tv to "large"),
            seen,
        )
    }

    @Config(qualifiers = "w411dp-h891dp")
    @Test
    fun `LfvpProviders give a phone the small dictionary and the app's resources`() {
        var dictionary: StyleDictionary? = null
        var formFactor: FormFactor? = null
        compose {
            LfvpProviders {
                dictionary = lfvpStyleDictionary
                formFactor = LocalFormFactor.current
                // Checked inside the composition, so a mismatch throws while composing in the
                // compose helper.
                assertSame(vtmGoDesignSystemResProvider, designSystemResProvider)
            }
        }
        // A 411dp-wide phone is classified as Compact.
        assertEquals(FormFactor.Compact, formFactor)
        assertSame(vtmGoStyleDictionary.small, dictionary)
    }

    @Config(qualifiers = "television")
    @Test
    fun `LfvpProviders give a tv the tv dictionary`() {
        var dictionary: StyleDictionary? = null
        compose { LfvpProviders { dictionary = lfvpStyleDictionary } }
        assertSame(vtmGoStyleDictionary.tv, dictionary)
    }
}
