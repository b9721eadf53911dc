/*
 * Builds a phone or tablet pop-up from a PopUpViewState.Mobile in one centred column. Each item
 * type maps to a composable, and each button is routed to one of three callbacks by its type. The
 * view state decides order and content, while the caller decides the actions.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/**
 * A pop-up on a phone or tablet: its image above its items in order (titles, texts, images, QR
 * codes and the buttons, each button running its own action), spaced by the modal gap.
 */
@Composable
fun MobilePopUp(
    viewState: PopUpViewState.Mobile,
    onPrimaryButtonClicked: () -> Unit,
    onSecondaryButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit = {},
) {
    // Read once here and used for the gap and for every item's text colour and style.
    val dictionary = lfvpStyleDictionary
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dictionary.modalGap.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When the header image URL is present, the image always comes before the list items; with
        // a null URL nothing takes its place and no extra gap is added.
        viewState.imageUrl?.let { PopUpImage(it) }
        // Titles and subtitles share the light text colour and differ only in style. Only a
        // Buttons item draws buttons: a primary call to action gets the primary style, while
        // secondary and close buttons both get the transparent one. A button type met directly in
        // the list, outside a Buttons item, draws nothing.
        viewState.items.forEach { item ->
            when (item) {
                is PopupItemViewState.Image -> PopUpImage(item.url)
                is PopupItemViewState.Title -> Text(
                    text = item.text,
                    color = dictionary.modalLightTextColor.getColor(),
                    textAlign = TextAlign.Center,
                    style = dictionary.modalTitle,
                )
                is PopupItemViewState.SubTitle -> Text(
                    text = item.text,
                    color = dictionary.modalLightTextColor.getColor(),
                    textAlign = TextAlign.Center,
                    style = dictionary.modalText,
                )
                is PopupItemViewState.QRCode -> QRCode(url = item.qrCode, modifier = Modifier.size(120.dp))
                is PopupItemViewState.Buttons -> item.buttons.forEach { button ->
                    Button(
                        text = button.text.resolve(),
                        size = Size.Medium,
                        style = if (button is PopupItemViewState.PrimaryCallToActionButton) Style.Primary else Style.Transparent,
                        fillMaxWidth = true,
                        onClick = when (button) {
                            is PopupItemViewState.PrimaryCallToActionButton -> onPrimaryButtonClicked
                            is PopupItemViewState.SecondaryCallToActionButton -> onSecondaryButtonClicked
                            is PopupItemViewState.CloseButton -> onCloseClick
                        },
                    )
                }
                is PopupItemViewState.CloseButton,
                is PopupItemViewState.PrimaryCallToActionButton,
                is PopupItemViewState.SecondaryCallToActionButton -> Unit
            }
        }
    }
}

/**
 * The image fills the column's width at 16:9 and is cropped to fill that area, so a 320 dp wide
 * pop-up gets a 180 dp tall image, with corners rounded by the modal border radius.
 */
@Composable
private fun PopUpImage(url: String) {
    RemoteImage(
        url = url,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .clip(RoundedCornerShape(lfvpStyleDictionary.modalBorderRadius.dp)),
        contentScale = ContentScale.Crop,
    )
}
