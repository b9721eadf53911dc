/*
 * Converts LiveBroadcastResponse to and from JSON while honouring the Kotlin default declared for
 * imageUrl. fromJson records in the bit mask mask0 whether that defaulted parameter was actually
 * read. If imageUrl arrived, it calls the normal constructor. Otherwise it calls, by reflection,
 * the synthetic constructor Kotlin generates for default arguments and passes it the mask so that
 * the default is applied. That constructor is looked up once and cached in constructorRef.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor
import java.util.Date

import v00.a_2

public class LiveBroadcastResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LiveBroadcastResponse>()
{
    private val options: JsonReader.Options = JsonReader.Options.of("name", "imageUrl", "startsAt", "endsAt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "startsAt")

    /**
     * Volatile, so a constructor cached by one thread is seen by others. Two racing threads may
     * both look it up, which only repeats the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<LiveBroadcastResponse>? = null

    override fun fromJson(reader: JsonReader): LiveBroadcastResponse
    {
        reader.beginObject()

        var name: String? = null
        var imageUrl: String? = null
        var startsAt: Date? = null
        var endsAt: Date? = null
        // Every bit starts set, meaning "use the default". Bit 1 stands for imageUrl, the second
        // constructor parameter.
        var mask0 = -1
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw a_2.m("name", "name", reader)

                1 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw a_2.m("imageUrl", "imageUrl", reader)
                    // Clearing bit 1 turns -1 into -3, which is 0xfffffffd, the value tested after
                    // the loop.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> startsAt = nullableDateAdapter.fromJson(reader)
                3 -> endsAt = nullableDateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The mask equals -3 only when imageUrl was read. In that case imageUrl is known to be
        // non-null, so the cast below holds.
        if (mask0 == 0xfffffffd.toInt())
        {
            @Suppress("UNCHECKED_CAST")
            return LiveBroadcastResponse(
                name = name ?: throw a_2.g("name", "name", reader),
                imageUrl = imageUrl as String,
                startsAt = startsAt,
                endsAt = endsAt
            )
        } else
        {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
            val constructor = localConstructor
                ?: LiveBroadcastResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Date::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    a_2.c
                )
                    .also { this.constructorRef = it }
            // If imageUrl was absent, null goes in its slot while bit 1 of mask0 stays set, so the
            // constructor substitutes the declared default. name is still required and throws when
            // missing.
            return constructor.newInstance(
                name ?: throw a_2.g("name", "name", reader),
                imageUrl,
                startsAt,
                endsAt,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiveBroadcastResponse?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("startsAt")
        nullableDateAdapter.toJson(writer, value_.startsAt)
        writer.name("endsAt")
        nullableDateAdapter.toJson(writer, value_.endsAt)
        writer.endObject()
    }

    public override fun toString(): String = buildString(46)
    {
        append("GeneratedJsonAdapter").append('(').append("LiveBroadcastResponse").append(')')
    }
}
