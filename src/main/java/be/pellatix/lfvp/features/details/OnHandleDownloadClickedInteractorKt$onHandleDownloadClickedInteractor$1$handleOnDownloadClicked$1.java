/*
 * Holds the resume state of a suspended handleOnDownloadClicked call on the stored Stack. When
 * resumed, invokeSuspend saves the result, marks the label and calls handleOnDownloadClicked again
 * with null, null, false and this object as the continuation.
 */
package be.pellatix.lfvp.features.details;

import androidx.compose.runtime.Stack;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for the suspending handleOnDownloadClicked call.
public final class OnHandleDownloadClickedInteractorKt$onHandleDownloadClickedInteractor$1$handleOnDownloadClicked$1
        extends ContinuationImpl {
    public int label;
    public Object result;
    public final Stack this$0;

    public OnHandleDownloadClickedInteractorKt$onHandleDownloadClickedInteractor$1$handleOnDownloadClicked$1(Stack stack,
            ContinuationImpl impl) {
        super(impl);
        this$0 = stack;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // This sets the sign bit and keeps the low bits holding the resume point, so the
        // re-entered call can see it is resuming.
        this.label = this.label | Integer.MIN_VALUE;

        return this$0.handleOnDownloadClicked(null, null, false, this);
    }
}
