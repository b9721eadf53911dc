/*
 * Fills the swimlane detail toolbar slot with a CustomSurface inside a delayed loading spinner
 * box, plus a TV-only back handler tied to edit mode. The live state is read from
 * viewStateDelegate, while contentViewState is the fixed Content captured when the instance was
 * built. Both are handed to CustomSurface.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.DelayedLoadingSpinnerBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.ToolbarInformation
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel

class SwimlaneDetailToolbarContent(
    private val isTv: Boolean,
    private val viewModel: SwimlaneDetailViewModel,
    private val viewStateDelegate: MutableState<SwimlaneDetailViewModel.ViewState>,
    private val contentViewState: SwimlaneDetailViewModel.ViewState.Content,
    private val currentFormFactor: FormFactor,
) : @Composable (BoxScope, ToolbarInformation) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope, toolbarInformation: ToolbarInformation) {
        // Reading viewStateDelegate.value inside this composable makes it recompose when the state
        // changes, so the spinner flag tracks whether the state is Loading.
        DelayedLoadingSpinnerBox(viewStateDelegate.value is SwimlaneDetailViewModel.ViewState.Loading) {
            CustomSurface(
                viewStateDelegate = viewStateDelegate,
                contentViewState = contentViewState,
                currentFormFactor = currentFormFactor,
                toolbarInformation = toolbarInformation,
                isTv = isTv,
                viewModel = viewModel,
            )
        }

        if (isTv) {
            val viewState = viewStateDelegate.value
            // On TV, back is intercepted only while the current state reports editing, and it is
            // routed to onEditClicked. When the handler is disabled, the press goes to whatever
            // handler comes next.
            BackHandler(viewState.isEditing()) {
                viewModel.onEditClicked()
            }
        }
    }
}
