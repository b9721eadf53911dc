/*
 * Converts ProfileConstraints to and from JSON for Moshi. The list and int values are handled by
 * adapters taken from the Moshi instance at construction. Reading matches each key against a fixed
 * option table and holds the two values in nullable locals. It builds the object only after the
 * whole JSON object has been read, so both keys must be present. Writing emits both keys in
 * declaration order.
 */
package be.pellatix.lfvp.profile.domain.user

import be.pellatix.vtmgo.common.domain.user.AvatarColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ProfileConstraints JSON adapter.
 */
internal class ProfileConstraintsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileConstraints>() {
    /**
     * Order matters: selectName returns an index into this list, so 0 means colors and 1 means
     * mainProfileMinimumAge in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "colors",
        "mainProfileMinimumAge"
    )
    private val listOfAvatarColorAdapter: JsonAdapter<List<AvatarColor>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AvatarColor::class.java),
        emptySet(),
        "colors"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "mainProfileMinimumAge")

    override fun fromJson(reader: JsonReader): ProfileConstraints {
        var colors: List<AvatarColor>? = null
        var mainProfileMinimumAge: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value, so extra fields do
            // not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for either key throws right away instead of leaving the
                // local null.
                0 -> colors = listOfAvatarColorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("colors",
                        "colors", reader)
                1 -> mainProfileMinimumAge = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mainProfileMinimumAge", "mainProfileMinimumAge", reader)
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null and throws missingProperty here. A
        // repeated key keeps the last value read.
        return ProfileConstraints(
            colors = colors ?: throw Util.missingProperty("colors", "colors", reader),
            mainProfileMinimumAge = mainProfileMinimumAge ?: throw Util.missingProperty("mainProfileMinimumAge", "mainProfileMinimumAge", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileConstraints?) {
        // Null values are rejected; a caller that needs nullable output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colors")
        listOfAvatarColorAdapter.toJson(writer, value_.colors)
        writer.name("mainProfileMinimumAge")
        intAdapter.toJson(writer, value_.mainProfileMinimumAge)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(ProfileConstraints)")
    }
}
