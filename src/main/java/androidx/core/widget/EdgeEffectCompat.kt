/*
 * A collection of top-level functions: Compose screens for profile avatars and profile rows,
 * context menus, a settings toggle and a QR-code dialog, plus helpers for LiveData, saved state,
 * dates, text hit-testing, edge effects, TTML styles and bitmaps. ProfileOverviewProfilesItem
 * picks CompactProfilesItem, MediumProfilesItem or TvProfilesItem by form factor, and LargeAvatar
 * and SmallAvatar both funnel into Avatar with a fixed size. ContextMenuArea wraps content and
 * always composes ContextMenu, which only shows a popup while the state is open. getRangeForRect
 * finds the first and last covered lines and calls getStartOrEndOffsetForRectWithinLine on each,
 * which measures per-character bounds and reads them through getCharacterRightBounds. The
 * remaining functions stand alone and share no state, except getInstance, which keeps one iterator
 * in a static field.
 */
@file:JvmName("EdgeEffectCompat")

package androidx.core.widget

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Layout
import android.view.View
import android.widget.EdgeEffect
import androidx.activity.ComponentActivity
import androidx.activity.R
import androidx.cardview.widget.`CardView$1`
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.contextmenu.ContextMenuKey
import androidx.compose.foundation.contextmenu.ContextMenuPopup
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.contextmenu.contextMenuGestures
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.AccessibilityIterators
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.scrollcapture.RelativeScroller
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.android.LayoutHelper
import androidx.compose.ui.text.android.TextLayout
import androidx.compose.ui.text.android.selection.GraphemeClusterSegmentFinderApi29
import androidx.compose.ui.text.android.selection.GraphemeClusterSegmentFinderUnderApi29
import androidx.compose.ui.text.android.selection.SegmentFinder
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.material3.internal.CalendarModelImpl
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.extractor.text.ttml.TtmlStyle
import arrow.core.Either
import be.pellatix.lfvp.common.SnackbarPresenter
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.config.LfvpConfig
import be.pellatix.lfvp.designsystem.AvatarContent
import be.pellatix.lfvp.designsystem.AvatarSize
import be.pellatix.lfvp.designsystem.AvatarViewState
import be.pellatix.lfvp.designsystem.Brush
import be.pellatix.lfvp.designsystem.ExternalMarketingTvQRCode
import be.pellatix.lfvp.designsystem.FocusLaunchedEffect
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalDesignSystemResProvider
import be.pellatix.lfvp.designsystem.PopUp
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.SmallBox
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.animatedColor
import be.pellatix.lfvp.designsystem.indications.drawWithContentIndication
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolveVariant
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState.AudioTrack
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState.Resolution
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState.Subtitle
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PopupMenusMobileSubtitles
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ResolutionMenuItems
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SelectableItem
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SelectableItemGroup
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.TvSelectionDialog
import be.pellatix.lfvp.live.domain.LiveConfig
import be.pellatix.lfvp.profile.domain.CanEditProfileInteractor
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.composable.AddProfileButton
import be.pellatix.lfvp.profile.presentation.composable.ProfileItem
import be.pellatix.lfvp.profile.presentation.composable.TvProfileItem
import be.pellatix.lfvp.profile.presentation.composable.Version
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.toAvatarViewState
import be.pellatix.lfvp.settings.presentation.compose.SettingsSwitchViewState
import be.pellatix.lfvp.settings.presentation.compose.SettingsToggleContent
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.presentation.composables.ProvideStorefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.composables.SwimlaneDetailContent
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.vtmgo.copy.R as CopyR
import java.text.BreakIterator
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.util.Locale
import kotlin.math.max
import kotlin.math.pow
import net.openid.appauth.TokenResponse
import net.openid.appauth.internal.Logger

/**
 * Builds a horizontal gradient from the view state's start and end colour strings and passes that
 * one brush both to ProvideContrastingColor and to AvatarContent as its brush, so the surrounding
 * colour provider and the drawn avatar work from the same gradient.
 */
@Composable
fun Avatar(
    viewState: AvatarViewState,
    size: AvatarSize,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // Keyed on viewState.color, so the colour strings are parsed and the brush rebuilt only when
    // the colours change, not on every recomposition.
    val colorStops =
        remember(viewState.color) {
            // toColorInt parses the colour string and throws IllegalArgumentException when it is
            // not a recognised colour, so malformed view-state colours fail here during
            // composition.
            val startColor = Color(viewState.color.startColor.toColorInt())
            val endColor = Color(viewState.color.endColor.toColorInt())
            // The start colour sits at the left edge and the end colour at the right edge.
            Brush.horizontalGradient(listOf(startColor, endColor))
        }

    interactionSource.collectIsFocusedAsState()

    ProvideContrastingColor(colorStops) {
        AvatarContent(
            state = viewState,
            size = size,
            modifier = modifier,
            interactionSource = interactionSource,
            isEnabled = isEnabled,
            onClick = onClick,
            brush = colorStops,
        )
    }
}

/**
 * Stacks a large avatar of the current profile above a row holding only the add-profile button;
 * tapping the avatar reports the whole Profiles state, not a single profile.
 */
