package be.pellatix.lfvp.videoplayer.recommendations.api

import arrow.core.Either
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Where the recommendation after a video comes from.
 */
fun interface RecommendationDataSource {
    suspend fun fetchRecommendation(id: String): Either<Throwable, Recommendation>
}

interface RecommendationApi {
    @GET("{platform}/recommendations/{id}")
    suspend fun getRecommendation(@Path("platform") platform: String, @Path("id") id: String): Recommendation
}

/**
 * The recommendation after the video [id] from the LFVP backend; a failed call is the Left.
 */
fun recommendationDataSource(api: RecommendationApi, platformConfig: PlatformConfig) = RecommendationDataSource { id ->
    Either.catch { api.getRecommendation(platformConfig.zone, id) }
}
