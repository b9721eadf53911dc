/*
 * Reads and writes a DPGNotificationCategoryRequest as a JSON object through Moshi's streaming
 * reader and writer. All three fields are required. While scanning, a null value fails at once;
 * after the closing brace, any key that never appeared fails. Keys may arrive in any order, and
 * unknown keys are skipped. Writing emits the three keys in a fixed order and refuses a null
 * request.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class DPGNotificationCategoryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DPGNotificationCategoryRequest>() {
    /**
     * selectName maps these names to 0, 1 and 2, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categoryId", "subscriptionState",
        "consentCategoryData"
    )
    /**
     * One adapter reads and writes both categoryId and subscriptionState.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "categoryId"
    )
    /**
     * Delegates the nested consentCategoryData object to the adapter Moshi resolves for
     * NotificationCategoryData.
     */
    private val notificationCategoryDataAdapter: JsonAdapter<NotificationCategoryData> =
        moshi.adapter(
            NotificationCategoryData::class.java, emptySet(),
            "consentCategoryData"
        )

    /**
     * The capacity equals the result length: 21 + 30 ("DPGNotificationCategoryRequest") + 1 = 52.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("DPGNotificationCategoryRequest").append(')')
    }

    /**
     * Collects values first and builds the request at the end, so key order in the input does not
     * matter.
     */
    override fun fromJson(reader: JsonReader): DPGNotificationCategoryRequest {
        var categoryId: String? = null
        var subscriptionState: String? = null
        var consentCategoryData: NotificationCategoryData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is reassigned, so its last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are both consumed, so parsing carries on with
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    categoryId = stringAdapter.fromJson(reader)
                    if (categoryId == null) {
                        throw JsonErrors.unexpectedNull("categoryId", "categoryId", reader)
                    }
                }

                1 -> {
                    // Unlike DPGNotificationCategory, where it is optional, subscriptionState must
                    // be present and non-null here.
                    subscriptionState = stringAdapter.fromJson(reader)
                    if (subscriptionState == null) {
                        throw JsonErrors.unexpectedNull(
                            "subscriptionState",
                            "subscriptionState", reader
                        )
                    }
                }

                2 -> {
                    // The whole nested object is read here, and a JSON null in its place is
                    // rejected.
                    consentCategoryData = notificationCategoryDataAdapter.fromJson(reader)
                    if (consentCategoryData == null) {
                        throw JsonErrors.unexpectedNull(
                            "consentCategoryData",
                            "consentCategoryData", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty here; checks run in parameter order, so only the
        // first missing field is reported.
        return DPGNotificationCategoryRequest(
            categoryId = categoryId ?: throw JsonErrors.missingProperty("categoryId", "categoryId", reader),
            subscriptionState = subscriptionState ?: throw JsonErrors.missingProperty(
                "subscriptionState",
                "subscriptionState", reader
            ),
            consentCategoryData = consentCategoryData ?: throw JsonErrors.missingProperty(
                "consentCategoryData",
                "consentCategoryData", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DPGNotificationCategoryRequest?) {
        // Null requests are rejected with an exception rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys are written in options order, so fromJson can read the output back.
        writer.beginObject()
        writer.name("categoryId")
        stringAdapter.toJson(writer, value_.categoryId)
        writer.name("subscriptionState")
        stringAdapter.toJson(writer, value_.subscriptionState)
        writer.name("consentCategoryData")
        notificationCategoryDataAdapter.toJson(writer, value_.consentCategoryData)
        writer.endObject()
    }
}
