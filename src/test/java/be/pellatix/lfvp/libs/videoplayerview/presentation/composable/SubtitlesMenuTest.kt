/*
 * Renders the player's subtitles and resolutions buttons under a forced form factor and drives
 * their menus through Compose test finders. showButton and showResolutions set the content inside
 * the design system providers with LocalFormFactor overridden. Compact gives the phone dropdown
 * and Tv gives the selection dialog. Every selection callback appends its argument to chosen, so
 * each test checks the exact sequence of reported choices. It then checks that an item from the
 * menu no longer exists, which shows the menu closed.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.designsystem.ComponentsTest
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.vtmgo.composeHostActivity
import be.pellatix.vtmgo.copy.R as CopyR
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The player's subtitles button opens the subtitles menu: on a phone the dropdown with the subtitles, the audio tracks
 * (with more than one) and the spoken subtitles; on a TV the selection dialog with the same groups. A choice is reported
 * and closes the menu. The resolutions button's menu likewise (on a TV with automatic).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentsTest.App::class)
class SubtitlesMenuTest {
    /**
     * JUnit applies rules with lower order outside those with higher order. The host activity rule
     * therefore wraps the compose rule.
     */
    @get:Rule(order = 0)
    val hostActivity = composeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dutch = PlayerState.AudioTrack("1", "nl", "Dutch")
    private val english = PlayerState.AudioTrack("2", "en", "English")
    /**
     * Subtitles, audio tracks, the spoken-subtitles flag and a null automatic resolution all land
     * here, hence Any?.
     */
    private val chosen = mutableListOf<Any?>()

    /**
     * One subtitle and two audio tracks are offered, with English selected and no subtitle chosen.
     * Two tracks are enough for the audio group to be shown.
     */
    private fun showButton(formFactor: FormFactor) = compose.setContent {
        LfvpProviders {
            CompositionLocalProvider(LocalFormFactor provides formFactor) {
                SubtitlesButton(
                    subtitles = setOf(PlayerState.Subtitle("nl", "Nederlands")), selectedSubtitle = null, subtitleTtsEnabled = false,
                    audioTracks = setOf(dutch, english), selectedAudioTrack = english,
                    onPopupMenuShown = {}, onPopupMenuDismissed = {}, onSubtitleSelected = { chosen += it }, onAudioTrackSelected = { chosen += it },
                    onSubtitleTtsEnabledChanged = { chosen += it },
                )
            }
        }
    }

    @Test
    fun thePhonesMenuOffersTheAudioTracksAndReportsTheChoice() {
        showButton(FormFactor.Compact)
        compose.onNodeWithText(app.getString(CopyR.string.player_subtitles)).performClick()
        compose.onNodeWithText(app.getString(CopyR.string.player_audio)).assertExists()
        // Audio items are found by their track label as content description, and the selected one
        // reports as selected.
        compose.onNodeWithContentDescription("English").assertIsSelected()
        compose.onNodeWithContentDescription("Dutch").performClick()
        compose.waitForIdle()
        // Picking Dutch reports the track object itself, and nothing else is recorded.
        assertEquals(listOf<Any?>(dutch), chosen)
        // The audio heading disappearing shows that the choice closed the menu.
        compose.onNodeWithText(app.getString(CopyR.string.player_audio)).assertDoesNotExist()
    }

    @Test
    fun theTvsSelectionDialogOffersTheSameGroupsAndReportsTheChoice() {
        showButton(FormFactor.Tv)
        compose.onNodeWithText(app.getString(CopyR.string.player_subtitles)).performClick()
        // Toggling spoken subtitles reports true and leaves the dialog open, since the subtitle is
        // clicked after it.
        compose.onNodeWithText(app.getString(CopyR.string.android_player_subtitles_spoken)).performClick()
        compose.onNodeWithText("Nederlands").performClick()
        compose.waitForIdle()
        // Both choices are recorded in click order: the spoken flag first, then the subtitle.
        assertEquals(listOf<Any?>(true, PlayerState.Subtitle("nl", "Nederlands")), chosen)
        compose.onNodeWithText(app.getString(CopyR.string.player_audio)).assertDoesNotExist()
    }

    /**
     * The menus label resolutions by their height, as in "720p" and "360p" below.
     */
    private val hd = PlayerState.Resolution(height = 720, width = 1280)
    private val sd = PlayerState.Resolution(height = 360, width = 640)

    private fun showResolutions(formFactor: FormFactor) = compose.setContent {
        LfvpProviders {
            CompositionLocalProvider(LocalFormFactor provides formFactor) {
                // Both resolutions are offered, with hd selected.
                ResolutionsButton(setOf(sd, hd), hd, onPopupMenuShown = {}, onPopupMenuDismissed = {}, onResolutionSelected = { chosen += it })
            }
        }
    }

    @Test
    fun thePhonesResolutionsMenuReportsTheChoiceAndCloses() {
        showResolutions(FormFactor.Compact)
        compose.onNodeWithText(app.getString(CopyR.string.player_resolutions)).performClick()
        compose.onNodeWithContentDescription("720p").assertIsSelected()
        compose.onNodeWithContentDescription("360p").performClick()
        compose.waitForIdle()
        assertEquals(listOf<Any?>(sd), chosen)
        // The selected label is gone once the phone menu closes after the choice.
        compose.onNodeWithContentDescription("720p").assertDoesNotExist()
    }

    @Test
    fun theTvsResolutionsDialogOffersAutomatic() {
        showResolutions(FormFactor.Tv)
        compose.onNodeWithText(app.getString(CopyR.string.player_resolutions)).performClick()
        // The TV dialog's automatic entry reports null as the resolution.
        compose.onNodeWithText(app.getString(CopyR.string.player_resolutions_auto)).performClick()
        compose.waitForIdle()
        assertEquals(listOf<Any?>(null), chosen)
        compose.onNodeWithText("360p").assertDoesNotExist()
    }
}
