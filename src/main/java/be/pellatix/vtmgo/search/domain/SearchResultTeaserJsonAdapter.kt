/*
 * Converts a SearchResultTeaser to and from a JSON object with Moshi, accepting keys in any order
 * and handing each value to an adapter fetched once from the Moshi instance at construction.
 * fromJson gathers fields into local nullables and then builds the data class, while toJson writes
 * every property in a fixed order. Only target is mandatory; the other six properties come through
 * as null when they are absent or null.
 */
package be.pellatix.vtmgo.search.domain

import blocking.BlockedForType
import be.pellatix.vtmgo.common.domain.comingsoon.ComingSoonResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultTeaserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchResultTeaser>() {
    /**
     * Positions in this list are what the when branches in fromJson match on: selectName returns a
     * key's index here, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "target",
        "type",
        "imageUrl",
        "blockedFor",
        "primaryImageUrl",
        "comingSoon",
    )
    /**
     * A single nullable String adapter serves title, type, imageUrl and primaryImageUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val teaserTargetAdapter: JsonAdapter<TeaserTarget> = moshi.adapter(TeaserTarget::class.java, emptySet(), "target")
    private val nullableBlockedForTypeAdapter: JsonAdapter<BlockedForType?> = moshi.adapter(BlockedForType::class.java, emptySet(), "blockedFor")
    private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> = moshi.adapter(ComingSoonResponse::class.java, emptySet(), "comingSoon")

    override fun toString(): String =
        "GeneratedJsonAdapter(SearchResultTeaser)"

    /**
     * If a key appears twice, its last value wins, because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): SearchResultTeaser {
        var title: String? = null
        var target: TeaserTarget? = null
        var type: String? = null
        var imageUrl: String? = null
        var blockedFor: BlockedForType? = null
        var primaryImageUrl: String? = null
        var comingSoon: ComingSoonResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for target fails here, whereas a missing target fails
                // later, when the object is built.
                1 -> target = teaserTargetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("target", "target", reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> blockedFor = nullableBlockedForTypeAdapter.fromJson(reader)
                5 -> primaryImageUrl = nullableStringAdapter.fromJson(reader)
                6 -> comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)

                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the loop
                    // stays lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // target is checked only after the whole object has been read; for example, {"title":"a"}
        // throws missingProperty here.
        return SearchResultTeaser(
            title = title,
            target = target ?: throw Util.missingProperty("target", "target", reader),
            type = type,
            imageUrl = imageUrl,
            blockedFor = blockedFor,
            primaryImageUrl = primaryImageUrl,
            comingSoon = comingSoon,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultTeaser?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("target")
        teaserTargetAdapter.toJson(writer, value_.target)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("blockedFor")
        nullableBlockedForTypeAdapter.toJson(writer, value_.blockedFor)
        writer.name("primaryImageUrl")
        nullableStringAdapter.toJson(writer, value_.primaryImageUrl)
        writer.name("comingSoon")
        nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.endObject()
    }
}
