/*
 * Converts UserPreference to and from a JSON object with the keys "categories" (string list) and
 * "boost" (number). Reading makes one pass over the object, keeps the last value seen for each key
 * and skips unknown keys. Both fields are required and must not be JSON null. Writing always emits
 * both keys in that order.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserPreferenceJsonAdapter(moshi: Moshi) : JsonAdapter<UserPreference>() {
    /**
     * Index order here is what the 0 and 1 branches in fromJson rely on, so reordering these names
     * would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "boost")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "categories"
    )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "boost")

    override fun toString(): String = "GeneratedJsonAdapter(UserPreference)"
    override fun fromJson(reader: JsonReader): UserPreference {
        var categories: List<String>? = null
        var boost: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and leaves that name unconsumed, so
            // the -1 branch must skip the name before its value.
            when (reader.selectName(options)) {
                0 -> {
                    categories = listOfStringAdapter.fromJson(reader)
                    if (categories == null) {
                        throw Util.unexpectedNull("categories", "categories", reader)
                    }
                }

                1 -> {
                    boost = doubleAdapter.fromJson(reader)
                    if (boost == null) {
                        throw Util.unexpectedNull("boost", "boost", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so categories is reported first when both are missing.
        // For {"boost":1.5,"x":[1]}, the "x" pair is skipped and this line throws.
        if (categories == null) {
            throw Util.missingProperty("categories", "categories", reader)
        }
        return UserPreference(categories, boost ?: throw Util.missingProperty("boost", "boost", reader))
    }

    override fun toJson(writer: JsonWriter, value_: UserPreference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        listOfStringAdapter.toJson(writer, value_.categories)
        writer.name("boost")
        doubleAdapter.toJson(writer, value_.boost)
        writer.endObject()
    }
}
