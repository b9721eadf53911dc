/*
 * Converts EpisodeTargetResponse to and from a JSON object keyed id, name, programId, programName
 * and type. Reading matches each name by index against a prepared options list and skips unknown
 * names together with their values. It tracks in a mask whether type, the only parameter with a
 * default, was present. A present type leads to the plain constructor, while a missing one leads
 * to a constructor found by reflection that applies the default and is cached after the first
 * lookup. Writing emits all five properties in a fixed order.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterUtil

@Suppress("DEPRECATION")
class EpisodeTargetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeTargetResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "programId", "programName", "type")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<EpisodeTargetResponse>? = null

    override fun fromJson(reader: JsonReader): EpisodeTargetResponse {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var programId: String? = null
        var programName: String? = null
        var type: String? = null
        // -1 has every bit set, meaning type has not been seen yet; reading type clears bit 4, its
        // position among the five constructor parameters.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    programId = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    programName = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    // A present but null type is rejected because the property is non-null; an
                    // absent type is handled by the default instead.
                    type = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
                        "type",
                        "type", reader
                    )
                    mask0 = 0xffffffef.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xffffffef.toInt()) {
            return EpisodeTargetResponse(id, name, programId, programName, type as String)
        } else {
            // Example: {"id":"a"} keeps the mask at -1, so this constructor receives the mask plus
            // a null marker and sets type to EPISODE.
            val localConstructor: Constructor<EpisodeTargetResponse> =
                this.constructorRef ?: EpisodeTargetResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(id, name, programId, programName, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EpisodeTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("programId")
        nullableStringAdapter.toJson(writer, value_.programId)
        writer.name("programName")
        nullableStringAdapter.toJson(writer, value_.programName)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Capacity 43 equals the length of the appended text: 21 + 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EpisodeTargetResponse").append(')')
    }
}
