/*
 * Converts StorefrontConfigResponse to and from a JSON object with Moshi, using field adapters
 * obtained once in the constructor. fromJson walks the object's keys, matches each against a fixed
 * options table, and records in a bit mask which of the two int fields were read. If both were
 * read, it calls the plain constructor. Otherwise it calls the defaults-aware constructor through
 * reflection and caches that constructor in a shared volatile field. toJson writes all four keys
 * in a fixed order.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StorefrontConfigResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StorefrontConfigResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "itemsPerSwimlaneMobile",
            "itemsPerSwimlaneTV",
            "defaultImageOrientation",
            "showAllThreshold",
        )

    /**
     * One int adapter serves both item-count fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "itemsPerSwimlaneMobile",
        )

    private val nullableStorefrontDefaultImageOrientationResponseAdapter:
        JsonAdapter<StorefrontDefaultImageOrientationResponse?> =
        moshi.adapter(
            StorefrontDefaultImageOrientationResponse::class.java,
            emptySet(),
            "defaultImageOrientation",
        )

    private val nullableStorefrontShowAllThresholdResponseAdapter:
        JsonAdapter<StorefrontShowAllThresholdResponse?> =
        moshi.adapter(
            StorefrontShowAllThresholdResponse::class.java,
            emptySet(),
            "showAllThreshold",
        )

    @Volatile
    private var constructorRef: Constructor<StorefrontConfigResponse>? = null

    override fun fromJson(reader: JsonReader): StorefrontConfigResponse {
        var itemsPerSwimlaneMobile: Int? = 0
        var itemsPerSwimlaneTV: Int? = 0
        var defaultImageOrientation: StorefrontDefaultImageOrientationResponse? = null
        var showAllThreshold: StorefrontShowAllThresholdResponse? = null
        // A cleared bit marks a defaulted property that was read from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so the branch numbers must follow
            // that list's order; -1 means the key is not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is rejected with unexpectedNull, which names the property
                    // and the reader path.
                    itemsPerSwimlaneMobile =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("itemsPerSwimlaneMobile", "itemsPerSwimlaneMobile", reader)
                    // A repeated key overwrites the earlier value, and clearing the same bit a
                    // second time changes nothing.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    itemsPerSwimlaneTV =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("itemsPerSwimlaneTV", "itemsPerSwimlaneTV", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                // Both object fields are stored as the adapter returns them, with no null check,
                // and take no mask bit, so an absent key leaves the null set above.
                2 ->
                    defaultImageOrientation =
                        nullableStorefrontDefaultImageOrientationResponseAdapter.fromJson(reader)

                3 ->
                    showAllThreshold =
                        nullableStorefrontShowAllThresholdResponseAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both int keys present, bits 0 and 1 are cleared and -1 becomes 0xfffffffc,
        // so the plain constructor runs. With only itemsPerSwimlaneMobile present the mask is
        // 0xfffffffe, so the branch below runs and the still-set bit 1 tells the constructor to
        // default itemsPerSwimlaneTV.
        if (mask0 == 0xfffffffc.toInt()) {
            return StorefrontConfigResponse(
                itemsPerSwimlaneMobile = itemsPerSwimlaneMobile as Int,
                itemsPerSwimlaneTV = itemsPerSwimlaneTV as Int,
                defaultImageOrientation = defaultImageOrientation,
                showAllThreshold = showAllThreshold,
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<StorefrontConfigResponse> =
                this.constructorRef
                    ?: StorefrontConfigResponse::class.java
                        .getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            StorefrontDefaultImageOrientationResponse::class.java,
                            StorefrontShowAllThresholdResponse::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // The arguments follow the parameter order looked up above: the four values, then the
            // mask, then null for the marker parameter.
            return localConstructor.newInstance(
                itemsPerSwimlaneMobile,
                itemsPerSwimlaneTV,
                defaultImageOrientation,
                showAllThreshold,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: StorefrontConfigResponse?,
    ) {
        // A null value is refused rather than written; callers that need null handling must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order on every call, including the two nullable
        // objects; whether a null object appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("itemsPerSwimlaneMobile")
        intAdapter.toJson(writer, value.itemsPerSwimlaneMobile)
        writer.name("itemsPerSwimlaneTV")
        intAdapter.toJson(writer, value.itemsPerSwimlaneTV)
        writer.name("defaultImageOrientation")
        nullableStorefrontDefaultImageOrientationResponseAdapter.toJson(writer, value.defaultImageOrientation)
        writer.name("showAllThreshold")
        nullableStorefrontShowAllThresholdResponseAdapter.toJson(writer, value.showAllThreshold)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StorefrontConfigResponse)"
}
