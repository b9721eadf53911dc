package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState

/**
 * The brand logo at the start of the top navigation; a click on it calls [onClick]. Beside the
 * items of a [topNavigation] (phone) it is the short logo, else the full one, each with its own
 * height and offset from the dictionary.
 */
@Composable
internal fun LfvpLogo(
    modifier: Modifier = Modifier,
    styleDictionary: StyleDictionary,
    topNavigation: StorefrontContainerViewState.MultiPage.TopNavigation? = null,
    onClick: () -> Unit,
) {
    val resProvider = designSystemResProvider.topNavigationResProvider
    val short = topNavigation != null && topNavigation.items.isNotEmpty()
    val logo = if (short) resProvider.logoShort else resProvider.logo
    val height = if (short) styleDictionary.topNavigationLogoHeightSmall else styleDictionary.topNavigationLogoHeightFull
    val offset = if (short) styleDictionary.topNavigationOffsetSmall else styleDictionary.topNavigationOffsetFull
    Image(
        painter = painterResource(logo),
        contentDescription = null,
        modifier = modifier
            .padding(start = offset.dp)
            .clickable(role = Role.Button, onClick = onClick)
            .height(height.dp),
    )
}
