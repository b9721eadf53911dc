/*
 * Converts a TrailerResponse to and from a JSON object with seven keys through Moshi. It delegates
 * each value to a String, nullable String or nullable Int adapter taken from the Moshi instance at
 * construction. fromJson reads keys in any order into local variables, then requires id and name,
 * while the other five may be absent or null. toJson writes all seven keys in a fixed order,
 * writing the nullable ones even when they hold null.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrailerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrailerResponse>() {
    /**
     * The position of each key here is the index that selectName returns, so the branches in
     * fromJson depend on this order; reordering the list without renumbering the branches would
     * put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf<String>("id", "name", "bigPhotoUrl", "mediumPhotoUrl", "smallPhotoUrl", "durationSeconds", "blockedFor"))

    /**
     * Used only for id and name, which must be non-null; the last argument is the field name Moshi
     * reports in errors from this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bigPhotoUrl")

    /**
     * javaObjectType gives the boxed Integer, so a JSON null can be read as a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "durationSeconds")

    override fun toString(): String {
        return "GeneratedJsonAdapter(TrailerResponse)"
    }

    override fun fromJson(reader: JsonReader): TrailerResponse {
        var id: String? = null
        var name: String? = null
        var bigPhotoUrl: String? = null
        var mediumPhotoUrl: String? = null
        var smallPhotoUrl: String? = null
        var durationSeconds: Int? = null
        var blockedFor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit "id": null fails here as an unexpected null, which is reported
                    // separately from a missing key; if a key repeats, the last value wins, for
                    // example {"id":"a","id":"b"} gives id "b".
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                // An absent key and an explicit null both leave the field null.
                2 -> bigPhotoUrl = nullableStringAdapter.fromJson(reader)
                3 -> mediumPhotoUrl = nullableStringAdapter.fromJson(reader)
                4 -> smallPhotoUrl = nullableStringAdapter.fromJson(reader)
                5 -> durationSeconds = nullableIntAdapter.fromJson(reader)
                6 -> blockedFor = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Checked only after the whole object is consumed, so a payload without "id" fails as a
        // missing property rather than an unexpected null.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        return TrailerResponse(id = id, name = name, bigPhotoUrl = bigPhotoUrl, mediumPhotoUrl = mediumPhotoUrl, smallPhotoUrl = smallPhotoUrl, durationSeconds = durationSeconds, blockedFor = blockedFor)
    }

    override fun toJson(writer: JsonWriter, value_: TrailerResponse?) {
        if (value_ == null) {
            // A null value is rejected instead of written as JSON null; callers must wrap the
            // adapter with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_!!.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("bigPhotoUrl")
        nullableStringAdapter.toJson(writer, value_.bigPhotoUrl)
        writer.name("mediumPhotoUrl")
        nullableStringAdapter.toJson(writer, value_.mediumPhotoUrl)
        writer.name("smallPhotoUrl")
        nullableStringAdapter.toJson(writer, value_.smallPhotoUrl)
        writer.name("durationSeconds")
        nullableIntAdapter.toJson(writer, value_.durationSeconds)
        writer.name("blockedFor")
        nullableStringAdapter.toJson(writer, value_.blockedFor)
        writer.endObject()
    }
}
