package be.pellatix.lfvp.live.domain

import be.pellatix.lfvp.errorhandling.models.LfvpError

/**
 * Wraps an LfvpError as a LiveAction so errors travel with other actions.
 */
data class HandleError(val error: LfvpError) : LiveAction()
