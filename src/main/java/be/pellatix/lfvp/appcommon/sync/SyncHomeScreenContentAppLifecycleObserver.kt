/*
 * Runs a home screen content sync on every resume of the lifecycle this observer is added to, so
 * the sync repeats on each return.
 */
package be.pellatix.lfvp.appcommon.sync

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import homesync.HomeScreenContentSyncer

class SyncHomeScreenContentAppLifecycleObserver(
    private val syncer: HomeScreenContentSyncer
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        syncer.sync()
    }
}
