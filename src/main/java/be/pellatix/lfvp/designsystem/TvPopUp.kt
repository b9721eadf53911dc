/*
 * Shows a TV pop-up inside `PopUp` as a row of two columns. The left column takes 0.67 of the
 * width and lists images, titles and subtitles from `viewState.leftPane`. The right column takes
 * 0.33, has a coloured background, and lists QR codes and buttons from `viewState.rightPane`. Each
 * button's type decides which of the three callbacks it calls. A `FocusRequester` is attached to a
 * button flagged `hasDefaultFocus`, and a launched effect moves focus to it after composition.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
internal fun TvPopUp(
    viewState: PopUpViewState.Tv,
    onPrimaryCallToActionClicked: () -> Unit,
    onSecondaryCallToActionClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PopUp(
        onCloseClicked,
        modifier
    ) {
        // Remembered so the same requester is kept across recompositions. It is shared by all
        // buttons in the right pane, not created per button.
        val buttonFocusRequester = remember { FocusRequester() }
        val theme = lfvpStyleDictionary

        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 0.67 and 0.33 weights divide the row's width between the two panes, for example
            // 670 and 330 pixels of a 1000-pixel row. Padding comes after `weight`, so the 64dp
            // inset sits inside the weighted slot.
            Column(
                modifier = Modifier
                    .weight(0.67F)
                    .padding(horizontal = 64.dp),
                verticalArrangement = Arrangement.spacedBy(theme.modalGap.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                viewState.leftPane.forEach { item ->
                    when (item) {
                        is PopupItemViewState.Image -> {
                            // The 16:9 ratio fixes the image height from the column width.
                            // Clipping after `aspectRatio` makes the rounded corners follow that
                            // cropped frame.
                            RemoteImage(
                                url = item.url,
                                modifier = Modifier
                                    .aspectRatio(16f / 9f)
                                    .clip(RoundedCornerShape(theme.modalBorderRadius.dp)),
                                contentScale = ContentScale.Crop
                            )
                        }

                        is PopupItemViewState.Title -> {
                            Text(
                                text = item.text,
                                color = theme.modalTransparentTextColor.color,
                                style = theme.baseTypographyTitleLevel8
                            )
                        }

                        is PopupItemViewState.SubTitle -> {
                            Text(
                                text = item.text,
                                color = theme.modalTransparentTextColor.color,
                                style = theme.baseTypographyTextRegularMedium
                            )
                        }
                    }
                }
            }
            // `fillMaxHeight` lets the pane colour cover the full row height. `background` comes
            // before `padding`, so the colour also fills the 40dp side insets.
            Column(
                modifier = Modifier
                    .weight(0.33F)
                    .fillMaxHeight()
                    .background(color = theme.tvModalDefaultPaneColor.color, shape = RectangleShape)
                    .padding(horizontal = 40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                viewState.rightPane.forEach { item ->
                    when (item) {
                        is PopupItemViewState.QRCode -> {
                            ExternalMarketingTvQRCode(
                                link = item.qrCode,
                            )
                            // This column uses `Arrangement.Center` with no built-in spacing, so
                            // gaps are added by hand after each item.
                            Gap(theme.modalGap.dp)
                        }

                        is PopupItemViewState.Buttons -> {
                            // The `when` below is an expression without `else`, so it must cover
                            // every button type. It maps each type to the matching callback.
                            item.buttons.forEach { button ->
                                val onClick: () -> Unit = when(button) {
                                    is PopupItemViewState.CloseButton -> onCloseClicked
                                    is PopupItemViewState.PrimaryCallToActionButton -> onPrimaryCallToActionClicked
                                    is PopupItemViewState.SecondaryCallToActionButton -> onSecondaryCallToActionClicked
                                }
                                // Only a default-focus button gets the requester modifier. Other
                                // buttons get a plain `Modifier`, so `requestFocus` can only reach
                                // the flagged button.
                                val buttonModifier = if (button.hasDefaultFocus) {
                                    Modifier.focusRequester(buttonFocusRequester)
                                } else {
                                    Modifier
                                }

                                Button(
                                    text = button.text.resolve(),
                                    size = Size.Medium,
                                    style = Style.Transparent,
                                    modifier = buttonModifier,
                                    fillMaxWidth = true,
                                    onClick = onClick
                                )
                                // A 16dp gap follows every button, including the last one.
                                Gap(16.dp)

                                // The effect runs once when the button enters composition. By then
                                // the focus modifier is attached. The check below limits
                                // `requestFocus` to the button that carries the requester, because
                                // calling `requestFocus` on a `FocusRequester` that isn't attached
                                // to any `focusRequester` modifier throws in Compose.
                                LaunchedEffect(Unit) {
                                    if (button.hasDefaultFocus) {
                                        buttonFocusRequester.requestFocus()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