@Composable
fun CompactProfilesItem(
    profiles: ProfileOverviewItemViewState.Profiles,
    onProfileItemClicked: (ProfileOverviewItemViewState.Profiles) -> Unit,
    modifier: Modifier = Modifier,
    onAddProfileClicked: (Boolean, Boolean) -> Unit,
) {
    // Remembered so the same requester stays attached to the avatar across recompositions.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The avatar view state is built with toAvatarViewState(false) for the current profile
        // only; other profiles are not shown in this compact variant.
        LargeAvatar(
            viewState = profiles.currentProfile.toAvatarViewState(false),
            modifier = Modifier.focusRequester(focusRequester),
            onClick = {
                onProfileItemClicked(profiles)
            },
        )
        Gap(16.dp)
        // A lazy row holding a single item, spaced 16 dp from any further items.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item {
                AddProfileButton(
                    onAddProfileClicked = onAddProfileClicked,
                )
            }
        }
    }
}

/**
 * Shows the context menu popup at the position where [state] was opened. Nothing is shown while
 * the menu is closed.
 */
@Composable
fun ContextMenu(
    state: ContextMenuState,
    onDismissed: () -> Unit,
    modifier: Modifier = Modifier,
    menuBuilder: ContextMenuScope.() -> Unit,
) {
    // Read once so the smart cast to Open below holds for the rest of the function.
    val status = state.status
    // While the menu is closed nothing is composed, so no popup exists and nothing below runs.
    if (status !is ContextMenuState.Status.Open) return

    // Keyed on the status, so a new open position gives a new provider; the offset is rounded to
    // whole pixels before use.
    val calculatePopupPositionProvider = remember(status) {
        ContextMenuPopupPositionProvider(status.offset.round())
    }

    ContextMenuPopup(
        calculatePopupPositionProvider,
        onDismissed,
        menuBuilder,
    )
}

/**
 * Shows [content] in a box that opens the context menu of [state] on right click when [enabled].
 */
@Composable
fun ContextMenuArea(
    state: ContextMenuState,
    onDismissed: () -> Unit,
    menuBuilder: ContextMenuScope.() -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    content: @Composable () -> Unit,
) {
    Box(
        modifier =
        if (enabled) {
            // Right-click handling is installed only when enabled; with enabled false the box has
            // no gesture detector, so the menu cannot be opened by pointer input. The pointerInput
            // key makes the detector restart only when that key changes.
            modifier.pointerInput(ContextMenuKey) {
                contextMenuGestures(state)
            }
        } else {
            modifier
        },
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true,
    ) {
        // Content is composed first and ContextMenu after it, so the popup belongs to this box and
        // is placed relative to the offset where the state was opened.
        content()
        ContextMenu(
            state = state,
            onDismissed = onDismissed,
            menuBuilder = menuBuilder,
        )
    }
}

@Composable
fun ExternalLink(
    link: String,
    label: String?,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit,
) {
    // Attached to the cancel button so FocusLaunchedEffect below targets that button.
    val focusRequester = remember { FocusRequester() }

    val interactionSource = remember { MutableInteractionSource() }

    // The column is capped at 320 dp wide and centres the QR code and button on both axes.
    Column(
        modifier =
        modifier
            .widthIn(max = 320.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ExternalMarketingTvQRCode(
            link = link,
            label = label,
        )
        Gap(32.dp)
        Button(
            text = stringResource(LocalDesignSystemResProvider.current.externalTvQrCode.cancel),
            onClick = onCloseClicked,
            modifier =
            Modifier
                .focusRequester(focusRequester),
            interactionSource = interactionSource,
            size = Size.Medium,
            style = Style.Transparent,
            enabled = true,
        )

        // Called inside the column after the Button, whose modifier carries the focus requester
        // this effect is given.
        FocusLaunchedEffect(focusRequester)
    }
}

/**
 * Fixes the size to Large; the default interaction source is remembered per call site, so every
 * avatar gets its own unless the caller shares one.
 */
@Composable
fun LargeAvatar(
    viewState: AvatarViewState,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    Avatar(
        viewState = viewState,
        size = AvatarSize.Large,
        modifier = modifier,
        interactionSource = interactionSource,
        isEnabled = isEnabled,
        onClick = onClick,
    )
}

@Composable
fun MediumProfilesItem(
    profiles: ProfileOverviewItemViewState.Profiles,
    onProfileItemClicked: (ProfileOverviewItemViewState.Profiles) -> Unit,
    modifier: Modifier = Modifier,
    onAddProfileClicked: (Boolean, Boolean) -> Unit,
) {
    // One row for medium screens: the current profile, then the other profiles, then the add
    // button, spaced 16 dp apart and centred when they fit on screen.
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 64.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
    ) {
        item {
            ProfileItem(
                profile = profiles.currentProfile,
                onProfileItemClicked = {
                    onProfileItemClicked(profiles)
                },
            )
        }

        // Other profiles are keyed by id so item state follows a profile when the list changes; a
        // LazyRow throws when two items share a key, so profile ids must be unique here.
        items(
            items = profiles.otherProfiles,
            key = {
                it.id
            },
        ) { item ->
            ProfileItem(
                profile = item,
                onProfileItemClicked = {
                    onProfileItemClicked(profiles)
                },
            )
        }

        item {
            AddProfileButton(
                onAddProfileClicked = onAddProfileClicked,
            )
        }
    }
}


