/*
 * LiveData that delivers each set value at most once. setValue raises a pending flag, and each
 * wrapped observer atomically clears it before forwarding, so only the first observer notified
 * gets the value.
 */
package net.pellatix.popcorn.helper

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {

        // An observer added after delivery is still handed the stored value, but the flag is
        // already cleared, so that value is dropped.
        super.observe(owner, Observer<T> { value ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /** Emits a null value to notify the observer. */
    @MainThread
    fun call() {
        // Goes through setValue, so the flag is raised and observers receive null.
        value = null
    }
}
