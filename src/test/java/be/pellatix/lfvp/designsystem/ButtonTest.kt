package be.pellatix.lfvp.designsystem

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.MutableLiveData
import be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.vtmgo.components.designsystem.vtmGoDesignSystemResProvider
import be.pellatix.vtmgo.components.designsystem.vtmGoStyleDictionary
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ButtonTest.App::class)
class ButtonTest {

    class App : Application(), DesignSystemDependencyFactory.Provider {
        override fun designSystemDependencyFactory() =
            DesignSystemDependencyFactory(vtmGoDesignSystemResProvider, vtmGoStyleDictionary, MutableLiveData<Bitmap?>(null))
    }

    @get:Rule(order = 0)
    val hostActivity = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun `a button drawn from the app's dictionary announces its label and reports its clicks`() {
        var clicks = 0
        compose.setContent {
            LfvpProviders {
                Button(text = "Watch now", size = Size.Medium, style = Style.Primary, decorations = {
                    icon(vtmGoDesignSystemResProvider.playButton.icon)
                }) { clicks++ }
            }
        }
        compose.onNodeWithContentDescription("Watch now").performClick()
        compose.waitForIdle()
        assertEquals(1, clicks)
    }
}
