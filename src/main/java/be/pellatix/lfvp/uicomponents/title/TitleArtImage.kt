package be.pellatix.lfvp.uicomponents.title

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.SubcomposeAsyncImage

/**
 * A title's art image from its URL; while it fails to load, [image] (the title as text) stands in its place.
 * onShow runs when the art shows, onHide when it could not be loaded.
 */
@Composable
fun TitleArtImage(
    imageUrl: String,
    contentDescription: String?,
    image: @Composable () -> Unit,
    alignment: Alignment,
    modifier: Modifier = Modifier,
    onShow: () -> Unit = {},
    onHide: () -> Unit = {},
) {
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = ContentScale.Fit,
        error = { image() },
        onSuccess = { onShow() },
        onError = { onHide() },
    )
}
