/*
 * Holds the resume state of a suspended fetchExploreContents call on the stored zzacu. When
 * resumed, invokeSuspend saves the result, marks the label and calls fetchExploreContents again
 * with false and this object as the continuation.
 */
package be.pellatix.lfvp.explore.repo;

import com.google.android.gms.internal.ads.zzacu;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for the suspending fetchExploreContents call.
public final class DefaultExploreRepository$fetchExploreContents$1 extends ContinuationImpl {
    public zzacu L$0;
    public int label;
    public Object result;
    public final zzacu this$0;

    public DefaultExploreRepository$fetchExploreContents$1(zzacu repository, ContinuationImpl impl) {
        super(impl);
        this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // This sets the sign bit of label and keeps the low bits, which record the resume point,
        // so the re-entered call can read both.
        this.label = this.label | Integer.MIN_VALUE;

        return this$0.fetchExploreContents(false, this);
    }
}
