/*
 * Wraps a TV-guide day as an object that can be used wherever a composable lambda is expected.
 * Invoking it draws a dropdown button from the day's label, the given modifier and onClick.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.lfvp.designsystem.DropdownButton

import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

internal class TvGuideDaySelectorContent(
    private val day: Swimlane.TvGuide.Day,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DropdownButton(
            day.label,
            modifier,
            onClick,
        )
    }
}
