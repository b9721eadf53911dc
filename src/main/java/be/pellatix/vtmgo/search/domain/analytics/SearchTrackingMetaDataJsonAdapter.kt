/*
 * Converts SearchTrackingMetaData to and from JSON objects for Moshi. Reading walks the object's
 * keys, matches each against a fixed option table and passes values to a non-null or a nullable
 * String adapter. Unknown keys are skipped. requestId and abGroup must be present and non-null,
 * while provider may be absent or null. Writing emits the three fields in a fixed order.
 */
package be.pellatix.vtmgo.search.domain.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchTrackingMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTrackingMetaData>() {

    /**
     * selectName returns 0, 1 or 2 in this exact order, so reordering these names would swap
     * fields in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "abGroup", "provider")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "requestId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "provider")

    override fun fromJson(reader: JsonReader): SearchTrackingMetaData = reader.run {
        beginObject()
        var requestId: String? = null
        var abGroup: String? = null
        var provider: String? = null
        while (hasNext()) {
            when (selectName(options)) {
                // An explicit JSON null fails here as an unexpected null, separately from a
                // missing key.
                0 -> requestId = (stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("requestId", "requestId", this))
                1 -> abGroup = (stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("abGroup", "abGroup", this))
                2 -> provider = nullableStringAdapter.fromJson(this)
                -1 -> {
                    // -1 means the key is not in options, and both name and value must be consumed
                    // to keep the reader aligned.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Missing keys are only detected after the whole object is read, so {"abGroup":"a"} fails
        // on requestId.
        if (requestId == null) throw Util.missingProperty("requestId", "requestId", this)
        if (abGroup == null) throw Util.missingProperty("abGroup", "abGroup", this)
        SearchTrackingMetaData(requestId, abGroup, provider)
    }

    override fun toJson(writer: JsonWriter, value: SearchTrackingMetaData?) {
        writer.run {
            if (value == null) {
                // A null value is rejected outright; wrapping with nullSafe() makes Moshi write
                // JSON null instead.
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            name("requestId")
            stringAdapter.toJson(this, value.requestId)
            name("abGroup")
            stringAdapter.toJson(this, value.abGroup)
            name("provider")
            nullableStringAdapter.toJson(this, value.provider)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchTrackingMetaData)"
}
