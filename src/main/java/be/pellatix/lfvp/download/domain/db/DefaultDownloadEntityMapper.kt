/*
 * Converts stored download rows into two domain models and writes one of them back. One model is
 * the shared Download sealed hierarchy; the other is the LfvpDownload Movie/Episode view.
 * popcornDownloadEntityToPopcornDomain unpacks a PopcornDownloadEntity and passes its row,
 * subtitles and legal tags to createPopcornDownload, which picks a Download subtype from the
 * stored state. lfvpDownloadEntityToLfvpDomain joins a download row with its metadata and offline
 * position into a Movie or Episode carrying a DownloadStatus. popcornDomainDownloadToPopcornEntity
 * flattens each Download subtype back into a row, subtitle rows and legal-tag rows, filling only
 * the columns that subtype carries. Both read paths compare the clock with the stored license
 * expiry, so expiry is decided at read time and is never stored as a state of its own.
 */
package be.pellatix.lfvp.download.domain.db

import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.download.domain.DownloadMetadata
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.download.domain.DownloadedSubtitle
import net.pellatix.popcorn.entity.VideoResolution

/**
 * Holds no state other than the clock function, so each call builds its result only from its
 * argument and the current time.
 */
internal class DefaultDownloadEntityMapper {

    /**
     * The only source of "now" for the expiry checks in both read paths. It is called on every
     * COMPLETED row, so the same row can read as finished on one call and expired on a later one.
     */
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() }

    /**
     * The stored set of legal tags becomes a list only to fit createPopcornDownload's parameter.
     * Order does not matter because domainPopcornDataFromEntity turns the tags back into a set.
     */
    fun popcornDownloadEntityToPopcornDomain(entity: PopcornDownloadEntity) =
        createPopcornDownload(
            entity = entity.download,
            subtitles = entity.subtitles,
            legalTags = entity.legalTags.toList(),
        )

    /**
     * Returns null when the entity has no download row, so a metadata entry without a download
     * produces no domain object. Otherwise the metadata type chooses Movie or Episode, and the row
     * state chooses the status.
     */
    fun lfvpDownloadEntityToLfvpDomain(entity: LfvpDownloadEntity): LfvpDownload? {
        val download = entity.download ?: return null
        // The intermediate DownloadMetadata only selects the final LfvpDownload subtype and
        // carries its display fields. The ids in the result come from the download row instead.
        val metadata = when (entity.metadata.downloadType) {
            LfvpDownloadMetadataEntity.DownloadType.MOVIE -> {
                DownloadMetadata.Movie(
                    id = entity.metadata.assetId,
                    title = entity.metadata.title,
                    heroImage = entity.metadata.heroImage,
                    durationInMinText = entity.metadata.durationInMinText
                )
            }
            LfvpDownloadMetadataEntity.DownloadType.EPISODE -> {
                // Missing episode fields fall back to defaults instead of failing. An episode
                // stored without season or index reads as season 0, episode 0, with an empty
                // program id and title.
                DownloadMetadata.Episode(
                    id = entity.metadata.assetId,
                    title = entity.metadata.title,
                    heroImage = entity.metadata.heroImage,
                    durationInMinText = entity.metadata.durationInMinText,
                    episodeIndex = entity.metadata.episodeIndex ?: 0,
                    episodeSeason = entity.metadata.episodeSeason ?: 0,
                    programId = entity.metadata.programId ?: "",
                    programTitle = entity.metadata.programTitle ?: "",
                    programHeroImage = entity.metadata.programHeroImage
                )
            }
        }

        // Maps every stored state to a status. STARTING always shows progress 0 and ignores any
        // stored progress.
        val downloadStatus = when (download.state) {
            DownloadEntity.State.STARTING -> DownloadStatus.Progress(progress = 0F)
            // The stored progress is narrowed to Float as is, with no rescaling. A null progress
            // shows as 0.
            DownloadEntity.State.DOWNLOADING -> {
                DownloadStatus.Progress(
                    progress = download.progress?.toFloat() ?: 0F
                )
            }
            // Only WAITING_FOR_REQUIREMENTS gets its own status. A user pause, or a null pause
            // reason, shows as plain Progress, the same as a running download.
            DownloadEntity.State.PAUSED -> {
                if (download.pauseReason == DownloadEntity.PauseReason.WAITING_FOR_REQUIREMENTS) {
                    DownloadStatus.WaitingForRequirements(progress = download.progress?.toFloat() ?: 0F)
                } else {
                    DownloadStatus.Progress(progress = download.progress?.toFloat() ?: 0F)
                }
            }
            DownloadEntity.State.COMPLETED -> {
                // A completed download whose license has run out is reported as expired
                if (currentTimeProvider() > (download.licenseExpiryTimestamp ?: 0L)) {
                    // A null expiry counts as 0, so a completed row with no expiry reads as
                    // expired whenever the clock is positive. The check is strict: with now = 5000
                    // and expiry = 5000 the row is Finished, and at 5001 it is Expired. A null
                    // size shows as 0.
                    DownloadStatus.Expired(size = download.sizeOnDisk ?: 0)
                } else {
                    // Reached only when the clock does not exceed the stored expiry. The stored
                    // timestamp is passed through unchanged.
                    DownloadStatus.Finished(
                        size = download.sizeOnDisk ?: 0,
                        expiryTimestamp = download.licenseExpiryTimestamp
                    )
                }
            }
            DownloadEntity.State.FAILED -> {
                // A FAILED row with no failedToStart reaches the else branch. BUTTER_ERROR and
                // OTHER reasons also collapse to Unknown in this view.
                val error = when (download.failedToStart?.failureReason) {
                    DownloadFailureReasonEntity.FailureReason.INSUFFICIENT_SPACE -> {
                        DownloadError.InsufficientSpaceRemaining
                    }
                    DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT -> {
                        // The account limit needs its stored count. For example,
                        // maxAmountDownloads 5 becomes MaxAmountDownloadsAccount(max = 5), while a
                        // null count yields Unknown rather than a limit of 0.
                        download.failedToStart.maxAmountDownloads?.let {
                            DownloadError.MaxAmountDownloadsAccount(max = it.toInt())
                        } ?: DownloadError.Unknown
                    }

                    // The same as the account case, but for the per-video limit. A null count
                    // again yields Unknown.
                    DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_VIDEO -> {
                        download.failedToStart.maxAmountDownloads?.let {
                            DownloadError.MaxAmountDownloadsVideo(max = it.toInt())
                        } ?: DownloadError.Unknown
                    }

                    else -> DownloadError.Unknown
                }

                DownloadStatus.Error(error = error)
            }
            // REMOVING carries no progress or size in this view.
            DownloadEntity.State.REMOVING -> DownloadStatus.Removing
        }

        // The id and assetId come from the download row. assetId is the request's assetId,
        // not metadata.assetId. Only display fields are taken from the metadata.
        return when (metadata) {
            is DownloadMetadata.Movie -> {
                // assetDuration and playerPosition are null when no offline user position is
                // stored for this download.
                LfvpDownload.Movie(
                    id = download.id,
                    assetId = download.request.assetId,
                    downloadStatus = downloadStatus,
                    title = metadata.title,
                    heroImage = metadata.heroImage,
                    addedOn = download.createdAtTimestamp,
                    durationInMinText = metadata.durationInMinText,
                    assetDuration = entity.offlineUserPosition?.assetDurationInSeconds,
                    playerPosition = entity.offlineUserPosition?.positionInSeconds
                )
            }
            is DownloadMetadata.Episode -> {
                // Carries the same common fields as Movie, plus the episode and program fields
                // with the defaults applied above.
                LfvpDownload.Episode(
                    id = download.id,
                    assetId = download.request.assetId,
                    downloadStatus = downloadStatus,
                    title = metadata.title,
                    heroImage = metadata.heroImage,
                    addedOn = download.createdAtTimestamp,
                    durationInMinText = metadata.durationInMinText,
                    assetDuration = entity.offlineUserPosition?.assetDurationInSeconds,
                    playerPosition = entity.offlineUserPosition?.positionInSeconds,
                    episodeIndex = metadata.episodeIndex,
                    episodeSeason = metadata.episodeSeason,
                    programId = metadata.programId,
                    programTitle = metadata.programTitle,
                    programHeroImage = metadata.programHeroImage
                )
            }
        }
    }



    /**
     * Each subtype fills only its own columns. Completed and Expired are both written as COMPLETED
     * with played and expiry, so reading the row back decides expiry again from the clock.
     * Downloading and Paused keep progress, size, DRM key and license URL, but write played and
     * expiry as null. Starting and Removing keep only id, request and timestamps, with no popcorn
     * data and empty subtitle and tag collections. The when covers every subtype, so a new
     * Download subtype must be handled here before this compiles.
     */
    fun popcornDomainDownloadToPopcornEntity(download: Download) = when (download) {
        is Download.Completed -> PopcornDownloadEntity(
            download = DownloadEntity(
                id = download.id,
                state = DownloadEntity.State.COMPLETED,
                sizeOnDisk = download.sizeOnDisk,
                progress = null,
                played = download.played,
                drmKey = download.drmKey,
                licenseUrl = download.licenseUrl,
                licenseExpiryTimestamp = download.licenseExpiryTimestamp,
                pauseReason = null,
                request = domainRequestToEntity(download.request),
                popcornData = domainPopcornDataToEntity(download.popcornData),
                failedToStart = null,
                createdAtTimestamp = download.createdAtTimestamp,
                updatedAtTimestamp = download.updatedAtTimestamp
            ),
            subtitles = subtitlesToEntity(download),
            legalTags = legalTagsToEntity(download),
        )

        is Download.Downloading -> PopcornDownloadEntity(
            download = DownloadEntity(
                id = download.id,
                state = DownloadEntity.State.DOWNLOADING,
                sizeOnDisk = download.sizeOnDisk,
                progress = download.progress,
                played = null,
                drmKey = download.drmKey,
                licenseUrl = download.licenseUrl,
                licenseExpiryTimestamp = null,
                pauseReason = null,
                request = domainRequestToEntity(download.request),
                popcornData = domainPopcornDataToEntity(download.popcornData),
                failedToStart = null,
                createdAtTimestamp = download.createdAtTimestamp,
                updatedAtTimestamp = download.updatedAtTimestamp
            ),
            subtitles = subtitlesToEntity(download),
            legalTags = legalTagsToEntity(download),
        )

        is Download.Expired -> PopcornDownloadEntity(
            download = DownloadEntity(
                id = download.id,
                state = DownloadEntity.State.COMPLETED,
                sizeOnDisk = download.sizeOnDisk,
                progress = null,
                played = download.played,
                drmKey = download.drmKey,
                licenseUrl = download.licenseUrl,
                licenseExpiryTimestamp = download.licenseExpiryTimestamp,
                pauseReason = null,
                request = domainRequestToEntity(download.request),
                popcornData = domainPopcornDataToEntity(download.popcornData),
                failedToStart = null,
                createdAtTimestamp = download.createdAtTimestamp,
                updatedAtTimestamp = download.updatedAtTimestamp
            ),
            subtitles = subtitlesToEntity(download),
            legalTags = legalTagsToEntity(download),
        )

        is Download.Failed -> PopcornDownloadEntity(
            download = DownloadEntity(
                id = download.id,
                state = DownloadEntity.State.FAILED,
                sizeOnDisk = null,
                progress = null,
                played = null,
                drmKey = null,
                licenseUrl = null,
                licenseExpiryTimestamp = null,
                pauseReason = null,
                request = domainRequestToEntity(download.request),
                popcornData = download.popcornData?.let { domainPopcornDataToEntity(it) },
                failedToStart = when (val failureReason = download.failureReason) {
                    // A Failed download is stored with subtitles cleared. Its popcornData and
                    // legal tags, when present, are kept for the round trip. Only the field
                    // matching the failure kind is filled; the others stay null.
                    Download.Failed.FailureReason.InsufficientSpace -> {
                        // INSUFFICIENT_SPACE carries no extra data. createPopcornDownload reads it
                        // back as InsufficientSpace without checking any other column.
                        DownloadFailureReasonEntity(
                            failureReason = DownloadFailureReasonEntity.FailureReason.INSUFFICIENT_SPACE,
                            butterErrorCode = null,
                            maxAmountDownloads = null,
                            message = null
                        )
                    }

                    is Download.Failed.FailureReason.ButterError -> {
                        // The code is needed for the round trip: on read, a BUTTER_ERROR row with
                        // a null code falls back to the generic Other reason. The LFVP view shows
                        // this reason as Unknown.
                        DownloadFailureReasonEntity(
                            failureReason = DownloadFailureReasonEntity.FailureReason.BUTTER_ERROR,
                            butterErrorCode = failureReason.butterErrorCode,
                            maxAmountDownloads = null,
                            message = null
                        )
                    }

                    is Download.Failed.FailureReason.MaxAmountDownloadsAccount -> {
                        // The stored count is what both readers require. Without it,
                        // createPopcornDownload yields a generic Other reason, and the LFVP view
                        // yields Unknown.
                        DownloadFailureReasonEntity(
                            failureReason = DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT,
                            butterErrorCode = null,
                            maxAmountDownloads = failureReason.maxAmountDownloads,
                            message = null
                        )
                    }

                    is Download.Failed.FailureReason.MaxAmountDownloadsVideo -> {
                        // This mirrors the account case. Only the enum value differs, and it
                        // selects MaxAmountDownloadsVideo on read.
                        DownloadFailureReasonEntity(
                            failureReason = DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_VIDEO,
                            butterErrorCode = null,
                            maxAmountDownloads = failureReason.maxAmountDownloads,
                            message = null
                        )
                    }

                    is Download.Failed.FailureReason.Other -> {
                        // On read, an OTHER row whose message is null becomes Other with a fixed
                        // parse-failure message, so the original text is lost.
                        DownloadFailureReasonEntity(
                            failureReason = DownloadFailureReasonEntity.FailureReason.OTHER,
                            butterErrorCode = null,
                            maxAmountDownloads = null,
                            message = failureReason.message
                        )
                    }
                },
                createdAtTimestamp = download.createdAtTimestamp,
                updatedAtTimestamp = download.updatedAtTimestamp
            ),
            subtitles = emptyList(),
            legalTags = download.popcornData?.legalTags?.map {
                // Tag rows are built from popcornData only when it exists. A failure with no
                // popcorn data stores no legal tags, and each row is keyed by the download id.
                DownloadLegalTagEntity(downloadId = download.id, legalTag = it)
            }?.toSet() ?: emptySet(),
        )

        is Download.Paused -> PopcornDownloadEntity(
            download = DownloadEntity(
                id = download.id,
                state = DownloadEntity.State.PAUSED,
                sizeOnDisk = download.sizeOnDisk,
                progress = download.progress,
                played = null,
                drmKey = download.drmKey,
                licenseUrl = download.licenseUrl,
                licenseExpiryTimestamp = null,
                pauseReason = when (download.pauseReason) {
                    // This when must cover every pause reason to compile, so a new domain pause
                    // reason needs a matching entity value here.
                    Download.Paused.PauseReason.USER -> DownloadEntity.PauseReason.USER
                    Download.Paused.PauseReason.WAITING_FOR_REQUIREMENTS -> DownloadEntity.PauseReason.WAITING_FOR_REQUIREMENTS
                },
                request = domainRequestToEntity(download.request),
                popcornData = domainPopcornDataToEntity(download.popcornData),
                failedToStart = null,
                createdAtTimestamp = download.createdAtTimestamp,
                updatedAtTimestamp = download.updatedAtTimestamp
            ),
            subtitles = subtitlesToEntity(download),
            legalTags = legalTagsToEntity(download),
        )

        is Download.Removing -> PopcornDownloadEntity(
            download = DownloadEntity(
                id = download.id,
                state = DownloadEntity.State.REMOVING,
                sizeOnDisk = null,
                progress = null,
                played = null,
                drmKey = null,
                licenseUrl = null,
                licenseExpiryTimestamp = null,
                pauseReason = null,
                request = domainRequestToEntity(download.request),
                popcornData = null,
                failedToStart = null,
                createdAtTimestamp = download.createdAtTimestamp,
                updatedAtTimestamp = download.updatedAtTimestamp
            ),
            legalTags = setOf(),
            subtitles = listOf()
        )

        is Download.Starting -> PopcornDownloadEntity(
            download = DownloadEntity(
                id = download.id,
                state = DownloadEntity.State.STARTING,
                sizeOnDisk = null,
                progress = null,
                played = null,
                drmKey = null,
                licenseUrl = null,
                licenseExpiryTimestamp = null,
                pauseReason = null,
                request = domainRequestToEntity(download.request),
                popcornData = null,
                failedToStart = null,
                createdAtTimestamp = download.createdAtTimestamp,
                updatedAtTimestamp = download.updatedAtTimestamp
            ),
            legalTags = setOf(),
            subtitles = listOf()
        )
    }

    /**
     * Rebuilds the request, then chooses a Download subtype from the stored state. DOWNLOADING,
     * PAUSED and COMPLETED need popcorn data. When the row has none, the method returns a Failed
     * download with an Other reason instead of throwing, even though the stored state said
     * otherwise. The subtitles and legal tags passed in are attached only to those states and to
     * Failed.
     */
    fun createPopcornDownload(
        entity: DownloadEntity,
        subtitles: List<DownloadedSubtitleEntity>,
        legalTags: List<DownloadLegalTagEntity>
    ): Download {
        val request = entity.request

        // resolution holds the whole rebuilt DownloadRequest, not just the VideoResolution, and
        // every branch passes it as request. Width and height come from the two flattened columns
        // written by domainRequestToEntity.
        val resolution = DownloadRequest(
            assetId = request.assetId,
            resolution = VideoResolution(
                width = request.resolutionWidth,
                height = request.resolutionHeight
            ),
            butterUrl = request.butterUrl,
            apiKey = request.apiKey,
            authorization = request.authorization
        )

        return when (entity.state) {
            // Starting ignores any stored subtitles, tags, size and popcorn data.
            DownloadEntity.State.STARTING -> Download.Starting(
                id = entity.id,
                request = resolution,
                createdAtTimestamp = entity.createdAtTimestamp,
                updatedAtTimestamp = entity.updatedAtTimestamp
            )
            DownloadEntity.State.DOWNLOADING -> {
                // The elvis return leaves the whole method, so a DOWNLOADING row without popcorn
                // data never becomes Downloading.
                val popcornData = domainPopcornDataFromEntity(entity.popcornData, legalTags)
                    ?: return Download.Failed(
                        id = entity.id,
                        request = resolution,
                        createdAtTimestamp = entity.createdAtTimestamp,
                        updatedAtTimestamp = entity.updatedAtTimestamp,
                        failureReason = Download.Failed.FailureReason.Other(message = "Failed to parse popcornData from entity"),
                        popcornData = null
                    )

                // A null size reads as 0 and a null progress reads as 0.0. Each subtitle row
                // becomes a DownloadedSubtitle from its language and file URL.
                Download.Downloading(
                    id = entity.id,
                    request = resolution,
                    createdAtTimestamp = entity.createdAtTimestamp,
                    updatedAtTimestamp = entity.updatedAtTimestamp,
                    sizeOnDisk = entity.sizeOnDisk ?: 0,
                    drmKey = entity.drmKey,
                    licenseUrl = entity.licenseUrl,
                    subtitles = subtitles.map { DownloadedSubtitle(it.language, it.fileUrl) },
                    popcornData = popcornData,
                    progress = entity.progress ?: 0.0
                )
            }

            DownloadEntity.State.PAUSED -> {
                // Uses the same fallback as the DOWNLOADING branch, returning Failed when no
                // popcorn data is stored.
                val popcornData = domainPopcornDataFromEntity(entity.popcornData, legalTags)
                    ?: return Download.Failed(
                        id = entity.id,
                        request = resolution,
                        createdAtTimestamp = entity.createdAtTimestamp,
                        updatedAtTimestamp = entity.updatedAtTimestamp,
                        failureReason = Download.Failed.FailureReason.Other(message = "Failed to parse popcornData from entity"),
                        popcornData = null
                    )

                // Carries the same fields as Downloading, plus a pause reason mapped from the
                // stored value.
                Download.Paused(
                    id = entity.id,
                    request = resolution,
                    createdAtTimestamp = entity.createdAtTimestamp,
                    updatedAtTimestamp = entity.updatedAtTimestamp,
                    sizeOnDisk = entity.sizeOnDisk ?: 0,
                    drmKey = entity.drmKey,
                    licenseUrl = entity.licenseUrl,
                    subtitles = subtitles.map { DownloadedSubtitle(it.language, it.fileUrl) },
                    popcornData = popcornData,
                    progress = entity.progress ?: 0.0,
                    pauseReason = when (entity.pauseReason) {
                        // A null stored pause reason falls to the else branch and reads as USER,
                        // so it does not come back as waiting for requirements.
                        DownloadEntity.PauseReason.WAITING_FOR_REQUIREMENTS -> Download.Paused.PauseReason.WAITING_FOR_REQUIREMENTS
                        DownloadEntity.PauseReason.USER -> Download.Paused.PauseReason.USER
                        else -> Download.Paused.PauseReason.USER
                    }
                )
            }
            DownloadEntity.State.COMPLETED -> {
                // Computed before the popcorn data check, using the same rule as the LFVP view: a
                // null expiry counts as 0. For example, expiry = 1000 and now = 999 gives
                // Completed, while now = 1001 gives Expired.
                val isExpired = currentTimeProvider() > (entity.licenseExpiryTimestamp ?: 0L)
                val popcornData = domainPopcornDataFromEntity(entity.popcornData, legalTags)
                    ?: return Download.Failed(
                        id = entity.id,
                        request = resolution,
                        createdAtTimestamp = entity.createdAtTimestamp,
                        updatedAtTimestamp = entity.updatedAtTimestamp,
                        failureReason = Download.Failed.FailureReason.Other(message = "Failed to parse popcornData from entity"),
                        popcornData = null
                    )

                // Expired and Completed take the same fields. A null played flag reads as false
                // through the equality check.
                if (isExpired) {
                    Download.Expired(
                        id = entity.id,
                        request = resolution,
                        createdAtTimestamp = entity.createdAtTimestamp,
                        updatedAtTimestamp = entity.updatedAtTimestamp,
                        sizeOnDisk = entity.sizeOnDisk ?: 0,
                        drmKey = entity.drmKey,
                        licenseUrl = entity.licenseUrl,
                        subtitles = subtitles.map { DownloadedSubtitle(it.language, it.fileUrl) },
                        popcornData = popcornData,
                        played = entity.played == true,
                        licenseExpiryTimestamp = entity.licenseExpiryTimestamp,
                    )
                } else {
                    // Reached only when the clock has not passed the stored expiry. The expiry is
                    // passed through so a later read can recheck it.
                    Download.Completed(
                        id = entity.id,
                        request = resolution,
                        createdAtTimestamp = entity.createdAtTimestamp,
                        updatedAtTimestamp = entity.updatedAtTimestamp,
                        sizeOnDisk = entity.sizeOnDisk ?: 0,
                        drmKey = entity.drmKey,
                        licenseUrl = entity.licenseUrl,
                        subtitles = subtitles.map { DownloadedSubtitle(it.language, it.fileUrl) },
                        popcornData = popcornData,
                        played = entity.played == true,
                        licenseExpiryTimestamp = entity.licenseExpiryTimestamp,
                    )
                }
            }
            // Unlike the other read branches, a missing popcorn data row does not short-circuit
            // here; the Failed download simply carries null popcorn data.
            DownloadEntity.State.FAILED -> {
                Download.Failed(
                    id = entity.id,
                    request = resolution,
                    createdAtTimestamp = entity.createdAtTimestamp,
                    updatedAtTimestamp = entity.updatedAtTimestamp,
                    failureReason = when {
                        // The conditions are checked in order, and each reason except
                        // INSUFFICIENT_SPACE also requires its payload column. A null
                        // failedToStart matches none of them and falls to the else branch.
                        entity.failedToStart?.failureReason == DownloadFailureReasonEntity.FailureReason.INSUFFICIENT_SPACE -> Download.Failed.FailureReason.InsufficientSpace
                        entity.failedToStart?.failureReason == DownloadFailureReasonEntity.FailureReason.BUTTER_ERROR && entity.failedToStart.butterErrorCode != null -> {
                            Download.Failed.FailureReason.ButterError(butterErrorCode = entity.failedToStart.butterErrorCode)
                        }
                        entity.failedToStart?.failureReason == DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_ACCOUNT && entity.failedToStart.maxAmountDownloads != null -> {
                            Download.Failed.FailureReason.MaxAmountDownloadsAccount(maxAmountDownloads = entity.failedToStart.maxAmountDownloads)
                        }
                        entity.failedToStart?.failureReason == DownloadFailureReasonEntity.FailureReason.MAX_AMOUNT_DOWNLOADS_VIDEO && entity.failedToStart.maxAmountDownloads != null -> {
                            Download.Failed.FailureReason.MaxAmountDownloadsVideo(maxAmountDownloads = entity.failedToStart.maxAmountDownloads)
                        }
                        // An OTHER reason with a null message reaches the else branch, which
                        // supplies a fixed parse-failure text.
                        entity.failedToStart?.failureReason == DownloadFailureReasonEntity.FailureReason.OTHER && entity.failedToStart.message != null -> {
                            Download.Failed.FailureReason.Other(message = entity.failedToStart.message)
                        }
                        else -> Download.Failed.FailureReason.Other(message = "Failed to parse failure reason from entity")
                    },
                    popcornData = domainPopcornDataFromEntity(entity.popcornData, legalTags),
                )
            }
            // Removing keeps only id, request and timestamps, mirroring how the write path stores
            // it.
            DownloadEntity.State.REMOVING -> Download.Removing(
                id = entity.id,
                request = resolution,
                createdAtTimestamp = entity.createdAtTimestamp,
                updatedAtTimestamp = entity.updatedAtTimestamp
            )
        }
    }

    /**
     * Private helpers shared by the read and write paths. Each one only copies fields and holds no
     * state.
     */
    private companion object {
        /**
         * Returns null when the row has no popcorn data, and callers treat that as a parse
         * failure. Legal tags live in separate rows, so they are passed in and collected into a
         * set here.
         */
        private fun domainPopcornDataFromEntity(
            entity: DownloadPopcornDataEntity?,
            legalTags: List<DownloadLegalTagEntity>,
        ): DownloadPopcornData? {
            return entity?.let {
                DownloadPopcornData(
                    videoId = entity.videoId,
                    videoType = entity.videoType,
                    videoTitle = entity.videoTitle,
                    programId = entity.programId,
                    programTitle = entity.programTitle,
                    legalTags = legalTags.map { tag -> tag.legalTag }.toSet()
                )
            }
        }

        /**
         * Legal tags are not part of this entity; the write path stores them separately through
         * legalTagsToEntity or inline for Failed. The parameter is non-null, so Failed calls this
         * only through let.
         */
        private fun domainPopcornDataToEntity(data: DownloadPopcornData): DownloadPopcornDataEntity {
            return DownloadPopcornDataEntity(
                videoId = data.videoId,
                videoType = data.videoType,
                videoTitle = data.videoTitle,
                programId = data.programId,
                programTitle = data.programTitle
            )
        }

        /**
         * Splits the resolution into separate width and height columns. createPopcornDownload
         * reassembles them into a VideoResolution.
         */
        private fun domainRequestToEntity(data: DownloadRequest): DownloadRequestEntity {
            return DownloadRequestEntity(
                assetId = data.assetId,
                resolutionWidth = data.resolution.width,
                resolutionHeight = data.resolution.height,
                butterUrl = data.butterUrl,
                apiKey = data.apiKey,
                authorization = data.authorization
            )
        }

        private fun legalTagsToEntity(download: Download): Set<DownloadLegalTagEntity> {
            // Throws ClassCastException unless the download is a Download.DownloadOnDisk. The
            // write path calls this only for Completed, Downloading, Expired and Paused. Starting
            // and Removing pass empty collections instead; Failed builds its rows inline.
            val downloadOnDisk = download as Download.DownloadOnDisk
            // Each tag becomes one row keyed by the download id, which is how the read path
            // collects them again into the entity's legal tag set.
            return downloadOnDisk.popcornData.legalTags.map {
                DownloadLegalTagEntity(
                    downloadId = download.id,
                    legalTag = it
                )
            }.toSet()
        }

        /**
         * Uses the same unchecked cast as legalTagsToEntity and is called for the same four
         * on-disk subtypes. Failed, Starting and Removing write an empty subtitle list instead.
         */
        private fun subtitlesToEntity(download: Download): List<DownloadedSubtitleEntity> {
            val downloadOnDisk = download as Download.DownloadOnDisk
            // Each subtitle keeps only its language and file URL. createPopcornDownload turns
            // these two columns back into a DownloadedSubtitle.
            return downloadOnDisk.subtitles.map {
                DownloadedSubtitleEntity(
                    downloadId = download.id,
                    language = it.language,
                    fileUrl = it.fileUrl
                )
            }
        }
    }
}
