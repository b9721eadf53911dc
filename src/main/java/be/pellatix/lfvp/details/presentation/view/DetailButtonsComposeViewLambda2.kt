/*
 * Click handler for a Play or Tvod button: classId picks the view state type that the stored value
 * is cast to, and onClick receives that state's domain.
 */
package be.pellatix.lfvp.details.presentation.view

import androidx.room.RoomDatabaseKt
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.Buttons.Button.Play as PlayViewState
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState.Buttons.Button.Tvod as TvodViewState

class DetailButtonsComposeViewLambda2(
    val onClick: (Any?) -> Unit,
    val viewState: RoomDatabaseKt,
    val classId: Int,
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (classId) {
            0 -> {
                val domain = (viewState as PlayViewState).domain
                onClick(domain)
            }

            else -> {
                // Every classId other than 0 comes here, so a value that is not a Tvod state makes
                // this cast throw.
                val domain = (viewState as TvodViewState).domain
                onClick(domain)
            }
        }
    }
}
