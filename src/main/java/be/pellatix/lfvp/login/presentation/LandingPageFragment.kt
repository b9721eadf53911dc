/*
 * Builds the pre-login landing screen as Compose content inside a Fragment, choosing a TV layout
 * or a phone/tablet layout when the view is created. Both layouts load a background URL from the
 * optional provider, pick image variants through a selector lambda, and render the same button
 * column: greeting, login button, optional browse button, then a subclass hook. Text and logo
 * resources come from resourceInformation, which is reached by casting this fragment to
 * VtmGoLandingPageFragment, so every composable here needs the fragment to be that type. Button
 * clicks go through ctx.navigator, and back press finishes the host activity.
 */
package be.pellatix.lfvp.login.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.Background
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.OnboardingTvScaffold
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.login.api.LoginPageBackgroundProvider
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageFragment
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator
import coil3.compose.AsyncImage

/**
 * Base landing fragment; ctx supplies the navigator used by both buttons, and a null
 * backgroundProvider leaves the background URL null in both layouts.
 */
abstract class LandingPageFragment(
    val ctx: VtmGoLandingPageNavigator,
    private val backgroundProvider: LoginPageBackgroundProvider?,
) : Fragment() {

    /**
     * What the landing page shows: the brand logo (TV), the greeting, the login button, the browse
     * button (none without [browse]) and the disclaimer under the buttons.
     */
    class LandingPageResource(
        @DrawableRes val brandLogo: Int,
        val greeting: Greeting,
        @StringRes val login: Int,
        @StringRes val browse: Int?,
        @StringRes val disclaimer: Int,
    ) {
        /**
         * Holds only the title string resource shown at the top of the button column.
         */
        class Greeting(@StringRes val title: Int)
    }

    @Composable
    internal fun MobileLandingPage(
        backgroundSelector: (images: LoginPageBackgroundProvider.LandingBackground) -> Background,
    ) {
        // The state starts as null and is set once the producer coroutine finishes; with no keys
        // it runs once per entry into composition, and it passes false to getImage where the large
        // layout passes true.
        val backgroundUrl by produceState<String?>(initialValue = null) {
            val screenSize = resources.configuration.smallestScreenWidthDp
            value =
                backgroundProvider?.provideBackgroundUrl()?.let(backgroundSelector)?.getImage(
                    screenSize,
                    false
                )
        }
        // The same color fills the Surface and serves as the image placeholder, so the screen
        // stays one flat color until the image loads.
        val baseColorUiDark4 = getLfvpStyleDictionary().baseColorUiDark4

        Surface(
            color = baseColorUiDark4.color
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                AsyncImage(
                    model = backgroundUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = ColorPainter(baseColorUiDark4.color),
                    contentScale = ContentScale.Crop,
                )
                // Bottom arrangement stacks the buttons and then the disclaimer at the bottom
                // edge, drawn over the full-screen image.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    LandingPageOptionButtons(Modifier)
                    Disclaimer()
                }
            }
        }
    }

    @Composable
    internal fun LargeLandingPage(
        backgroundSelector: (images: LoginPageBackgroundProvider.LandingBackground) -> Background,
        usePureBlackBackground: Boolean,
    ) {
        // Remembered so the same requester survives recomposition; it is attached to the button
        // column through the modifier passed below.
        val focusRequester = remember { FocusRequester() }

        val backgroundUrl by produceState<String?>(initialValue = null) {
            val screenSize = resources.configuration.smallestScreenWidthDp
            value = backgroundProvider?.provideBackgroundUrl()?.let(backgroundSelector)?.getImage(
                screenSize,
                true
            )
        }

        // Unlike the mobile layout, this one shows the brand logo and leaves out the disclaimer.
        OnboardingTvScaffold(
            backgroundImageUrl = backgroundUrl,
            brandLogoRes = (this@LandingPageFragment as VtmGoLandingPageFragment).resourceInformation.brandLogo,
            usePureBlackBackground = usePureBlackBackground,
            content = { LandingPageOptionButtons(Modifier.focusRequester(focusRequester)) }
        )
    }

    @Composable
    internal fun Disclaimer() {
        val colorDictionary = getLfvpStyleDictionary()
        Text(
            text = stringResource((this@LandingPageFragment as VtmGoLandingPageFragment).resourceInformation.disclaimer),
            style = colorDictionary.baseTypographyTextRegularMedium
        )
    }

    @Composable
    internal fun Greeting() {
        val textDictionary = getLfvpStyleDictionary()
        // Only the title is read; the greeting is one left-aligned line.
        val greeting = (this@LandingPageFragment as VtmGoLandingPageFragment).resourceInformation.greeting
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(greeting.title),
                style = textDictionary.baseTypographyTitleLevel9
            )
        }
    }

    @Composable
    internal fun LandingPageOptionButtons(modifier: Modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Greeting()
            Gap(20.dp, null)
            // Resource lookup happens during composition, so stringResource follows the current
            // configuration.
            val resourceInformation = (this@LandingPageFragment as VtmGoLandingPageFragment).resourceInformation
            val loginButton = stringResource(resourceInformation.login)
            // A null browse resource yields a null label, and the browse button is then skipped.
            val browseButton = resourceInformation.browse?.let { stringResource(it) }
            // Caps the column at 240dp; buttons with fillMaxWidth take that capped width rather
            // than the screen width.
            Box(modifier = Modifier.requiredWidthIn(max = 240.dp)) {
                // The caller's modifier comes first, so on TV the focusRequester lands on this
                // column, and focusGroup keeps the buttons together for focus traversal.
                Column(
                    modifier = modifier.fillMaxWidth().focusGroup(),
                    verticalArrangement = Arrangement.spacedBy(getLfvpStyleDictionary().buttonGroupMediumGap.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Button(
                        loginButton,
                        Size.Medium,
                        Style.Primary,
                        fillMaxWidth = true,
                        onClick = ::onLoginButtonClicked
                    )
                    browseButton?.let {
                        Button(
                            it,
                            Size.Medium,
                            Style.Transparent,
                            fillMaxWidth = true,
                            onClick = ::onBrowseButtonClicked
                        )
                    }
                    // Subclass content is composed after the buttons inside the same column, so it
                    // gets the same button-group spacing.
                    onButtonGroupBuilding()
                }
            }
        }
    }

    // Hook for subclasses to add content below the landing page buttons.
    @Composable
    protected open fun onButtonGroupBuilding() {
    }

    private fun onLoginButtonClicked() {
        // Forwards the activity's launch intent data as a string, or null when the intent carries
        // no data.
        ctx.navigator.navigateToLogin(
            requireActivity(),
            findNavController() as NavHostController,
            requireActivity().intent.data?.toString(),
        )
    }

    private fun onBrowseButtonClicked() {
        ctx.navigator.navigateToHomeStorefront(
            findNavController() as NavHostController,
            false
        )
    }

    /**
     * Marked final so subclasses cannot drop the back handling; the callback is bound to this
     * fragment's lifecycle and finishes the whole activity instead of popping the back stack.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
        ) { requireActivity().finish() }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val formFactor = context.let {
            // The TV resource flag is checked first, so a TV with a wide screen is still TV;
            // otherwise smallest width 600dp gives TABLET_SW600 and 599dp gives PHONE.
            if (it.resources.getBoolean(R.bool.is_tv))
                FormFactorType.TV
            else {
                if (it.resources.configuration.smallestScreenWidthDp >= 600)
                    FormFactorType.TABLET_SW600
                else
                    FormFactorType.PHONE
            }
        }
        // Only TV is tested here, so tablet and phone both get the mobile layout.
        return if (formFactor == FormFactorType.TV) {
            // The view is given the down and up focus directions.
            FocusBlockingComposeView(
                context,
                intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP),
            ).apply {
                // Runs on every layout pass and shifts the view left and up by a third of its own
                // size; a 1920x1080 layout gives translationX -640 and translationY -360.
                this.addOnLayoutChangeListener { view, left, top, right, bottom, _, _, _, _ ->
                    view.translationX = ((right - left) / -3F)
                    view.translationY = ((bottom - top) / -3F)
                }
                setContent {
                    // LfvpProviders wraps the content with this fragment before any design-system
                    // lookups happen.
                    LfvpProviders(this@LandingPageFragment) {
                        // The TV selector takes the tablet landscape image, while the mobile
                        // selector below takes the portrait one; tablet may be null, and then only
                        // phone and tv are passed with a null middle value.
                        LargeLandingPage(
                            backgroundSelector = {
                                Background(it.phone, it.tablet?.landscape, it.tv)
                            },
                            usePureBlackBackground = true,
                        )
                    }
                }
            }
        } else {
            ComposeView(
                context
            ).apply {
                setContent {
                    LfvpProviders(this@LandingPageFragment) {
                        MobileLandingPage(
                            backgroundSelector = { images ->
                                Background(images.phone, images.tablet?.portrait, images.tv)
                            }
                        )
                    }
                }
            }
        }
    }
}
