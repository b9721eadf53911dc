/*
 * Renders the storefront's top bar in one of two forms, chosen by the subtype of the view state.
 * The standalone form is a toolbar with back, title and search. The multi-page form is a row with
 * the logo, navigation items and action buttons. When an active item exists, the multi-page form
 * passes both the full item list and a collapsed copy of that item to a custom layout, which shows
 * only one of them. Each item row shares one MutableInteractionSource between its clickable
 * modifier and its text, so hover and press change the border, background and text colours
 * together. Callbacks are only forwarded, and no state is kept here beyond the remembered
 * interaction sources.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.border
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.resolveColorVariant
import be.pellatix.lfvp.designsystem.toComposeBrush
import be.pellatix.lfvp.designsystem.topNavigationItemBorderWidthBottom
import be.pellatix.lfvp.designsystem.topNavigationItemBorderWidthLeft
import be.pellatix.lfvp.designsystem.topNavigationItemBorderWidthRight
import be.pellatix.lfvp.designsystem.topNavigationItemBorderWidthTop
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState

/**
 * Uses only the state's title. The builder block declares back, title and search, and the
 * remaining Toolbar arguments are passed by position without names.
 */
@Composable
private fun StandaloneTopNavigation(
    state: StorefrontContainerViewState.Standalone,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    modifier: Modifier,
) {
    Toolbar(
        {
            backButton(onClick = onBackClick)
            title(state.title)
            searchButton(onClick = onSearchClick)
        },
        modifier,
        "standalone_top_navigation_toolbar",
        8.dp,
    )
}

/**
 * MultiPage receives only its topNavigation part, while Standalone receives the whole state.
 * onBackClick reaches only the standalone form, and the logo, item, collapsed-item and exit-kids
 * callbacks reach only the multi-page form. onSearchClick goes to both.
 */
@Composable
internal fun StorefrontContainerTopNavigation(
    state: StorefrontContainerViewState,
    modifier: Modifier = Modifier,
    onLogoClick: () -> Unit,
    onItemClick: (StorefrontContainerViewState.MultiPage.TopNavigation.Item) -> Unit,
    onCollapsedItemClick: () -> Unit,
    onSearchClick: () -> Unit,
    onExitKidsClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    when (state) {
        is StorefrontContainerViewState.MultiPage -> MultiPageTopNavigation(
            onLogoClick = onLogoClick,
            state = state.topNavigation,
            onItemClick = onItemClick,
            onCollapsedItemClick = onCollapsedItemClick,
            onExitKidsClick = onExitKidsClick,
            onSearchClick = onSearchClick,
            modifier = modifier,
        )

        is StorefrontContainerViewState.Standalone -> StandaloneTopNavigation(
            state = state,
            onBackClick = onBackClick,
            onSearchClick = onSearchClick,
            modifier = modifier,
        )
    }
}

/**
 * Left to right, the row holds the logo, a gap, a weighted middle area, a gap, the action buttons
 * and an 8 dp tail gap. The row has a minimum height from the style dictionary and centres its
 * children vertically.
 */
