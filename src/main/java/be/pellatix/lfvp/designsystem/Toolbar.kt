/*
 * Draws a top bar over caller-supplied content. Toolbar runs the caller's configuration lambda on
 * a new ToolbarScopeImpl whose Config starts with every field null, then reads the resulting
 * config to decide which dismiss, back, title, edit and search elements to draw. Inside one Box
 * the content is drawn first, then a dark-to-transparent gradient, then the button row, so each
 * later layer paints over the earlier ones. Two FocusRequesters link the row and the content, and
 * the outer box's focus restore resolves to the content. withTitle is one helper that the
 * configuration lambda can call, and ToolbarInformation hands the bar's heights to the content.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/**
 * The toolbar lambda runs on every composition against a freshly nulled Config, so any element it
 * does not set in that pass is hidden.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Toolbar(
    toolbar: ToolbarScopeImpl.() -> Unit,
    modifier: Modifier = Modifier,
    focusRestoreKey: String,
    horizontalPadding: Dp? = null,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.(ToolbarInformation) -> Unit = {},
) {
    // Kept in remember so the same two requesters survive recomposition and the focus links below
    // keep pointing at the same nodes.
    val (contentRequester, buttonsRequester) = remember { FocusRequester.createRefs() }

    Box(
        modifier = modifier.focusRestoreParent(focusRestoreKey, null) { contentRequester }
    ) {
        // All fields start null each time, so nothing from an earlier composition leaks into this
        // one.
        val scope = ToolbarScopeImpl().apply {
            config = ToolbarScopeImpl.Config(
                title = null,
                onDismissButtonClicked = null,
                onBackButtonClicked = null,
                edit = null,
                onSearchButtonClicked = null,
            )
        }

        scope.toolbar()

        // Picks 56.dp on the small form factor and 86.dp on tv; the same value sets the row's
        // minimum height and is passed to the content.
        val toolbarHeight = resolve(small = { 56.dp }, tv = { 86.dp })
        // Only a BiasAlignment exposes biases; any other Alignment gives null here and skips both
        // fill rules. For example, TopStart has biases -1 and -1, so nothing fills, while Center
        // has 0 and 0, so the content fills both axes.
        val biasAlignment = alignment as? BiasAlignment

        val toolbarConfig = scope.config
        val gradientHeight = 72.dp

        val displayedTitle = toolbarConfig.title?.resolve()

        // paneTitle is only set when a title resolves, so an untitled toolbar adds no pane title.
        var contentModifier: Modifier = Modifier.semantics {
            if (displayedTitle != null) paneTitle = displayedTitle
        }
        // Content that isn't aligned to the start of an axis takes the full size along that axis.
        if (biasAlignment != null && biasAlignment.horizontalBias != -1f) {
            contentModifier = contentModifier.fillMaxWidth(1f)
        }
        if (biasAlignment != null && biasAlignment.verticalBias != -1f) {
            contentModifier = contentModifier.fillMaxHeight()
        }

        // Drawn before the gradient and the row so that both overlay it; the content gets the
        // heights so it can offset itself below the bar.
        Box(
            modifier = contentModifier.focusRestoreChild("content", contentRequester),
            contentAlignment = alignment,
        ) {
            content(ToolbarInformation(toolbarHeight, gradientHeight))
        }

        // Runs top to bottom from the solid dark colour through 80% alpha to fully transparent.
        val background = Brush.verticalGradient(
            listOf(
                lfvpStyleDictionary.baseColorUiDark1.color,
                lfvpStyleDictionary.baseColorUiDark1.color.copy(alpha = 0.8f),
                Color.Transparent,
            )
        )

        // At least 72.dp tall and full width, painted over the content's top edge.
        Box(
            modifier = Modifier
                .heightIn(min = gradientHeight)
                .fillMaxWidth()
                .background(background.toComposeBrush())
        )

        // Given the same brush that forms the backdrop, so the row's colours are chosen against
        // it.
        ProvideContrastingColor(background) {
            val config = scope.config
            // Horizontal padding uses horizontalPadding when passed, otherwise 16 on small and 0
            // on tv; children are spaced 16.dp apart and centred vertically.
            Row(
                modifier = Modifier
                    .focusRestoreChild("buttons", buttonsRequester)
                    .focusProperties {
                        // Down, next and previous all lead into the content, so leaving the row by
                        // any of these moves focus there.
                        down = contentRequester
                        next = contentRequester
                        previous = contentRequester
                    }
                    .fillMaxWidth()
                    .heightIn(min = toolbarHeight)
                    .padding(horizontal = horizontalPadding ?: resolve(small = { 16 }, tv = { 0 }).dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The dismiss and back buttons only appear when their callbacks are set, and they
                // come before the title in that order.
                config.onDismissButtonClicked?.let { onDismissClick ->
                    DismissButton(onClick = onDismissClick)
                }

                config.onBackButtonClicked?.let { onBackClick ->
                    BackButton(onClick = onBackClick)
                }

                // Keeps the last non-null title so it stays visible while fading out.
                val titleRef = remember { Ref<Text>() }
                val title = config.title
                titleRef.value = title ?: titleRef.value
                AnimatedVisibility(
                    visible = title != null,
                    modifier = Modifier.weight(1f),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The ref is null only if no title has been set since this composable entered
                    // composition. Example: the title goes from "A" to null, the ref keeps "A",
                    // and "A" fades out.
                    titleRef.value?.let { shownTitle ->
                        Text(
                            text = shownTitle,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = lfvpStyleDictionary.baseTypographyTitleLevel10,
                        )
                    }
                }

                // Keeps the last non-null edit config so it stays visible while fading out.
                val editRef = remember { Ref<ToolbarScopeImpl.Config.Edit>() }
                val edit = config.edit
                editRef.value = edit ?: editRef.value
                AnimatedVisibility(
                    visible = edit != null,
                    modifier = Modifier,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Same pattern as the title: a removed edit config keeps drawing its last
                    // value until the fade-out ends.
                    editRef.value?.let { shownEdit ->
                        EditButton(edit = shownEdit, contentRequester = contentRequester)
                    }
                }

                // The weighted Spacer takes the spare width so the search icon sits at the end of
                // the row.
                config.onSearchButtonClicked?.let { onSearchClick ->
                    Spacer(Modifier.weight(1f))
                    val topNavigationResProvider = designSystemResProvider.topNavigationResProvider
                    IconButton(
                        icon = topNavigationResProvider.searchIcon,
                        style = Style.Transparent,
                        size = Size.Small,
                        contentDescription = stringResource(topNavigationResProvider.searchIconContentDescription),
                        onClick = onSearchClick,
                    )
                }
            }
        }
    }
}

/**
 * Sets the title of the default toolbar.
 */
fun ToolbarScopeImpl.withTitle(title: String) {
    // copy keeps the other config fields; calling this twice leaves only the last title.
    config = config.copy(title = Text.Str(title))
}

/**
 * The toolbar's height and the height of the gradient under it, for content that lays itself out
 * below the toolbar.
 */
data class ToolbarInformation(val height: Dp, val shadowHeight: Dp)
