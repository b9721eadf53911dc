/*
 * Holds the arguments of one TvGuideControls call and replays them unchanged when invoke() runs
 * inside a composition.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.TvGuide.Day

/**
 * Every field is fixed at construction, so each call to invoke() passes the same values and
 * callbacks.
 */
class TvGuideControlsLambda {
    val id: String
    val days: List<Day>
    val activeDay: Day
    val channelTabs: List<ChannelTabViewState>
    val modifier: Modifier
    val onDaySelectorButtonClicked: Function0<Unit>
    val onDaySelected: Function1<Int, Unit>
    val onChannelSelected: Function1<Int, Unit>

    constructor(
        id: String,
        days: List<Day>,
        activeDay: Day,
        channelTabs: List<ChannelTabViewState>,
        modifier: Modifier,
        onDaySelectorButtonClicked: Function0<Unit>,
        onDaySelected: Function1<Int, Unit>,
        onChannelSelected: Function1<Int, Unit>
    ) : super() {
        this.id = id
        this.days = days
        this.activeDay = activeDay
        this.channelTabs = channelTabs
        this.modifier = modifier
        this.onDaySelectorButtonClicked = onDaySelectorButtonClicked
        this.onDaySelected = onDaySelected
        this.onChannelSelected = onChannelSelected
    }

    @Composable
    public fun invoke() {
        // No argument is changed or defaulted; the callbacks go through as they are, so any
        // remembering or keying is left to TvGuideControls and to the code that builds this
        // holder.
        TvGuideControls(
          id = this.id,
          days = this.days,
          activeDay = this.activeDay,
          channelTabs = this.channelTabs,
          modifier = this.modifier,
          onDaySelectorButtonClicked = this.onDaySelectorButtonClicked,
          onDaySelected = this.onDaySelected,
          onChannelSelected = this.onChannelSelected,
        )
    }
}
