/*
 * Shows a centred empty-list message with a title, a body text and a button that calls the
 * caller's onStartAddingClicked. MyListEmptyState gives the same ActualEmptyState to both the
 * compact and TV slots of FormFactorAware, so both layouts show the same content. It also calls
 * onMyListEmptyStateShown when it first appears.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider

@Composable
fun MyListEmptyState(
    onStartAddingClicked: () -> Unit,
    onMyListEmptyStateShown: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The Box takes the caller's modifier and fills the available space, so the column is centred
    // in the whole area, not just at the top.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.fillMaxSize()
    ) {
        FormFactorAware(
            compactContent = {
                ActualEmptyState(onClick = onStartAddingClicked)
            },
            tvContent = {
                ActualEmptyState(onClick = onStartAddingClicked)
            }
        )
    }

    // Reports once that the empty state has been shown
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs when the composable enters composition and is not
        // restarted by recomposition; it runs again only if the empty state leaves composition and
        // comes back.
        onMyListEmptyStateShown()
    }
}

@Composable
fun ActualEmptyState(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = Text.StrRes(storefrontResourceProvider.myList.emptyState.title),
            textAlign = TextAlign.Center,
            style = lfvpStyleDictionary.baseTypographyTitleLevel9,
        )
        // The title sits 8dp above the body, and the button sits 24dp below it.
        Gap(8.dp)

        // The 24dp horizontal padding makes the body wrap narrower than the title.
        Text(
            text = Text.StrRes(storefrontResourceProvider.myList.emptyState.body),
            modifier = Modifier.padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            style = lfvpStyleDictionary.baseTypographyTextRegularMedium,
        )
        Gap(24.dp)
        // The button takes a plain string, so its label is read with stringResource here, while
        // the two texts pass their resource ids inside Text.StrRes.
        Button(
            text = stringResource(storefrontResourceProvider.myList.emptyState.ctaText),
            size = Size.Medium,
            style = Style.Primary,
            modifier = Modifier,
            onClick = onClick,
        )
    }
}