/**
 * Chooses a layout by form factor through FormFactorAware and forwards the same callbacks to each;
 * only the TV variant receives onEditProfileClicked.
 */
@Composable
fun ProfileOverviewProfilesItem(
    viewState: ProfileOverviewItemViewState.Profiles,
    onProfileItemClicked: (ProfileOverviewItemViewState.Profiles) -> Unit,
    onAddProfileClicked: (Boolean, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onEditProfileClicked: (Profile, Boolean, Boolean) -> Unit,
) {
    FormFactorAware(
        compact = {
            CompactProfilesItem(
                profiles = viewState,
                onProfileItemClicked = onProfileItemClicked,
                modifier = modifier,
                onAddProfileClicked = onAddProfileClicked,
            )
        },
        medium = {
            MediumProfilesItem(
                profiles = viewState,
                onProfileItemClicked = onProfileItemClicked,
                modifier = modifier,
                onAddProfileClicked = onAddProfileClicked,
            )
        },
        tv = {
            TvProfilesItem(
                profiles = viewState,
                onProfileItemClicked = onProfileItemClicked,
                modifier = modifier,
                onAddProfileClicked = onAddProfileClicked,
                onEditProfileClicked = onEditProfileClicked,
            )
        },
    )
}

@Composable
fun SettingsToggle(
    state: SettingsSwitchViewState,
    onCheckChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once at the top so the same style dictionary is passed to SettingsToggleContent.
    val styleDictionary = lfvpStyleDictionary

    // With a description the row content aligns to the top, so the label stays level with the
    // start of the multi-line text; without one it is centred vertically.
    val alignment =
        if (state.description == null) {
            Alignment.CenterVertically
        } else {
            Alignment.Top
        }

    // The test tag combines label and state, e.g. label "Autoplay" checked gives "Autoplay toggle
    // true", so tests can tell checked and unchecked rows apart.
    val modifierWithSemantics =
        modifier
            .testTag("${state.label} toggle ${state.isChecked}")
            .clickable(
                onClick = {
                    onCheckChanged(!state.isChecked)
                },
            )
            .fillMaxWidth()

    SmallBox(
        modifier = modifierWithSemantics.clearAndSetSemantics { contentDescription = state.label },
        verticalAlignment = alignment,
    ) {
        SettingsToggleContent(state, styleDictionary)
    }
}

/**
 * Overlays every child at the top-start corner and sizes itself to the widest and the tallest
 * child, taken independently.
 */
@Composable
fun SimpleLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Layout(
        content = content,
        modifier = modifier,
    ) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        // Width and height come from possibly different children, e.g. children 100x20 and 40x60
        // give a 100x60 layout; with no children the minimum constraints are used.
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) {
            // placeRelative mirrors the position in right-to-left layouts; at (0, 0) every child
            // starts at the leading corner.
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}

/**
 * Fixes the size to Small and otherwise behaves as LargeAvatar, including a remembered interaction
 * source per call site.
 */
@Composable
fun SmallAvatar(
    state: AvatarViewState,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isEnabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    Avatar(
        viewState = state,
        size = AvatarSize.Small,
        modifier = modifier,
        interactionSource = interactionSource,
        isEnabled = isEnabled,
        onClick = onClick,
    )
}

/**
 * The same onCloseClicked is passed to PopUp and to the cancel button inside ExternalLink, so both
 * ways of closing report through one callback.
 */
@Composable
fun TvExternalQrCodeDialog(
    link: String,
    label: String? = null,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit,
) {
    PopUp(onCloseClicked, modifier = modifier) {
        ExternalLink(
            link = link,
            label = label,
            onCloseClicked = onCloseClicked,
        )
    }
}

/**
 * Shows every profile in one row for TV and restores focus to the last focused profile when focus
 * re-enters the row.
 */
