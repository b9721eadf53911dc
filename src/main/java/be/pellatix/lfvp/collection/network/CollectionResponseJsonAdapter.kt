/*
 * Converts a collection JSON object to and from CollectionResponse, with id, title and teasers all
 * required. fromJson collects the three values in any order and ignores unknown keys. It builds
 * the response only after the object closes, so an absent key is reported there. toJson writes all
 * three keys in a fixed order, and no default-filling constructor is involved.
 */
package be.pellatix.lfvp.collection.network

import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CollectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionResponse>() {
    /**
     * The position in this list gives the selectName index matched below.
     */
    private val options = JsonReader.Options.of("id", "title", "teasers")
    /**
     * A single String adapter serves both id and title.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * Each teaser element is parsed by whatever adapter this Moshi instance holds for
     * CollectionTeaserResponse.
     */
    private val listOfCollectionTeaserResponseAdapter = moshi.adapter<List<CollectionTeaserResponse>>(
        Types.newParameterizedType(List::class.java, CollectionTeaserResponse::class.java),
        emptySet(),
        "teasers"
    )

    override fun fromJson(reader: JsonReader): CollectionResponse {
        var id: String? = null
        var title: String? = null
        var teasers: List<CollectionTeaserResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // A JSON null for teasers fails at once, while an empty array gives an empty list.
                2 -> teasers = listOfCollectionTeaserResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("teasers", "teasers", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws a JsonDataException naming the first absent key, checked in the order
        // id, title, teasers.
        return CollectionResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            teasers = teasers ?: throw Util.missingProperty("teasers", "teasers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CollectionResponse?) {
        // A null top-level value is rejected, so callers must wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("teasers")
        listOfCollectionTeaserResponseAdapter.toJson(writer, value.teasers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CollectionResponse)"
}
