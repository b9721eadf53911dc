package be.pellatix.lfvp.common.presentation.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.common.presentation.IntentToDeeplinkActionMapper
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.offline.UpdateSelectedProfileTimestampInteractor
import be.pellatix.lfvp.navigation.DeeplinkTrackingInfoExtractor
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.LinkedList

class MainActivityViewModel(
	private val updateSelectedProfileTimestampInteractor: UpdateSelectedProfileTimestampInteractor,
	private val appCommonAnalyticsTracker: AppCommonAnalyticsTracker,
	private val fetchTvMenuInteractor: FetchTvMenuInteractor,
	private val viewStateMaker: ViewStateMaker,
	private val startUpSequenceInteractor: StartUpSequenceInteractor,
	private val intentToDeeplinkActionMapper: IntentToDeeplinkActionMapper,
	private val pushHelper: PushHelper?,
	private val shouldSelectProfileInteractor: ShouldSelectProfileInteractor,
	private val tvMenuInvalidationState: TvMenuInvalidationState,
) : ViewModel() {
	private var wasPaused: Boolean = false
	var shouldShowSplashScreenCurtain: Boolean = true
	var graphMode: GraphMode = GraphMode.START_UP
	private val actionQueue = LinkedList<Action>()

	sealed class Action {
		data object LaunchPrivacyGate : Action()

		data object PushNotificationOnboarding : Action()

		data object InflateTvMenu : Action()

		data class Error(val lfvpError: LfvpError) : Action(), GraphAction {
			override val graphMode = GraphMode.ONLINE
		}

		data class NavigateToDeeplink(
			val page: VtmGoDeeplinkPage,
			val nonNullableIntent: Intent,
		) : Action()

		interface GraphAction {
			val graphMode: GraphMode
		}
	}

	private val _viewState = MutableStateFlow(ViewState(null))
	val viewState: StateFlow<ViewState> = _viewState

	data class ViewState(
		val action: Action?,
	)

	fun onPause() {
		wasPaused = true
	}

	fun onResume(
		intent: Intent,
		coldLaunch: Boolean,
	) {
		// A cold launch is handled by onScreenConstruct, so resume handling is skipped.
		if (coldLaunch) {
			return
		}

		// Only a resume after onPause refreshes the profile timestamp and handles the intent.
		if (wasPaused) {
			updateSelectedProfileTimestampInteractor()

			wasPaused = false

			handleNewIntent(intent)
			pushHelper?.trackIfAppOpenedFromPushNotification(intent)
		}
	}

	fun onNewIntent(intent: Intent) {
		handleNewIntent(intent)
	}

	private fun handleNewIntent(intent: Intent) {
		viewModelScope.launch {
			// Right only when the mapper returns an action and it has a deeplinkPage; either null
			// yields Left. Tracking info is still reported when the page is null.
			val hasDeeplink = either<Unit, Unit> {
				val deeplinkAction = ensureNotNull(intentToDeeplinkActionMapper.map(intent)) { }

				deeplinkAction.trackingInfo?.let(::onDeeplinkReceived)

				actionQueue.add(
					Action.NavigateToDeeplink(
						page = ensureNotNull(deeplinkAction.deeplinkPage) { },
						nonNullableIntent = deeplinkAction.intent,
					),
				)
			}.isRight()

			// Only track the push notification open when the intent held no deeplink
			if (!hasDeeplink) {
				pushHelper?.trackIfAppOpenedFromPushNotification(intent)
			}

			emitNextAction()
		}
	}

	private fun onDeeplinkReceived(trackingInfo: DeeplinkTrackingInfoExtractor.TrackingInfo) {
		appCommonAnalyticsTracker.trackDeeplinkReceived(
			deeplinkUrl = trackingInfo.url,
			referrer = trackingInfo.referrer,
			utmSource = trackingInfo.utmSource,
			utmMedium = trackingInfo.utmMedium,
			utmCampaign = trackingInfo.utmCampaign,
			utmTerm = trackingInfo.utmTerm,
			utmContent = trackingInfo.utmContent,
		)
	}

	/**
	 * Shows a queued action only while no action is displayed; while one is, this returns and the
	 * queue waits.
	 */
	fun emitNextAction(currentState: ViewState = _viewState.value) {
		if (currentState.action != null) {
			return
		}

		// Retries when _viewState changed between reading oldState and the compareAndSet.
		do {
			val oldState = _viewState.value
			// peek leaves the action at the head of the queue and yields null when it is empty,
			// which sets an empty ViewState.
			val nextAction = actionQueue.peek()

			when (nextAction) {
				is Action.GraphAction -> {
					// Set before the state is published, so observers of a graph action already
					// see the new graphMode and no splash curtain.
					shouldShowSplashScreenCurtain = false
					graphMode = nextAction.graphMode
				}

				Action.LaunchPrivacyGate,
				is Action.NavigateToDeeplink,
				is Action.PushNotificationOnboarding,
				is Action.InflateTvMenu,
				null,
					-> { }
			}

			Timber.d("New action: $nextAction")
		} while (!_viewState.compareAndSet(oldState, ViewState(nextAction)))
	}

	fun onScreenConstruct(
		intent: Intent,
		isColdLaunch: Boolean,
	) {
		pushHelper?.trackIfAppOpenedFromPushNotification(intent)

		viewModelScope.launch {
			// Every invalidation refetches the menu, and each result enqueues either InflateTvMenu
			// or an Error.
			tvMenuInvalidationState.invalidateTvMenu
				.map { fetchTvMenuInteractor() }
				.collect { result ->
					val action: Action = result.fold(
						{ lfvpError -> Action.Error(lfvpError) },
						{ Action.InflateTvMenu },
					)

					actionQueue.add(action)
					emitNextAction()
				}
		}

		viewModelScope.launch {
			// An exception is only logged and ends this flow, so later startup actions are lost.
			startUpSequenceInteractor.getStartupActions(intent, isColdLaunch)
				.catch { throwable ->
					Timber.e(throwable)
				}.collect { action ->
					val newAction = when (action) {
						StartupAction.PrivacyGateAction -> Action.LaunchPrivacyGate
						StartupAction.PushNotificationOnboardingAction -> Action.PushNotificationOnboarding
						is StartupAction.InflateTvMenuAction -> Action.InflateTvMenu
						// These enqueue nothing, but emitNextAction still runs.
						StartupAction.OnboardingCompletedAction,
						StartupAction.ProfileRequiredAction,
							-> null
					}

					if (newAction != null) {
						actionQueue.add(newAction)
					}
					emitNextAction()

					pushHelper?.trackIfAppOpenedFromPushNotification(intent)
				}
		}
	}
}