@Composable
fun TvProfilesItem(
    profiles: ProfileOverviewItemViewState.Profiles,
    onProfileItemClicked: (ProfileOverviewItemViewState.Profiles) -> Unit,
    onAddProfileClicked: (Boolean, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onEditProfileClicked: (Profile, Boolean, Boolean) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    // rememberSaveable keeps the last focused index across configuration changes and saved-state
    // restoration; the default 0 points at the current profile.
    var rememberedPosition by rememberSaveable { mutableIntStateOf(0) }
    // The current profile is always first, so index 0 marks it as current below and the list is
    // never empty, which keeps sizeOfNotFilteredItems - 1 at zero or above.
    val allProfiles = listOf(profiles.currentProfile) + profiles.otherProfiles

    // Remembers the index of the item that gains focus and attaches the focus requester to the
    // remembered item, clamped to the last one.
    @Composable
    fun focusModifier(
        index: Int,
        sizeOfNotFilteredItems: Int,
    ): Modifier {
        // Writes into the saveable state, so moving focus between profiles recomposes the row and
        // moves the focus requester along.
        val onFocusIndexChanged: (Int) -> Unit = { focusedIndex -> rememberedPosition = focusedIndex }
        val focusEventModifier =
            Modifier
                .onFocusEvent { focusState ->
                    if (focusState.hasFocus) {
                        onFocusIndexChanged(index)
                    }
                }
        // Only one item gets the requester: the remembered index clamped to the last item, e.g. a
        // remembered 4 with 3 profiles gives index 2, so removing profiles never leaves the
        // requester unattached.
        return if (rememberedPosition.coerceAtMost(sizeOfNotFilteredItems - 1) == index) {
            focusEventModifier.focusRequester(focusRequester)
        } else {
            focusEventModifier
        }
    }

    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .focusProperties {
                // Focus entering the row from outside is redirected to the requester, that is to
                // the remembered or clamped item instead of the nearest one.
                enter = { focusRequester }
            }
            .padding(top = 60.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
    ) {
        itemsIndexed(
            items = allProfiles,
            key = { _: Int, profile: Profile ->
                profile.id
            },
        ) { index, profile ->
            TvProfileItem(
                profile = profile,
                isCurrentProfile = index == 0,
                amountOfProfiles = allProfiles.size,
                modifier = focusModifier(index, allProfiles.size),
                onProfileItemClicked = {
                    onProfileItemClicked.invoke(profiles)
                },
                onAddProfileClicked = onAddProfileClicked,
                onEditProfileClicked = onEditProfileClicked,
            )
        }
    }

    // Passing the profile count as well makes the effect run again when profiles are added or
    // removed.
    FocusLaunchedEffect(focusRequester, allProfiles.size)
}


/**
 * The check runs on every call, not once at creation, so switching app mode later changes the
 * answer; editing is allowed only outside kids mode.
 */
fun canEditProfileInteractor(appModeProvider: DefaultAppModeManager): CanEditProfileInteractor =
    CanEditProfileInteractor { !appModeProvider.isKidsMode() }

/**
 * Emits a pair of the latest values of both sources whenever either emits; a source without a
 * value yet gives null in its slot, e.g. liveData1 = 1 with liveData2 unset gives (1, null).
 */
fun <A, B> combine(
    liveData1: MutableLiveData<A>,
    liveData2: MutableLiveData<B>,
): MediatorLiveData<Pair<A?, B?>> {
    val data = MediatorLiveData<Pair<A?, B?>>()
    // Both handlers read both sources afresh, so the pair always holds current values rather than
    // only the one that changed. Sources are observed only while the mediator has active
    // observers.
    data.addSource(liveData1) { data.value = Pair(liveData1.value, liveData2.value) }
    data.addSource(liveData2) { data.value = Pair(liveData1.value, liveData2.value) }
    return data
}

/**
 * Builds a SavedStateHandle from a restored bundle when there is one, else from the defaults;
 * defaults are ignored entirely once restored state exists.
 */
fun createHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
    if (restoredState == null) {
        return if (defaultState == null) {
            SavedStateHandle()
        } else {
            // Every default key is copied into a plain HashMap, so the order of the defaults is
            // not kept.
            val state = HashMap<String, Any?>()
            for (key in defaultState.keySet()) {
                state[key] = defaultState.get(key)
            }
            SavedStateHandle(state)
        }
    }

    val classLoader = SavedStateHandle::class.java.classLoader!!
    // The class loader must be set before the lists are read, so parcelables of the handle's own
    // classes can be unmarshalled.
    restoredState.classLoader = classLoader
    val keys = restoredState.getParcelableArrayList<Parcelable>("keys")
    val values = restoredState.getParcelableArrayList<Parcelable>("values")
    // The restored bundle stores keys and values as two parallel lists; a missing list or unequal
    // sizes throw IllegalStateException instead of pairing wrong entries.
    check(keys != null && values != null && keys.size == values.size) {
        "Invalid bundle passed as restored state"
    }
    // LinkedHashMap keeps the saved order; each key is cast to String, so a non-string key throws
    // ClassCastException.
    val state = LinkedHashMap<String, Any?>()
    for (i in 0 until keys.size) {
        state[keys[i] as String] = values[i]
    }
    return SavedStateHandle(state)
}

/**
 * Compares two default values, treating [current] as equal to [other] when it is [other] wrapped
 * in a single pair of parentheses.
 */
fun defaultValueEquals(current: String, other: String?): Boolean {
    // Also covers both being the same string; since current is never null, a null other only
    // returns through the final false.
    if (current == other) {
        return true
    }
    if (current.isEmpty()) {
        return false
    }
    var openParenthesisCount = 0
    current.forEachIndexed { index, char ->
        if (index == 0 && char != '(') {
            return false
        }
        if (char == '(') {
            openParenthesisCount++
        } else if (char == ')') {
            openParenthesisCount--
            if (openParenthesisCount == 0 && index != current.length - 1) {
                return false
            }
        }
    }
    if (openParenthesisCount == 0) {
        // Only one layer is stripped and then trimmed, e.g. "( 5 )" matches "5" and "((x))"
        // matches "(x)" but not "x"; unbalanced input such as "((x)" keeps a positive count and
        // returns false.
        return current.substring(1, current.length - 1).trim() == other
    }
    return false
}

/**
 * Formats the calendar date of a UTC epoch-millisecond instant with a pattern and locale, reusing
 * formatters stored in the caller's cache.
 */
