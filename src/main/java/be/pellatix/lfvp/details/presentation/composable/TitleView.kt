/*
 * Renders the header title of a details screen inside a view-based layout, choosing between plain
 * styled text and a title-art image based on the HeaderTitle state passed to Content. Both
 * branches share the text rendering in Content_Title, which also fills the image slot given to
 * TitleArtImage. Content_Title takes its color from textColor.
 */
package be.pellatix.lfvp.details.presentation.composable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.uicomponents.title.TitleArtImage
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitle

internal class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LfvpStateComposeView<HeaderTitle>(context, attrs, 0) {

    @Composable
    override fun Content(viewState: HeaderTitle, modifier: Modifier) {

        when (viewState) {
            is HeaderTitle.Text -> Content_Title(title = viewState)
            is HeaderTitle.Art -> {
                // rememberSaveable keeps this flag across recomposition and saved-state restore,
                // so once it is false the size floor stays off after the view is recreated.
                var isShowing by rememberSaveable {
                    mutableStateOf(true)
                }
                // While isShowing is true, the minimum and maximum are both 320 by 120 dp, which
                // fixes the box at exactly that size. Once either callback sets the flag to false,
                // only the maximum bounds remain, and the content may be smaller than them.
                TitleArtImage(
                    imageUrl = viewState.titleArtImageUrl,
                    contentDescription = viewState.title,
                    image = {
                        Content_Title(title = viewState)
                    },
                    alignment = Alignment.BottomStart,
                    modifier = Modifier.sizeIn(
                        minWidth = if (isShowing) 320.dp else Dp.Unspecified,
                        minHeight = if (isShowing) 120.dp else Dp.Unspecified,
                        maxWidth = 320.dp,
                        maxHeight = 120.dp,
                    ),
                    onShow = { isShowing = false },
                    onHide = { isShowing = false }
                )
            }
        }
    }

    @Composable
    private fun Content_Title(title: HeaderTitle) {
        // Limits the title to two lines and ends it with an ellipsis when it overflows.
        Text(
            text = Text.Str(title.title),
            style = lfvpStyleDictionary.detailHeaderTitle,
            color = textColor(),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = when (LocalFormFactor.current) {
                FormFactor.Tv -> Modifier.widthIn(max = 400.dp)
                else -> Modifier
            },
        )
    }

    @Composable
    private fun textColor() = lfvpStyleDictionary.baseColorTextDefault.getColor()
}
