/*
 * Converts UserProfile to and from a JSON object with an "item" string and a "groups" array.
 * Neither field is checked, so absent, null or unknown keys never make this fromJson fail. For
 * example, {} gives a profile with both fields null.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile>() {
    private val options = JsonReader.Options.of("item", "groups")
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "item"
    )
    /**
     * Moshi resolves this for the List<UserProfileGroup> type, so element parsing and its errors
     * come from the adapter that Moshi supplies for UserProfileGroup. That includes failures for a
     * missing count or weight inside a group.
     */
    private val nullableListOfUserProfileGroupAdapter = moshi.adapter<List<com.altetra.cxensesdk.model.UserProfileGroup>?>(
        Types.newParameterizedType(
            List::class.java,
            com.altetra.cxensesdk.model.UserProfileGroup::class.java
        ),
        emptySet(),
        "groups"
    )

    override fun fromJson(reader: JsonReader): UserProfile {
        var item: String? = null
        var groups: List<com.altetra.cxensesdk.model.UserProfileGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> item = nullableStringAdapter.fromJson(reader)
                // A later "groups" key replaces an earlier one; the lists are not merged.
                1 -> groups = nullableListOfUserProfileGroupAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserProfile(
            item = item,
            groups = groups
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserProfile?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        nullableStringAdapter.toJson(writer, value_.item)
        writer.name("groups")
        nullableListOfUserProfileGroupAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfile)"
}
