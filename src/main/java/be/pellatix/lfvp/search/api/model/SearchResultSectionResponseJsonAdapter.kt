/*
 * Reads and writes SearchResultSectionResponse JSON, requiring title, teasers and type to be
 * present and non-null; a JSON null fails immediately, an absent key fails after the object ends,
 * and unknown keys are skipped. One string adapter serves both title and type.
 */
package be.pellatix.lfvp.search.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SearchResultSectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultSectionResponse>() {

    /**
     * selectName indices follow this list, so 1 is teasers and 2 is type, not the constructor
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "teasers", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfSearchResultTeaserResponseAdapter: JsonAdapter<List<SearchResultTeaserResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchResultTeaserResponse::class.java), emptySet(), "teasers")

    /**
     * Inside run, beginObject and endObject act on reader; the loop also names reader directly,
     * which is the same object.
     */
    override fun fromJson(reader: JsonReader): SearchResultSectionResponse = reader.run {
        beginObject()
        var title: String? = null
        var teasers: List<SearchResultTeaserResponse>? = null
        var type: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Repeated keys overwrite earlier values, so the last occurrence wins.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> teasers = listOfSearchResultTeaserResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("teasers", "teasers", reader)

                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        endObject()
        // Named arguments keep each value on the right parameter despite the JSON order; each
        // check reports the field by its Kotlin name and JSON name, which are the same here.
        SearchResultSectionResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            teasers = teasers ?: throw Util.missingProperty("teasers", "teasers", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultSectionResponse?): Unit = writer.run {
        // A null value is rejected; wrapping the adapter with nullSafe writes JSON null instead.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        name("title")
        stringAdapter.toJson(writer, value_.title)
        name("teasers")
        listOfSearchResultTeaserResponseAdapter.toJson(writer, value_.teasers)
        name("type")
        stringAdapter.toJson(writer, value_.type)
        endObject()
    }

    /**
     * 49 is 21 prefix characters plus 27 for the class name plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 49) {
        append("GeneratedJsonAdapter(").append("SearchResultSectionResponse").append(')')
    }
}
