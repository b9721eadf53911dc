/*
 * Reads and writes OMAdsConfig as JSON, matching the two known keys through precomputed options
 * and one shared String adapter. Reading requires partnerName and fills in the default jsUrl when
 * that key is absent. Writing always emits both keys.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class OMAdsConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OMAdsConfig>() {

    /**
     * The index order here drives the when branches: 0 is partnerName and 1 is jsUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("partnerName", "jsUrl")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Nothing>(),
        "partnerName"
    )

    override fun toString(): String = "GeneratedJsonAdapter(OMAdsConfig)"

    override fun fromJson(reader: JsonReader): OMAdsConfig {
        reader.beginObject()
        var partnerName: String? = null
        var jsUrl: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for either field throws, unlike an absent jsUrl, which
                // falls back to the default.
                0 -> partnerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerName", "partnerName", reader)
                1 -> jsUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsUrl", "jsUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"partnerName":"p","x":1} yields partnerName p with the default jsUrl,
        // while an object without partnerName throws.
        return OMAdsConfig(
            partnerName = partnerName ?: throw Util.missingProperty("partnerName", "partnerName", reader),
            jsUrl = jsUrl ?: "https://videoplayer.example/static/omsdk-v1.js"
        )
    }

    override fun toJson(writer: JsonWriter, value: OMAdsConfig?) {
        // Nullable values must be written through nullSafe(), so a bare null throws here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("partnerName")
        stringAdapter.toJson(writer, value.partnerName)
        writer.name("jsUrl")
        stringAdapter.toJson(writer, value.jsUrl)
        writer.endObject()
    }
}
