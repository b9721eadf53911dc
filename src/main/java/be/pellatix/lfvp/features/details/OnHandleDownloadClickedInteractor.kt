/*
 * Adapts the details page's download click to the shared download button interactor.
 * handleOnDownloadClicked first converts the page's Details into the download module's Details. It
 * then passes them on along with the episode id and the cellular confirmation. Finally it maps a
 * success to OK and each download button error to a DetailError for the page. Nothing is kept
 * between calls, and each call builds the conversion again.
 */
package be.pellatix.lfvp.features.details

import arrow.core.Either
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.interactors.DownloadButtonClickedResult
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.download.domain.DownloadButtonInteractor
import be.pellatix.lfvp.download.domain.DownloadButtonResult
import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.download.domain.Details as DownloadDetails

/**
 * The details page's download click: the page's details as the download button's details, its
 * result as the page's error.
 */
fun onHandleDownloadClickedInteractor(downloadButtonInteractor: DownloadButtonInteractor): OnHandleDownloadClickedInteractor =
    object : OnHandleDownloadClickedInteractor {
        // Suspends while the download button interactor runs. The result is a Left holding a
        // DetailError or a Right holding OK.
        override suspend fun handleOnDownloadClicked(
            details: Details,
            episodeId: String?,
            cellularConfirmed: Boolean,
        ): Either<DetailError, DownloadButtonClickedResult> {
            // With downloadAllowed set, the details become a movie. Otherwise they become a program
            // whose season and catch-up episode may each be null.
            val downloadDetails: DownloadDetails = if (details.downloadAllowed) {
                // A null player position is sent as 0 seconds, while a known one such as 125 stays
                // 125. The duration is passed unchanged.
                DownloadDetails.Movie(
                    details.id,
                    details.name,
                    details.backgroundImageUrl,
                    details.playerPositionSeconds ?: 0L,
                    details.durationSeconds,
                )
            } else {
                val id = details.id
                val selectedSeason = details.selectedSeason
                // Only the selected season's episodes are converted, so no other season of the
                // program reaches the download interactor.
                val season = if (selectedSeason != null) {
                    // Each episode's player position is copied as it is, without the 0 default
                    // that the movie branch applies.
                    DownloadDetails.Program.Season(
                        selectedSeason.index,
                        selectedSeason.episodes.map { episode ->
                            DownloadDetails.Program.Season.Episode(
                                episode.id,
                                episode.name,
                                episode.imageUrl,
                                episode.durationSeconds,
                                episode.index,
                                episode.playerPositionSeconds,
                            )
                        },
                    )
                } else {
                    null
                }
                val catchUpEpisode = details.catchUpEpisode
                // The catch-up episode is converted field by field like a season episode, so one
                // Episode type carries both.
                val episode = if (catchUpEpisode != null) {
                    DownloadDetails.Program.Season.Episode(
                        catchUpEpisode.id,
                        catchUpEpisode.name,
                        catchUpEpisode.imageUrl,
                        catchUpEpisode.durationSeconds,
                        catchUpEpisode.index,
                        catchUpEpisode.playerPositionSeconds,
                    )
                } else {
                    null
                }
                val name = details.name
                val backgroundImageUrl = details.backgroundImageUrl
                // The program is sent even when both season and episode are null.
                DownloadDetails.Program(id, season, episode, name, backgroundImageUrl)
            }
            val result = downloadButtonInteractor.handleOnDownloadClicked(downloadDetails, episodeId, cellularConfirmed)
            // Any Right becomes OK whatever its value. Any Left goes through the when below, which
            // has no else branch, so every error case must be listed there.
            return result
                .map { DownloadButtonClickedResult.OK }
                .mapLeft { error ->
                    when (error) {
                        is DownloadButtonResult.Error.ConfirmCellularDownload ->
                            DetailError.ConfirmCellularDownload(error.episodeId)
                        is DownloadButtonResult.Error.DownloadError -> {
                            // Every download error case below keeps this id except Remote, which
                            // carries only the remote error.
                            val downloadId = error.downloadId
                            when (val err = error.err) {
                                // Internal lookup, status and type errors all collapse into a generic
                                // download error that keeps the download id.
                                DownloadError.InsufficientSpaceRemaining ->
                                    DetailError.DownloadError.InsufficientSpaceRemaining(downloadId)
                                is DownloadError.MaxAmountDownloadsAccount ->
                                    DetailError.DownloadError.MaxAmountDownloadsAccount(downloadId, err.max)
                                is DownloadError.MaxAmountDownloadsVideo ->
                                    DetailError.DownloadError.MaxAmountDownloadsVideo(downloadId, err.max)
                                is DownloadError.Remote -> DetailError.Remote(err.error)
                                is DownloadError.NoDownloadFound,
                                is DownloadError.UnexpectedDownloadStatusToHandleDownloadError,
                                is DownloadError.UnexpectedDownloadType,
                                DownloadError.Unknown,
                                -> DetailError.DownloadError.Generic(downloadId)
                            }
                        }
                        is DownloadButtonResult.Error.Lfvp -> DetailError.Remote(error.lfvpError)
                        is DownloadButtonResult.Error.NoEpisodeFound -> DetailError.NoEpisodeFound(error.detailId)
                        // NoEpisodeId is matched by value without "is", like
                        // InsufficientSpaceRemaining and Unknown above, so it is a single
                        // instance.
                        DownloadButtonResult.Error.NoEpisodeId -> DetailError.NoEpisodeId
                    }
                }
        }
    }
