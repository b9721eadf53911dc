/*
 * Checks the retrying start-up interactor against a stub whose flow throws on its first `failures`
 * collections and then emits LoadGraph. The `runs` count shows how many times the flow was
 * collected. Worked example: two failures give three runs and one action; unlimited failures give
 * four runs before the error reaches the caller.
 */
package be.pellatix.lfvp.common.presentation

import android.content.Intent

import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor.Action
import be.pellatix.lfvp.maestro.MaestroImpl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class RetryingStartUpSequenceInteractorTest {
    private class FailingInteractor(private val failures: Int) : StartUpSequenceInteractor {
        var runs = 0

        override fun getStartupActions(intent: Intent?, isColdLaunch: Boolean): Flow<Action> = flow {
            // The flow body runs again on each collection, so every retry increments runs.
            runs++
            if (runs <= failures) throw IllegalStateException("start-up failed")
            emit(Action.LoadGraph)
        }
    }

    @Test
    fun failedStartUpIsRunAgainUntilItSucceeds() = runBlocking {
        val interactor = FailingInteractor(failures = 2)
        val actions = RetryingStartUpSequenceInteractor(interactor, MaestroImpl())
            .getStartupActions(null, true).toList()
        assertEquals(listOf(Action.LoadGraph), actions)
        // Runs 1 and 2 throw, run 3 emits, so three runs.
        assertEquals(3, interactor.runs)
    }

    @Test
    fun errorReachesTheCallerOnceTheRetriesAreSpent() = runBlocking {
        val interactor = FailingInteractor(failures = Int.MAX_VALUE)
        try {
            RetryingStartUpSequenceInteractor(interactor, MaestroImpl()).getStartupActions(null, true).toList()
            fail("the start-up error was swallowed")
        } catch (e: IllegalStateException) {
            // One first run plus three retries, after which the same IllegalStateException type
            // reaches the collector.
            assertEquals(4, interactor.runs)
        }
    }
}