fun formatWithPattern(
    utcTimeMillis: Long,
    pattern: String,
    locale: Locale,
    cache: LinkedHashMap<String, Any>,
): String {
    // Formatters are cached per pattern and locale.
    val key = "P:" + pattern + locale.toLanguageTag()
    // getOrPut stores the new formatter under the key, e.g. pattern "yyyy-MM-dd" in en-US gives
    // "P:yyyy-MM-dden-US"; the cast assumes nothing else was stored under that key.
    val formatter =
        cache.getOrPut(key) {
            // withDecimalStyle makes digits, signs and the decimal point follow the locale instead
            // of always ASCII.
            DateTimeFormatter.ofPattern(pattern, locale).withDecimalStyle(DecimalStyle.of(locale))
        } as DateTimeFormatter
    // The instant is converted in the zone held by CalendarModelImpl.utcTimeZoneId and reduced to
    // a LocalDate, so only date fields can be formatted; a pattern with time fields makes format
    // throw.
    return Instant.ofEpochMilli(utcTimeMillis)
        .atZone(CalendarModelImpl.utcTimeZoneId)
        .toLocalDate()
        .format(formatter)
}

/**
 * Bounds are stored as left, right pairs per character counted from the line start, so the right
 * edge is at index 2 * (offset - lineStart) + 1, e.g. offset 7 on a line starting at 5 reads index
 * 5.
 */
fun getCharacterRightBounds(offset: Int, lineStart: Int, horizontalBounds: FloatArray): Float =
    horizontalBounds[(offset - lineStart) * 2 + 1]

/**
 * Platforms below API 31 have no stretch distance on EdgeEffect, so 0 is reported there.
 */
fun getDistance(edgeEffect: EdgeEffect): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return edgeEffect.distance
    }
    return 0.0f
}

/**
 * Creates one shared iterator on the first call, using a character BreakIterator for that call's
 * locale; every later call returns that same instance whatever locale it passes.
 */
fun getInstance(locale: Locale): AccessibilityIterators.WordTextSegmentIterator {
    if (AccessibilityIterators.WordTextSegmentIterator.`instance$1` == null) {
        val iterator = AccessibilityIterators.WordTextSegmentIterator(1)
        iterator.impl = BreakIterator.getCharacterInstance(locale)
        AccessibilityIterators.WordTextSegmentIterator.`instance$1` = iterator
    }
    return AccessibilityIterators.WordTextSegmentIterator.`instance$1` as AccessibilityIterators.WordTextSegmentIterator
}

/**
 * Returns the start and end offsets of the text covered by [rect] at the given granularity
 * (1 for words, otherwise grapheme clusters), or null when no text is covered.
 */
fun getRangeForRect(
    layout: TextLayout,
    staticLayout: Layout,
    layoutHelper: TokenResponse.Builder,
    rect: RectF,
    granularity: Int,
    inclusionStrategy: (RectF, RectF) -> Boolean,
): IntArray? {
    val segmentFinder: SegmentFinder =
        if (granularity == 1) {
            // Granularity 1 builds `CardView$1` from the layout text and its word iterator; every
            // other granularity uses grapheme clusters.
            `CardView$1`(5, layout.layout.text, layout.wordIterator, false)
        } else {
            val text = layout.layout.text
            // From API 29 the grapheme finder also gets the text paint; older platforms use the
            // text-only finder.
            if (Build.VERSION.SDK_INT >= 29) {
                GraphemeClusterSegmentFinderApi29(text, layout.textPaint)
            } else {
                GraphemeClusterSegmentFinderUnderApi29(text)
            }
        }

    // A rect top falling in the gap below its line starts at the next line; past the last line
    // nothing is covered and null is returned.
    var startLine = staticLayout.getLineForVertical(rect.top.toInt())
    if (rect.top > layout.getLineBottom(startLine)) {
        startLine++
        if (startLine >= layout.lineCount) {
            return null
        }
    }
    var endLine = staticLayout.getLineForVertical(rect.bottom.toInt())
    // A rect whose bottom lies above the first line's top covers no text.
    if (endLine == 0 && rect.bottom < layout.getLineTop(0)) {
        return null
    }

    var start =
        getStartOrEndOffsetForRectWithinLine(
            layout, staticLayout, layoutHelper, startLine, rect, segmentFinder, inclusionStrategy, true,
        )
    // Lines where nothing inside the rect qualifies are skipped forward until a start is found or
    // the end line is reached.
    while (start == -1 && startLine < endLine) {
        startLine++
        start =
            getStartOrEndOffsetForRectWithinLine(
                layout, staticLayout, layoutHelper, startLine, rect, segmentFinder, inclusionStrategy, true,
            )
    }
    if (start == -1) {
        return null
    }

    var end =
        getStartOrEndOffsetForRectWithinLine(
            layout, staticLayout, layoutHelper, endLine, rect, segmentFinder, inclusionStrategy, false,
        )
    // The end is searched backward from the bottom line, never past the line where the start was
    // found.
    while (end == -1 && startLine < endLine) {
        endLine--
        end =
            getStartOrEndOffsetForRectWithinLine(
                layout, staticLayout, layoutHelper, endLine, rect, segmentFinder, inclusionStrategy, false,
            )
    }
    if (end == -1) {
        return null
    }

    // Both offsets are widened to whole segments: previousStartBoundary(start + 1) is the start of
    // the segment containing start, and nextEndBoundary(end - 1) the end of the segment containing
    // the last covered character; the end is exclusive, e.g. a word at 0..5 gives [0, 5].
    return intArrayOf(
        segmentFinder.previousStartBoundary(start + 1),
        segmentFinder.nextEndBoundary(end - 1),
    )
}