@Composable
private fun MultiPageTopNavigation(
    onLogoClick: () -> Unit,
    state: StorefrontContainerViewState.MultiPage.TopNavigation,
    onItemClick: (StorefrontContainerViewState.MultiPage.TopNavigation.Item) -> Unit,
    onCollapsedItemClick: () -> Unit,
    onExitKidsClick: () -> Unit,
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val styleDictionary = lfvpStyleDictionary
    Row(
        modifier = modifier
            .background(brush = styleDictionary.topNavigationBackgroundColor.toComposeBrush())
            .heightIn(min = styleDictionary.topNavigationHeight.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the compact variant passes the navigation state to LfvpLogo. The medium variant
        // gets only the style dictionary and the click callback.
        FormFactorAware(
            compactContent = {
                LfvpLogo(
                    modifier = Modifier,
                    styleDictionary = styleDictionary,
                    topNavigation = state,
                    onClick = onLogoClick,
                )
            },
            mediumContent = {
                LfvpLogo(
                    modifier = Modifier,
                    styleDictionary = styleDictionary,
                    onClick = onLogoClick,
                )
            },
        )
        // resolve picks one of the two widths, 16 or 24 dp. The same value is used on both sides
        // of the middle area.
        val horizontalPadding = resolve({ 16.dp }, { 24.dp })
        Gap(horizontalPadding)
        // Copied into a local val so the null check smart-casts it. A property read through state
        // could not be smart-cast inside the composable lambda below.
        val activeItem = state.activeItem
        if (activeItem != null) {
            // Weight 1f gives this area whatever width the logo, gaps and buttons leave. That
            // leftover becomes the maxWidth the measure policy compares the item list against.
            TopNavigationItemLayout(
                modifier = Modifier.weight(weight = 1f),
                navigation = {
                    TopNavigationItemList(
                        items = state.items,
                        onItemClick = onItemClick,
                    )
                },
                active = {
                    CollapsedTopNavigationItem(
                        item = activeItem,
                        onClick = onCollapsedItemClick,
                    )
                },
            )
        } else {
            // With no active item, no items are shown at all. This empty weighted box still takes
            // up the free width, so the buttons stay at the end of the row.
            Box(modifier = Modifier.weight(weight = 1f))
        }

        Gap(horizontalPadding)
        // The exit-kids button appears only when the state flag is set, while the search button is
        // always present. Both buttons are spaced by buttonSmallGap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(styleDictionary.buttonSmallGap.dp),
            verticalAlignment = Alignment.Top,
        ) {
            if (state.exitKidsZoneVisible) {
                Button(
                    text = stringResource(designSystemResProvider.topNavigationResProvider.exitKidsZoneLabel),
                    size = Size.Small,
                    style = Style.Transparent,
                    onClick = onExitKidsClick,
                )
            }

            // The with-scope lets searchIcon and searchIconContentDescription resolve on the
            // top-navigation resource provider.
            with(designSystemResProvider.topNavigationResProvider) {
                IconButton(
                    icon = searchIcon,
                    style = Style.Transparent,
                    size = Size.Small,
                    contentDescription = stringResource(searchIconContentDescription),
                    onClick = onSearchClick,
                )
            }
        }
        Gap(8.dp)
    }
}

// Shows the full item list when it fits, otherwise the collapsed active item.
@Composable
private fun TopNavigationItemLayout(
    modifier: Modifier,
    navigation: @Composable () -> Unit,
    active: @Composable () -> Unit,
) {
    // The order of the children matters, because the measure policy reads the list as child 0 and
    // the collapsed item as child 1. Swapping them would reverse which one is shown when the list
    // fits.
    Layout(
        content = {
            navigation()
            active()
        },
        modifier = modifier,
        measurePolicy = TopNavigationItemLayoutMeasurePolicy,
    )
}

/**
 * The selectableGroup semantics groups the items for accessibility services, and each item then
 * reports its own selected state.
 */
@Composable
private fun TopNavigationItemList(
    items: List<StorefrontContainerViewState.MultiPage.TopNavigation.Item>,
    modifier: Modifier = Modifier,
    onItemClick: (StorefrontContainerViewState.MultiPage.TopNavigation.Item) -> Unit,
) {
    Row(
        modifier = modifier.semantics { selectableGroup() },
        horizontalArrangement = Arrangement.spacedBy(lfvpStyleDictionary.topNavigationGap.dp),
    ) {
        // No interaction source is passed here, so each item falls back to the default parameter
        // and gets its own remembered source. Hovering one item therefore leaves the others
        // unchanged.
        items.forEach { item ->
            TopNavigationItem(
                item = item,
                onClick = onItemClick,
            )
        }
    }
}

/**
 * The collapsed item is exposed as a single button node by merging its descendants. Its selected
 * flag is left at the default false, so it uses the normal colour set. The trailing gap sits
 * inside the clickable row, after the text.
 */
