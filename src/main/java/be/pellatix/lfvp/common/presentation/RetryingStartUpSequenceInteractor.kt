/*
 * Wraps another start-up interactor and re-collects its flow from the first step whenever that
 * flow throws, as long as resetWithRetry returns true for the attempt count, which starts at zero.
 */
package be.pellatix.lfvp.common.presentation

import android.content.Intent

import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor.Action
import be.pellatix.lfvp.maestro.MaestroImpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen

class RetryingStartUpSequenceInteractor(
    private val interactor: StartUpSequenceInteractor,
    private val impl: MaestroImpl,
) : StartUpSequenceInteractor {
    override fun getStartupActions(
        intent: Intent?,
        isColdLaunch: Boolean,
    ): Flow<Action> =
        interactor
            .getStartupActions(intent, isColdLaunch)
            .retryWhen { _, attempt -> impl.resetWithRetry(attempt) }
}
