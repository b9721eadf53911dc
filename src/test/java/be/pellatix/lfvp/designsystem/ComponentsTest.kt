/*
 * Composes design-system components inside LfvpProviders on a Robolectric host activity and
 * checks, through Compose semantics, what they show and which callback a tap or key runs. The test
 * Application hands out a DesignSystemDependencyFactory built from the app's resource provider and
 * style dictionary with an empty blurred-bitmap LiveData. The host-activity rule is ordered before
 * the compose rule. Each test finds a button by a content description equal to its label, and
 * after each interaction it waits for idle before reading what its callback recorded.
 */
package be.pellatix.lfvp.designsystem

import android.app.Application
import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.width
import androidx.lifecycle.MutableLiveData
import be.pellatix.lfvp.designsystem.api.DesignSystemDependencyFactory
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.vtmgo.components.designsystem.vtmGoDesignSystemResProvider
import be.pellatix.vtmgo.components.designsystem.vtmGoStyleDictionary
import be.pellatix.vtmgo.composeHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentsTest.App::class)
class ComponentsTest {

    class App : Application(), DesignSystemDependencyFactory.Provider {
        /**
         * The LiveData starts at null, so no blurred screenshot is available to the components.
         */
        override fun designSystemDependencyFactory() =
            DesignSystemDependencyFactory(vtmGoDesignSystemResProvider, vtmGoStyleDictionary, MutableLiveData<Bitmap?>(null))
    }

    /**
     * Order 0 sets up the host activity before the compose rule at order 1 uses it.
     */
    @get:Rule(order = 0)
    val hostActivity = composeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun `a button drawn from the app's dictionary announces its label and reports its clicks`() {
        var clicks = 0
        compose.setContent {
            LfvpProviders {
                // The button is found by its label as content description. Its trailing click
                // lambda counts clicks.
                Button(text = "Watch now", size = Size.Medium, style = Style.Primary, decorations = {
                    icon(vtmGoDesignSystemResProvider.playButton.icon)
                }) { clicks++ }
            }
        }
        compose.onNodeWithContentDescription("Watch now").performClick()
        compose.waitForIdle()
        assertEquals(1, clicks)
    }

    @Test
    fun `a transparent modal shows its title and text and runs the action of the button tapped`() {
        var confirmed = false
        compose.setContent {
            LfvpProviders {
                // The footer is shown as its own text, which the test finds apart from the title.
                TransparentModalDialog(footer = "Error 42") {
                    title("Something went wrong")
                    text("Please try again")
                    primaryButton("Try again") { confirmed = true }
                    nonPrimaryButton("Close") {}
                }
            }
        }
        compose.onNodeWithText("Something went wrong").assertExists()
        compose.onNodeWithText("Error 42").assertExists()
        compose.onNodeWithContentDescription("Try again").performClick()
        compose.waitForIdle()
        assertEquals(true, confirmed)
    }

    @Test
    fun `a modal's button on a phone spans the screen less the modal's padding`() {
        compose.setContent {
            LfvpProviders {
                TransparentModalDialog { primaryButton("Try again") {} }
            }
        }
        // Only a lower bound of 200dp is checked on Robolectric's default phone-sized screen, not
        // the exact width.
        assertTrue(compose.onNodeWithContentDescription("Try again").getBoundsInRoot().width > 200.dp)
    }

    @Test
    fun `a mobile pop-up runs the action of the button tapped`() {
        val clicked = mutableListOf<String>()
        compose.setContent {
            LfvpProviders {
                // Two call-to-action buttons are grouped in one Buttons item. The primary maps to
                // onPrimaryButtonClicked and the secondary to onSecondaryButtonClicked.
                MobilePopUp(
                    viewState = PopUpViewState.Mobile(null, listOf(
                        PopupItemViewState.Title("New season"),
                        PopupItemViewState.Buttons(listOf(
                            PopupItemViewState.PrimaryCallToActionButton(Text.Str("Watch"), false),
                            PopupItemViewState.SecondaryCallToActionButton(Text.Str("Later")),
                        )),
                    )),
                    onPrimaryButtonClicked = { clicked += "primary" },
                    onSecondaryButtonClicked = { clicked += "secondary" },
                )
            }
        }
        compose.onNodeWithText("New season").assertExists()
        // Tapping Later, then Watch, records the callbacks in that order. This shows that each
        // button triggers its own callback and not the other.
        compose.onNodeWithContentDescription("Later").performClick()
        compose.onNodeWithContentDescription("Watch").performClick()
        compose.waitForIdle()
        assertEquals(listOf("secondary", "primary"), clicked)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun `back on a TV pop-up closes it`() {
        var closed = 0
        compose.setContent {
            LfvpProviders {
                TvPopUp(
                    viewState = PopUpViewState.Tv(
                        listOf(PopupItemViewState.Title("An offer")),
                        listOf(PopupItemViewState.Buttons(listOf(PopupItemViewState.CloseButton(Text.Str("Close"), true)))),
                    ),
                    onPrimaryCallToActionClicked = {},
                    onSecondaryCallToActionClicked = {},
                    onCloseClicked = { closed++ },
                )
            }
        }
        compose.onNodeWithText("An offer").assertExists()
        // The close button takes focus first so the Back key reaches the pop-up. The counter must
        // then be exactly 1.
        compose.onNodeWithContentDescription("Close").requestFocus().performKeyInput { pressKey(Key.Back) }
        compose.waitForIdle()
        assertEquals(1, closed)
    }
}
