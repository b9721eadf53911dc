/*
 * Reads and writes MarketingTrackingMetaData with Moshi, where screenName is required and
 * programId is optional. While reading, a bitmask records whether programId was present. If it
 * was, the primary constructor is called directly. If it was not, the Kotlin default-arguments
 * constructor is looked up by reflection, cached, and given the mask so that the class supplies
 * programId's default itself.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class MarketingTrackingMetaDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarketingTrackingMetaData>() {
    /**
     * Concurrent first reads may each look the constructor up, but every thread stores the same
     * constructor, so the cache only avoids repeated reflection.
     */
    @Volatile
    private var constructorRef: Constructor<MarketingTrackingMetaData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("screenName", "programId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "screenName")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "programId")

    public override fun toString(): String = "GeneratedJsonAdapter(MarketingTrackingMetaData)"

    public override fun fromJson(reader: JsonReader): MarketingTrackingMetaData {
        var screenName: String? = null
        var programId: String? = null
        reader.beginObject()
        // Cleared bits mark parameters that were present; set bits get their default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // screenName never touches the mask because it is always passed explicitly and
                // fails when missing.
                0 -> screenName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("screenName", "screenName", reader)
                1 -> {
                    programId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 (value 2), the bit for programId, the second parameter; even a
                    // JSON null counts as present. Example: -1 and 0xfffffffd gives 0xfffffffd,
                    // which selects the direct-constructor branch below.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equality holds only if programId appeared, so plain construction is enough and
        // reflection is skipped.
        return if (mask0 == 0xfffffffd.toInt()) {
            MarketingTrackingMetaData(
                screenName = screenName ?: throw Util.missingProperty("screenName", "screenName",
                        reader),
                programId = programId
            )
        } else {
            // Reached when programId was absent and mask0 is still -1; the constructor taking
            // (String, String, int, marker) substitutes the default for every parameter whose bit
            // is set.
            val localConstructor: Constructor<MarketingTrackingMetaData> =
                this.constructorRef ?:
                    MarketingTrackingMetaData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // programId is passed as null but ignored because its bit is set; the trailing null
            // fills the marker slot.
            localConstructor.newInstance(
                screenName ?: throw Util.missingProperty("screenName", "screenName", reader),
                programId,
                mask0,
                null
            )
        }
    }

    /**
     * Both names are always written, whether or not programId holds its default value.
     */
    public override fun toJson(writer: JsonWriter, value: MarketingTrackingMetaData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("screenName")
        stringAdapter.toJson(writer, value.screenName)
        writer.name("programId")
        nullableStringAdapter.toJson(writer, value.programId)
        writer.endObject()
    }
}
