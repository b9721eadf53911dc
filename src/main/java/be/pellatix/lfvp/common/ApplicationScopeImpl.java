/*
 * Builds a coroutine scope named ApplicationScope. It exposes the scope's context through
 * getCoroutineContext, so coroutines launched on this object run on
 * lfvpThreadPoolCoroutineDispatcher.
 */
package be.pellatix.lfvp.common;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.ContextScope;

public final class ApplicationScopeImpl implements CoroutineScope {
    public final CoroutineScope $$delegate_0;


    public ApplicationScopeImpl() {
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        CoroutineName name = new CoroutineName("ApplicationScope");
        CoroutineContext context = scope.getCoroutineContext().plus(name);
        ExecutorCoroutineDispatcher lfvpThreadPoolCoroutineDispatcher = Dispatchers.lfvpThreadPoolCoroutineDispatcher;
        // MainScope brings a SupervisorJob and the main dispatcher. A context keeps one element
        // per key and the later plus wins, so adding the pool dispatcher here replaces the main
        // one.
        ContextScope delegateScope = new ContextScope(context.plus(lfvpThreadPoolCoroutineDispatcher));
        this.$$delegate_0 = delegateScope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.$$delegate_0.getCoroutineContext();
    }
}
