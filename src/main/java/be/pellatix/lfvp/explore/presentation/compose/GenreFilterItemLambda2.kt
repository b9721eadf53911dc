/*
 * Runs one of three composable bodies from a single class. Each public constructor fixes classId
 * and stores its arguments in the same loosely typed fields, and invoke casts them back according
 * to classId. The field names fit only the genre tile; the other two modes reuse those fields for
 * other values. A change to a constructor's argument order must therefore be mirrored in the
 * matching branch of invoke.
 */
package be.pellatix.lfvp.explore.presentation.compose

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.core.widget.EdgeEffectCompat
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadButtonContents
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState.GenreViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState.Profiles

/**
 * Composable body shared by the genre filter tile, the vertical download button contents
 * and the profiles overview item; [classId] selects which one runs.
 */
class GenreFilterItemLambda2 private constructor(
    val classId: Int,
    val modifier: Modifier,
    val interactionsSource: Any?,
    val onClick: Function<*>?,
    val backgroundBrush: Any?,
    val item: Any?,
) {

    constructor(
        modifier: Modifier,
        interactionsSource: MutableInteractionSource?,
        onClick: () -> Unit,
        backgroundBrush: Brush,
        item: GenreViewState,
    ) : this(0, modifier, interactionsSource, onClick, backgroundBrush, item)

    /**
     * Mode 2 stores profiles in interactionsSource, content in backgroundBrush and itemContent in
     * item.
     */
    constructor(
        profiles: Profiles,
        onClick: Function1<*, *>,
        content: Function2<*, *, *>,
        modifier: Modifier,
        itemContent: Function3<*, *, *, *>,
    ) : this(2, modifier, profiles, onClick, content, itemContent)

    /**
     * Mode 1 stores label in interactionsSource, onAction in backgroundBrush and title in item.
     */
    constructor(
        label: String,
        modifier: Modifier,
        onClick: () -> Unit,
        onAction: Function1<*, *>,
        title: String,
    ) : this(1, modifier, label, onClick, onAction, title)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Any classId other than 0 or 1 falls into the profiles branch; the private primary
        // constructor keeps the values to 0, 1 and 2.
        when (classId) {
            0 -> {
                // The same interaction source is given to both the click handling and the Tile.
                // The background is drawn in a rounded shape whose radius is the style dictionary
                // value read as dp.
                Tile(
                    modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = interactionsSource as MutableInteractionSource?,
                            indication = LocalIndication.current,
                            onClick = onClick as () -> Unit
                        )
                        .background(
                            backgroundBrush as Brush,
                            RoundedCornerShape(lfvpStyleDictionary.baseUiBorderRadiusFlexBr2.dp)
                        ),
                    Alignment.BottomStart,
                    interactionsSource as MutableInteractionSource?
                ) {
                    // Builds the tile content for this genre and calls it at once inside the
                    // Tile's content slot.
                    GenreFilterItemTileContent(item as GenreViewState)()
                }
            }

            1 -> {
                // Title is passed before label, the reverse of the constructor's order.
                DownloadButtonContents(
                    item as String,
                    interactionsSource as String,
                    modifier,
                    onClick as () -> Unit,
                    backgroundBrush as (Any?) -> Unit
                )
            }

            else -> {
                EdgeEffectCompat.TvProfilesItem(
                    interactionsSource as Profiles,
                    onClick as (Any?) -> Unit,
                    backgroundBrush as @Composable () -> Unit,
                    modifier,
                    item as @Composable (Any?) -> Unit
                )
            }
        }
    }

}
