/*
 * Lays out a centred column no wider than 240dp: a heading, a 120dp QR code of the link, a
 * description and the link line. All texts use the modal's transparent text colour and are spaced
 * by the dictionary's modal gap.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A link to open on a phone, on TV: the heading ([title], else the resources' one), the link's QR
 * code, the description and the link itself.
 */
@Composable
fun ExternalMarketingTvQRCode(
    link: String,
    title: String? = null,
    modifier: Modifier = Modifier,
) {
    val styleDictionary = lfvpStyleDictionary
    val texts = designSystemResProvider.externalTvQrCode
    // Only a caller-given title becomes the accessibility pane title; with the default title no
    // paneTitle is set.
    Column(
        modifier = modifier
            .widthIn(max = 240.dp)
            .then(if (title != null) Modifier.semantics { paneTitle = title } else Modifier),
        verticalArrangement = Arrangement.spacedBy(styleDictionary.modalGap.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Marked as a heading so screen readers can jump to it.
        Text(
            text = title ?: stringResource(texts.title),
            modifier = Modifier.semantics { heading() },
            color = styleDictionary.modalTransparentTextColor.getColor(),
            textAlign = TextAlign.Center,
            style = styleDictionary.baseTypographyTitleLevel9,
        )
        // Gets the same link that the last line shows as text.
        QRCode(url = link, modifier = Modifier.size(120.dp))
        Text(
            text = stringResource(texts.description),
            color = styleDictionary.modalTransparentTextColor.getColor(),
            textAlign = TextAlign.Center,
            style = styleDictionary.baseTypographyTitleLevel11,
        )
        // The link fills the logoutBtn string's format argument, so that string must take one
        // argument.
        Text(
            text = stringResource(texts.logoutBtn, link),
            color = styleDictionary.modalTransparentTextColor.getColor(),
            textAlign = TextAlign.Center,
            style = styleDictionary.baseTypographyTextRegularSmall,
        )
    }
}
