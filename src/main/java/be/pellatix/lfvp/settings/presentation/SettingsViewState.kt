/*
 * Holds the immutable state of the settings screen: a loading flag, push on or off with one entry
 * per category, the Wi-Fi-only download choice, and whether the first load has finished.
 */
package be.pellatix.lfvp.settings.presentation

import be.pellatix.lfvp.settings.api.SettingsPushInteractor

data class SettingsViewState(
    val isLoading: Boolean,
    val push: Push,
    val downloads: Downloads,
    val hasFetchedInitialLoad: Boolean,
) {

    data class Push(
        val enabled: Boolean,
        val categories: List<Category>,
    ) {

        /**
         * Carries the domain PushCategory next to an id, name and enabled flag passed in
         * separately, so this enabled value can differ from the domain one.
         */
        data class Category(
            val domain: SettingsPushInteractor.CategoriesInteractor.PushCategory,
            val id: SettingsPushInteractor.CategoriesInteractor.PushCategory.Id,
            val name: String,
            val enabled: Boolean,
        )
    }

    data class Downloads(val downloadOnWifiOnly: Boolean)

    companion object {
        /**
         * Shown until the first load: loading, push off, downloads on Wi-Fi only (the preference's
         * default).
         */
        val EMPTY = SettingsViewState(
            isLoading = true,
            push = Push(enabled = false, categories = emptyList()),
            downloads = Downloads(downloadOnWifiOnly = true),
            hasFetchedInitialLoad = false,
        )
    }
}
