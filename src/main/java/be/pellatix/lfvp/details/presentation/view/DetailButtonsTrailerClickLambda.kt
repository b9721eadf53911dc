/*
 * Click callback that passes its captured trailer to onTrailerClicked. Both classId branches make
 * the same call, so classId only marks which caller built it.
 */
package be.pellatix.lfvp.details.presentation.view

import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.Buttons.TrailerButton

class DetailButtonsTrailerClickLambda(
    val onTrailerClicked: (TrailerButton) -> Unit,
    val trailer: TrailerButton,
    val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> onTrailerClicked(trailer)
            else -> onTrailerClicked(trailer)
        }
    }
}
