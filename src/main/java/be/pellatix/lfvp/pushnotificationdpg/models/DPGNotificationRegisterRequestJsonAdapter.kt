/*
 * Converts DPGNotificationRegisterRequest to and from a JSON object with seven keys through Moshi.
 * Child adapters are obtained from the Moshi instance at construction, kept in fields, and shared
 * by both directions; categories and consentRegistrationData go to the adapters Moshi supplies for
 * their types. fromJson reads keys in any order into nullable locals and builds the request only
 * after the object is closed. toJson writes all seven keys in one fixed order. None of the seven
 * accepts null: an explicit JSON null fails while reading, and an absent key fails when the
 * request is built.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.Types as TypeFactory

import com.squareup.moshi.internal.Util as JsonErrors

import java.util.Collections as SetFactory

class DPGNotificationRegisterRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<DPGNotificationRegisterRequest>() {

    /**
     * The order of these names fixes the index that selectName returns in fromJson, so the when
     * branches must stay aligned with it; for example "categories" is the fifth name and maps to
     * branch 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceToken",
        "channelId",
        "platformIdentifier",
        "categoryGroupId",
        "categories",
        "rootEventTimestamp",
        "consentRegistrationData"
    )

    /**
     * One String adapter is reused for all five string-valued keys, both when reading and when
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, SetFactory.emptySet(), "deviceToken")

    /**
     * Built from a parameterized List<DPGNotificationCategoryRequest> type so Moshi resolves the
     * element adapter; it reads and writes the whole categories array.
     */
    private val listOfDPGNotificationCategoryRequestAdapter: JsonAdapter<List<DPGNotificationCategoryRequest>> =
        moshi.adapter(
            TypeFactory.newParameterizedType(
                List::class.java,
                DPGNotificationCategoryRequest::class.java
            ),
            SetFactory.emptySet(),
            "categories"
        )

    private val dPGNotificationConsentRegistrationDataAdapter: JsonAdapter<DPGNotificationConsentRegistrationData> =
        moshi.adapter(
            DPGNotificationConsentRegistrationData::class.java,
            SetFactory.emptySet(),
            "consentRegistrationData"
        )

    override fun fromJson(reader: JsonReader): DPGNotificationRegisterRequest {
        reader.beginObject()

        // Every local starts as null, so null after the loop means the key never appeared; a key
        // seen twice keeps the last value read.
        var deviceToken: String? = null
        var channelId: String? = null
        var platformIdentifier: String? = null
        var categoryGroupId: String? = null
        var categories: List<DPGNotificationCategoryRequest>? = null
        var rootEventTimestamp: String? = null
        var consentRegistrationData: DPGNotificationConsentRegistrationData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options without consuming it, so the
                    // name is skipped first and then its whole value, including nested content,
                    // leaving unknown keys ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws at once with the reader's path, rather than being
                // treated like a missing key.
                0 -> deviceToken = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "deviceToken",
                    "deviceToken",
                    reader
                )

                1 -> channelId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "channelId",
                    "channelId",
                    reader
                )

                2 -> platformIdentifier =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "platformIdentifier", "platformIdentifier", reader
                    )

                3 -> categoryGroupId =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "categoryGroupId", "categoryGroupId", reader
                    )

                4 -> categories =
                    listOfDPGNotificationCategoryRequestAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "categories", "categories", reader
                    )

                5 -> rootEventTimestamp =
                    stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "rootEventTimestamp", "rootEventTimestamp", reader
                    )

                6 -> consentRegistrationData =
                    dPGNotificationConsentRegistrationDataAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "consentRegistrationData", "consentRegistrationData", reader
                    )
            }
        }
        // Presence checks run only after the whole object has been consumed.
        reader.endObject()

        // Arguments are checked in declared order, so the first absent key is the one reported:
        // with both channelId and categories absent, the error names channelId.
        return DPGNotificationRegisterRequest(
            deviceToken = deviceToken ?: throw JsonErrors.missingProperty(
                "deviceToken", "deviceToken", reader
            ),
            channelId = channelId ?: throw JsonErrors.missingProperty("channelId", "channelId", reader),
            platformIdentifier = platformIdentifier ?: throw JsonErrors.missingProperty(
                "platformIdentifier", "platformIdentifier", reader
            ),
            categoryGroupId = categoryGroupId ?: throw JsonErrors.missingProperty(
                "categoryGroupId", "categoryGroupId", reader
            ),
            categories = categories ?: throw JsonErrors.missingProperty(
                "categories", "categories", reader
            ),
            rootEventTimestamp = rootEventTimestamp ?: throw JsonErrors.missingProperty(
                "rootEventTimestamp", "rootEventTimestamp", reader
            ),
            consentRegistrationData = consentRegistrationData ?: throw JsonErrors.missingProperty(
                "consentRegistrationData", "consentRegistrationData", reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: DPGNotificationRegisterRequest?) {
        if (value == null) {
            // The value must not be null; callers that may pass null must use nullSafe() on this
            // adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Keys are written in this fixed order, whatever order they had when read.
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value.deviceToken)

        writer.name("channelId")
        stringAdapter.toJson(writer, value.channelId)

        writer.name("platformIdentifier")
        stringAdapter.toJson(writer, value.platformIdentifier)

        writer.name("categoryGroupId")
        stringAdapter.toJson(writer, value.categoryGroupId)

        writer.name("categories")
        listOfDPGNotificationCategoryRequestAdapter.toJson(writer, value.categories)

        writer.name("rootEventTimestamp")
        stringAdapter.toJson(writer, value.rootEventTimestamp)

        writer.name("consentRegistrationData")
        dPGNotificationConsentRegistrationDataAdapter.toJson(
            writer,
            value.consentRegistrationData
        )

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DPGNotificationRegisterRequest)"
    }

}
