/*
 * Reads and writes DPGNotificationRegisterResponse as a JSON object with two required string keys
 * through Moshi. One shared String adapter serves both keys in both directions. fromJson collects
 * values into nullable locals while skipping unknown keys, and builds the response only after
 * endObject; toJson writes deviceRegistrationId, then rootEventTimestamp.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

import java.util.Collections as SetFactory

class DPGNotificationRegisterResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DPGNotificationRegisterResponse>() {

    /**
     * Index 0 is deviceRegistrationId and index 1 is rootEventTimestamp, matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceRegistrationId",
        "rootEventTimestamp"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, SetFactory.emptySet(), "deviceRegistrationId")

    override fun fromJson(reader: JsonReader): DPGNotificationRegisterResponse {
        reader.beginObject()

        var deviceRegistrationId: String? = null
        var rootEventTimestamp: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name is skipped first
                    // and then its value.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails immediately; a duplicated key overwrites the earlier
                // value.
                0 -> deviceRegistrationId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "deviceRegistrationId", "deviceRegistrationId", reader
                )

                1 -> rootEventTimestamp = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "rootEventTimestamp", "rootEventTimestamp", reader
                )
            }
        }
        reader.endObject()

        // An absent key throws missingProperty; deviceRegistrationId is checked first, so it is
        // the one reported when both keys are missing.
        return DPGNotificationRegisterResponse(
            deviceRegistrationId = deviceRegistrationId ?: throw JsonErrors.missingProperty(
                "deviceRegistrationId", "deviceRegistrationId", reader
            ),
            rootEventTimestamp = rootEventTimestamp ?: throw JsonErrors.missingProperty(
                "rootEventTimestamp", "rootEventTimestamp", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DPGNotificationRegisterResponse?) {
        if (value == null) {
            // Null values are rejected here; wrap the adapter with nullSafe() to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceRegistrationId")
        stringAdapter.toJson(writer, value.deviceRegistrationId)

        writer.name("rootEventTimestamp")
        stringAdapter.toJson(writer, value.rootEventTimestamp)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DPGNotificationRegisterResponse)"
    }

}
