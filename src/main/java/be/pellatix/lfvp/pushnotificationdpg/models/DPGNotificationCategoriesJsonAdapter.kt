/*
 * Reads and writes DPGNotificationCategories as one JSON object by hand, using Moshi's streaming
 * JsonReader and JsonWriter. fromJson first collects each known key into a local variable and
 * skips unknown keys. It builds the object only after the closing brace, so keys may come in any
 * order. The two required fields fail on an explicit null while reading, and fail at the end if
 * they were never seen. The four optional strings simply stay null. toJson writes the keys back in
 * the same fixed order that fromJson matches them.
 */
package be.pellatix.lfvp.pushnotificationdpg.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.Types

class DPGNotificationCategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<DPGNotificationCategories>() {
    /**
     * selectName returns a position in this list, and the when branches in fromJson rely on it (0
     * = deviceRegistrationId … 5 = categories), so reordering names here without changing the
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceRegistrationId", "deviceToken", "channelId", "platformIdentifier", "categoryGroupId",
        "categories"
    )
    /**
     * One adapter serves all four optional string fields, even though only the first field is
     * named here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "deviceRegistrationId"
    )
    /**
     * Used only for categoryGroupId; the null checks after each read guard against it yielding
     * null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "categoryGroupId"
    )
    /**
     * The parameterized List type makes Moshi read each element with the adapter it resolves for
     * DPGNotificationCategory.
     */
    private val listOfDPGNotificationCategoryAdapter: JsonAdapter<List<DPGNotificationCategory>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DPGNotificationCategory::class.java
            ),
            emptySet(), "categories"
        )

    /**
     * The capacity is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
     * 25 for the class name and 1 for ')' give 47.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DPGNotificationCategories").append(')')
    }

    override fun fromJson(reader: JsonReader): DPGNotificationCategories {
        // Every slot starts as null, so after the loop a null required slot means the key never
        // appeared.
        var deviceRegistrationId: String? = null
        var deviceToken: String? = null
        var channelId: String? = null
        var platformIdentifier: String? = null
        var categoryGroupId: String? = null
        var categories: List<DPGNotificationCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1, and a key that appears twice is simply reassigned, so
            // the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and its value are skipped together, so extra fields from the server
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    deviceRegistrationId = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    deviceToken = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    platformIdentifier = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    categoryGroupId = stringAdapter.fromJson(reader)
                    // A required field given as JSON null fails here with its name and the
                    // reader's position; a key that is absent is caught only when the object is
                    // built.
                    if (categoryGroupId == null) {
                        throw JsonErrors.unexpectedNull("categoryGroupId", "categoryGroupId", reader)
                    }
                }

                5 -> {
                    categories = listOfDPGNotificationCategoryAdapter.fromJson(reader)
                    // An empty array is accepted; only null is rejected.
                    if (categories == null) {
                        throw JsonErrors.unexpectedNull("categories", "categories", reader)
                    }
                }
            }
        }
        // The closing brace must be consumed before returning, or the caller's reader would be
        // left inside this object.
        reader.endObject()
        // Missing required keys throw missingProperty at this point, after the whole object has
        // been read.
        return DPGNotificationCategories(
            deviceRegistrationId = deviceRegistrationId,
            deviceToken = deviceToken,
            channelId = channelId,
            platformIdentifier = platformIdentifier,
            categoryGroupId = categoryGroupId
                ?: throw JsonErrors.missingProperty(
                    "categoryGroupId", "categoryGroupId",
                    reader
                ),
            categories = categories ?: throw JsonErrors.missingProperty(
                "categories", "categories",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DPGNotificationCategories?) {
        // A null value is refused outright instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // The keys follow the same order as options, so the output can be read back by fromJson.
        writer.beginObject()
        writer.name("deviceRegistrationId")
        nullableStringAdapter.toJson(writer, value_.deviceRegistrationId)
        writer.name("deviceToken")
        nullableStringAdapter.toJson(writer, value_.deviceToken)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("platformIdentifier")
        nullableStringAdapter.toJson(writer, value_.platformIdentifier)
        writer.name("categoryGroupId")
        stringAdapter.toJson(writer, value_.categoryGroupId)
        writer.name("categories")
        listOfDPGNotificationCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
