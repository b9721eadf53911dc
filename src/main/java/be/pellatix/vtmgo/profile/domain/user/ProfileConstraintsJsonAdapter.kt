/*
 * Reads and writes ProfileConstraints as a JSON object with two required fields. Two nested
 * adapters, one for the colors list and one for the integer age, are taken from the Moshi instance
 * when the adapter is built. fromJson collects each field as it appears, then builds the object
 * only after the whole JSON object is consumed. toJson writes both fields in a fixed order and
 * does not accept a null value.
 */
package be.pellatix.vtmgo.profile.domain.user

import be.pellatix.vtmgo.common.domain.user.AvatarColor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfileConstraintsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileConstraints>() {
    /**
     * Index positions matter: selectName returns 0 for "colors" and 1 for "mainProfileMinimumAge",
     * which the when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("colors", "mainProfileMinimumAge")
    /**
     * Built as a parameterized List<AvatarColor> type so Moshi resolves the element adapter rather
     * than a raw list adapter.
     */
    private val listOfAvatarColorAdapter: JsonAdapter<List<AvatarColor>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AvatarColor::class.java), emptySet(), "colors")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "mainProfileMinimumAge")

    /**
     * Fields may arrive in any order, and a repeated key overwrites the earlier value. A JSON null
     * for either field throws at once, while a field that is absent throws only after endObject.
     */
    override fun fromJson(reader: JsonReader): ProfileConstraints {
        reader.beginObject()
        var colors: List<AvatarColor>? = null
        var mainProfileMinimumAge: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Parsing a value with the list adapter advances the reader past the whole
                    // array.
                    val value = listOfAvatarColorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "colors",
                            "colors",
                            reader
                        )
                    colors = value
                }
                1 -> {
                    val value_ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "mainProfileMinimumAge",
                            "mainProfileMinimumAge",
                            reader
                        )
                    mainProfileMinimumAge = value_
                }
                - 1 -> {
                    // Unknown keys are dropped with their values, so extra fields in the payload
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"colors":[]} with no age reaches here with mainProfileMinimumAge still
        // null and throws a missing-property error. An empty colors list is accepted.
        return ProfileConstraints(
            colors = colors ?: throw Util.missingProperty(
                "colors",
                "colors",
                reader
            ),
            mainProfileMinimumAge = mainProfileMinimumAge ?: throw Util.missingProperty(
                "mainProfileMinimumAge",
                "mainProfileMinimumAge",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileConstraints?) {
        // Callers wanting null output must wrap this adapter with nullSafe().
        val constraints: ProfileConstraints = value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("colors")
        this.listOfAvatarColorAdapter.toJson(writer, constraints.colors)
        writer.name("mainProfileMinimumAge")
        this.intAdapter.toJson(writer, constraints.mainProfileMinimumAge)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileConstraints)"
}
