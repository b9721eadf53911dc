/*
 * Composes the upsell screen as one centred lazy column inside the design-system toolbar, reading
 * data from UpsellViewState and texts from UpsellResourceProvider, plus a row for one selling
 * point. The items always come in the same order: a leading gap, then the current subscriptions
 * when there are any, then the needed-subscriptions heading and one card per subscription when
 * that section exists, and the nudge link last. Each item begins with its own Gap, so the spacing
 * is inside the items rather than between them.
 */
package be.pellatix.lfvp.upsell.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.NudgeLink
import be.pellatix.lfvp.designsystem.SubscriptionInfoCollection
import be.pellatix.lfvp.designsystem.SubscriptionInfoCollectionViewState
import be.pellatix.lfvp.designsystem.SubscriptionInfoViewState
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.ToolbarScopeImpl
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.upsell.api.UpsellResourceProvider

/**
 * The upsell screen: under a toolbar titled with the upsell's title, the account's current
 * subscriptions, then the subscriptions that give access with their selling points, then the nudge
 * that points to the account's web pages (the app sells nothing).
 */
@Composable
fun UpsellScreen(
    viewState: UpsellViewState,
    resourceProvider: UpsellResourceProvider,
    toolbar: (ToolbarScopeImpl, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dictionary = lfvpStyleDictionary
    Toolbar(
        toolbar = remember(toolbar, viewState) { { toolbar(this, viewState.title) } },
        modifier = modifier
            .background(dictionary.baseColorUiDark1.color)
            .windowInsetsPadding(WindowInsets.safeDrawing),
        focusRestoreKey = "upsell_toolbar",
    ) {
        // The column is capped at 480 dp and fills narrower screens; the Box keeps it centred when
        // the screen is wider.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            LazyColumn(
                Modifier.sizeIn(maxWidth = 480.dp).fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
            ) {
                item(content = ComposableSingletonsUpsellScreen.gapItem)
                // Without current subscriptions, no block is added at all, not even a title.
                if (viewState.currentSubscriptions.isNotEmpty()) {
                    item {
                        Gap(16.dp)
                        SubscriptionInfoCollection(
                            SubscriptionInfoCollectionViewState(
                                resourceProvider.currentSubscriptionTitle,
                                ArrayList(viewState.currentSubscriptions.map { SubscriptionInfoViewState(it.name, it.logoUrl, null, it.byline) }),
                            )
                        )
                    }
                }
                // A null section hides both its heading and its cards.
                viewState.neededSubscriptionsSection?.let { section ->
                    item {
                        Gap(16.dp)
                        Text(
                            stringResource(section.upsellSubscriptionsTitleResId),
                            Modifier.semantics { heading() },
                            style = dictionary.baseTypographyTitleLevel10,
                        )
                    }
                    items(section.upsellSubscriptions) {
                        Gap(16.dp)
                        UpsellSubscriptionContent(
                            if (it.highlighted) dictionary.upsellGradient1 else dictionary.baseColorUiDark2,
                            it,
                            dictionary,
                        )
                    }
                }
                item {
                    // The nudge sits 24 dp below the last card, more than the 16 dp between the
                    // other items.
                    Gap(24.dp)
                    NudgeLink(resourceProvider.upsellNudgeTitle, resourceProvider.upsellNudgeBody)
                }
            }
        }
    }
}

/**
 * One selling point of a subscription: the check icon before its text.
 */
@Composable
internal fun UniqueSellingPoint(text: String) {
    val dictionary = lfvpStyleDictionary
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description, so a screen reader reads only the text.
        Image(painterResource(designSystemResProvider.checkIcon.resId), null, Modifier.size(16.dp))
        Gap(8.dp)
        Text(text, color = dictionary.baseColorTextDefault.color, style = dictionary.baseTypographyTextRegularMedium)
    }
}
