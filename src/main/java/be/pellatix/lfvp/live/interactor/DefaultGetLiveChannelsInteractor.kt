package be.pellatix.lfvp.live.interactor

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.domain.LivePage
import be.pellatix.lfvp.live.repo.DefaultLiveRepo

/**
 * The live page from the backend, and the channels of the last page fetched.
 */
class DefaultGetLiveChannelsInteractor(private val liveRepo: DefaultLiveRepo) {

    suspend operator fun invoke(): Either<LfvpError, LivePage> = liveRepo.fetchLivePage()

    val cachedChannels: List<LinearChannel>
        get() = liveRepo.liveChannelsFromLocal
}
