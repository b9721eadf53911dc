/*
 * Moshi adapter that turns TvodUpsellFragment.Arg into a JSON object with five fields and reads it
 * back. Reading collects each field into a nullable local as it arrives, in any order, then builds
 * Arg only once the object has ended. Writing always emits the five fields in one fixed order.
 * Both directions share one String adapter and one Boolean adapter taken from the given Moshi.
 */
package be.pellatix.lfvp.details.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The String and Boolean adapters are looked up once, when the adapter is built, and reused for
 * every read and write.
 */
internal class TvodUpsellFragment_ArgJsonAdapter(moshi: Moshi) : JsonAdapter<TvodUpsellFragment.Arg>() {

    /**
     * The order of these names fixes the indices 0 to 4 matched in fromJson.
     */
    private val options = JsonReader.Options.of("title", "url", "assetId", "isAddedToMyList", "assetTitle")

    /**
     * One String adapter serves title, url, assetId and assetTitle.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The primitive boolean type is used, so a JSON null on this field comes back as null and is
     * then rejected by the unexpectedNull check in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAddedToMyList")

    /**
     * Fields may come in any order. A missing field or an explicit null throws.
     */
    override fun fromJson(reader: JsonReader): TvodUpsellFragment.Arg {
        // The reader must be positioned at an object; any other token makes beginObject throw.
        reader.beginObject()
        var title: String? = null
        var url: String? = null
        var assetId: String? = null
        var isAddedToMyList: Boolean? = null
        var assetTitle: String? = null
        // If a key appears twice, its later value replaces the earlier one.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not among the
            // five.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "assetId", reader)
                3 -> isAddedToMyList = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAddedToMyList", "isAddedToMyList", reader)
                4 -> assetTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("assetTitle", "assetTitle", reader)
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    // selectName does not consume an unknown name, so skipName has to come before
                    // skipValue.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is read, so the error names the
        // first missing field in constructor order.
        reader.endObject()
        return TvodUpsellFragment.Arg(
            title ?: throw Util.missingProperty("title", "title", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            assetId ?: throw Util.missingProperty("assetId", "assetId", reader),
            isAddedToMyList ?: throw Util.missingProperty("isAddedToMyList", "isAddedToMyList", reader),
            assetTitle ?: throw Util.missingProperty("assetTitle", "assetTitle", reader)
        )
    }

    /**
     * The output always contains all five fields, because Arg holds them as non-null values.
     */
    override fun toJson(writer: JsonWriter, value_: TvodUpsellFragment.Arg?) {
        // A null value is rejected here. Nullable values need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("assetId")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("isAddedToMyList")
        booleanAdapter.toJson(writer, value_.isAddedToMyList)
        writer.name("assetTitle")
        stringAdapter.toJson(writer, value_.assetTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TvodUpsellFragment.Arg)"
}
