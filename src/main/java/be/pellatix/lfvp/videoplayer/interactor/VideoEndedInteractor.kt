/*
 * Models a video's end as one of two results: close the player, or show a recommendation for the
 * video just played.
 */
package be.pellatix.lfvp.videoplayer.interactor

import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

/**
 * What happens when a video reaches its end credits or its end.
 */
internal interface VideoEndedInteractor {

    sealed class Result {

        object ClosePlayer : Result()

        class ShowRecommendation(
            val currentVideoId: String,
            val recommendation: Recommendation,
        ) : Result() {

            /**
             * Equal when both the video id and the recommendation match; Recommendation is a data
             * class, so that compares by value.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ShowRecommendation) return false
                if (currentVideoId != other.currentVideoId) return false
                if (recommendation != other.recommendation) return false
                return true
            }

            /**
             * Combines the same two fields equals compares, so equal results hash alike.
             */
            override fun hashCode(): Int = recommendation.hashCode() + currentVideoId.hashCode() * 31

            override fun toString(): String =
                "ShowRecommendation(currentVideoId=$currentVideoId, recommendation=$recommendation)"
        }
    }
}
