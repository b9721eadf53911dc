package be.pellatix.lfvp.settings.presentation

import be.pellatix.lfvp.settings.api.SettingsPushInteractor

class SettingsViewState {

    sealed interface Push {

        /**
         * Carries the domain category next to separate id, name and enabled values that this class
         * does not keep in step.
         */
        data class Category(
            val domain: SettingsPushInteractor.CategoriesInteractor.PushCategory,
            val id: SettingsPushInteractor.CategoriesInteractor.PushCategory.Id,
            val name: String,
            val enabled: Boolean,
        )
    }
}
