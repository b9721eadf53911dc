/*
 * Converts TrendingDetailTargetResponse to and from a JSON object with three required string
 * fields. fromJson matches each key against the options table and reads its value with the shared
 * string adapter. It rejects an explicit null at once, and after the object closes it rejects any
 * field that never appeared. Unknown keys are skipped, and a repeated key keeps its last value.
 * toJson writes all three names in a fixed order.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrendingDetailTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingDetailTargetResponse>() {

    /**
     * selectName returns an index into this list, so the 0, 1 and 2 branches in fromJson must stay
     * aligned with id, type and name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "name")

    /**
     * One String adapter serves all three fields because they share the same non-null type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    override fun fromJson(reader: JsonReader): TrendingDetailTargetResponse {
        var id: String? = null
        var type: String? = null
        var name: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)

                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)

                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                    }
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)

                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    }
                }

                -1 -> {
                    // When selectName returns -1 it has not consumed the key, so both the key and
                    // its value, even a nested object, must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These checks run only after endObject, so an absent field is reported once the whole
        // object has been consumed.
        if (id == null) {
            throw Util.missingProperty(
                "id",
                "id",
                reader
            )
        }

        if (type == null) {
            throw Util.missingProperty(
                "type",
                "type",
                reader
            )
        }

        if (name == null) {
            throw Util.missingProperty(
                "name",
                "name",
                reader
            )
        }

        return TrendingDetailTargetResponse(
            id = id,
            type = type,
            name = name
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TrendingDetailTargetResponse?
    ) {
        // The parameter is nullable only to match JsonAdapter; a caller that needs null written
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(TrendingDetailTargetResponse)"
}
