/*
 * Builds either the birthday modal's contents or a focus-routing handler, depending on classId,
 * from nine untyped slots that each branch casts to the types it expects. The modal branch adds a
 * title, a birthday picker slot and two buttons to the ModalBodyBuilderImpl it receives. The focus
 * branch reacts to a FocusStateImpl and hands focus to one player control, chosen by a fixed
 * priority. A slot holding the wrong type throws ClassCastException, so callers must fill the
 * slots to match the branch they select.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusStateImpl
import androidx.media3.ui.HtmlUtils
import androidx.work.impl.WorkDatabasePathHelper
import androidx.work.impl.utils.`WorkProgressUpdater$$ExternalSyntheticLambda0`

import be.pellatix.lfvp.designsystem.`LazyGridScopeImpl$items$1`
import be.pellatix.lfvp.designsystem.ModalBodyBuilderImpl
import be.pellatix.lfvp.designsystem.ModalBodyItem
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.profile.domain.`CurrentDateProviderKt$$ExternalSyntheticLambda0`

/**
 * Two lambdas share this class and its slots: [classId] 0 fills the birthday modal body,
 * any other value moves focus between the player controls when the host gains focus.
 */
internal class BirthdayDialogLambda0(
    private val selectedBirthday: Any?,
    private val h1: Any?,
    private val birthdayDialogTitle: Any?,
    private val onDismissRequest: Any?,
    private val selectedBirthdayChanged: Any?,
    private val localCurrentTimeProvider: Any?,
    private val maybeSelectedBirthday: Any?,
    private val onSave: Any?,
    private val classId: Int
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (classId) {
            0 -> {
                val modalBody = p1 as ModalBodyBuilderImpl

                // In this branch the selectedBirthday slot holds the title text, not a date.
                HtmlUtils.`title_vLhShOg$default`(modalBody, selectedBirthday as String)

                val currentDateProvider = localCurrentTimeProvider as `CurrentDateProviderKt$$ExternalSyntheticLambda0`
                val maxAge = selectedBirthdayChanged as Int?
                val birthdayState = maybeSelectedBirthday as MutableState<*>
                // The same birthdayState goes to the picker slot and, below, to the primary click,
                // so both work on one state object.
                val birthdayComponent = `LazyGridScopeImpl$items$1`(maxAge, currentDateProvider, birthdayState, 2)
                val birthdaySlot = ComposableLambdaImpl(birthdayComponent, true, -1922755054)
                modalBody.items.add(ModalBodyItem.Slot(birthdaySlot))

                val onSaveClick = onSave as Function3<*, *, *>
                val dismiss = onDismissRequest as Function0<*>
                val onPrimaryClick = `WorkProgressUpdater$$ExternalSyntheticLambda0`(onSaveClick, dismiss, birthdayState, 8)

                modalBody.primaryButton(h1 as String, onPrimaryClick)

                // The secondary button calls onDismissRequest directly and never reaches the save
                // callback.
                modalBody.nonPrimaryButton(birthdayDialogTitle as String, dismiss)

                return Unit
            }

            else -> {
                val focusState = p1 as FocusStateImpl
                // Focus moves on only when it is gained; losing focus does nothing.
                if (focusState.isFocused) {
                    val state = selectedBirthday as PlayerState
                    // Checks run in priority order and the first match wins: next-episode
                    // overview, current marker button, progress bar, mid-player controls, then
                    // playback controls. If none applies, requester stays null and focus is not
                    // moved.
                    val requester: FocusRequester? =
                        if (WorkDatabasePathHelper.shouldShowNextEpisodeOverview(state)) {
                            h1 as FocusRequester?
                        } else if (WorkDatabasePathHelper.shouldShowCurrentMarkerButton(state)) {
                            birthdayDialogTitle as FocusRequester?
                        } else {
                            // This throws if the controller's flag holds null or a non-Boolean
                            // value.
                            val initialUserInteractionWasSeek =
                                (onDismissRequest as PlayerControlsController).initialUserInteractionWasSeek.value as Boolean
                            val isPlayingAds = state.isPlayingAds
                            if (initialUserInteractionWasSeek && WorkDatabasePathHelper.shouldShowProgressBar(state) && !isPlayingAds) {
                                selectedBirthdayChanged as FocusRequester?
                            } else {
                                val config = localCurrentTimeProvider as ControlConfig
                                if (WorkDatabasePathHelper.shouldShowMidPlayerControls(config, state, true)) {
                                    maybeSelectedBirthday as FocusRequester?
                                } else {
                                    val buttonConfig = config.buttonConfig
                                    // Example: a live stream that has not ended fails this test
                                    // whatever its position. A non-live video qualifies only when
                                    // no ad is playing and it has a known position above 0.0, so a
                                    // video at its very start gets no target here unless it has
                                    // ended.
                                    if (buttonConfig.showPlaybackControls && (state.isEnded || !state.isLiveStream &&
                                            !isPlayingAds && state.hasPosition && state.contentPosition > 0.0)
                                    ) {
                                        onSave as FocusRequester?
                                    } else {
                                        null
                                    }
                                }
                            }
                        }
                    requester?.requestFocus()
                }
                return Unit
            }
        }
    }
}
