/*
 * Reads and writes LinearChannelResponse as JSON for Moshi. fromJson walks the object once,
 * matches each name to an index in options, hands values to the string, nullable string and
 * broadcast list adapters, then builds the model, failing if a required field is missing or null.
 * toJson writes the five fields in a fixed order.
 */
package be.pellatix.vtmgo.live.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LinearChannelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinearChannelResponse>() {

    /**
     * The position of each name is the index selectName returns, so this order must stay in step
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channelId",
        "name",
        "broadcasts",
        "channelLogoUrl",
        "seoKey"
    )
    /**
     * One String adapter serves channelId, name and seoKey; a null result is rejected at each use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "channelId"
    )
    private val listOfLiveBroadcastResponseAdapter: JsonAdapter<List<LiveBroadcastResponse>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            LiveBroadcastResponse::class.java
        ),
        emptySet(),
        "broadcasts"
    )
    /**
     * Same String type as stringAdapter, but its null result is kept because channelLogoUrl is
     * nullable.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "channelLogoUrl"
    )

    override fun fromJson(reader: JsonReader): LinearChannelResponse {
        var channelId: String? = null
        var name: String? = null
        var broadcasts: List<LiveBroadcastResponse>? = null
        var channelLogoUrl: String? = null
        var seoKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "channelId", "channelId", reader
                    )
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                2 -> broadcasts = listOfLiveBroadcastResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "broadcasts", "broadcasts", reader
                    )
                // A JSON null leaves channelLogoUrl null, as does a missing key, so this field is
                // optional.
                3 -> channelLogoUrl = nullableStringAdapter.fromJson(reader)
                4 -> seoKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "seoKey", "seoKey", reader
                    )
                -1 -> {
                    // Index -1 marks a name not in options; the name and its value are skipped, so
                    // extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required field still null here means its key never appeared, since a key given as null
        // already threw in the loop; for example, {"channelId":"a"} fails with a missing name.
        return LinearChannelResponse(
            channelId = channelId ?: throw Util.missingProperty(
                "channelId", "channelId", reader
            ),
            name = name ?: throw Util.missingProperty(
                "name", "name", reader
            ),
            broadcasts = broadcasts ?: throw Util.missingProperty(
                "broadcasts", "broadcasts", reader
            ),
            channelLogoUrl = channelLogoUrl,
            seoKey = seoKey ?: throw Util.missingProperty(
                "seoKey", "seoKey", reader
            )
        )
    }

    /**
     * Null input is refused; a caller that must write nulls wraps this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LinearChannelResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("channelId")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("broadcasts")
        listOfLiveBroadcastResponseAdapter.toJson(writer, value_.broadcasts)
        writer.name("channelLogoUrl")
        nullableStringAdapter.toJson(writer, value_.channelLogoUrl)
        writer.name("seoKey")
        stringAdapter.toJson(writer, value_.seoKey)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LinearChannelResponse)"
}
