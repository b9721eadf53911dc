/*
 * Converts SetHomeLocationAccountValidationResponse to and from JSON with Moshi. fromJson walks
 * the object's keys and hands each known key to the matching child adapter, which is built once in
 * the constructor. It keeps each result in a nullable local, then builds the response once the
 * object closes, failing if any of the six fields never arrived. toJson writes the same six keys
 * in a fixed order through the same child adapters.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetHomeLocationAccountValidationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetHomeLocationAccountValidationResponse>() {
    /**
     * The position of each name is the index selectName returns, so "type" is 0 and
     * "locationComplete" is 5. Reordering this list without changing the when branches in fromJson
     * would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "backgroundImageUrl",
        "intro", "locationRequest", "locationConfirm", "locationComplete")

    /**
     * A single String adapter serves both type and backgroundImageUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val setHomeLocationStartScreenAdapter: JsonAdapter<SetHomeLocationStartScreen> = moshi.adapter(SetHomeLocationStartScreen::class.java, emptySet(), "intro")
    private val setHomeLocationRequestConfirmationScreenAdapter: JsonAdapter<SetHomeLocationRequestConfirmationScreen> = moshi.adapter(SetHomeLocationRequestConfirmationScreen::class.java, emptySet(), "locationRequest")
    private val serverConfirmationScreenAdapter: JsonAdapter<ServerConfirmationScreen> = moshi.adapter(ServerConfirmationScreen::class.java, emptySet(), "locationConfirm")
    private val clientConfirmationScreenAdapter: JsonAdapter<ClientConfirmationScreen> = moshi.adapter(ClientConfirmationScreen::class.java, emptySet(), "locationComplete")

    override fun toString(): String = "GeneratedJsonAdapter(SetHomeLocationAccountValidationResponse)"
    override fun fromJson(reader: JsonReader): SetHomeLocationAccountValidationResponse {
        // Each local starts as null, so a null after the loop means the key was absent. A JSON
        // null for a present key is rejected earlier, inside the loop.
        var type: String? = null
        var backgroundImageUrl: String? = null
        var intro: SetHomeLocationStartScreen? = null
        var locationRequest: SetHomeLocationRequestConfirmationScreen? = null
        var locationConfirm: ServerConfirmationScreen? = null
        var locationComplete: ClientConfirmationScreen? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A present key whose value is null fails at once with unexpectedNull instead of
                // waiting for the missing check.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> backgroundImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundImageUrl", "backgroundImageUrl", reader)
                2 -> intro = setHomeLocationStartScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "intro", reader)
                3 -> locationRequest = setHomeLocationRequestConfirmationScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationRequest", "locationRequest", reader)
                4 -> locationConfirm = serverConfirmationScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationConfirm", "locationConfirm", reader)
                5 -> locationComplete = clientConfirmationScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationComplete", "locationComplete", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six fields are required. For example, an object holding only "type" fails here with
        // missingProperty for backgroundImageUrl.
        return SetHomeLocationAccountValidationResponse(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            backgroundImageUrl = backgroundImageUrl ?: throw Util.missingProperty("backgroundImageUrl", "backgroundImageUrl", reader),
            intro = intro ?: throw Util.missingProperty("intro", "intro", reader),
            locationRequest = locationRequest ?: throw Util.missingProperty("locationRequest", "locationRequest",
                    reader),
            locationConfirm = locationConfirm ?: throw Util.missingProperty("locationConfirm", "locationConfirm", reader),
            locationComplete = locationComplete ?: throw Util.missingProperty("locationComplete", "locationComplete", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetHomeLocationAccountValidationResponse?) {
        // Null is refused here, so callers must wrap this adapter with nullSafe() to write a null
        // response.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names match the options list, so output from toJson can be read back by fromJson.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("backgroundImageUrl")
        stringAdapter.toJson(writer, value_.backgroundImageUrl)
        writer.name("intro")
        setHomeLocationStartScreenAdapter.toJson(writer, value_.intro)
        writer.name("locationRequest")
        setHomeLocationRequestConfirmationScreenAdapter.toJson(writer, value_.locationRequest)
        writer.name("locationConfirm")
        serverConfirmationScreenAdapter.toJson(writer, value_.locationConfirm)
        writer.name("locationComplete")
        clientConfirmationScreenAdapter.toJson(writer, value_.locationComplete)
        writer.endObject()
    }
}
