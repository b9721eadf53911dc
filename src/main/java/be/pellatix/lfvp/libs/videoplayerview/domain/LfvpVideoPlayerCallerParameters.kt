package be.pellatix.lfvp.libs.videoplayerview.domain

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a caller asks the video player to play and how: the asset, the screen it is played from
 * (for analytics), the start position in seconds (null: where the viewer stopped), muted or not,
 * the poster image and the buffering.
 */
@Parcelize
data class LfvpVideoPlayerCallerParameters(
    val asset: Asset,
    val screenName: String? = null,
    val startPositionSeconds: Double? = null,
    val startMuted: Boolean = false,
    val imageUrl: String? = null,
    val bufferingConfiguration: BufferingConfiguration = BufferingConfiguration.NORMAL,
    val extraTrackingParameters: Map<String, String>? = null,
    val backStackVersion: String? = null,
) : Parcelable {

    sealed class Asset : Parcelable {
        abstract val id: String

        /**
         * An asset known by its id: the playable and its player token are fetched.
         */
        @Parcelize
        data class ById(override val id: String) : Asset()

        /**
         * An asset whose player token the caller already has.
         */
        @Parcelize
        data class Playable(
            override val id: String,
            val playerToken: String?,
            val savePlayerPosition: Boolean = false,
        ) : Asset()

        companion object {
            /**
             * The subtype travels under "type", labelled with its class name.
             */
            @JvmField
            val polymorphicAdapter: PolymorphicJsonAdapterFactory<Asset> =
                PolymorphicJsonAdapterFactory.of(Asset::class.java, "type")
                    .withSubtype(ById::class.java, "ById")
                    .withSubtype(Playable::class.java, "Playable")
        }
    }

    enum class BufferingConfiguration {
        NORMAL,
        FAST_START,
    }
}
