/*
 * Replays one of four composable calls as a restart block. Each constructor stores its arguments
 * in the shared slots state and function, plus modifier, changed and defaults. invoke switches on
 * classId, casts the slots back and calls the matching composable. In every branch, changed gets
 * its lowest bit set before Updater.updateChangedFlags, while defaults is forwarded unchanged as a
 * separate argument.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.material.Strings
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.core.os.ExecutorCompat
import androidx.leanback.transition.`SlideKitkat$2`
import be.pellatix.lfvp.limit.account.sharing.presentation.SlidyWizardStep
import be.pellatix.lfvp.limit.account.sharing.presentation.WizardStep
import be.pellatix.lfvp.profile.presentation.composable.ProfileButtonViewState
import kotlin.Function

class ModalsDispatchLambda : Function2<Any?, Any?, Any?> {
	val classId: Int
	/**
	 * state and function are untyped slots: for classId 1 both hold strings, and for classId 3
	 * state holds the ProfileButtonViewState and function the click callback.
	 */
	val state: Any?
	val modifier: Modifier
	val function: Any?
	val changed: Int
	val defaults: Int

	/**
	 * Fixes classId 3, which the else branch serves, so 3 and any id not matched by 0 to 2 reach
	 * ProfileButton.
	 */
	constructor(state: ProfileButtonViewState, modifier: Modifier, function: Function0<*>, changed: Int, defaults: Int) {
		classId = 3
		this.state = state
		this.modifier = modifier
		this.function = function
		this.changed = changed
		this.defaults = defaults
	}

	/**
	 * Generic form for ids 0 and 2; state only needs to be a Function, because branch 0 casts it
	 * to Function1 and branch 2 to ComposableLambdaImpl.
	 */
	constructor(function: Any?, modifier: Modifier, state: Function<*>, changed: Int, defaults: Int, classId: Int) {
		this.classId = classId
		this.function = function
		this.modifier = modifier
		this.state = state
		this.changed = changed
		this.defaults = defaults
	}

	/**
	 * Fixes classId 1, storing the first string in function and the second in state, and branch 1
	 * passes them back in that order.
	 */
	constructor(text: String, secondText: String, modifier: Modifier, changed: Int, defaults: Int) {
		classId = 1
		function = text
		state = secondText
		this.modifier = modifier
		this.changed = changed
		this.defaults = defaults
	}

	override fun invoke(composerImpl: Any?, wipIssues: Any?): Any {
		// classId selects which composable is restarted
		when (classId) {
			0 -> {
				val composerImpl = composerImpl as ComposerImpl
				wipIssues as Int
				// changed 4 becomes 5 here, and 5 stays 5, before Updater.updateChangedFlags.
				val changedFlags = Updater.updateChangedFlags(changed or 1)
				val defaultFlags = defaults
				ExecutorCompat.DarkModalDialog(
					function as Function0<*>,
					modifier,
					state as Function1<*, *>,
					composerImpl,
					changedFlags,
					defaultFlags
				)
			}

			1 -> {
				val composerImpl = composerImpl as ComposerImpl
				wipIssues as Int
				val changedFlags = Updater.updateChangedFlags(changed or 1)
				val defaultFlags = defaults
				`SlideKitkat$2`.ExternalMarketingTvQRCode(
					function as String,
					state as String,
					modifier,
					composerImpl,
					changedFlags,
					defaultFlags
				)
			}

			2 -> {
				val composerImpl = composerImpl as ComposerImpl
				wipIssues as Int
				val changedFlags = Updater.updateChangedFlags(changed or 1)
				val defaultFlags = defaults
				SlidyWizardStep(
					function as WizardStep,
					modifier,
					state as ComposableLambdaImpl,
					composerImpl,
					changedFlags,
					defaultFlags
				)
			}

			else -> {
				val composerImpl = composerImpl as ComposerImpl
				wipIssues as Int
				val changedFlags = Updater.updateChangedFlags(changed or 1)
				val defaultFlags = defaults
				Strings.ProfileButton(
					state as ProfileButtonViewState,
					modifier,
					function as Function0<*>,
					composerImpl,
					changedFlags,
					defaultFlags
				)
			}
		}

		return Unit
	}
}
