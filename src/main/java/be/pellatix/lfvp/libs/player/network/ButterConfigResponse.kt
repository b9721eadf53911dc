/*
 * Describes the JSON shape of a player configuration reply as nested immutable classes, which
 * Moshi turns into objects through generated adapters. The root holds one Video, which gathers the
 * stream entries, optional ad and subtitle settings, metadata and thumbnails. Metadata and
 * Thumbnail are written at the outer indentation but are still nested inside ButterConfigResponse,
 * so Video can name them without a prefix. Non-null properties that have no default must be
 * present in the JSON; properties declared with "= null" may be left out.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ButterConfigResponse(
    val video: Video,
) {
    /**
     * Only ads and subtitles may be null here; streams and thumbnails must be JSON arrays, though
     * those arrays may be empty.
     */
    @JsonClass(generateAdapter = true)
    data class Video(
        val streamType: String,
        val duration: Long,
        val streams: List<Stream>,
        val ads: Ads?,
        val subtitles: List<Subtitle>?,
        val metadata: Metadata,
        val thumbnails: List<Thumbnail>,
    ) {
        @JsonClass(generateAdapter = true)
        data class Ads(
            val provider: String,
            val freewheel: FreeWheel
        ) {
            /**
             * customParameters keeps each key-value pair of its JSON object as a String-to-String
             * map entry.
             */
            @JsonClass(generateAdapter = true)
            data class FreeWheel(
                val assetId: String,
                val clientSide: Boolean,
                val serverUrl: String,
                val profileId: String,
                val networkId: String,
                val siteSectionId: String,
                val customParameters: Map<String, String>
            )
        }

        /**
         * Stream is sealed with three subtypes, Dash, Hls and Mp4, and all three carry a url, so
         * callers can branch over them with an exhaustive when.
         */
        sealed class Stream {
            @JsonClass(generateAdapter = true)
            data class Dash(
                val url: String,
                val drm: Drm?,
            ) : Stream() {
                @JsonClass(generateAdapter = true)
                data class Drm(
                    @Json(name = "com.widevine.alpha")
                    val widevine: Widevine? = null,
                ) {
                    /**
                     * All five fields are non-null without defaults, so a Widevine block missing
                     * any of them fails to parse.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Widevine(
                        val provider: String,
                        val drmtoday: DrmToday,
                        val licenseUrl: String,
                        val licenseAbsoluteExpiration: String,
                        val licensePlayDuration: Long,
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class DrmToday(
                            val authToken: String,
                            val authTokenValidityDuration: Long,
                        )
                    }
                }
            }

            // Constructor takes drm first, while equality and text output list url first.
            @JsonClass(generateAdapter = true)
            class Hls(
                val drm: Any?,
                val url: String,
            ) : Stream() {
                /**
                 * Two Hls values are equal when both url and drm match; because drm is typed Any?,
                 * the drm check relies on the equals of whatever runtime value Moshi produced,
                 * such as a map or list.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Hls) return false
                    return url == other.url && drm == other.drm
                }

                /**
                 * For example, a url hash of 10 with a null drm gives 10 * 31 + 0 = 310; equal
                 * objects hash alike because equals uses the same two fields.
                 */
                override fun hashCode(): Int = url.hashCode() * 31 + (drm?.hashCode() ?: 0)

                override fun toString(): String = "Hls(url=$url, drm=$drm)"
            }

            @JsonClass(generateAdapter = true)
            data class Mp4(
                val url: String,
            ) : Stream()
        }
    }

    @JsonClass(generateAdapter = true)
    data class Subtitle(
        val language: String,
        val url: String,
    )

@JsonClass(generateAdapter = true)
data class Metadata(
    val id: String,
    val geoBlocked: Boolean,
    val availability: Int?,
    val assetType: String,
    val title: String,
    val creator: String?,
    val videoType: String,
    val program: Program? = null,
    val episode: Episode? = null,
    val createdAt: String?,
    val markers: List<Marker>,
    val synopsis: Synopsis?,
    val posterImages: List<PosterImage>?,
) {
    /**
     * start and end are required, while skipTo and countDown default to null, so markers that lack
     * them still parse.
     */
    @JsonClass(generateAdapter = true)
    data class Marker(
        val type: String,
        val start: Long,
        val end: Long,
        val skipTo: Long? = null,
        val countDown: Long? = null,
    )

    @JsonClass(generateAdapter = true)
    data class Program(
        val id: String,
        val title: String,
    )

    /**
     * Both the episode order and the nested season order are required Ints.
     */
    @JsonClass(generateAdapter = true)
    data class Episode(
        val order: Int,
        val season: Season,
    ) {
        @JsonClass(generateAdapter = true)
        data class Season(
            val order: Int
        )
    }

    @JsonClass(generateAdapter = true)
    data class Synopsis(
        val xs: String?,
        val s: String?,
        val m: String?,
    )

    @JsonClass(generateAdapter = true)
    data class PosterImage(
        val height: Int,
        val url: String,
    )
}

/**
 * Every field is required, with four Int dimensions alongside the url.
 */
@JsonClass(generateAdapter = true)
data class Thumbnail(
    val url: String,
    val thumbnailWidth: Int,
    val thumbnailHeight: Int,
    val spriteWidth: Int,
    val spriteHeight: Int,
)
}
