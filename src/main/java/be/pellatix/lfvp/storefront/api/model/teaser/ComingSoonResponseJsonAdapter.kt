/*
 * Converts ComingSoonResponse to and from JSON, reading topLabel as an optional string and
 * fromLabel as a required one. Two adapters for the same String type are kept because their
 * nullability differs. The nullable one passes a JSON null through. A null from the non-null one
 * is turned into a throw by the branch that reads fromLabel. Unknown keys are skipped.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import v00.a_2

public class ComingSoonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ComingSoonResponse>()
{
    private val options: JsonReader.Options = JsonReader.Options.of("topLabel", "fromLabel")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "topLabel")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fromLabel")

    override fun fromJson(reader: JsonReader): ComingSoonResponse
    {
        reader.beginObject()

        // For example, {"fromLabel":"x"} gives a null topLabel and a fromLabel of x. By contrast,
        // {"topLabel":"y"} throws after endObject, because fromLabel is still null.
        var topLabel: String? = null
        var fromLabel: String? = null
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> topLabel = nullableStringAdapter.fromJson(reader)
                1 -> fromLabel = stringAdapter.fromJson(reader)
                    ?: throw a_2.m("fromLabel", "fromLabel", reader)
            }
        }
        reader.endObject()
        return ComingSoonResponse(
            topLabel = topLabel,
            fromLabel = fromLabel ?: throw a_2.g("fromLabel", "fromLabel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ComingSoonResponse?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topLabel")
        // topLabel is written even when it is null, through the nullable adapter, so the writer
        // decides how the null appears.
        nullableStringAdapter.toJson(writer, value_.topLabel)
        writer.name("fromLabel")
        stringAdapter.toJson(writer, value_.fromLabel)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44)
    {
        append("GeneratedJsonAdapter").append('(').append("ComingSoonResponse").append(')')
    }
}
