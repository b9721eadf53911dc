/*
 * Converts a season JSON object to and from ProgramSeasonResponse with Moshi. fromJson reads known
 * names through per-type delegates and tracks in a bit mask which of the three defaulted values
 * (episodes, index and upsell) appeared. It then calls either the plain constructor or a cached
 * synthetic constructor that fills in the defaults. Episode elements go through the adapter Moshi
 * supplies for ProgramEpisodeResponse, and toJson writes the six names in a fixed order.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProgramSeasonResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProgramSeasonResponse>() {
    /**
     * Option order gives the selectName indices 0 to 5 used by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "episodes", "index", "upsell",
            "upsellEpisodePopup", "upsellBanner", "duplicateContentBanner"
        )

    /**
     * Built from a parameterized List of ProgramEpisodeResponse, so Moshi parses each element with
     * its adapter for the episode class.
     */
    private val listOfProgramEpisodeResponseAdapter:
            JsonAdapter<List<ProgramEpisodeResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProgramEpisodeResponse::class.java), emptySet(), "episodes"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "index"
    )

    private val nullableUpsellResponseAdapter: JsonAdapter<UpsellResponse?> =
        moshi.adapter(UpsellResponse::class.java, emptySet(),
            "upsell"
        )

    /**
     * The popup, banner and duplicate content properties are nullable and have no defaults, so an
     * absent name just leaves the local null.
     */
    private val nullablePopUpAdapter: JsonAdapter<MarketingOverlayResponse.PopUp?> =
        moshi.adapter(MarketingOverlayResponse.PopUp::class.java, emptySet(),
            "upsellEpisodePopup"
        )

    private val nullableUpsellBannerResponseAdapter: JsonAdapter<UpsellBannerResponse?> =
        moshi.adapter(UpsellBannerResponse::class.java, emptySet(),
            "upsellBanner"
        )


    private val nullableDuplicateContentBannerResponseAdapter: JsonAdapter<DuplicateContentBannerResponse?> =
        moshi.adapter(DuplicateContentBannerResponse::class.java, emptySet(),
            "duplicateContentBanner"
        )

    @Volatile
    private var constructorRef: Constructor<ProgramSeasonResponse>? = null

    /**
     * Throws unexpectedNull when episodes or index is JSON null. No field is required, so an empty
     * object yields a season built from defaults and nulls through the synthetic constructor.
     */
    override fun fromJson(reader: JsonReader): ProgramSeasonResponse {
        var episodes: List<ProgramEpisodeResponse>? = null
        // Starts at 0 only because the local is primitive; when "index" is absent its mask bit
        // stays set and the class default is used instead.
        var index = 0
        var upsell: UpsellResponse? = null
        var upsellEpisodePopup: MarketingOverlayResponse.PopUp? = null
        var upsellBanner: UpsellBannerResponse? = null
        var duplicateContentBanner: DuplicateContentBannerResponse? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    episodes = listOfProgramEpisodeResponseAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "episodes", "episodes", reader
                    )
                    // Bits 0, 1 and 2 mirror the constructor positions of episodes, index and
                    // upsell.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    index = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "index", "index",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    upsell = nullableUpsellResponseAdapter.fromJson(reader)
                    // The bit is cleared even when upsell is JSON null, so an explicit null counts
                    // as present.
                    mask0 = mask0 and 4.inv()
                }

                3 -> upsellEpisodePopup = nullablePopUpAdapter.fromJson(reader)
                4 -> upsellBanner = nullableUpsellBannerResponseAdapter.fromJson(reader)
                5 -> duplicateContentBanner = nullableDuplicateContentBannerResponseAdapter.fromJson(reader)


                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes both the unknown name and its whole value so the loop stays on the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, so all three defaulted values were read; episodes is
        // then known to be non-null, which lets the cast succeed.
        if (mask0 == -8) {
            // All parameters with default values were present.
            return ProgramSeasonResponse(
                episodes as List<ProgramEpisodeResponse>,
                index, upsell, upsellEpisodePopup, upsellBanner, duplicateContentBanner
            )
        }
        // Missing parameters fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<ProgramSeasonResponse> = this.constructorRef
            ?: ProgramSeasonResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                UpsellResponse::class.java,
                MarketingOverlayResponse.PopUp::class.java,
                UpsellBannerResponse::class.java,
                DuplicateContentBannerResponse::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 and a null marker follow the six values. For JSON holding only "episodes", mask0
        // is -2: bits 1 and 2 stay set, so index takes its default 0 and upsell its default null
        // while the parsed list is kept.
        return localConstructor.newInstance(
            episodes, index, upsell, upsellEpisodePopup, upsellBanner, duplicateContentBanner, mask0, null
        )
    }

    /**
     * A null value_ throws, so nullable use needs nullSafe(); all six properties are written in
     * options order, and null ones are still handed to their nullable delegates.
     */
    override fun toJson(
        writer: JsonWriter, value_: ProgramSeasonResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("episodes")
        listOfProgramEpisodeResponseAdapter.toJson(writer, value_.episodes)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("upsell")
        nullableUpsellResponseAdapter.toJson(writer, value_.upsell)
        writer.name("upsellEpisodePopup")
        nullablePopUpAdapter.toJson(writer, value_.upsellEpisodePopup)
        writer.name("upsellBanner")
        nullableUpsellBannerResponseAdapter.toJson(writer, value_.upsellBanner)

        writer.name("duplicateContentBanner")
        nullableDuplicateContentBannerResponseAdapter.toJson(writer, value_.duplicateContentBanner)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 43 is the exact result length: 21 + 21 + 1 characters.
        val sb = StringBuilder(43)
        sb.append("GeneratedJsonAdapter(").append("ProgramSeasonResponse").append(')')
        return sb.toString()
    }
}
