package be.pellatix.lfvp.live.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The latest values of both LiveData as a pair, updated whenever either changes.
 */
internal fun <A, B> LiveData<A>.combine(other: LiveData<B>): LiveData<Pair<A?, B?>> =
    MediatorLiveData<Pair<A?, B?>>().apply {
        addSource(this@combine) { value = it to other.value }
        addSource(other) { value = this@combine.value to it }
    }
