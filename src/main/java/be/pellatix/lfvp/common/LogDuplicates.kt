package be.pellatix.lfvp.common

import timber.log.Timber

/**
 * Logs the duplicates that were left out of a list, under the list's tag; nothing when there are none.
 */
fun DistinctPartitionResult.logDuplicates(logTag: String) {
    if (duplicates.isNotEmpty()) {
        Timber.w("%s: %d duplicate(s) left out: %s", logTag, duplicates.size, duplicates)
    }
}
