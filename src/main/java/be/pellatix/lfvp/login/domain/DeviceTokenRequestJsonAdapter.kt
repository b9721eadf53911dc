/*
 * Reads and writes DeviceTokenRequest as a JSON object with "id" and "name" string fields.
 * fromJson fills one local per field while it walks the object, then builds the value once the
 * object is closed. A field that is null fails as soon as it is read, and a field that never
 * appears fails at construction. toJson always writes id before name.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class DeviceTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    /**
     * This single String adapter serves both fields; the "id" argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DeviceTokenRequest {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "id" and 1 is "name", in the order given to Options.of. If the options
            // are reordered, these branches must be renumbered.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is checked on its own. For example, {"id":"x"} passes the id check and then
        // throws missingProperty for name.
        return DeviceTokenRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceTokenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceTokenRequest)"
}
