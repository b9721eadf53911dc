/*
 * Moshi adapter that reads and writes NotificationCategory as a flat JSON object. It passes the
 * three string fields to one shared String adapter and subscriptionState to a
 * NotificationSubscriptionState adapter. fromJson collects the fields in any order and builds the
 * object only after endObject, so every field must be present and non-null.
 */
package be.pellatix.lfvp.pushnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import be.pellatix.lfvp.push.dpg.internal.NotificationCategory.NotificationSubscriptionState

class NotificationCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationCategory>() {

    /**
     * The position of each name here is the branch number that selectName returns in fromJson.
     * Reordering these names without changing the when branches would put values into the wrong
     * fields.
     */
    private val options =
        JsonReader.Options.of("categoryId", "subscriptionState", "name", "questionId")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(),
        "categoryId"
    )

    private val notificationSubscriptionStateAdapter = moshi.adapter<NotificationSubscriptionState>(
        NotificationSubscriptionState::class.java, emptySet(),
        "subscriptionState"
    )

    /**
     * A JSON null for a known field throws unexpectedNull at once. A field still unset at the end
     * throws missingProperty. For example, {"categoryId":"a","name":"n","questionId":"q"} fails on
     * subscriptionState. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): NotificationCategory {
        reader.beginObject()

        var categoryId: String? = null
        var subscriptionState: NotificationSubscriptionState? = null
        var name: String? = null
        var questionId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "categoryId", reader)
                1 -> subscriptionState =
                    notificationSubscriptionStateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptionState", "subscriptionState", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId", "questionId", reader)
            }
        }
        reader.endObject()

        return NotificationCategory(
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
            subscriptionState = subscriptionState
                ?: throw Util.missingProperty("subscriptionState", "subscriptionState", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            questionId = questionId ?: throw Util.missingProperty("questionId", "questionId", reader)
        )
    }

    /**
     * Writes all four fields in a fixed order. A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: NotificationCategory?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("categoryId")
        stringAdapter.toJson(writer, value.categoryId)

        writer.name("subscriptionState")
        notificationSubscriptionStateAdapter.toJson(writer, value.subscriptionState)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("questionId")
        stringAdapter.toJson(writer, value.questionId)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NotificationCategory)"
    }
}
