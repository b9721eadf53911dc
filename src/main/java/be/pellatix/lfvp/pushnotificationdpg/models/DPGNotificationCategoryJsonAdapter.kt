/*
 * Converts one DPGNotificationCategory to and from a JSON object with Moshi's streaming API.
 * fromJson keeps one local variable per key while it scans, ignores unknown keys, and constructs
 * the category only once the object has closed. categoryId, name, categoryType and consentData are
 * required: an explicit null fails during the scan, and an absent key fails at construction.
 * subscriptionState and labels may be null or absent. toJson emits all six keys in the order of
 * the options list.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.Types

class DPGNotificationCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<DPGNotificationCategory>() {
    /**
     * The index that selectName returns from this list drives the when branches below; the two
     * must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "categoryId", "subscriptionState", "name", "categoryType", "consentData",
        "labels"
    )
    /**
     * Shared by the three required string fields categoryId, name and categoryType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "categoryId"
    )
    /**
     * Used only for subscriptionState, which alone among the string fields may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "subscriptionState"
    )
    /**
     * Reads consentData, a required list whose elements are decoded by whatever adapter Moshi
     * resolves for DPGNotificationConsentData.
     */
    private val listOfDPGNotificationConsentDataAdapter: JsonAdapter<List<DPGNotificationConsentData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DPGNotificationConsentData::class.java
            ),
            emptySet(), "consentData"
        )
    /**
     * The same List type as a parameterized type, typed as nullable because labels is optional.
     */
    private val nullableListOfDPGNotificationLabelAdapter:
            JsonAdapter<List<DPGNotificationLabel>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DPGNotificationLabel::class.java
        ),
        emptySet(), "labels"
    )

    /**
     * The capacity equals the length of the text built: 21 + 23 ("DPGNotificationCategory") + 1 =
     * 45.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DPGNotificationCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): DPGNotificationCategory {
        // Each slot starts as null; after the loop, null in a required slot means its key never
        // arrived.
        var categoryId: String? = null
        var subscriptionState: String? = null
        var name: String? = null
        var categoryType: String? = null
        var consentData: List<DPGNotificationConsentData>? = null
        var labels: List<DPGNotificationLabel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, its branch runs again and the last value is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so new server fields
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    categoryId = stringAdapter.fromJson(reader)
                    // An explicit null for a required key fails at once, with the field name and
                    // the reader's position.
                    if (categoryId == null) {
                        throw JsonErrors.unexpectedNull("categoryId", "categoryId", reader)
                    }
                }

                // No null check here: a JSON null or an absent key both leave subscriptionState
                // null, which DPGNotificationCategory.subscriptionStatus then maps through
                // fromString with UNSUBSCRIBED as its fallback.
                1 -> subscriptionState = nullableStringAdapter.fromJson(reader)
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw JsonErrors.unexpectedNull("name", "name", reader)
                    }
                }

                3 -> {
                    categoryType = stringAdapter.fromJson(reader)
                    if (categoryType == null) {
                        throw JsonErrors.unexpectedNull(
                            "categoryType", "categoryType",
                            reader
                        )
                    }
                }

                4 -> {
                    consentData = listOfDPGNotificationConsentDataAdapter.fromJson(reader)
                    // [] passes and becomes an empty list; only null is rejected.
                    if (consentData == null) {
                        throw JsonErrors.unexpectedNull("consentData", "consentData", reader)
                    }
                }

                // A null or absent labels stays null rather than becoming an empty list.
                5 -> labels = nullableListOfDPGNotificationLabelAdapter.fromJson(reader)
            }
        }
        // The closing brace is consumed before construction so the reader can continue with the
        // next sibling value.
        reader.endObject()
        // Required keys that never appeared raise missingProperty here, one field at a time in
        // parameter order.
        return DPGNotificationCategory(
            categoryId = categoryId ?: throw JsonErrors.missingProperty(
                "categoryId", "categoryId",
                reader
            ),
            subscriptionState = subscriptionState,
            name = name ?: throw JsonErrors.missingProperty(
                "name", "name",
                reader
            ),
            categoryType = categoryType ?: throw JsonErrors.missingProperty(
                "categoryType", "categoryType",
                reader
            ),
            consentData = consentData ?: throw JsonErrors.missingProperty(
                "consentData", "consentData",
                reader
            ),
            labels = labels
        )
    }

    override fun toJson(writer: JsonWriter, value_: DPGNotificationCategory?) {
        // A null value is not written as JSON null; the exception is thrown instead.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Writes all six keys in options order, so the output reads back through fromJson.
        writer.beginObject()
        writer.name("categoryId")
        stringAdapter.toJson(writer, value_.categoryId)
        writer.name("subscriptionState")
        nullableStringAdapter.toJson(writer, value_.subscriptionState)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("categoryType")
        stringAdapter.toJson(writer, value_.categoryType)
        writer.name("consentData")
        listOfDPGNotificationConsentDataAdapter.toJson(writer, value_.consentData)
        writer.name("labels")
        nullableListOfDPGNotificationLabelAdapter.toJson(writer, value_.labels)
        writer.endObject()
    }
}
