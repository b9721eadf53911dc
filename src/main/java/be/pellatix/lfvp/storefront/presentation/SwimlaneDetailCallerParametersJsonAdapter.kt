/*
 * Reads and writes SwimlaneDetailCallerParameters as a JSON object with the keys swimlaneId,
 * storefrontId and swimlaneTitle. fromJson keeps each value in a local variable while it scans the
 * object, then builds the instance, and it fails if either id is missing or null. toJson always
 * writes all three keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SwimlaneDetailCallerParametersJsonAdapter(moshi: Moshi) :
        JsonAdapter<SwimlaneDetailCallerParameters>() {
    /**
     * Option indexes 0, 1 and 2 match the branches of the when in fromJson, so the order of the
     * keys here cannot change unless those branches change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("swimlaneId","storefrontId","swimlaneTitle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "swimlaneId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "swimlaneTitle")

    override fun fromJson(reader: JsonReader): SwimlaneDetailCallerParameters {
        var swimlaneId: String? = null
        var storefrontId: String? = null
        var swimlaneTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not listed in options gives -1, and that key and its value are skipped. If a
            // key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> swimlaneId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("swimlaneId", "swimlaneId", reader)
                1 -> storefrontId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("storefrontId", "storefrontId", reader)
                // swimlaneTitle ends up null both when its key is absent and when its value is
                // JSON null.
                2 -> swimlaneTitle = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SwimlaneDetailCallerParameters(
            swimlaneId ?: throw Util.missingProperty("swimlaneId", "swimlaneId", reader),
            storefrontId ?: throw Util.missingProperty("storefrontId", "storefrontId", reader),
            swimlaneTitle
        )
    }

    override fun toJson(writer: JsonWriter, value_: SwimlaneDetailCallerParameters?) {
        // A null value is rejected at once rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("swimlaneId")
        stringAdapter.toJson(writer, value_.swimlaneId)
        writer.name("storefrontId")
        stringAdapter.toJson(writer, value_.storefrontId)
        writer.name("swimlaneTitle")
        nullableStringAdapter.toJson(writer, value_.swimlaneTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SwimlaneDetailCallerParameters)"
    }
}