/**
 * Returns the first (when [getStart]) or last offset on the line whose segment is included in
 * [rect] according to [inclusionStrategy], or -1 when there is none.
 */
fun getStartOrEndOffsetForRectWithinLine(
    layout: TextLayout,
    staticLayout: Layout,
    layoutHelper: TokenResponse.Builder,
    lineIndex: Int,
    rect: RectF,
    segmentFinder: SegmentFinder,
    inclusionStrategy: (RectF, RectF) -> Boolean,
    getStart: Boolean,
): Int {
    val lineTop = staticLayout.getLineTop(lineIndex)
    val lineBottom = staticLayout.getLineBottom(lineIndex)
    val lineStart = staticLayout.getLineStart(lineIndex)
    val lineEnd = staticLayout.getLineEnd(lineIndex)
    // An empty line has no characters to include.
    if (lineStart == lineEnd) {
        return -1
    }

    // Left and right bounds of every character on the line.
    val boundsSize = (lineEnd - lineStart) * 2
    val horizontalBounds = FloatArray(boundsSize)
    val textLayout = layout.layout
    var offset = textLayout.getLineStart(lineIndex)
    val endOffset = layout.getLineEnd(lineIndex)
    // The array must hold two floats for every character the loop writes; otherwise require throws
    // IllegalArgumentException.
    require(boundsSize >= (endOffset - offset) * 2) {
        "array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2"
    }
    val scroller = RelativeScroller(layout)
    // The four branches choose which of the positions at offset and offset + 1 is the left edge:
    // for a right-to-left character the edge at offset is its right. The last argument is true
    // when the character's direction matches the paragraph's.
    val isLtrParagraph = textLayout.getParagraphDirection(lineIndex) == 1
    var boundsIndex = 0
    while (offset < endOffset) {
        val isRtlChar = textLayout.isRtlCharAt(offset)
        val left: Float
        val right: Float
        if (isLtrParagraph && !isRtlChar) {
            left = scroller.get(offset, false, false, true)
            right = scroller.get(offset + 1, true, true, true)
        } else if (isLtrParagraph && isRtlChar) {
            right = scroller.get(offset, false, false, false)
            left = scroller.get(offset + 1, true, true, false)
        } else if (isRtlChar) {
            right = scroller.get(offset, false, false, true)
            left = scroller.get(offset + 1, true, true, true)
        } else {
            left = scroller.get(offset, false, false, false)
            right = scroller.get(offset + 1, true, true, false)
        }
        horizontalBounds[boundsIndex] = left
        horizontalBounds[boundsIndex + 1] = right
        boundsIndex += 2
        offset++
    }

    // Bidi runs of the line.
    val helperLayout = layoutHelper.mAccessToken as Layout
    val runStart = helperLayout.getLineStart(lineIndex)
    val runEnd = helperLayout.getLineEnd(lineIndex)
    val paragraphIndex = layoutHelper.getParagraphForOffset(runStart, false)
    val paragraphStart = layoutHelper.getParagraphStart(paragraphIndex)
    // Bidi run offsets are relative to the paragraph, so runStart is added back below to make them
    // line-absolute; an odd embedding level marks a right-to-left run.
    val lineBidi =
        layoutHelper.analyzeBidi(paragraphIndex)
            ?.createLineBidi(runStart - paragraphStart, runEnd - paragraphStart)
    val runs =
        if (lineBidi != null) {
            Array(lineBidi.runCount) { i ->
                LayoutHelper.BidiRun(
                    lineBidi.getRunStart(i) + runStart,
                    lineBidi.getRunLimit(i) + runStart,
                    lineBidi.getRunLevel(i) % 2 == 1,
                )
            }
        } else {
            // Without bidi analysis the whole line is one run, taking its direction from its first
            // character.
            arrayOf(LayoutHelper.BidiRun(runStart, runEnd, helperLayout.isRtlCharAt(runStart)))
        }

    // Runs are tried forward for the start and backward for the end, so the first hit is the
    // earliest or latest qualifying run in logical order.
    val runIndices = if (getStart) runs.indices else runs.indices.reversed()
    for (runIndex in runIndices) {
        val bidiRun = runs[runIndex]
        val isRtl = bidiRun.isRtl
        // In a right-to-left run the leftmost character is the logically last one, so the run's
        // edges come from opposite ends of the run.
        val runLeft =
            if (isRtl) {
                horizontalBounds[(bidiRun.end - 1 - lineStart) * 2]
            } else {
                horizontalBounds[(bidiRun.start - lineStart) * 2]
            }
        val runRight =
            if (isRtl) {
                getCharacterRightBounds(bidiRun.start, lineStart, horizontalBounds)
            } else {
                getCharacterRightBounds(bidiRun.end - 1, lineStart, horizontalBounds)
            }

        val result =
            run runResult@{
                // Runs lying wholly left or right of the rect are skipped.
                if (runRight < rect.left || runLeft > rect.right) {
                    return@runResult -1
                }
                if (getStart) {
                    val startOffset: Int =
                        if (!isRtl && rect.left <= runLeft || isRtl && rect.right >= runRight) {
                            bidiRun.start
                        } else {
                            var low = bidiRun.start
                            var high = bidiRun.end
                            // For left-to-right text this keeps the last character whose left edge
                            // is at most rect.left, e.g. left edges 0, 10, 20, 30 with rect.left
                            // 25 give offset 2, the character spanning 20..30.
                            while (high - low > 1) {
                                val mid = (high + low) / 2
                                val midLeft = horizontalBounds[(mid - lineStart) * 2]
                                if (!isRtl && midLeft > rect.left || isRtl && midLeft < rect.right) {
                                    high = mid
                                } else {
                                    low = mid
                                }
                            }
                            if (isRtl) high else low
                        }

                    // Find the segment containing or following startOffset; a start past the run
                    // end means the run holds no usable segment.
                    var segmentEnd = segmentFinder.nextEndBoundary(startOffset)
                    if (segmentEnd == -1) {
                        return@runResult -1
                    }
                    var segmentStart = segmentFinder.previousStartBoundary(segmentEnd)
                    if (segmentStart >= bidiRun.end) {
                        return@runResult -1
                    }
                    // Segments are clamped to the run, so bounds are only read for characters of
                    // this run.
                    segmentStart = max(segmentStart, bidiRun.start)
                    segmentEnd = minOf(segmentEnd, bidiRun.end)
                    // Segment bounds span the whole line height, so inclusionStrategy compares
                    // them against the rect vertically by line.
                    val segmentBounds = RectF(0.0f, lineTop.toFloat(), 0.0f, lineBottom.toFloat())
                    while (true) {
                        segmentBounds.left =
                            if (isRtl) {
                                horizontalBounds[(segmentEnd - 1 - lineStart) * 2]
                            } else {
                                horizontalBounds[(segmentStart - lineStart) * 2]
                            }
                        segmentBounds.right =
                            if (isRtl) {
                                getCharacterRightBounds(segmentStart, lineStart, horizontalBounds)
                            } else {
                                getCharacterRightBounds(segmentEnd - 1, lineStart, horizontalBounds)
                            }
                        if (inclusionStrategy(segmentBounds, rect)) {
                            return@runResult segmentStart
                        }
                        // When a segment is not included, the next one in the run is tried, ending
                        // when the finder runs out or leaves the run.
                        segmentStart = segmentFinder.nextStartBoundary(segmentStart)
                        if (segmentStart == -1 || segmentStart >= bidiRun.end) {
                            return@runResult -1
                        }
                        segmentEnd = minOf(segmentFinder.nextEndBoundary(segmentStart), bidiRun.end)
                    }
                    // Never reached; it only gives the labelled block an Int as its final
                    // expression.
                    @Suppress("UNREACHABLE_CODE")
                    -1
                } else {
                    val endOffset: Int =
                        if (!isRtl && rect.right >= runRight || isRtl && rect.left <= runLeft) {
                            bidiRun.end - 1
                        } else {
                            var low = bidiRun.start
                            var high = bidiRun.end
                            while (high - low > 1) {
                                val mid = (high + low) / 2
                                val midLeft = horizontalBounds[(mid - lineStart) * 2]
                                if (!isRtl && midLeft > rect.right || isRtl && midLeft < rect.left) {
                                    high = mid
                                } else {
                                    low = mid
                                }
                            }
                            if (isRtl) high else low
                        }

                    // Start of the segment holding endOffset; a segment ending at or before the
                    // run start leaves nothing in this run.
                    var segmentStart = segmentFinder.previousStartBoundary(endOffset + 1)
                    if (segmentStart == -1) {
                        return@runResult -1
                    }
                    var segmentEnd = segmentFinder.nextEndBoundary(segmentStart)
                    if (segmentEnd <= bidiRun.start) {
                        return@runResult -1
                    }
                    segmentStart = max(segmentStart, bidiRun.start)
                    segmentEnd = minOf(segmentEnd, bidiRun.end)
                    val segmentBounds = RectF(0.0f, lineTop.toFloat(), 0.0f, lineBottom.toFloat())
                    while (true) {
                        segmentBounds.left =
                            if (isRtl) {
                                horizontalBounds[(segmentEnd - 1 - lineStart) * 2]
                            } else {
                                horizontalBounds[(segmentStart - lineStart) * 2]
                            }
                        segmentBounds.right =
                            if (isRtl) {
                                getCharacterRightBounds(segmentStart, lineStart, horizontalBounds)
                            } else {
                                getCharacterRightBounds(segmentEnd - 1, lineStart, horizontalBounds)
                            }
                        if (inclusionStrategy(segmentBounds, rect)) {
                            // The end is returned as the exclusive segment end, matching how
                            // getRangeForRect widens it.
                            return@runResult segmentEnd
                        }
                        // Segments are tried backward until one is included or the run start is
                        // reached.
                        segmentEnd = segmentFinder.previousEndBoundary(segmentEnd)
                        if (segmentEnd == -1 || segmentEnd <= bidiRun.start) {
                            return@runResult -1
                        }
                        segmentStart = max(segmentFinder.previousStartBoundary(segmentEnd), bidiRun.start)
                    }
                    @Suppress("UNREACHABLE_CODE")
                    -1
                }
            }
        // A non-negative result ends the search; otherwise the next run in order is tried, and -1
        // means no run qualified.
        if (result >= 0) {
            return result
        }
    }
    return -1
}

