/*
 * Builds the settings view state from push categories in two ways. At start it uses the push and
 * download flags; later it swaps in fresh categories and keeps everything else. Both ways map each
 * PushCategory the same way into a Category holding the category itself plus its id, name and
 * enabled flag.
 */
package be.pellatix.lfvp.settings.presentation

import be.pellatix.lfvp.settings.api.SettingsPushInteractor.CategoriesInteractor.PushCategory

/**
 * Builds the settings screen's view state from the push categories and the settings.
 */
class SettingsViewStateMaker {

    /**
     * Only push.categories changes; every other field is copied from prevViewState, including the
     * push enabled flag.
     */
    fun updatePushCategoryViewState(
        prevViewState: SettingsViewState,
        categories: List<PushCategory>
    ) = prevViewState.copy(
        push = prevViewState.push.copy(
            categories = categories.map { category ->
                SettingsViewState.Push.Category(
                    category,
                    category.id,
                    category.name,
                    category.enabled
                )
            }
        )
    )

    /**
     * The state is built positionally with literal false and true flags, so their meaning follows
     * the order of the SettingsViewState constructor parameters.
     */
    fun makeInitialViewState(categories: List<PushCategory>, pushEnabled: Boolean, downloadEnabled: Boolean) = SettingsViewState(
        false,
        SettingsViewState.Push(
            pushEnabled,
            categories.map { category ->
                SettingsViewState.Push.Category(
                    category,
                    category.id,
                    category.name,
                    category.enabled
                )
            }
        ),
        SettingsViewState.Downloads(
            downloadEnabled
        ),
        true
    )
}
