package be.pellatix.lfvp.details.presentation.viewstate

/**
 * The coming-soon banner's three lines: the top label, the middle label and the date it comes.
 */
data class ComingSoonLabel(val topLabel: String, val middleLabel: String, val fromLabel: String)