/**
 * Either result may be null, so callers must handle the absence of authorities or URIs.
 */
fun getTriggeredContentAuthorities(parameters: JobParameters): Array<String>? =
    parameters.triggeredContentAuthorities

fun getTriggeredContentUris(parameters: JobParameters): Array<Uri>? =
    parameters.triggeredContentUris

/**
 * From API 31 the platform reports how much of the pull it consumed; older platforms only call
 * onPull, and the whole delta is reported as consumed.
 */
fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return edgeEffect.onPullDistance(deltaDistance, displacement)
    }
    edgeEffect.onPull(deltaDistance, displacement)
    return deltaDistance
}

fun resolveStyle(
    style: TtmlStyle?,
    styleIds: Array<String>?,
    globalStyles: Map<String, TtmlStyle>,
): TtmlStyle? {
    // Without an inline style: no ids give null, one id returns the global style directly (null if
    // the id is unknown), several ids are chained in order into a new style.
    if (style == null) {
        if (styleIds == null) {
            return null
        }
        if (styleIds.size == 1) {
            return globalStyles[styleIds[0]]
        }
        // An empty id array matches no branch and falls through to returning the null style.
        if (styleIds.size > 1) {
            val chainedStyle = TtmlStyle()
            for (styleId in styleIds) {
                chainedStyle.chain(globalStyles[styleId])
            }
            return chainedStyle
        }
    } else {
        // With an inline style, each referenced global style is chained into it in array order,
        // and the inline style object itself is returned.
        if (styleIds != null && styleIds.size == 1) {
            style.chain(globalStyles[styleIds[0]])
            return style
        }
        if (styleIds != null && styleIds.size > 1) {
            for (styleId in styleIds) {
                style.chain(globalStyles[styleId])
            }
        }
    }
    return style
}

