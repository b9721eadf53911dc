/*
 * Drives the settings screen. It holds a StateFlow of view state for rendering and a SharedFlow of
 * one-shot actions such as error messages or redirects. Push-related edits are applied to the view
 * state first, then sent to the push interactor. If that fails, an earlier snapshot is restored
 * and ShowErrorMessage is emitted. The wifi-only download flag lives in SharedPreferences and is
 * also pushed to the download manager's network policy. The category toggle edits the categories
 * already in the view state, so fetchInitialState should have filled them first.
 */
package be.pellatix.lfvp.settings.presentation

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import be.pellatix.lfvp.common.PushNotificationPermissionChangeSettingsPushChangeAdapter
import be.pellatix.lfvp.settings.api.SettingsCallbacks
import be.pellatix.lfvp.settings.api.SettingsPushInteractor
import be.pellatix.lfvp.settings.domain.SettingsAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy
import timber.log.Timber

internal class SettingsViewModel(
    private val viewStateMaker: SettingsViewStateMaker,
    val callbacks: SettingsCallbacks,
    private val pushInteractor: SettingsPushInteractor,
    private val dataSource: SharedPreferences,
) : ViewModel() {
    private val _viewState = MutableStateFlow(SettingsViewState.EMPTY)
    val viewState: StateFlow<SettingsViewState> = _viewState

    /**
     * With no replay or buffer, an action emitted while nothing collects is dropped, and emit does
     * not wait.
     */
    private val _action = MutableSharedFlow<SettingsAction>()
    val action: SharedFlow<SettingsAction> = _action

    fun fetchInitialState() {
        viewModelScope.launch {
            val result = either {
                // A null result counts as no categories. A Left from bind exits the either block,
                // so no view state is built.
                val categories = pushInteractor.categoriesInteractor.fetchAllCategories()?.bind() ?: emptyList()
                // Defaults to true when the key has never been written.
                val downloadOnWifiOnly = dataSource.getBoolean(
                    "DOWNLOADS_ON_WIFI_ONLY",
                    true
                )
                // True only when both the OS permission is granted and the user has opted in.
                val isPushNotificationPermissionGranted = pushInteractor.pushHelper.pushNotificationState.hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications
                viewStateMaker.makeInitialViewState(
                    categories = categories,
                    pushEnabled = isPushNotificationPermissionGranted,
                    downloadEnabled = downloadOnWifiOnly
                )
            }
            // On failure the view state stays EMPTY and only the error action reaches the screen.
            result.onLeft { error ->
                Timber.e(Exception(error.toString()))
                _action.emit(SettingsAction.ShowErrorMessage)
            }
            result.onRight { viewState ->
                _viewState.emit(viewState)
            }
        }
    }

    fun onScreenShown() {
        viewModelScope.launch {
            // The filter skips values equal to what is shown: with push.enabled true, an incoming
            // true is ignored. Each call starts another collector that runs until viewModelScope
            // is cancelled.
            PushNotificationPermissionChangeSettingsPushChangeAdapter.isPushEnabled
                .filter { isPushEnabled -> isPushEnabled != _viewState.value.push.enabled }
                .collect { isPushEnabled ->
                    updatePushNotificationsEnabledViewState(isPushEnabled)
                }
        }
    }

    fun updateDownloadOverWifiSetting(downloadOnWifiOnly: Boolean) {
        viewModelScope.launch {
            // The ktx edit applies asynchronously by default, so the write may land after the
            // following lines.
            dataSource.edit {
                putBoolean("DOWNLOADS_ON_WIFI_ONLY", downloadOnWifiOnly)
            }
            // true maps to UNMETERED_ONLY and false to ALLOW_METERED_CONNECTIONS.
            callbacks.downloadManager.downloadManager.setDownloadNetworkPolicy(
                if (downloadOnWifiOnly) DownloadNetworkPolicy.UNMETERED_ONLY else DownloadNetworkPolicy.ALLOW_METERED_CONNECTIONS
            )
            _viewState.update { it.copy(downloads = SettingsViewState.Downloads(downloadOnWifiOnly = downloadOnWifiOnly)) }
        }
    }

    fun updatePushNotificationCategoryEnabled(
        categoryId: String,
        isEnabled: Boolean,
        currState: SettingsViewState
    ) {
        viewModelScope.launch {
            val result = either {
                val interactor = pushInteractor.categoriesInteractor
                // Built from the live view state, not from currState. Only the category whose id
                // matches changes, and the full list is registered even if no id matches.
                val newCategories = _viewState.value.push.categories
                    .map { it.domain }
                    .map { pushCategory ->
                        if (pushCategory.id.id == categoryId) {
                            SettingsPushInteractor.CategoriesInteractor.PushCategory(
                                id = pushCategory.id,
                                name = pushCategory.name,
                                questionId = pushCategory.questionId,
                                enabled = isEnabled
                            )
                        } else {
                            pushCategory
                        }
                    }
                // Shows the change before the network call so the switch responds at once.
                _viewState.update {
                    viewStateMaker.updatePushCategoryViewState(it, newCategories)
                }
                // A Left here exits the either block, and the rollback below handles it.
                interactor.registerForCategories(newCategories).bind()
            }
            // Restore the previous state when registering fails
            result.onLeft {
                // Restores the state the caller passed in, which replaces any other edits made
                // since.
                _viewState.emit(currState)
                Timber.e(Exception(it.toString()))
                _action.emit(SettingsAction.ShowErrorMessage)
            }
        }
    }

    fun updatePushNotificationsEnabled(enabled: Boolean) {
        viewModelScope.launch {
            with(pushInteractor.pushHelper) {
                // Enabling without the OS grant only redirects and leaves the view state alone.
                // Disabling never needs the grant.
                if (enabled && !pushNotificationState.hasAndroidPermissionGrant) {
                    _action.emit(SettingsAction.RedirectToAndroidNotificationSettings)
                } else {
                    // Snapshot taken before the toggle so a failure can roll it back.
                    val currentState = _viewState.value
                    updatePushNotificationsEnabledViewState(enabled)
                    either {
                        val result = if (enabled) {
                            enablePushNotifications()
                        } else {
                            disablePushNotifications()
                        }
                        // The callbacks run only on success. On failure, bind below exits the
                        // block, so categories are not refetched.
                        result.onRight {
                            if (enabled) callbacks.onAllowPushNotifications() else callbacks.onDisablePushNotifications()
                        }
                        result.onLeft {
                            _viewState.emit(currentState)
                            Timber.e(Exception(it.toString()))
                            _action.emit(SettingsAction.ShowErrorMessage)
                        }
                        result.bind()
                        // After a successful toggle, categories are reloaded. If this fails, the
                        // toggle keeps its new value and the categories stay as they were.
                        val categories = pushInteractor.categoriesInteractor.fetchAllCategories()?.onLeft {
                            Timber.e(Exception(it.toString()))
                            _action.emit(SettingsAction.ShowErrorMessage)
                        }?.bind() ?: emptyList()
                        _viewState.value = viewStateMaker.updatePushCategoryViewState(_viewState.value, categories)
                    }
                }
            }
        }
    }

    /**
     * Changes only push.enabled and keeps the categories and downloads as they are.
     */
    private fun updatePushNotificationsEnabledViewState(enabled: Boolean) {
        _viewState.update { it.copy(push = it.push.copy(enabled = enabled)) }
    }

    /**
     * Builds the screen's view model from the settings context's collaborators.
     */
    class SettingsViewModelFactory(
        private val callbacks: SettingsCallbacks,
        private val pushInteractor: SettingsPushInteractor,
        private val prefs: SharedPreferences,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns a new SettingsViewModel with a fresh
         * SettingsViewStateMaker.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SettingsViewModel(SettingsViewStateMaker(), callbacks, pushInteractor, prefs) as T
    }
}
