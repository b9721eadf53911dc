package be.pellatix.lfvp.search.presentation.action

import be.pellatix.lfvp.errorhandling.models.LfvpError

/** What the search screen does once: open a result's detail page, close the keyboard, scroll up for new results. */
sealed class SearchAction {
    data class GoToDetails(val detailId: String) : SearchAction()

    data object CloseKeyboard : SearchAction()

    data object ScrollToTopAfterListChange : SearchAction()
}

/** An error the search screen hands to the app's error handling. */
sealed class SearchErrorAction {
    abstract val error: LfvpError

    data class ShowErrorAction(override val error: LfvpError) : SearchErrorAction()
}
