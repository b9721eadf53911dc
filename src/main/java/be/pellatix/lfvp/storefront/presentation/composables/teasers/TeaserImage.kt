package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * A teaser's image filling its tile, the overlay image over it and the caller's [content] on top;
 * while the image is missing or fails to load, the title shows on it. The tile's interactions
 * (press, focus) draw the app's indication over the image. [contentDescription] is what the image
 * is read as.
 */
@Composable
internal fun TeaserImage(
    title: String,
    imageUrl: String?,
    modifier: Modifier = Modifier,
    overlayImageUrl: String? = null,
    contentDescription: String? = null,
    interactionSource: MutableInteractionSource,
    content: (@Composable BoxScope.() -> Unit)? = null,
) {
    var failed by remember(imageUrl) { mutableStateOf(imageUrl == null) }
    Box(modifier.indication(interactionSource, LocalIndication.current)) {
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
            onError = { failed = true },
        )
        overlayImageUrl?.let { AsyncImage(model = it, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize()) }
        if (failed) Text(title, modifier = Modifier.align(Alignment.BottomStart).padding(8.dp))
        content?.invoke(this)
    }
}
