/*
 * Maps NotificationCategoryData to and from a JSON object whose only recognised key is
 * consentQuestionId. fromJson keeps that value in a nullable local, ignores every other key, and
 * builds the object only once the JSON object is closed; toJson writes the single key back.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

import java.util.Collections as SetFactory

class NotificationCategoryDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationCategoryData>() {

    /**
     * With a single option, selectName returns 0 for consentQuestionId and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "consentQuestionId"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, SetFactory.emptySet(), "consentQuestionId")

    override fun fromJson(reader: JsonReader): NotificationCategoryData {
        reader.beginObject()

        // Holds the consentQuestionId value; null after the loop means the key was absent.
        var notificationCategoryData: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for this key throws here with the reader path; if the key repeats,
                // the last value wins.
                0 -> notificationCategoryData = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "consentQuestionId",
                    "consentQuestionId",
                    reader
                )

            }
        }
        reader.endObject()

        // Passed positionally to the sole constructor parameter, consentQuestionId; an absent key
        // throws missingProperty instead.
        return NotificationCategoryData(
            notificationCategoryData ?: throw JsonErrors.missingProperty(
                "consentQuestionId", "consentQuestionId", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationCategoryData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consentQuestionId")
        // The shared String adapter writes consentQuestionId as the object's only key.
        stringAdapter.toJson(writer, value.consentQuestionId)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationCategoryData)"
    }

}
