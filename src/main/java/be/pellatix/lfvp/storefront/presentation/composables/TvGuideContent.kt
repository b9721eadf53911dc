/*
 * Renders the TV guide swimlane as a column holding a title, a row of day and channel controls,
 * and a horizontal teaser lane. The column is a focus-restore parent keyed by the guide id, and
 * the controls and lane are its two named focus children. A local flag opens the day menu from the
 * controls' button and closes it on dismiss or pick. Day or channel changes from the controls call
 * the callbacks, clear the lane's saved list state and send focus to the lane.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.Item
import be.pellatix.lfvp.designsystem.ItemSelector
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.designsystem.LocalWindowInformation
import be.pellatix.lfvp.designsystem.currentFocusKeyHolder
import be.pellatix.lfvp.designsystem.currentLazyListStatesHolder
import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.designsystem.focusRestoreParent
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneTitle
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * invoke() must run inside a composition, because it calls remember and reads composition locals.
 */
class TvGuideContent {
    val modifier: Modifier
    val onFocused: Function0<Unit>
    val tvGuide: Swimlane.TvGuide
    /**
     * Receives the chosen day as its position in tvGuide.days, whether it comes from the menu or
     * from the controls.
     */
    val onDaySelected: Function1<Int, Unit>
    val onDaySelectorClicked: Function0<Unit>
    val onChannelSelected: Function1<Int, Unit>
    val grid: StorefrontComposeConfig.StorefrontGrid
    val onTeaserClicked: Function2<TeaserViewState.TvGuide, Int, Unit>

    constructor(
        modifier: Modifier,
        onFocused: Function0<Unit>,
        tvGuide: Swimlane.TvGuide,
        onDaySelected: Function1<Int, Unit>,
        onDaySelectorClicked: Function0<Unit>,
        onChannelSelected: Function1<Int, Unit>,
        grid: StorefrontComposeConfig.StorefrontGrid,
        onTeaserClicked: Function2<TeaserViewState.TvGuide, Int, Unit>
    ) : super() {
        this.modifier = modifier
        this.onFocused = onFocused
        this.tvGuide = tvGuide
        this.onDaySelected = onDaySelected
        this.onDaySelectorClicked = onDaySelectorClicked
        this.onChannelSelected = onChannelSelected
        this.grid = grid
        this.onTeaserClicked = onTeaserClicked
    }

    @Composable
    public fun invoke() {
        // Keyed on onFocused so the lambda is rebuilt only when that callback changes; onFocused
        // is called for any focus event whose state has focus, which includes focus held by a
        // descendant.
        val onFocusEvent: (FocusState) -> Unit = remember(this.onFocused) {
            { focusState: FocusState ->
                if (focusState.hasFocus) {
                    this.onFocused()
                }
            }
        }
        // The bottom gap is read from storefrontComposeConfigProvider, while the start padding
        // further down comes from the grid field.
        val modifier: Modifier = this.modifier.onFocusEvent(onFocusEvent).padding(bottom =
            storefrontComposeConfigProvider.grid.verticalSwimlaneGap)
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top,
            modifier = modifier.focusRestoreParent("TV_GUIDE_${this.tvGuide.id}")) {
              SwimlaneTitle(tvGuide.title, {})
              Gap(resolve({ 20.dp }, null, null, { 20.dp }))
              // Remembered without keys, so the menu stays open across recompositions but is reset
              // if this column leaves the composition.
              var isDaySelectorMenuVisible by remember {
                mutableStateOf(false)
              }
              if (isDaySelectorMenuVisible) {
                // Each menu item's position is its index in days, so picking the second of [Mon,
                // Tue, Wed] passes 1 to onDaySelected.
                ItemSelector(items = tvGuide.days.mapIndexed { index, day
                    ->
                      Item(position = index, label = day.label, isSelected = day.isSelected)
                    }, onDismissMenuRequest =
                    remember {
                      {
                        isDaySelectorMenuVisible = false
                      }
                    }, onItemSelected = remember(onDaySelected) {
                      { it: Int ->
                        onDaySelected.invoke(it)
                        isDaySelectorMenuVisible = false
                      }
                    })
              }
              // The key holds the guide id, the active channel id and the active day label, so
              // each channel and day pair keeps its own list state; TeaserLane gets the same key
              // below.
              val teaserListStateKey =
                  "TV_GUIDE_TEASER_LANE_${tvGuide.id}_${tvGuide.activeChannel.id}_${tvGuide.activeDay.label}"
              val lazyListStatesHolder: LazyListStatesHolder = currentLazyListStatesHolder()
              val focusKeyHolder: FocusKeyHolder = currentFocusKeyHolder()
              TvGuideControls(id = tvGuide.id, days = tvGuide.days,
                  activeDay = tvGuide.activeDay, channelTabs =
                  tvGuide.channels, modifier =
                  Modifier.focusRestoreChild(TvGuideChildFocusKey.GUIDE_CONTROLS),
                  onDaySelectorButtonClicked = remember(onDaySelectorClicked) {
                    {
                      onDaySelectorClicked.invoke()
                      isDaySelectorMenuVisible = true
                    }
                  }, onDaySelected = remember(onDaySelected, lazyListStatesHolder,
                  teaserListStateKey, focusKeyHolder) {
                    { day: Int ->
                      onDaySelected.invoke(day)
                      lazyListStatesHolder.clearState(teaserListStateKey)
                      focusKeyHolder.focus(TvGuideChildFocusKey.TEASER_LANE)
                    }
                  }, onChannelSelected = remember(onChannelSelected, lazyListStatesHolder,
                  teaserListStateKey, focusKeyHolder) {
                    { idx: Int ->
                      onChannelSelected.invoke(idx)
                      lazyListStatesHolder.clearState(teaserListStateKey)
                      focusKeyHolder.focus(TvGuideChildFocusKey.TEASER_LANE)
                    }
                  })
              Gap(resolve({ 17.dp }, null, null, { 17.dp }))
              val windowInformation = LocalWindowInformation.current
              val startContentPadding = grid.startContentPadding.resolve()
              // Start padding as a fraction of the window width, computed once.
              val startPaddingPercentage: Float = remember {
                // With a start padding of 48 and a window width of 960, this gives 0.05.
                startContentPadding.value / windowInformation.width
              }
              // Scrolling and focus both start at initialFocusedTeaserIndex; clearing the state
              // under this key in the control callbacks resets where this lane is scrolled.
              TeaserLane(teaserListStateKey = teaserListStateKey, title = tvGuide.title,
                  teasers = tvGuide.teaserInfo.teasers, teaserItemContent = { index,
                  teaser, modifier ->
                    TvGuideTeaserSlot(0, onTeaserClicked).invoke(this, index, teaser, modifier)
                }, modifier = Modifier.focusRestoreChild(TvGuideChildFocusKey.TEASER_LANE),
                  horizontalContentPadding = startPaddingPercentage, initialScrollToIndex =
                  tvGuide.teaserInfo.initialFocusedTeaserIndex, initialFocusIndex =
                  tvGuide.teaserInfo.initialFocusedTeaserIndex)
            }
    }
}
