package be.pellatix.lfvp.trending.presentation.viewmodel

import androidx.work.impl.constraints.ConstraintsState.ConstraintsNotMet

import be.pellatix.lfvp.download.domain.DownloadStatus.NotDownloaded
import be.pellatix.lfvp.download.domain.DownloadStatus.Removing
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.LfvpDownload.Episode
import be.pellatix.lfvp.trending.domain.TrendingBadgeStatus

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shared collector for several mapped/filtered flows; [classId] selects which
 * transformation is applied before forwarding to [collector].
 */
class `TrendingAwareActivityViewModel$special$$inlined$map$1$2`(
    @JvmField val collector: FlowCollector<Any?>,
    @JvmField val classId: Int
) : FlowCollector<Any?> {

    // The extra argument is ignored.
    constructor(collector: FlowCollector<Any?>, unused: Any?, classId: Int) : this(collector, classId)

    /**
     * Each branch casts value to the type its flow carries, so a value of another type throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // Exhaustive over both statuses, so every status emits exactly one action.
                val action = when (value as TrendingBadgeStatus) {
                    TrendingBadgeStatus.SHOWN -> {
                        TrendingAwareActivityViewModel.TrendingBadgeAction.Show
                    }
                    TrendingBadgeStatus.HIDDEN -> {
                        TrendingAwareActivityViewModel.TrendingBadgeAction.Hide
                    }
                }
                collector.emit(action)
            }
            1 -> {
                // Other constraint states are dropped, so downstream sees only unmet constraints.
                if (value is ConstraintsNotMet) {
                    collector.emit(value)
                }
            }
            2 -> {
                collector.emit(value)
            }
            3 -> {
                // Downloads being removed are left out; an empty list still emits an empty list.
                collector.emit(
                    (value as List<*>).filter { (it as LfvpDownload).downloadStatus !is Removing }
                )
            }
            4 -> {
                collector.emit(
                    (value as List<*>).filter { (it as Episode).downloadStatus != Removing }
                )
            }
            // When several downloads share the latest addedOn, maxByOrNull keeps the first.
            5 -> {
                // Status of the most recently added download, or NotDownloaded if there is none.
                val download = (value as List<*>).maxByOrNull { (it as LfvpDownload).addedOn } as LfvpDownload?
                collector.emit(download?.downloadStatus ?: NotDownloaded)
            }
            else -> {
                // value is a timestamp in milliseconds; the badge is shown once more than
                // 2592000 seconds (30 days) have passed since then.
                val longValue = (value as Number).toLong()
                // Example: a timestamp 31 days old gives 2678400 seconds, so SHOWN; exactly 30
                // days gives HIDDEN because the comparison is strict.
                val status = if ((System.currentTimeMillis() - longValue) / 1000.0 > 2592000L.toDouble()) {
                    TrendingBadgeStatus.SHOWN
                } else {
                    TrendingBadgeStatus.HIDDEN
                }
                collector.emit(status)
            }
        }
    }
}
