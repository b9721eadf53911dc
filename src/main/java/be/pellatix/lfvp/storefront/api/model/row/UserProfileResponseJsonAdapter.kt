/*
 * Converts UserProfileResponse to and from a JSON object whose three keys, id, name and color, are
 * all required. The strings go through a non-null String adapter and the color through the
 * AvatarColorResponse adapter from Moshi; both are looked up once, when the adapter is built.
 * Reading collects values into nullable locals while scanning keys in any order. It builds the
 * object only after endObject, so a missing key is detected only once the whole object has been
 * consumed.
 */
package be.pellatix.lfvp.storefront.api.model.row

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import v00.a_2

public class UserProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileResponse>()
{
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val avatarColorResponseAdapter: JsonAdapter<AvatarColorResponse> = moshi.adapter(
        AvatarColorResponse::class.java,
        emptySet(),
        "color"
    )

    override fun fromJson(reader: JsonReader): UserProfileResponse
    {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var color: AvatarColorResponse? = null
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present with a JSON null throws here at once. A missing key throws
                // only when the object is built below.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw a_2.m("id", "id", reader)

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw a_2.m("name", "name", reader)

                2 -> color = avatarColorResponseAdapter.fromJson(reader) ?: throw a_2.m("color", "color", reader)
            }
        }
        reader.endObject()
        // The required fields are checked in declaration order, so an object lacking both id and
        // color reports id.
        return UserProfileResponse(
            id = id ?: throw a_2.g("id", "id", reader),
            name = name ?: throw a_2.g("name", "name", reader),
            color = color ?: throw a_2.g("color", "color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserProfileResponse?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("color")
        avatarColorResponseAdapter.toJson(writer, value_.color)
        writer.endObject()
    }

    public override fun toString(): String = buildString(42)
    {
        append("GeneratedJsonAdapter").append('(').append("UserProfileResponse").append(')')
    }
}
