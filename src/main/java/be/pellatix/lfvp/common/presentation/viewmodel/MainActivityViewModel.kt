/*
 * Turns start-up results, deeplink intents and TV-menu refreshes into one queue of actions that
 * the activity receives one at a time through viewState. Each producer adds to actionQueue and
 * then calls emitNextAction, which shows the queue head only while nothing else is on display. The
 * activity handles the shown action and calls actionHandled, which removes it and shows the next
 * one. Showing a GraphAction also sets graphMode and turns off the splash curtain.
 */
package be.pellatix.lfvp.common.presentation.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.common.presentation.IntentToDeeplinkActionMapper
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.offline.UpdateSelectedProfileTimestampInteractor
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.navigation.DeeplinkTrackingInfoExtractor
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.vtmgo.features.storefront.FilteredDisabledStorefrontTvMenuProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.LinkedList

class MainActivityViewModel(
	val updateSelectedProfileTimestampInteractor: UpdateSelectedProfileTimestampInteractor,
	private val appCommonAnalyticsTracker: AppCommonAnalyticsTracker,
	private val fetchTvMenuConfigInteractor: FilteredDisabledStorefrontTvMenuProvider,
	private val viewStateMaker: ViewStateMaker,
	private val startUpSequenceInteractor: StartUpSequenceInteractor,
	private val intentToDeeplinkActionMapper: IntentToDeeplinkActionMapper,
	private val pushHelper: DefaultPushHelper?,
	private val shouldSelectProfileInteractor: DefaultShouldSelectProfileInteractor,
	private val tvMenuInvalidationState: TvMenuInvalidationState,
) : ViewModel() {
	/**
	 * Set by onPause and cleared by onScreenResumed, so resume work runs only after a real pause.
	 */
	var wasPaused: Boolean = false
	var shouldShowSplashScreenCurtain: Boolean = true
	var graphMode: GraphMode = GraphMode.START_UP
	/**
	 * The head stays in the queue while it is on display (emitNextAction only peeks it) until
	 * actionHandled polls it away.
	 */
	private val actionQueue = LinkedList<Action>()

	sealed class Action {
		data object LaunchPrivacyGate : Action()

		data object PushNotificationOnboarding : Action()

		data class InflateTvMenu(val config: TvMenuView.Config) : Action()

		data object LaunchLandingPage : Action()

		data class LaunchLimitAccountShareFlow(val invalidateAccount: ValidateAccount.Invalid) : Action()

		// The four GraphAction types are LoadGraph, NavigateToOfflineMode, LaunchProfileSwitcher
		// and Error; showing any of them changes graphMode.
		data class LoadGraph(override val graphMode: GraphMode) : Action(), GraphAction

		data class NavigateToOfflineMode(override val graphMode: GraphMode) : Action(), GraphAction

		data class LaunchProfileSwitcher(
			override val graphMode: GraphMode,
			val contextUrl: String?,
		) : Action(), GraphAction

		// graphMode is fixed to ONLINE, so showing an error switches the graph to online mode and
		// drops the curtain.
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

	/**
	 * Starts with no action, so the first emitNextAction call can publish the queue head.
	 */
	private val _viewState = MutableStateFlow(ViewState(null))
	val viewState: StateFlow<ViewState> = _viewState

	/**
	 * The action on display; the next queued one follows once [actionHandled] is called.
	 */
	val actions: Flow<Action> = _viewState.map { it.action }.filterNotNull()

	data class ViewState(
		val action: Action?,
	)

	fun onPause() {
		wasPaused = true
	}

	/**
	 * A cold launch is handled by onScreenConstruct: wasPaused is still false then.
	 */
	fun onScreenResumed(intent: Intent) {
		if (wasPaused) {
			updateSelectedProfileTimestampInteractor()

			wasPaused = false

			handleNewIntent(intent)
			// This tracking runs right away, while handleNewIntent's own check runs later in its
			// coroutine.
			pushHelper?.trackIfAppOpenedFromPushNotification(intent)
		}
	}

	fun onNewIntent(intent: Intent) {
		handleNewIntent(intent)
	}

	fun handleNewIntent(intent: Intent) {
		viewModelScope.launch {
			// ensureNotNull raises when the mapper returns null or the action has no deeplinkPage;
			// hasDeeplink is then false and nothing is queued. Tracking info is still reported
			// when only the page is null.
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

			// Runs even when nothing was queued; with an empty queue and nothing on display it
			// just republishes an empty state.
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
	 * Returns early while an action is on display. Otherwise it peeks the head and writes it with
	 * compareAndSet, re-reading on conflict. Example: queue [LoadGraph(ONLINE)] and no action
	 * shown gives graphMode ONLINE, the curtain off and viewState holding LoadGraph.
	 */
	fun emitNextAction(currentState: ViewState = _viewState.value) {
		if (currentState.action != null) {
			return
		}

		do {
			val oldState = _viewState.value
			// peek returns null on an empty queue, which publishes ViewState(null).
			val nextAction = actionQueue.peek()

			when (nextAction) {
				is Action.GraphAction -> {
					shouldShowSplashScreenCurtain = false
					graphMode = nextAction.graphMode
				}

				// GraphAction types are also listed here only to make the when exhaustive; the
				// first branch already matches them.
				Action.LaunchPrivacyGate,
				Action.LaunchLandingPage,
				is Action.NavigateToDeeplink,
				is Action.PushNotificationOnboarding,
				is Action.InflateTvMenu,
				is Action.LaunchLimitAccountShareFlow,
				is Action.Error,
				is Action.LoadGraph,
				is Action.NavigateToOfflineMode,
				is Action.LaunchProfileSwitcher,
				null,
					-> { }
			}

			Timber.d("New action: $nextAction")
		} while (!_viewState.compareAndSet(oldState, ViewState(nextAction)))
	}

	/**
	 * Called by the activity once it has handled the displayed action: that action leaves the queue
	 * and the next one is shown.
	 */
	fun actionHandled() {
		actionQueue.poll()
		// The state must be cleared before emitNextAction, which does nothing while an action is
		// set.
		_viewState.value = ViewState(null)
		emitNextAction()
	}

	fun onScreenConstruct(
		intent: Intent,
		isErrorIntentHandled: Boolean,
	) {
		pushHelper?.trackIfAppOpenedFromPushNotification(intent)

		viewModelScope.launch {
			// Every emission of invalidateTvMenu fetches the config again and queues either
			// InflateTvMenu or Error. This collection lasts as long as viewModelScope.
			tvMenuInvalidationState.invalidateTvMenu
				.map { fetchTvMenuConfigInteractor.provideTvMenuConfig() }
				.collect { result ->
					val action: Action = result.fold(
						{ lfvpError -> Action.Error(lfvpError) },
						{ config -> Action.InflateTvMenu(config) },
					)

					actionQueue.add(action)
					emitNextAction()
				}
		}

		viewModelScope.launch {
			// catch only logs; an upstream failure ends the flow, and actions already queued stay
			// in the queue.
			startUpSequenceInteractor.getStartupActions(intent, isErrorIntentHandled)
				.catch { throwable ->
					Timber.e(throwable)
				}.collect { action ->
					val newAction = when (action) {
						StartUpSequenceInteractor.Action.LaunchPrivacyGate -> Action.LaunchPrivacyGate
						StartUpSequenceInteractor.Action.RequestNotificationPermission -> Action.PushNotificationOnboarding
						// A failed fetch becomes Error, which as a GraphAction also switches
						// graphMode to ONLINE.
						StartUpSequenceInteractor.Action.InitializeTvMenu ->
							fetchTvMenuConfigInteractor.provideTvMenuConfig().fold(
								{ lfvpError -> Action.Error(lfvpError) },
								{ config -> Action.InflateTvMenu(config) },
							)
						StartUpSequenceInteractor.Action.LoadGraph -> Action.LoadGraph(GraphMode.ONLINE)
						StartUpSequenceInteractor.Action.Offline -> Action.NavigateToOfflineMode(GraphMode.OFFLINE)
						StartUpSequenceInteractor.Action.SelectProfile -> Action.LaunchProfileSwitcher(GraphMode.ONLINE, null)
						StartUpSequenceInteractor.Action.LaunchLandingPage -> Action.LaunchLandingPage
						is StartUpSequenceInteractor.Action.AccountSharerDetected -> Action.LaunchLimitAccountShareFlow(action.invalid)
						is StartUpSequenceInteractor.Action.Error -> Action.Error(action.lfvpError)
						is StartUpSequenceInteractor.Action.Deeplink -> {
							action.trackingInfo?.let(::onDeeplinkReceived)
							// A link that matches no page enqueues nothing, but emitNextAction still runs.
							action.deeplinkPage?.let { page -> Action.NavigateToDeeplink(page, action.intent) }
						}
						else -> null
					}

					// newAction is null for a deeplink without a page and for any type the else
					// branch catches.
					if (newAction != null) {
						actionQueue.add(newAction)
					}
					emitNextAction()

					// Runs once for each start-up action collected, not once per screen
					// construction.
					pushHelper?.trackIfAppOpenedFromPushNotification(intent)
				}
		}
	}
}
