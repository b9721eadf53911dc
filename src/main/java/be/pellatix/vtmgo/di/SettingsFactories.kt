package be.pellatix.vtmgo.di

import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.lfvp.settings.api.SettingsCallbacks
import be.pellatix.lfvp.settings.api.SettingsPushInteractor
import be.pellatix.lfvp.settings.di.SettingsFeatureFragmentFactory
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.components.navigation.VtmGoSettingsNavigator
import be.pellatix.vtmgo.features.settings.VtmGoSettingsPushCategoriesInteractor

/**
 * The settings screens' fragment factory; the push helper is shared by the push-categories
 * interactor and the push settings built from it.
 */
internal fun VtmGoDependencyGraph.settingsFragmentFactory(pushHelper: DefaultPushHelper): FragmentFactory {
    val interactor = VtmGoSettingsPushCategoriesInteractor(createDPGPush(), pushHelper, authManager)
    val pushSettings = SettingsPushInteractor(pushHelper, interactor)
    // Every call creates a new download manager through the feature module factory.
    val downloadSettings = SettingsCallbacks(analyticsEventTracker, downloadFeatureModuleFactory.createLfvpDownloadManager())
    val navigator = VtmGoSettingsNavigator(vtmGoNavigator())
    return SettingsFeatureFragmentFactory(sharedPrefs, pushSettings, downloadSettings, navigator)
}

