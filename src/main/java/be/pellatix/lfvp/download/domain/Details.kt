package be.pellatix.lfvp.download.domain

/**
 * An interface that represents details of download content.
 */
sealed interface Details {

    /**
     * A data class representing details of a program.
     *
     * @property id The unique identifier of the program.
     * @property selectedSeason The currently selected season of the program.
     * @property catchUpEpisode The current catch up episode of the program.
     * @property name The name of the program.
     * @property backgroundImageUrl The URL of the program's background image.
     */
    data class Program(
        val id: String,
        val selectedSeason: Season?,
        val catchUpEpisode: Season.Episode?,
        val name: String,
        val backgroundImageUrl: String?
    ) : Details {

        /**
         * A data class representing a season of a program.
         *
         * @property index The index of the current season.
         * @property episodes The list of all available episodes in the season.
         */
        data class Season(
            val index: Int,
            val episodes: List<Episode>
        ) {

            /**
             * A data class representing a program episode.
             *
             * @property id The unique identifier of the episode.
             * @property name The name of the episode.
             * @property imageUrl The URL of the episode's image.
             * @property durationSeconds The duration of the episode in seconds.
             * @property index The index of the episode within the season.
             * @property playerPositionSeconds The last known position of the video player in seconds.
             */
            data class Episode(
                val id: String,
                val name: String,
                val imageUrl: String?,
                val durationSeconds: Int?,
                val index: Int,
                val playerPositionSeconds: Long,
            )
        }
    }

    /**
     * A data class representing details of a movie.
     *
     * @property id The unique identifier of the movie.
     * @property name The name of the movie.
     * @property backgroundImageUrl The URL of the movie's background image.
     * @property playerPositionSeconds The last known position of the video player in seconds.
     * @property durationSeconds The duration of the movie in seconds.
     */
    data class Movie(
        val id: String,
        val name: String,
        val backgroundImageUrl: String?,
        val playerPositionSeconds: Long,
        val durationSeconds: Int?
    ) : Details
}
