/*
 * Renders a download control in two forms, an icon button and a vertical labelled button, both
 * driven by a DownloadViewState. Each public composable picks state-specific resources and builds
 * an accessibility text by joining an optional progress percentage with an optional string
 * resource. It then hands that text to a private content composable, which replaces the button's
 * child semantics with it. Finished and Removing states are wrapped with a null ripple
 * configuration, while other states keep the inherited ripple. getContentDescription is shared by
 * both paths to pick the string resource id for each state.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package be.pellatix.lfvp.download.presentation.downloadbutton

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import be.pellatix.lfvp.designsystem.buttons.VerticalButton
import be.pellatix.lfvp.designsystem.buttons.Size

@Composable
fun DownloadIconButton(
    downloadViewState: DownloadViewState,
    style: IconButtonStyle,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Unknown renders nothing, so the Unknown branches of the when expressions below are never
    // reached from this function; they only keep each when exhaustive.
    if (downloadViewState == DownloadViewState.Unknown) {
        return
    }

    val iconRes = designSystemResProvider.downloadResProvider

    // Removing resolves to a null icon id, which is passed on to IconButton unchanged.
    val iconId = when (downloadViewState) {
        is DownloadViewState.Downloading -> iconRes.selectedIcon
        is DownloadViewState.Error -> iconRes.unSelectedLabel
        is DownloadViewState.Finished -> iconRes.unSelectedIcon
        is DownloadViewState.NotDownloaded -> iconRes.selectedLabel
        is DownloadViewState.Removing,
        DownloadViewState.Unknown,
        -> null
    }

    // Keyed on the state, so a new lambda is built only when the state changes. For Downloading
    // with progress 42 it sets the state description to "42%", and for any other state it sets
    // nothing.
    val focusRestoreSemantics: SemanticsPropertyReceiver.() -> Unit = remember(downloadViewState) {
        {
            if (downloadViewState is DownloadViewState.Downloading) {
                stateDescription = "${downloadViewState.progress}%"
            }
        }
    }

    if (downloadViewState is DownloadViewState.Finished || downloadViewState is DownloadViewState.Removing) {
        // Finished and removing downloads are shown without a ripple
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            ButtonContents(
                onClick = onClick,
                style = style,
                modifier = modifier,
                contentDescriptionId = getContentDescription(downloadViewState),
                iconId = iconId,
                state = downloadViewState,
                focusRestoreSemantics = focusRestoreSemantics,
            )
        }
    } else {
        ButtonContents(
            onClick = onClick,
            style = style,
            modifier = modifier,
            contentDescriptionId = getContentDescription(downloadViewState),
            iconId = iconId,
            state = downloadViewState,
            focusRestoreSemantics = focusRestoreSemantics,
        )
    }
}

@Composable
private fun ButtonContents(
    onClick: () -> Unit,
    style: IconButtonStyle,
    modifier: Modifier,
    contentDescriptionId: Int?,
    iconId: Int?,
    state: DownloadViewState,
    focusRestoreSemantics: (SemanticsPropertyReceiver.() -> Unit)?,
) {
    // Only Downloading adds a progress prefix. Progress 42 with a description resource gives "42%
    // <description>", a null resource id leaves just "42%", and Removing ends up as an empty
    // string.
    val progressString = (state as? DownloadViewState.Downloading)?.let { "${it.progress}%" }
    val descriptionString = contentDescriptionId?.let { contentDescriptionResId ->
        stringResource(id = contentDescriptionResId)
    }
    val accessibleContentDescription = listOfNotNull(progressString, descriptionString)
        .joinToString(separator = " ")

    // clearAndSetSemantics drops the semantics of the button's children, so the description set by
    // this lambda is the only one accessibility services get for the button.
    val focusSemantics: SemanticsPropertyReceiver.() -> Unit = remember(state, accessibleContentDescription) {
        { this.contentDescription = accessibleContentDescription }
    }

    // Only Error gets an explicit tint, the style dictionary's default highlight color; every
    // other state passes a null tint to IconButton.
    val tint = when (state) {
        is DownloadViewState.NotDownloaded,
        is DownloadViewState.Downloading,
        is DownloadViewState.Finished,
        is DownloadViewState.Removing,
        -> null
        is DownloadViewState.Error -> getLfvpStyleDictionary().baseColorSetDefaultHighlight.getColor()
        DownloadViewState.Unknown -> null
    }

    IconButton(
        onClick = onClick,
        style = style,
        size = Size.Medium,
        modifier = modifier.clearAndSetSemantics(focusSemantics),
        icon = iconId,
        contentDescription = accessibleContentDescription,
        tint = tint,
        focusRestoreSemantics = focusRestoreSemantics,
    )
}

@Composable
fun DownloadVerticalButton(
    downloadViewState: DownloadViewState,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val downloadDictionary = getLfvpStyleDictionary()

    val iconRes = designSystemResProvider.downloadResProvider
    // A state whose statusText is null renders no vertical button at all. This return comes after
    // the style dictionary and resource provider have already been read.
    val label = downloadViewState.statusText ?: return

    // The remember keys include iconRes and downloadDictionary although the lambda reads only the
    // state, so a change in either of them also rebuilds it.
    val focusRestoreSemantics: SemanticsPropertyReceiver.() -> Unit =
        remember(
            downloadViewState,
            iconRes,
            downloadDictionary,
        ) {
            {
                if (downloadViewState is DownloadViewState.Downloading) {
                    stateDescription = "${downloadViewState.progress}%"
                }
            }
        }

    val progressString = (downloadViewState as? DownloadViewState.Downloading)?.let { "${it.progress}%" }
    val downloadedString = getContentDescription(downloadViewState)?.let { stringId ->
        stringResource(id = stringId)
    }
    // Same joining rule as the icon button. Finished gives just the resolved description,
    // Downloading at 7 gives "7%" followed by a space and the description, and Removing gives an
    // empty string.
    val contentDescription = listOfNotNull(progressString, downloadedString)
        .joinToString(separator = " ")

    if (downloadViewState is DownloadViewState.Finished || downloadViewState is DownloadViewState.Removing) {
        // Finished and removing downloads are shown without a ripple
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            DownloadButtonContents(
                contentDescription = contentDescription,
                label = label,
                modifier = modifier,
                onClick = onClick,
                focusRestoreSemantics = focusRestoreSemantics,
            )
        }
    } else {
        DownloadButtonContents(
            contentDescription = contentDescription,
            label = label,
            modifier = modifier,
            onClick = onClick,
            focusRestoreSemantics = focusRestoreSemantics,
        )
    }
}

@Composable
private fun DownloadButtonContents(
    contentDescription: String,
    label: String,
    modifier: Modifier,
    onClick: () -> Unit,
    focusRestoreSemantics: (SemanticsPropertyReceiver.() -> Unit)?,
) {
    // The label comes first, then the progress and description text. trim drops the stray space
    // when either part is empty, so label "Download" with an empty description yields "Download".
    val focusSemantics: SemanticsPropertyReceiver.() -> Unit = remember(label, contentDescription) {
        { this.contentDescription = "$label $contentDescription".trim() }
    }

    VerticalButton(
        modifier = modifier.clearAndSetSemantics(focusSemantics),
        label = label,
        onClick = onClick,
        focusRestoreSemantics = focusRestoreSemantics,
    )
}

/**
 * Maps each state to an optional string resource id. Removing and Unknown have none, so the
 * callers' joined description leaves that part out.
 */
fun getContentDescription(downloadViewState: DownloadViewState): Int? {
    return when (downloadViewState) {
        is DownloadViewState.NotDownloaded -> downloadViewState.contentDescription
        is DownloadViewState.Downloading -> downloadViewState.contentDescription
        is DownloadViewState.Error -> downloadViewState.contentDescription
        is DownloadViewState.Finished -> downloadViewState.contentDescription
        is DownloadViewState.Removing -> null
        DownloadViewState.Unknown -> null
    }
}
