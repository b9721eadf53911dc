/*
 * Lays out TV onboarding screens. A surface in the dictionary's dark UI colour holds a full-screen
 * box whose background is that colour or black, an optional cropped remote image over it, and a
 * padded column with the brand logo, a gap and the caller's content. The public scaffold only
 * reads the colour and hands everything to the private content function. One logo offset serves as
 * both the padding and the gap below the logo.
 */
package be.pellatix.lfvp.designsystem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun OnboardingTvScaffold(
    backgroundImageUrl: String?,
    brandLogoRes: Int,
    modifier: Modifier = Modifier,
    usePureBlackBackground: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Read once and passed down, so the surface and the non-black background use the same colour.
    val baseColorUiDark4 = lfvpStyleDictionary.baseColorUiDark4
    Surface(
        modifier = modifier,
        color = baseColorUiDark4.getColor(),
        content = {
            OnboardingTvScaffoldContent(baseColorUiDark4, backgroundImageUrl, usePureBlackBackground, brandLogoRes, content)
        }
    )
}

/**
 * The background image (once its URL is known) over the base colour, pure black when asked, and
 * the brand logo with the content under it, both at the login logo offset from the edges.
 */
@Composable
private fun OnboardingTvScaffoldContent(
    baseColor: Brush.SolidColor,
    backgroundImageUrl: String?,
    usePureBlackBackground: Boolean,
    @DrawableRes brandLogoRes: Int,
    content: @Composable () -> Unit,
) {
    val backgroundColor = if (usePureBlackBackground) Color.Black else baseColor.getColor()
    val logoOffset = lfvpStyleDictionary.loginLogoOffset.dp
    Box(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        // Without a URL no image request is made and the background colour shows. While the image
        // loads, its placeholder is that same colour, so no other colour flashes in.
        if (backgroundImageUrl != null) {
            RemoteImage(
                url = backgroundImageUrl,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                placeholder = ColorPainter(backgroundColor),
            )
        }
        Column(modifier = Modifier.padding(logoOffset)) {
            Image(painter = painterResource(brandLogoRes), contentDescription = null)
            Gap(logoOffset)
            content()
        }
    }
}
