package be.pellatix.lfvp.live.repo

import arrow.core.Either

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.domain.LivePage

class DefaultLiveRepo(
    private val remoteDataSource: LiveNetworkDataSource,
    private val localDataSource: LiveLocalDataSource
) {

    suspend fun fetchLivePage(): Either<LfvpError, LivePage> {
        return remoteDataSource.fetchLivePage()
            .onRight {
                // onRight runs only on Right, so a failed fetch leaves the previously cached channels
                // untouched.
                localDataSource.channels = it.linearChannels
            }
    }

    val liveChannelsFromLocal: List<LinearChannel>
        get() = localDataSource.channels
}
