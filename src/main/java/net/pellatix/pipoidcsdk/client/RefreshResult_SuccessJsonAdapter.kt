/*
 * Converts between RefreshResult.Success and a JSON object with the string keys access_token and
 * refresh_token. fromJson walks the object once, matches each name against the options table,
 * stores matches in locals and skips anything else, then checks that both were seen before
 * building the value. toJson writes the same two keys in fixed order, and both directions share
 * one String adapter.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshResult_SuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshResult.Success>() {
    /**
     * The order here is what selectName returns: 0 for access_token, 1 for refresh_token, and -1
     * for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("access_token", "refresh_token")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accessToken"
        )

    override fun fromJson(reader: JsonReader): RefreshResult.Success {
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys may come in any order, and a repeated key overwrites the earlier value, so
                // {"access_token":"a","access_token":"b"} keeps b.
                0 ->
                    accessToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accessToken",
                            "access_token",
                            reader
                        )
                1 ->
                    refreshToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "refreshToken",
                            "refresh_token",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object is consumed, so {"access_token":"a"}
        // reaches here with refreshToken still null and fails with missingProperty for
        // refreshToken.
        return RefreshResult.Success(
            accessToken = accessToken ?: throw Util.missingProperty(
                "accessToken",
                "access_token",
                reader
            ),
            refreshToken = refreshToken ?: throw Util.missingProperty(
                "refreshToken",
                "refresh_token",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RefreshResult.Success?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RefreshResult.Success)"
}
