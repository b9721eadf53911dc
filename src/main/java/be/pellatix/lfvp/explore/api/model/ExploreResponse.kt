package be.pellatix.lfvp.explore.api.model

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.explore.domain.model.ExploreItem
import be.pellatix.lfvp.explore.domain.model.ExplorePage
import be.pellatix.lfvp.explore.domain.model.ExploreRow
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreResponse(
    val rows: List<ExploreRowResponse>,
    val metaData: MetaDataResponse? = null,
) {
    @JsonClass(generateAdapter = true)
    data class MetaDataResponse(
        val provider: String? = null,
        val requestId: String? = null,
        val abGroup: String? = null,
    )

    /**
     * "type" COLLECTIONS gives a row of collections; any other row holds teasers, portrait when
     * its orientation says so.
     */
    @JsonClass(generateAdapter = true)
    data class ExploreRowResponse(
        val id: String,
        val type: String,
        val title: String,
        val orientation: String? = null,
        val provider: String? = null,
        val resultType: String? = null,
        val collections: List<CollectionResponse> = emptyList(),
        val teasers: List<TeaserResponse> = emptyList(),
    )

    @JsonClass(generateAdapter = true)
    data class CollectionResponse(
        val id: String,
        val name: String,
    )

    @JsonClass(generateAdapter = true)
    data class TeaserResponse(
        val detailId: String,
        val title: String,
        val imageUrl: String? = null,
        val overlayImageUrl: String? = null,
        val comingSoon: ComingSoonResponse? = null,
    )

    /**
     * fromLabel is required whenever a comingSoon object is present, while topLabel may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class ComingSoonResponse(
        val topLabel: String? = null,
        val fromLabel: String,
    )

    /**
     * The row order of the response is kept.
     */
    fun toDomainModel(): ExplorePage = ExplorePage(
        rows = rows.map { row ->
            if (row.type == "COLLECTIONS") {
                // Collection rows keep no orientation or result type.
                ExploreRow.CollectionRow(
                    id = row.id,
                    title = row.title,
                    items = row.collections.map { ExploreItem.CollectionItem(it.id, it.name) },
                    metaProvider = row.provider,
                )
            } else {
                // Any row type other than COLLECTIONS lands here, including rows with no teasers,
                // which give an empty row. Orientation must equal PORTRAIT exactly, so a missing
                // or lowercase value gives a landscape row.
                ExploreRow.TeaserRow(
                    id = row.id,
                    title = row.title,
                    items = row.teasers.map {
                        // The teaser's detailId becomes the domain id.
                        ExploreItem.Teaser(
                            id = it.detailId,
                            title = it.title,
                            imageUrl = it.imageUrl,
                            overlayImageUrl = it.overlayImageUrl,
                            comingSoon = it.comingSoon?.let { c -> ExploreItem.Teaser.ComingSoon(c.topLabel, c.fromLabel) },
                        )
                    },
                    metaProvider = row.provider,
                    portrait = row.orientation == "PORTRAIT",
                    metaResultType = row.resultType,
                )
            }
        },
        metaData = metaData?.let { TrackingMetaData(provider = it.provider, requestId = it.requestId, abGroup = it.abGroup) }
            ?: TrackingMetaData.EMPTY,
    )
}
