/*
 * Reads and writes DetailsCallerParameters as a JSON object with the keys assetId, selectedSeason,
 * shouldAddToMyList and stacked, handing each value to an adapter that Moshi supplies in the
 * constructor. fromJson gathers the fields into locals and uses a bitmask to record which
 * defaultable keys it saw. When all three were present it calls the constructor directly.
 * Otherwise it calls the class's default-arguments constructor, found by reflection and cached in
 * constructorRef. toJson writes the four keys in a fixed order.
 */
package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DetailsCallerParametersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailsCallerParameters>() {
    /**
     * selectName returns the index of a key in this list, and the when branches in fromJson match
     * on those indexes, so the order of the names must not change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assetId", "selectedSeason", "shouldAddToMyList", "stacked")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "assetId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "selectedSeason")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldAddToMyList")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "stacked")

    /**
     * Filled on the first read that lacks a defaultable key and reused after that; if two first
     * reads run at once, each does the lookup and they get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DetailsCallerParameters>? = null

    override fun fromJson(reader: JsonReader): DetailsCallerParameters {
        reader.beginObject()

        var assetId: String? = null
        var selectedSeason: Int? = null
        var shouldAddToMyList: Boolean? = null
        var stacked: Boolean = false
        // Every bit starts set. Bits 1, 2 and 3 are cleared when selectedSeason, shouldAddToMyList
        // and stacked are read, and each bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    assetId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetId", "assetId", reader)
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so null is passed rather than
                    // the class default.
                    selectedSeason = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    shouldAddToMyList = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    stacked = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stacked", "stacked", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -15 is -1 with bits 1 to 3 cleared, which means every defaultable key was present. For
        // example, JSON with only assetId and stacked leaves mask at -9, so the reflective path
        // fills the other two from their defaults.
        if (mask == -15) {
            return DetailsCallerParameters(
                assetId = assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
                selectedSeason = selectedSeason,
                shouldAddToMyList = shouldAddToMyList,
                stacked = stacked
            )
        } else {
            val constructor = constructorRef ?: DetailsCallerParameters::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            return constructor.newInstance(
                assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
                selectedSeason,
                shouldAddToMyList,
                stacked,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DetailsCallerParameters?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("assetId")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("selectedSeason")
        nullableIntAdapter.toJson(writer, value.selectedSeason)
        writer.name("shouldAddToMyList")
        nullableBooleanAdapter.toJson(writer, value.shouldAddToMyList)
        writer.name("stacked")
        booleanAdapter.toJson(writer, value.stacked)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DetailsCallerParameters)"
}
