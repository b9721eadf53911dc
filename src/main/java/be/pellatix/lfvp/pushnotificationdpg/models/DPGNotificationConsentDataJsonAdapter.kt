/*
 * Reads and writes DPGNotificationConsentData as a JSON object with the keys flavour, businessKey
 * and consentQuestion. The read loop matches each key against options and keeps its value in a
 * local, and it builds the object only after endObject, so the key order in the input does not
 * matter. Both strings go through one shared String adapter. The nested question goes through the
 * DPGNotificationConsentQuestion adapter, taken from the same Moshi instance.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DPGNotificationConsentDataJsonAdapter(moshi: Moshi) : JsonAdapter<DPGNotificationConsentData>() {

    /**
     * The when branches below rely on this index order: 0 is flavour, 1 is businessKey and 2 is
     * consentQuestion, so reordering the list maps values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "flavour",
        "businessKey",
        "consentQuestion",
    )

    /**
     * This one adapter serves both String fields, and the "flavour" argument only names the field
     * for Moshi's lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "flavour",
    )

    private val dPGNotificationConsentQuestionAdapter: JsonAdapter<DPGNotificationConsentQuestion> =
        moshi.adapter(
            DPGNotificationConsentQuestion::class.java,
            emptySet(),
            "consentQuestion",
        )

    override fun fromJson(reader: JsonReader): DPGNotificationConsentData {
        var flavour: String? = null
        var businessKey: String? = null
        var consentQuestion: DPGNotificationConsentQuestion? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice is overwritten, so the last value wins, and a JSON null for any of
            // the three keys throws at once through Util.unexpectedNull.
            when (reader.selectName(options)) {
                0 -> flavour = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "flavour",
                        "flavour",
                        reader,
                    )
                1 -> businessKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "businessKey",
                        "businessKey",
                        reader,
                    )
                2 -> consentQuestion = dPGNotificationConsentQuestionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "consentQuestion",
                        "consentQuestion",
                        reader,
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws through Util.missingProperty,
        // so all three fields are required.
        return DPGNotificationConsentData(
            flavour = flavour ?: throw Util.missingProperty("flavour", "flavour", reader),
            businessKey = businessKey ?: throw Util.missingProperty(
                "businessKey",
                "businessKey",
                reader,
            ),
            consentQuestion = consentQuestion ?: throw Util.missingProperty(
                "consentQuestion",
                "consentQuestion",
                reader,
            ),
        )
    }

    /**
     * Writes all three keys in a fixed order, and a null value_ throws instead of being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DPGNotificationConsentData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("flavour")
        stringAdapter.toJson(writer, value_.flavour)
        writer.name("businessKey")
        stringAdapter.toJson(writer, value_.businessKey)
        writer.name("consentQuestion")
        dPGNotificationConsentQuestionAdapter.toJson(writer, value_.consentQuestion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DPGNotificationConsentData)"
}
