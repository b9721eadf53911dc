/*
 * Reads and writes ProfilePageResponse as a JSON object with a single profiles key. The list
 * adapter obtained from Moshi parses each element as UserProfile.Full, so element rules live in
 * that type's adapter. This adapter only checks that the key is present and not null, and it skips
 * any other keys.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProfilePageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfilePageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profiles")

    /**
     * Built from a parameterized List<UserProfile.Full> type so that Moshi resolves an adapter for
     * the elements rather than for a raw list.
     */
    private val listOfFullAdapter: JsonAdapter<List<UserProfile.Full>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserProfile.Full::class.java),
            emptySet(), "profiles")

    override fun toString(): String = "GeneratedJsonAdapter(ProfilePageResponse)"

    override fun fromJson(reader: JsonReader): ProfilePageResponse {
        var profiles: List<UserProfile.Full>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> profiles = listOfFullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profiles",
                    "profiles", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted as an empty list; only a missing key throws here.
        return ProfilePageResponse(
            profiles = profiles ?: throw Util.missingProperty("profiles", "profiles", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfilePageResponse?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("profiles")
        listOfFullAdapter.toJson(writer, value_.profiles)
        writer.endObject()
    }
}
