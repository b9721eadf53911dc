/*
 * Lays out the upsell banner as one column with 8dp gaps inside 16dp padding. The optional image,
 * the title and the optional subtitle sit above a row of buttons. The primary button is always
 * shown; the secondary one only when it has a label. Clicks go straight to the two callbacks the
 * caller passes in.
 */
package be.pellatix.lfvp.details.presentation.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import coil3.compose.AsyncImage

/**
 * The details page's upsell banner: its image, title and subtitle above the primary call to action and,
 * when there is one, the secondary call to action.
 */
@Composable
fun UpsellBanner(
    title: String,
    subTitle: String?,
    imageUrl: String?,
    primaryCtaLabel: String,
    secondaryCtaLabel: String?,
    highlightFirstCta: Boolean,
    onPrimaryCallToActionClicked: () -> Unit,
    onSecondaryCallToActionClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // With no imageUrl the image is left out entirely rather than drawn empty. Its null
        // content description keeps screen readers from announcing it.
        imageUrl?.let { AsyncImage(model = it, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxWidth()) }
        Text(title, style = lfvpStyleDictionary.baseTypographyTextBoldLarge, color = lfvpStyleDictionary.baseColorTextDefault.getColor())
        // Without a subtitle the title is followed directly by the buttons.
        subTitle?.let { Text(it, style = lfvpStyleDictionary.baseTypographyTextRegularMedium, color = lfvpStyleDictionary.baseColorTextDefault.getColor()) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // highlightFirstCta picks the primary style; otherwise the first button uses the
            // secondary style. Its test tag lets UI tests find it.
            Button(
                text = primaryCtaLabel,
                size = Size.Medium,
                style = if (highlightFirstCta) Style.Primary else Style.Secondary,
                modifier = Modifier.testTag("upsell_banner_button"),
                onClick = onPrimaryCallToActionClicked,
            )
            // A null label leaves the row with only the first button, and
            // onSecondaryCallToActionClicked can then never fire.
            secondaryCtaLabel?.let {
                Button(
                    text = it,
                    size = Size.Medium,
                    style = Style.Transparent,
                    modifier = Modifier.testTag("upsell_banner_secondary_button"),
                    onClick = onSecondaryCallToActionClicked,
                )
            }
        }
    }
}
