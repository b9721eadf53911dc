/*
 * Groups one download with its list of subtitles and set of legal tags.
 */
package be.pellatix.lfvp.download.domain.db

internal data class PopcornDownloadEntity(
    val download: DownloadEntity,
    val subtitles: List<DownloadedSubtitleEntity>,
    val legalTags: Set<DownloadLegalTagEntity>
)