@Composable
private fun CollapsedTopNavigationItem(
    item: StorefrontContainerViewState.MultiPage.TopNavigation.Item,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    val styleDictionary = lfvpStyleDictionary
    TopNavigationItemRow(
        modifier = modifier.semantics(mergeDescendants = true) { role = Role.Button },
        interactionSource = interactionSource,
        onClick = onClick,
        content = {
            TopNavigationItemText(
                text = item.title,
                interactionSource = interactionSource,
            )
            Gap(styleDictionary.topNavigationGap.dp)
        },
    )
}

/**
 * item.isSelected drives both the semantics selected flag and the colour choice. The click is
 * wrapped so that the callback receives this item.
 */
@Composable
private fun TopNavigationItem(
    item: StorefrontContainerViewState.MultiPage.TopNavigation.Item,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (StorefrontContainerViewState.MultiPage.TopNavigation.Item) -> Unit,
) {
    TopNavigationItemRow(
        modifier = modifier.semantics(mergeDescendants = true) { selected = item.isSelected },
        selected = item.isSelected,
        interactionSource = interactionSource,
        onClick = { onClick(item) },
        content = {
            TopNavigationItemText(
                text = item.title,
                selected = item.isSelected,
                interactionSource = interactionSource,
            )
        },
    )
}

/**
 * The colours resolve from the interaction source. The base colour depends on selected, hover has
 * its own colour, and press reuses the active colour, so pressing an unselected item briefly looks
 * selected.
 */
@Composable
private fun TopNavigationItemRow(
    modifier: Modifier,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    val styleDictionary = lfvpStyleDictionary
    // Reading .value in composition subscribes this composable, so hover and press changes
    // recompose it with the new border colour.
    val borderColor = interactionSource.resolveColorVariant(
        if (selected) styleDictionary.topNavigationItemActiveBorderColor else styleDictionary.topNavigationItemNormalBorderColor,
        hovered = styleDictionary.topNavigationItemHoverBorderColor,
        pressed = styleDictionary.topNavigationItemActiveBorderColor,
    ).value
    // The modifier order is deliberate. Clip comes after border and before clickable and
    // background, so the indication and the rectangular background are cut to the rounded corners.
    // Padding comes last, so it sits inside the background.
    Row(
        modifier = modifier
            .border(
                color = borderColor,
                top = styleDictionary.topNavigationItemBorderWidthTop,
                left = styleDictionary.topNavigationItemBorderWidthLeft,
                right = styleDictionary.topNavigationItemBorderWidthRight,
                bottom = styleDictionary.topNavigationItemBorderWidthBottom,
            )
            .clip(RoundedCornerShape(styleDictionary.topNavigationItemBorderRadius.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClick,
            )
            .background(
                color = interactionSource.resolveColorVariant(
                    if (selected) styleDictionary.topNavigationItemActiveBackgroundColor else styleDictionary.topNavigationItemNormalBackgroundColor,
                    hovered = styleDictionary.topNavigationItemHoverBackgroundColor,
                    pressed = styleDictionary.topNavigationItemActiveBackgroundColor,
                ).value,
                shape = RectangleShape,
            )
            .padding(
                horizontal = styleDictionary.topNavigationItemHorizontalPadding.dp,
                vertical = styleDictionary.topNavigationItemVerticalPadding.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * Takes the same interaction source as its row, so the text colour follows that row's hover and
 * press state.
 */
@Composable
private fun TopNavigationItemText(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource,
) {
    Text(
        text = text,
        modifier = modifier,
        style = lfvpStyleDictionary.topNavigationItemText.copy(
            color = interactionSource.resolveNavigationItemContentColor(selected).value,
        ),
    )
}

/**
 * Applies the same rule as the row's border and background to the text colour. The selected flag
 * picks active or normal, hover has its own colour, and press uses active. Returns State so that
 * callers read .value during composition.
 */
@Composable
private fun MutableInteractionSource.resolveNavigationItemContentColor(selected: Boolean = false): State<Color> {
    val styleDictionary = lfvpStyleDictionary
    return resolveColorVariant(
        if (selected) styleDictionary.topNavigationItemActiveTextColor else styleDictionary.topNavigationItemNormalTextColor,
        hovered = styleDictionary.topNavigationItemHoverTextColor,
        pressed = styleDictionary.topNavigationItemActiveTextColor,
    )
}
