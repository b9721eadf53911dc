package be.pellatix.lfvp.details.presentation

/**
 * The details page's helper for its caller parameters.
 */
internal class DetailsCallerParametersUtil
