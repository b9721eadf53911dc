/*
 * Moshi adapter that reads and writes CollectionResponse, with id, title and teasers all required.
 * Unknown names are skipped. An explicit null for a known name throws at once, and a missing name
 * throws after the object ends. The id and title share one String adapter. The teaser list goes
 * through an adapter built for List<CollectionTeaserResponse>, which Moshi resolves per element
 * type.
 */
package be.pellatix.lfvp.collection.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CollectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionResponse>() {

    /**
     * selectName returns the index in this list, so 0, 1 and 2 select the branches below.
     */
    private val options = JsonReader.Options.of("id", "title", "teasers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val listOfCollectionTeaserResponseAdapter: JsonAdapter<List<CollectionTeaserResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CollectionTeaserResponse::class.java),
        emptySet(),
        "teasers"
    )

    override fun fromJson(reader: JsonReader): CollectionResponse {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var teasers: List<CollectionTeaserResponse>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> teasers = listOfCollectionTeaserResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("teasers", "teasers", reader)
            }
        }

        reader.endObject()
        // No property has a default, so the plain constructor always suffices. The checks run in
        // argument order, so when both id and title are missing the error names id.
        return CollectionResponse(
            id ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ),
            title ?: throw Util.missingProperty("title", "title", reader),
            teasers ?: throw Util.missingProperty("teasers", "teasers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CollectionResponse?) {
        // A null value is rejected here; as the message says, wrapping with nullSafe() is the way
        // to accept it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("teasers")
        listOfCollectionTeaserResponseAdapter.toJson(writer, value.teasers)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CollectionResponse)"
}
