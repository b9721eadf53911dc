package be.pellatix.lfvp.live.repo

import androidx.compose.ui.platform.coreshims.AutofillIdCompat

import arrow.core.Either

import be.pellatix.lfvp.live.domain.LivePage

import com.google.android.gms.common.zzac

class DefaultLiveRepo(
    private val remoteDataSource: zzac,
    private val localDataSource: AutofillIdCompat
) {

    suspend fun fetchLivePage(): Either<Error, LivePage> {
        return remoteDataSource.fetchLivePage()
            .tap {
                // tap runs only on Right, so a failed fetch leaves the previously cached channels
                // untouched.
                localDataSource.mWrappedObj = it.linearChannels
            }
    }

    /**
     * The cast throws if a non-list value was stored.
     */
    val liveChannelsFromLocal: List<*>?
        get() = localDataSource.mWrappedObj as List<*>?
}
