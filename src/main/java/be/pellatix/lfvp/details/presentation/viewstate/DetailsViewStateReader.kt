package be.pellatix.lfvp.details.presentation.viewstate

/**
 * The view state processor of the details screen for its form factor, with the header title
 * mapper that tells the screen's device.
 */
class DetailsViewStateReader(
    private val viewStateMaker: ViewStateProcessor,
    val headerTitleMapper: HeaderTitleMapper,
) : ViewStateProcessor by viewStateMaker
