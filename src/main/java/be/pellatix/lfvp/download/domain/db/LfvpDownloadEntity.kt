package be.pellatix.lfvp.download.domain.db

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Metadata can exist without a download row, so download is nullable. Subtitles and legal tags
 * are matched on downloadId; position is matched on assetId.
 */
internal data class LfvpDownloadEntity(

    @Embedded
    val metadata: LfvpDownloadMetadataEntity,

    @Embedded
    val download: DownloadEntity?,

    @Relation(
        parentColumn = "downloadId",
        entityColumn = "downloadId",
    )
    val subtitles: ArrayList<DownloadedSubtitleEntity>,

    @Relation(
        parentColumn = "downloadId",
        entityColumn = "downloadId",
    )
    val legalTags: HashSet<DownloadLegalTagEntity>,

    @Relation(
        parentColumn = "assetId",
        entityColumn = "assetId",
    )
    val offlineUserPosition: OfflineUserPositionEntity?
)