fun set(view: View, activity: ComponentActivity) {
    // Stores the activity as the view's tag under the report_drawn id, where it can later be
    // looked up from the view.
    view.setTag(R.id.report_drawn, activity)
}

suspend fun show(
    presenter: Logger,
    fragment: Fragment,
    message: String,
    callback: SnackbarPresenter.Callback,
) {
    // requireView throws IllegalStateException when the fragment currently has no view, so this
    // must run while the view exists.
    presenter.show(fragment.requireView(), message, callback)
}

fun throwIllegalArgumentException(message: String) {
    throw IllegalArgumentException(message)
}

fun throwIllegalStateException(message: String) {
    throw IllegalStateException(message)
}

/**
 * Returns a bitmap of the drawable at the requested size, defaulting to the intrinsic size; a
 * drawable without intrinsic size reports -1, and createBitmap throws for non-positive sizes.
 */
fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
): Bitmap {
    if (this is BitmapDrawable) {
        requireNotNull(bitmap) { "bitmap is null" }
        // A BitmapDrawable at its exact size returns its own bitmap object, so callers that modify
        // the result also modify the drawable; other sizes get a filtered scaled copy.
        return if (width == bitmap.width && height == bitmap.height) {
            bitmap
        } else {
            Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    }

    // The four coordinates are copied into locals before setBounds, so the restore uses the bounds
    // from before drawing.
    val oldBounds = bounds
    val oldLeft = oldBounds.left
    val oldTop = oldBounds.top
    val oldRight = oldBounds.right
    val oldBottom = oldBounds.bottom

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // Bounds are set to the full bitmap so the drawable fills it; restoring them afterwards leaves
    // the drawable's placement elsewhere unchanged.
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))

    setBounds(oldLeft, oldTop, oldRight, oldBottom)
    return bitmap
}

fun Float.toStringAsFixed(): String {
    if (isNaN()) {
        return "NaN"
    }
    if (isInfinite()) {
        return if (this < 0.0f) "-Infinity" else "Infinity"
    }
    // decimalPlaces is 1, so the factor is 10 and the value is rounded half up to one decimal,
    // e.g. 2.36 gives 23.6, truncated 23, fraction 0.6, so 24 and then "2.4".
    val decimalPlaces = max(1, 0)
    val factor = 10.0f.pow(decimalPlaces)
    val shifted = this * factor
    val truncated = shifted.toInt()
    val rounded = (if (shifted - truncated >= 0.5f) truncated + 1 else truncated) / factor
    // With one decimal place the Float's own toString is used, so results such as "2.4" or "3.0"
    // keep their decimal part.
    return if (decimalPlaces > 0) rounded.toString() else rounded.toInt().toString()
}

/**
 * Null is always accepted; any other value is accepted when it is an instance of one of
 * SavedStateHandle.ACCEPTABLE_CLASSES.
 */
fun validateValue(value: Any?): Boolean {
    if (value == null) {
        return true
    }
    for (acceptableClass in SavedStateHandle.ACCEPTABLE_CLASSES) {
        // Entries of ACCEPTABLE_CLASSES are asserted non-null, so a null entry throws
        // NullPointerException instead of being skipped.
        if (acceptableClass!!.isInstance(value)) {
            return true
        }
    }
    return false
}
