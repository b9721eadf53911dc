/*
 * Converts Trailer to and from a JSON object with Moshi. fromJson collects each known name into a
 * nullable local and skips unknown names. Only after the object closes does it check that id and
 * name were found, and then it calls the constructor. The other five fields may be absent or null.
 * toJson writes all seven fields in a fixed order through per-type adapters obtained once from the
 * Moshi instance.
 */
package be.pellatix.vtmgo.common.domain.trailer

import app.core.domain.model.restriction.Restriction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrailerJsonAdapter(moshi: Moshi) : JsonAdapter<Trailer>() {
    /**
     * Positions here are the indices selectName returns and must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "name", "bigPhotoUrl", "mediumPhotoUrl",
                    "smallPhotoUrl", "durationSeconds", "blockedFor")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "bigPhotoUrl")
    /**
     * Requesting the boxed Integer type gives an adapter that returns null for a JSON null, where
     * a primitive int adapter would fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "durationSeconds")
    private val nullableBlockedForTypeAdapter: JsonAdapter<Restriction?> =
            moshi.adapter<Restriction?>(Restriction::class.java, emptySet(), "blockedFor")

    override fun toString(): String = "GeneratedJsonAdapter(Trailer)"
    override fun fromJson(reader: JsonReader): Trailer {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var bigPhotoUrl: String? = null
        var mediumPhotoUrl: String? = null
        var smallPhotoUrl: String? = null
        var durationSeconds: Int? = null
        var blockedFor: Restriction? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id is rejected here at once, while a missing id is
                // only reported after the whole object is read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> bigPhotoUrl = nullableStringAdapter.fromJson(reader)
                3 -> mediumPhotoUrl = nullableStringAdapter.fromJson(reader)
                4 -> smallPhotoUrl = nullableStringAdapter.fromJson(reader)
                5 -> durationSeconds = nullableIntAdapter.fromJson(reader)
                // Restriction parsing is delegated to whatever adapter the Moshi instance holds
                // for that type.
                6 -> blockedFor = nullableBlockedForTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Locals stay null for any key that never appeared, so the required ones are checked here;
        // a duplicate key would already have overwritten the earlier value.
        return Trailer(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                bigPhotoUrl = bigPhotoUrl,
                mediumPhotoUrl = mediumPhotoUrl,
                smallPhotoUrl = smallPhotoUrl,
                durationSeconds = durationSeconds,
                blockedFor = blockedFor
        )
    }

    override fun toJson(writer: JsonWriter, value: Trailer?) {
        // Null input is refused rather than written, so nullSafe() is needed wherever a Trailer
        // may be null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("bigPhotoUrl")
        nullableStringAdapter.toJson(writer, value.bigPhotoUrl)
        writer.name("mediumPhotoUrl")
        nullableStringAdapter.toJson(writer, value.mediumPhotoUrl)
        writer.name("smallPhotoUrl")
        nullableStringAdapter.toJson(writer, value.smallPhotoUrl)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value.durationSeconds)
        writer.name("blockedFor")
        nullableBlockedForTypeAdapter.toJson(writer, value.blockedFor)
        writer.endObject()
    }
}
