/*
 * Converts UserProfileGroup to and from a JSON object with the keys "group", "count" and "weight".
 * fromJson collects each recognised key into a local, skips unknown keys and lets a repeated key
 * overwrite the earlier value. It builds the object only after the closing brace is read. "group"
 * may be absent or JSON null, while "count" and "weight" are required and non-null.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileGroupJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileGroup>() {
    /**
     * Positions 0, 1 and 2 here match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("group", "count", "weight")
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "group"
    )
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "count"
    )
    private val doubleAdapter = moshi.adapter<Double>(
        Double::class.java,
        emptySet(),
        "weight"
    )

    override fun fromJson(reader: JsonReader): UserProfileGroup {
        var group: String? = null
        var count: Int? = null
        var weight: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and a missing "group" both leave
                // group null.
                0 -> group = nullableStringAdapter.fromJson(reader)

                1 -> {
                    count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                }

                2 -> {
                    weight = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weight", "weight", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property checks run in argument order, so an object lacking both count and
        // weight reports count. {"group":"a","count":3} fails on weight.
        return UserProfileGroup(
            group = group,
            count = count
                ?: throw Util.missingProperty("count", "count", reader),
            weight = weight
                ?: throw Util.missingProperty("weight", "weight", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserProfileGroup?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        // A null group is written as a null value, and whether the "group" key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.group)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("weight")
        doubleAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfileGroup)"
}
