/*
 * Holds a more-like-this JSON payload parsed by Moshi and turns it into the domain MoreLikeThis
 * model, with its linked items and optional meta.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonClass
import s9.BlockedFor
import u9.LinkedContent
import u9.MoreLikeThis
import u9.MoreLikeThisMeta

@JsonClass(generateAdapter = true)
internal data class MoreLikeThisResponse(val items: List<LinkedContentResponse> = emptyList(), val meta: MoreLikeThisMetaResponse? = null) {

    /**
     * Copies each item field by field, passing blockedFor through BlockedFor.parse; a missing meta
     * stays null rather than becoming an empty MoreLikeThisMeta.
     */
    fun toDomain() = MoreLikeThis(
        items = items.map { item ->
            LinkedContent(
                title = item.title,
                target = item.target.toDomain(),
                imageUrl = item.imageUrl,
                blockedFor = BlockedFor.parse(item.blockedFor),
                description = item.description
            )
        },
        meta = meta?.let { MoreLikeThisMeta(requestId = it.requestId, abGroup = it.abGroup, provider = it.provider) }
    )
}
