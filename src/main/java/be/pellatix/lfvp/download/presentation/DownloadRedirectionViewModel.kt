/*
 * Decides where a download entry point should send the user and delivers that choice as a one-off
 * Event. Collecting event subscribes to a shared flow, and through onSubscription it starts a
 * lookup in viewModelScope whose result goes to the current collectors. The factory builds the
 * view model from a DownloadRedirectionInteractor, passed through downloadRedirectionProvider.
 */
package be.pellatix.lfvp.download.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.download.domain.DownloadRedirectionError
import be.pellatix.lfvp.download.domain.DownloadRedirectionInteractor
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

class DownloadRedirectionViewModel(
    private val downloadRedirectionProvider: DownloadRedirectionProvider,
) : ViewModel() {

    sealed class Event {
        /**
         * [GoToDownloads]
         * Redirect the user to the downloads screen.
         */
        data object GoToDownloads : Event()

        /**
         * [GoToLoginPersuasion]
         * Redirect the user to the persuasion screen.
         */
        data object GoToLoginPersuasion : Event()

        /**
         * [GoToUpsell]
         * Redirect the user to the upsell.
         */
        data class GoToUpsell(val upsell: DownloadsUpsell) : Event()

        /**
         * [Error]
         * Display an error.
         */
        data class Error(val error: DownloadRedirectionError) : Event()
    }

    /**
     * This flow has no replay and no buffer, so emit suspends until collectors take the value, and
     * a collector that arrives later misses earlier events.
     */
    private val _event: MutableSharedFlow<Event> = MutableSharedFlow()

    // Each subscription triggers a fresh redirection lookup
    val event: Flow<Event>
        get() = _event.onSubscription { onCreate() }

    private fun onCreate() {
        viewModelScope.launch {
            // This runs after the subscription is registered, so the new collector receives the
            // result. With two collectors, each one gets both lookups' results.
            _event.emit(downloadRedirectionProvider.getEvent())
        }
    }
}

class DownloadRedirectionViewModelFactory(private val useCase: DownloadRedirectionInteractor) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DownloadRedirectionViewModel(downloadRedirectionProvider(useCase)) as T
}
