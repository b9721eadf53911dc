/*
 * Replays TransparentModalDialog when classId is 0 and TransparentModal for any other classId,
 * using the same stored modifier, action, items and item action, so one class serves as the
 * restart block for both. The changed value gets its lowest bit set before
 * Updater.updateChangedFlags, and defaults is forwarded unchanged.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.core.os.ExecutorCompat

class TransparentModalLambda(
	val modifier: Modifier,
	val action: Function0<*>,
	val items: List<*>,
	val itemAction: Function1<*, *>,
	val changed: Int,
	val defaults: Int,
	val classId: Int
) : Function2<Any?, Any?, Any?> {
	override fun invoke(composerImpl: Any?, wipIssues: Any?): Any {
		// classId selects which modal composable is restarted
		when (classId) {
			0 -> {
				val composerImpl = composerImpl as ComposerImpl
				wipIssues as Int
				val changedFlags = Updater.updateChangedFlags(changed or 1)
				val defaultFlags = defaults
				ExecutorCompat.TransparentModalDialog(modifier, action, items, itemAction, composerImpl, changedFlags, defaultFlags)
			}

			else -> {
				val composerImpl = composerImpl as ComposerImpl
				wipIssues as Int
				val changedFlags = Updater.updateChangedFlags(changed or 1)
				val defaultFlags = defaults
				ExecutorCompat.TransparentModal(modifier, action, items, itemAction, composerImpl, changedFlags, defaultFlags)
			}
		}


		return Unit
	}
}
