package be.pellatix.lfvp.profile.presentation

import androidx.cardview.widget.`CardView$1`
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.`TableInfo$Index$$ExternalSyntheticOutline0`
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.impl.utils.PreferenceUtils
import arrow.atomic.AtomicBoolean
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.login.domain.ProfileOverviewListInteractor
import be.pellatix.lfvp.profile.domain.CycleCompatibilityModeInteractor
import be.pellatix.lfvp.profile.domain.DetermineNextCompatibilityModeInteractor
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.SwitchProfileInteractor
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider
import coil3.ComponentRegistry
import coil3.memory.RealStrongMemoryCache
import com.google.android.gms.ads.internal.zzs
import com.google.android.gms.cast.zzt
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import net.pellatix.popcorn.player.featureflags.CompatibilityMode
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags
import okhttp3.dnsoverhttps.BootstrapDns
import timber.log.Timber

class ProfileViewModel(
    private val profileOverviewListInteractor: zzs,
    private val viewStateMapper: zzt,
    private val profileCallbacks: BootstrapDns,
    private val switchProfileInteractor: ProfileOverviewListInteractor,
    private val activateProfileInteractor: `FragmentTransitionSupport$$ExternalSyntheticLambda0`,
    private val cycleCompatibilityMode: `FragmentTransitionSupport$$ExternalSyntheticLambda0`,
) : ViewModel() {
    sealed class Event {
        data class ShowMessage(val message: String) : Event()
        data class NavigateToUrl(val url: String) : Event()
        data class Failure(val error: ProfileError) : Event()
        object Restart : Event()
    }

    /**
     * Stays Loading until the first successful overview load.
     */
    private val _state = MutableStateFlow<ProfileOverviewListViewState>(ProfileOverviewListViewState.Loading)
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped. While
     * collectors are present, emit suspends until each has received it.
     */
    private val _event = MutableSharedFlow<Event>()

    fun onProfileOverviewScreenCreated() {
        val tracker = profileCallbacks.dnsHostname as FirebaseAnalyticsEventTracker
        val analyticsEventFactory = tracker.analyticsEventFactory
        val extras = `CursorUtil$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
        extras.putAll((analyticsEventFactory.backing as ComponentRegistry.Builder).provideDefaultExtras().toMap())
        // Set after putAll, so it overrides any default extra with the same key.
        extras["screen_name"] = "profile"
        `TableInfo$Index$$ExternalSyntheticOutline0`.m("screenview", extras, tracker)
    }

    /**
     * Loads the profile overview. A failure is logged and reported as [Event.Failure];
     * on success the profile callbacks are notified before the new state is published.
     */
    fun onScreenResumed() {
        viewModelScope.launch {
            profileOverviewListInteractor.getProfileOverviewItems().map {
                it.all.toViewState(viewStateMapper)
            }.onLeft {
                // The left value is only logged here; fold below still reports it as a failure.
                Timber.e(Exception(it.toString()))
            }.onRight {
                (((profileCallbacks.dnsServers as WebMessagePortImpl).mBoundaryInterface as `CardView$1`)
                    .mCardBackground as MutableSharedFlow<Unit>).emit(Unit)
            }.fold({ handleFailure(it) }, { updateUIState(it) })
        }
    }

    fun onProfileItemClicked(profile: Profile) {
        viewModelScope.launch {
            when (switchProfileInteractor.switchProfile(profile.toSelectedProfile())) {
                is SwitchProfileInteractor.Result.ExitKids -> {
                    // The returned state is not used; only the stored state changes.
                    _state.updateAndGet {
                        viewStateMapper.showMathCodeDialog(profile.toSelectedProfile(), it)
                    }
                }

                SwitchProfileInteractor.Result.SwitchProfile -> {
                    _event.emit(Event.Restart)
                }
            }
        }
    }

    fun onCurrentProfileClicked() {
        viewModelScope.launch {
            _event.emit(Event.NavigateToUrl("https://account.example"))
        }
    }

    /**
     * Switches to the next available compatibility mode (wrapping around), stores it and
     * shows the new mode next to the version number.
     */
    fun onCurrentVersionNumberMultiClicked() {
        viewModelScope.launch {
            val determineNextCompatibilityMode =
                cycleCompatibilityMode.`f$0` as DetermineNextCompatibilityModeInteractor
            val modesPreferenceUtils = determineNextCompatibilityMode.preferenceUtils as PreferenceUtils
            val activeMode = PopcornFeatureFlags.compatibilityMode
            val currentMode = ProfileCompatibilityMode(activeMode.name, activeMode.description)
            val availableModes = ((modesPreferenceUtils.mWorkDatabase as RealStrongMemoryCache).cache
                as ArrayList<be.pellatix.lfvp.features.videoplayer.CompatibilityMode>)
                .map { ProfileCompatibilityMode(it.id, it.description) }
            // indexOf gives -1 when the active mode is not in the list, so the first mode is
            // picked. Otherwise it steps forward and wraps: with 3 modes and the current at index
            // 2, (2 + 1).mod(3) is 0. An empty list makes mod divide by zero and throw.
            val nextMode = availableModes[(availableModes.indexOf(currentMode) + 1).mod(availableModes.size)]

            val settingsPreferenceUtils = cycleCompatibilityMode.`f$1` as PreferenceUtils
            val id = nextMode.id
            val editor = ((((settingsPreferenceUtils.mWorkDatabase as RealStrongMemoryCache).weakMemoryCache
                as AtomicBoolean).inner) as SharedPrefManager).prefs.edit()
            editor.putString("COMPATIBILITY_MODE", id)
            // apply writes to disk in the background, so the in-memory flag below is set without
            // waiting for the write.
            editor.apply()
            // first throws NoSuchElementException if no CompatibilityMode entry is named like the
            // stored id. The preference has already been written by then.
            PopcornFeatureFlags.compatibilityMode = CompatibilityMode.entries.first { it.name == id }

            val resources = (cycleCompatibilityMode.`f$2` as VtmGoProfileResourceProvider).resources
            val description = nextMode.description
            // A mode with no description is shown as the disabled message. Otherwise the
            // description resource is put into the enabled message.
            val message = if (description != null) {
                resources.getString(R.string.android_safe_mode_enabled, resources.getString(description))
            } else {
                resources.getString(R.string.android_safe_mode_disabled)
            }
            val config = CycleCompatibilityModeInteractor.NewCompatibilityModeConfig(nextMode, message)

            // The message goes out before the version item is updated in the state.
            _event.emit(Event.ShowMessage(message))
            _state.update { currentState ->
                when (val state = currentState) {
                    is ProfileOverviewListViewState.Items -> {
                        state.copy(
                            items = state.items.map { item ->
                                if (item is ProfileOverviewItemViewState.CurrentVersionNumber) {
                                    ProfileOverviewItemViewState.CurrentVersionNumber(
                                        item.version,
                                        config.newCompatibilityMode.description,
                                    )
                                } else {
                                    item
                                }
                            }
                        )
                    }

                    // While still loading, the new mode is not shown in the list, though the
                    // message event has already been sent.
                    ProfileOverviewListViewState.Loading -> currentState
                }
            }
        }
    }

    private suspend fun updateUIState(
        uiState: ProfileOverviewListViewState.Items,
    ) {
        // StateFlow skips a value equal to the current one, so collectors see no repeat.
        _state.emit(uiState)
    }

    private suspend fun handleFailure(error: ProfileError) {
        _event.emit(Event.Failure(error))
    }
}
