/*
 * Draws a detail screen's row of action buttons from a list of DetailButton entries held in
 * Compose state. Each entry kind is matched to a button style and one of the click callbacks.
 * Assigning buttons replaces the state, so Content recomposes with the new list. Download entries
 * are drawn by an injected renderer, and the group's selection callback records the chosen index.
 */
package be.pellatix.lfvp.details.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import buttons.DetailButton
import components.BaseComposeView
import components.MediumButtonGroup
import components.ToggleButton
import be.pellatix.lfvp.details.api.DownloadButtonRenderer
import timber.log.Timber

class ButtonsComposeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseComposeView(context, attrs, defStyleAttr) {
    /**
     * Written only by the group's selection callback in Content, so it stays 0 until that callback
     * fires.
     */
    internal var selectedButtonIndex: Int = 0
        private set
    internal var downloadButtonRenderer: DownloadButtonRenderer? = null
    /**
     * Content reads this state, so composition runs again whenever a new list is assigned through
     * buttons.
     */
    private val buttonsState: MutableState<List<DetailButton>> = mutableStateOf(emptyList())

    internal var buttons: List<DetailButton>
        get() = buttonsState.value
        set(value) {
            buttonsState.value = value
        }

    /**
     * Each click handler defaults to a no-op, so a button whose handler is never assigned still
     * renders but does nothing when tapped.
     */
    internal var playButtonClicked: () -> Unit = {}
    internal var myListButtonClicked: () -> Unit = {}
    internal var trailerButtonClicked: () -> Unit = {}
    internal var upsellButtonClicked: () -> Unit = {}
    internal var downloadButtonClicked: () -> Unit = {}

    @Composable
    override fun Content(modifier: Modifier) {
        MediumButtonGroup(
            modifier,
            { selectedButtonIndex = it },
        ) {
            // Buttons are emitted in list order. Upsell and TextUpsell share one handler, and
            // TextUpsell passes no icon.
            buttons.forEach { content ->
                when (content) {
                    is DetailButton.Play -> button(content.text, content.icon, playButtonClicked)
                    is DetailButton.Trailer -> secondaryButton(content.text, content.icon, trailerButtonClicked)
                    is DetailButton.Upsell -> button(content.text, content.icon, upsellButtonClicked)
                    is DetailButton.TextUpsell -> button(
                        content.text,
                        null,
                        upsellButtonClicked
                    )

                    is DetailButton.Download ->
                        item {
                            // it is the modifier the group gives this item. Without a renderer the
                            // slot stays empty and an exception is logged.
                            downloadButtonRenderer?.run {
                                Render(content.state, it, downloadButtonClicked)
                            }
                                ?: Timber.e(
                                    Exception(
                                        "Could not render DownloadButton. Make sure you set the DownloadButtonRenderer"
                                    )
                                )
                        }

                    is DetailButton.MyList ->
                        item {
                            // The label is formatted from the entry's string resource with its
                            // single format argument, and the selected look comes from the entry
                            // itself.
                            ToggleButton(
                                selected = content.selected,
                                text = stringResource(
                                    content.textRes,
                                    content.formatArg,
                                ),
                                modifier = it,
                                onClick = myListButtonClicked
                            )
                        }
                }
            }
        }
    }

}
