package net.pellatix.popcorn.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.entity.DownloadStateSummary
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.player.Player
import org.json.JSONObject

/**
 * Repository that fetches video configuration
 */
interface ButterRepository {
    /**
     * Get the current baseUrl being used by this repository
     */
    var baseUrl: String

    /**
     * Get the current user's X-API-KEY
     */
    var apiKey: String

    /**
     * Get a configuration based on a Params typed parameters
     *
     * @returns Player.Video depending on the Params type
     */
    fun getConfigChurn(params: Params, zone: String?): Churn<Player.Video>

    /**
     * Suspendable version of [getConfigChurn]
     * For parameter info see [getConfigChurn]
     * Since there is no Live Data involved in this call there is no Churn either
     * @returns Player.Video Only returns video config on success and throws exceptions otherwise
     */
    suspend fun getConfig(params: Params, zone: String?): Player.Video

    /**
     * Loads the broadcast description
     *
     * After a successful request the resulting Broadcast will be returned on Status.Success
     *
     * @param params The Params containing information about which Video to get info for
     * @param programId The id of the program to load the broadcast for
     */
    fun getBroadcastChurn(params: Params, programId: String): Churn<Broadcast>

    /**
     * Fetches a broadcast
     *
     * See [getBroadcastChurn] for information about parameters
     */
    suspend fun getBroadcast(
            params: Params,
            programId: String,
    ): Broadcast

    /**
     * Emits a heartbeat
     *
     * The response will be delivered using a liveData with the specific Response type. If the request was successful
     * a Unit will be delivered otherwise an exception will be delivered.
     *
     * @param params The Params containing information about which Video the heartbeat is for
     * @param token The token used for the heartbeat authentication
     */
    fun emitHeartbeat(params: Params, token: String): Churn<Unit>

    suspend fun syncDownloadsState(
            baseUrl: String?,
            apiKey: String?,
            authToken: String?,
            downloadsState: List<DownloadStateSummary>
    )

    suspend fun getDownloadConfig(
            params: Params,
            downloadStateSummary: List<DownloadStateSummary>
    ): Player.Video

    /**
     * Constants used for different configuration instances
     */
    companion object {
        const val BASE_URL_PROD = "https://videoplayer-service.example"
        const val BASE_URL_ACC = "https://videoplayer-service-acc.example"
        const val BASE_URL_DEV = "https://videoplayer-service-dev.example"
    }

    /**
     * Parameters used for allowing some configuration of the UseCase
     *
     * @param assetType the type of video to fetch
     */
    data class Params(
            val assetId: String,
            val assetType: Type,
            val authorization: String? = null,
            var startPosition: Double = 0.0,
            var startAt: Player.Video.Info.Marker.Type? = null,
            var autoPlay: Boolean = true,
            val butterURL: String? = null,
            val apiKey: String? = null,
    ) : Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing either side alone
         * mis-assigns every later field.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                Type.values()[parcel.readInt()],
                parcel.readString(),
                parcel.readDouble(),
                // a negative ordinal marks a missing startAt
                parcel.readInt().let { if (it < 0) null else Player.Video.Info.Marker.Type.values()[it] },
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString()
        )

        /**
         * The enum type for which type of video to fetch
         */
        enum class Type(val string: String) {
            // Each string is what toJSON emits and fromString accepts, so it must stay unique.
            CHANNEL("channels"),
            MOVIE("movies"),
            EPISODE("episodes"),
            TRAILER("trailers"),
            ONE_OFF("one-offs"),
            EXTRA("extras");

            companion object {
                /**
                 * Exact, case-sensitive match on the string value: "movies" gives MOVIE, while
                 * "MOVIE" or "Movies" throws.
                 */
                fun fromString(string: String): Type =
                        values().find { string == it.string }
                                ?: throw IllegalArgumentException("$string is not a valid Type")
            }
        }

        /**
         * Only these four fields are written; authorization, apiKey, butterURL and startAt never
         * appear in the JSON.
         */
        fun toJSON(): JSONObject {
            val paramJSON = JSONObject()
            paramJSON.put("assetId", this.assetId)
            // Uses the enum's string, not its name, e.g. MOVIE becomes "movies".
            paramJSON.put("assetType", this.assetType.string)
            paramJSON.put("startPosition", this.startPosition)
            paramJSON.put("autoPlay", this.autoPlay)
            return paramJSON
        }

        /**
         * Enums are stored by ordinal, so reordering Type or Marker.Type changes what
         * already-parceled values decode to.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(assetId)
            parcel.writeInt(assetType.ordinal)
            parcel.writeString(authorization)
            parcel.writeDouble(startPosition)
            // -1 stands for a null startAt, because an ordinal is never negative.
            parcel.writeInt(startAt?.ordinal ?: -1)
            // Booleans go as a single byte: 1 for true, 0 for false; any non-zero byte reads back
            // as true.
            parcel.writeByte(if (autoPlay) 1 else 0)
            parcel.writeString(butterURL)
            parcel.writeString(apiKey)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a static field named CREATOR; the companion's name provides it.
         */
        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params {
                return Params(parcel)
            }

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Loading and Canceled are classes, so each instance is distinct; check them by type, not by
     * equality.
     */
    sealed class Status<out T>(
    ) {
        class Loading<T> : Status<T>()
        class Canceled<T> : Status<T>()
        data class Success<T>(val body: T) : Status<T>(
        )
        data class Error<T>(val exception: RequestException) : Status<T>(
        )
    }

    /**
     * Container available after a Repository call that launched a request
     */
    interface Churn<T : Any?> {
        /**
         * Whether the request is still loading
         */
        val isLoading: Boolean
        /**
         * After the request has been executed a new Status will be emitted on this LiveData
         */
        val liveData: LiveData<Status<T>>

        /**
         * Cancel the request
         */
        fun cancel()
    }
}
