package be.pellatix.lfvp.explore.presentation.action

import be.pellatix.lfvp.errorhandling.models.LfvpError

/**
 * Action that carries an LfvpError for the explore screen to present.
 */
data class ShowError(val error: LfvpError) : ExploreAction()
