/*
 * Renders a titled list of subscriptions as one Column: the title in the dictionary's default text
 * colour and level-8 title style, then an 8 dp gap and a SubscriptionInfoContent for each entry
 * that is a SubscriptionInfoViewState. Each entry gets its own remembered expansion state,
 * starting collapsed, and its own logo-visibility flag, starting visible.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * A titled list of subscriptions; one with selling points expands to show them.
 */
@Composable
fun SubscriptionInfoCollection(viewState: SubscriptionInfoCollectionViewState, modifier: Modifier? = null) {
    val styleDictionary = lfvpStyleDictionary
    // A null modifier falls back to a plain Modifier.
    Column(modifier ?: Modifier) {
        Text(
            text = stringResource(viewState.title),
            color = styleDictionary.baseColorTextDefault.color,
            style = styleDictionary.baseTypographyTitleLevel8,
        )
        // Entries of any other type are skipped, so a list with none of this type shows only the
        // title.
        for (subscription in viewState.subscriptions.filterIsInstance<SubscriptionInfoViewState>()) {
            // Keying on the subscription ties its remembered expansion and logo states to that
            // entry rather than to its position in the list.
            key(subscription) {
                Gap(8.dp)
                // An entry is expandable whenever uniqueSellingPoints is non-null, so an empty
                // list of selling points still counts as expandable.
                SubscriptionInfoContent(
                    expandable = subscription.uniqueSellingPoints != null,
                    expandedState = remember { MutableTransitionState(false) },
                    backgroundColor = styleDictionary.baseColorUiDark2.color.value,
                    viewState = subscription,
                    isLogoVisible = remember { mutableStateOf(true) },
                    styleDictionary = styleDictionary,
                )
            }
        }
    }
}
