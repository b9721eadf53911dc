/*
 * Keeps every argument of a TvGuide call and forwards them unchanged when invoke() runs inside a
 * composition.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * Fields are set once in the constructor; to show different guide data or callbacks, build a new
 * instance.
 */
class TvGuideLambda {
    val tvGuide: Swimlane.TvGuide
    val modifier: Modifier
    val onFocused: Function0<Unit>
    val onDaySelected: Function1<Int, Unit>
    val onChannelSelected: Function1<Int, Unit>
    val onTeaserClicked: Function2<TeaserViewState.TvGuide, Int, Unit>
    val onDaySelectorClicked: Function0<Unit>

    constructor(
        tvGuide: Swimlane.TvGuide,
        modifier: Modifier,
        onFocused: Function0<Unit>,
        onDaySelected: Function1<Int, Unit>,
        onChannelSelected: Function1<Int, Unit>,
        onTeaserClicked: Function2<TeaserViewState.TvGuide, Int, Unit>,
        onDaySelectorClicked: Function0<Unit>
    ) : super() {
        this.tvGuide = tvGuide
        this.modifier = modifier
        this.onFocused = onFocused
        this.onDaySelected = onDaySelected
        this.onChannelSelected = onChannelSelected
        this.onTeaserClicked = onTeaserClicked
        this.onDaySelectorClicked = onDaySelectorClicked
    }

    @Composable
    public fun invoke() {
        // Arguments are passed by name in the same set the constructor took, with nothing added,
        // changed or defaulted here.
        TvGuide(
          tvGuide = this.tvGuide,
          modifier = this.modifier,
          onFocused = this.onFocused,
          onDaySelected = this.onDaySelected,
          onChannelSelected = this.onChannelSelected,
          onTeaserClicked = this.onTeaserClicked,
          onDaySelectorClicked = this.onDaySelectorClicked,
        )
    }
}
