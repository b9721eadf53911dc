/*
 * Models storefront video-on-demand teasers as four sealed variants that Moshi parses from JSON
 * and that also serve as list items and shared teaser content. The base class holds the common
 * fields, and each variant adds its own row and platform data. The derived values isBlocked and
 * vodType are recomputed from those fields on every read.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.vtmgo.common.domain.TeaserTarget
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import core.shared.domain.content.model.PlayableType
import core.shared.domain.content.model.Restriction
import core.shared.domain.content.model.Teaser
import core.shared.domain.content.model.VodType
import core.shared.ui.list.model.TeaserItem
import java.util.Date

sealed class VODTeaser : TeaserItem, Teaser {
    abstract val id: Int
    abstract val title: String
    abstract val blockedFor: Restriction?
    abstract val imageUrl: String?
    abstract val comingSoon: ComingSoon?

    override val isDisabled: Boolean
        get() = false

    /**
     * True whenever any restriction is present, whatever its kind.
     */
    val isBlocked: Boolean
        get() = blockedFor != null

    // Only continue-watching teasers are resolved here; any other teaser fails the cast.
    open val vodType: VodType
        get() = when ((this as ContinueWatching).target.type) {
            // A movie target maps to the movies type, an episode target to the episodes type, and
            // every other playable type throws.
            PlayableType.MOVIE -> VodType.MOVIES
            PlayableType.EPISODE -> VodType.EPISODES
            else -> throw IllegalStateException("${target.type} is not a VOD")
        }

    /**
     * Moshi's generated adapter fills any parameter that has a default when its key is absent from
     * the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class Swimlane(
        override val id: Int = 0,
        val rowId: String = "",
        val platform: String = "",
        override val title: String,
        override val target: TeaserTarget,
        override val blockedFor: Restriction?,
        override val imageUrl: String?,
        override val comingSoon: ComingSoon? = null
    ) : VODTeaser()

    /**
     * addedToMyList is the only var here, so toggling it changes this instance's equals and
     * hashCode.
     */
    @JsonClass(generateAdapter = true)
    data class Marketing(
        override val id: Int = 0,
        val rowId: String = "",
        val platform: String = "",
        override val title: String,
        override val target: TeaserTarget,
        val tagline: String?,
        val bannerAltText: String?,
        val largeImageUrl: String,
        val mediumImageUrl: String,
        val mobileImageUrl: String,
        val showOverlay: Boolean = true,
        var addedToMyList: Boolean,

        override val comingSoon: ComingSoon? = null
    ) : VODTeaser() {

        /**
         * Always null, so a marketing teaser never reports isBlocked.
         */
        override val blockedFor: Restriction?
            get() = null

        /**
         * Always null, so images come from the large, medium and mobile URLs instead.
         */
        override val imageUrl: String?
            get() = null
    }

    @JsonClass(generateAdapter = true)
    data class MyList(
        override val id: Int = 0,
        val rowId: String = "",
        val platform: String = "",
        override val title: String,
        override val target: TeaserTarget,
        override val blockedFor: Restriction?,
        override val imageUrl: String?,
        override val comingSoon: ComingSoon? = null
    ) : VODTeaser()

    /**
     * remainingDaysAvailable is -1 when the JSON omits it, and the player position is read from
     * the player_position_seconds key.
     */
    @JsonClass(generateAdapter = true)
    data class ContinueWatching(
        override val id: Int = 0,
        val rowId: String = "",
        val platform: String = "",
        override val title: String = "",
        override val target: TeaserTarget,
        override val blockedFor: Restriction?,
        override val imageUrl: String?,
        val userProgressPercentage: Int,
        @Json(name="player_position_seconds")
        val playerPositionSeconds: Long = 0,
        override val remainingDaysAvailable: Int = -1,
        val durationSeconds: Int? = null,
        val broadcastTimestamp: Date? = null,
        val label: String? = null,
        override val comingSoon: ComingSoon? = null
    ) : VODTeaser()
}
