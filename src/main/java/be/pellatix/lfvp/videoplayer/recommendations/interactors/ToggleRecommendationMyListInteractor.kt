package be.pellatix.lfvp.videoplayer.recommendations.interactors

import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

/**
 * Adds a recommendation's programme to my list or takes it off; [onResult] gets whether it is in
 * my list afterwards (unchanged when the backend refuses).
 */
class ToggleRecommendationMyListInteractor(
    private val userDataRepository: DefaultUserDataRepository,
) {
    suspend fun addRecommendationToMyList(recommendation: Recommendation, onResult: (Boolean) -> Unit) {
        onResult(userDataRepository.userDataDataSource.addToMyList(recommendation.detailId).isRight())
    }

    suspend fun removeRecommendationFromMyList(recommendation: Recommendation, onResult: (Boolean) -> Unit) {
        onResult(userDataRepository.userDataDataSource.deleteFromMyList(recommendation.detailId).isLeft())
    }
}
