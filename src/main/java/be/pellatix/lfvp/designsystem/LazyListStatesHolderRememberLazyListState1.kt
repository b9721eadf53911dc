/*
 * Runs as a suspend lambda that turns reads of a LazyListState into a snapshot flow. It collects
 * that flow with a collector built from the holder and key, and stays suspended while the
 * collection runs. invoke makes a fresh instance through create and starts it. invokeSuspend is a
 * two-state machine: label 0 starts collecting, and label 1 is the resume once collecting ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Updater
import coil3.`ImageLoader$Builder$$ExternalSyntheticLambda0`
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.`FlowKt__ErrorsKt$catchImpl$2`

class LazyListStatesHolderRememberLazyListState1(
    val state: LazyListState,
    val holder: LazyListStatesHolder,
    val key: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not started and 1 means waiting on the collection; any other value is rejected on
     * resume.
     */
    var label = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as LazyListStatesHolderRememberLazyListState1)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            // A failed result is rethrown here before any work starts.
            result.getOrThrow()
            val flow = Updater.snapshotFlow(`ImageLoader$Builder$$ExternalSyntheticLambda0`(state, 7))
            val collector = `FlowKt__ErrorsKt$catchImpl$2`(2, holder, key)
            this.label = 1
            // Collects with this coroutine as continuation, so a suspension resumes it at label 1
            val collect: suspend () -> Unit = { flow.collect(collector) }
            // If collection suspends, COROUTINE_SUSPENDED is passed up and this coroutine is later
            // resumed at label 1.
            if (collect.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Each start gets its own instance with the same state, holder and key, so every run has its
     * own label.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val holder = this.holder
        val key = this.key
        return LazyListStatesHolderRememberLazyListState1(state, holder, key, completion as Continuation<Any?>)
            as Continuation<Unit>
    }
}
