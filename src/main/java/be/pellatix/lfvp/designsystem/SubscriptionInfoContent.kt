/*
 * Draws a rounded card that may be tappable, with an optional logo, a one-line name and byline,
 * and a rotating chevron, and reveals a list of selling points below when expanded. Expansion
 * lives entirely in the caller's MutableTransitionState: a tap flips its targetState, and both the
 * chevron rotation and the AnimatedVisibility of the points follow that same state, so they
 * animate together. For accessibility the card is merged into one node whose state description and
 * click label change with targetState, while the logo and chevron are hidden.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp


/**
 * This component holds the subscription info.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun SubscriptionInfoContent(
    expandable: Boolean,
    expandedState: MutableTransitionState<Boolean>,
    backgroundColor: ULong,
    viewState: SubscriptionInfoViewState,
    isLogoVisible: MutableState<Boolean>,
    styleDictionary: StyleDictionary,
) {
    val resources = designSystemResProvider
    val title = stringResource(resources.expandable.title)
    val description = stringResource(resources.expandable.description)
    val logoutBtn = stringResource(resources.expandable.logoutBtn)
    val cancel = stringResource(resources.expandable.cancel)
    // Remembered with the inputs it reads as keys, so the lambda is rebuilt when expandability,
    // the state object or the localized strings change. When the card is not expandable, no state
    // description is set at all.
    val semanticsProperties =
        remember(expandable, expandedState, description, cancel) {
            val properties: SemanticsPropertyReceiver.() -> Unit = {
                if (expandable) stateDescription = if (expandedState.targetState) cancel else description
            }
            properties
        }
    // Modifier order matters here. Clip runs before background so the fill gets the 8dp corners,
    // and clickable sits before padding so the padded edge is also tappable. semantics(true, …)
    // merges child text into this node.
    Column(
        modifier = Modifier
            .semantics(true, semanticsProperties)
            .requiredHeightIn(min = 64.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(
                color = Color(
                    backgroundColor
                ), shape = RectangleShape
            )
            .then(
                if (expandable)
                    Modifier
                        .clickable(
                            onClickLabel = if (expandedState.targetState) logoutBtn else title,
                            onClick = remember(expandedState) {
                                { expandedState.targetState = !expandedState.targetState }
                            },
                        )
                else
                    Modifier
            )
            .padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
            // Reading the MutableState here makes the row recompose whenever the caller toggles
            // logo visibility.
            if (isLogoVisible.value) {
                // The logo is hidden from accessibility because the merged card already announces
                // the name and byline.
                RemoteImage(
                    url = viewState.logoUrl,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .semantics { invisibleToUser() },
                )
                Gap(8.dp)
            }
            // weight(1f) takes the width left after the logo and chevron, which keeps the chevron
            // at the end of the row and makes long names ellipsize.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = viewState.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = styleDictionary.baseTypographyTextBoldLarge
                )
                Text(
                    text = viewState.byline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = styleDictionary.baseTypographyTextRegularMedium
                )
            }
            if (expandable) {
                // Rotation follows the same expandedState, so the chevron turns from 0 to 180
                // degrees over 300ms as the points expand.
                val transition = rememberTransition(expandedState, "Collapse/expand chevron transition")
                val rotationDegrees by transition.animateFloat(
                    transitionSpec = { tween(durationMillis = 300) },
                    targetValueByState = { expanded -> if (expanded) 180f else 0f }
                )
                Gap(4.dp)
                Image(
                    painter = painterResource(designSystemResProvider.subscriptionInfoArrow.resId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(rotationDegrees)
                        .semantics { invisibleToUser() },
                )
            }
        }
        // When uniqueSellingPoints is null nothing expands, but an expandable card still shows the
        // chevron and still toggles.
        viewState.uniqueSellingPoints?.let {
            AnimatedVisibility(
                expandedState,
                enter = remember {
                    expandVertically(
                        animationSpec = tween(durationMillis = 300),
                        expandFrom = Alignment.Top,
                    ) + fadeIn(
                        initialAlpha = .3f,
                        animationSpec = tween(
                            durationMillis = 150,
                            delayMillis = 200,
                        )
                    )
                },
                exit = remember {
                    // Exit animation: the height shrinks over 300ms while the alpha fades out
                    // within the first 150ms, so the text disappears before the card finishes
                    // closing.
                    shrinkVertically(
                        animationSpec = tween(durationMillis = 300),
                        shrinkTowards = Alignment.Top,
                    ) + fadeOut(
                        animationSpec = tween(durationMillis = 150)
                    )
                },
                label = "Collapse/expand content visibility transition"
            ) {
                Column {
                    // Each point becomes its own Text, stacked in list order.
                    it.forEach { point -> Text(text = point, style = styleDictionary.baseTypographyTextRegularMedium) }
                }
            }
        }
    }
}
