/*
 * Body of a Compose DisposableEffect. Each time the effect starts, it launches
 * nextVideoOverviewJob in scope, builds a lifecycle observer around that job, and registers the
 * observer. It then returns the disposal result built from the same lifecycle, observer, job and
 * rippleDirection. rippleDirection is shared by the job, the observer and the disposal step, while
 * requester reaches only the observer.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.Lifecycle
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SeekRippleDirection
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class WrongCodeDisposableEffect(
    val scope: CoroutineScope,
    val lifecycle: Lifecycle,
    val onFinished: () -> Unit,
    val rippleCount: MutableIntState,
    private val rippleDirection: MutableState<SeekRippleDirection?>,
    val requester: FocusRequester,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // Launched first because both the observer and the disposal result take this job.
        val job = scope.launch {
            nextVideoOverviewJob(
                onFinished,
                rippleCount,
                rippleDirection
            )
        }
        val observer = nextVideoOverviewLifecycleObserver(
            requester,
            job,
            rippleDirection
        )

        lifecycle.addObserver(observer)
        return nextVideoOverviewOnDispose(
            lifecycle,
            observer,
            job,
            rippleDirection
        )
    }
}
