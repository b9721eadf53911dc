/*
 * Converts SearchResultTeaserResponse to and from JSON objects with Moshi. fromJson reads each
 * known key through one of three delegate adapters. It records in a bit mask which of the six
 * optional keys appeared. It then picks either the plain constructor or a defaults constructor
 * found by reflection. toJson writes all eight properties in a fixed order, and the only state
 * kept between calls is the cached reflective constructor.
 */
package be.pellatix.lfvp.search.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SearchResultTeaserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultTeaserResponse>() {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson depend on this exact order; adding or moving a name means renumbering both the
     * branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "detailId", "type", "genre", "imageUrl", "overlayImageUrl",
            "primaryImageUrl", "comingSoon")
    /**
     * Used for title and detailId, the two properties that must not be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")
    /**
     * Shared by the five nullable string properties, type through primaryImageUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "type")
    private val nullableSearchComingSoonResponseAdapter: JsonAdapter<SearchComingSoonResponse?> =
            moshi.adapter(SearchComingSoonResponse::class.java, emptySet(), "comingSoon")

    /**
     * Filled by the first fromJson call that needs default values and reused afterwards; Volatile
     * makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResultTeaserResponse>? = null

    override fun fromJson(reader: JsonReader): SearchResultTeaserResponse {
        // The field is read once into a local, so a single call works with one consistent value.
        val localConstructorRef = constructorRef
        var localTitle: String? = null
        var localDetailId: String? = null
        var type: String? = null
        var genre: String? = null
        var imageUrl: String? = null
        var overlayImageUrl: String? = null
        var primaryImageUrl: String? = null
        var comingSoon: SearchComingSoonResponse? = null
        reader.beginObject()
        // Starts with every bit set, and each optional key that is read clears its own bit, from
        // 0x04 for type to 0x80 for comingSoon; bits 0 and 1, for title and detailId, are never
        // touched.
        var localMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values, so extra fields
                    // in the JSON do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localTitle = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here with unexpectedNull,
                    // while a key that is missing entirely fails later with missingProperty.
                    if (localTitle == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    localDetailId = stringAdapter.fromJson(reader)
                    if (localDetailId == null) {
                        throw Util.unexpectedNull("detailId", "detailId", reader)
                    }
                }
                2 -> {
                    // Unlike title, a null here is accepted and still clears the bit, so an
                    // explicit null is passed to the constructor instead of the property's
                    // default.
                    type = nullableStringAdapter.fromJson(reader)

                    localMask = localMask and 0x00000004.inv()
                }
                3 -> {
                    genre = nullableStringAdapter.fromJson(reader)

                    localMask = localMask and 0x00000008.inv()
                }
                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)

                    localMask = localMask and 0x00000010.inv()
                }
                5 -> {
                    overlayImageUrl = nullableStringAdapter.fromJson(reader)

                    localMask = localMask and 0x00000020.inv()
                }
                6 -> {
                    primaryImageUrl = nullableStringAdapter.fromJson(reader)

                    localMask = localMask and 0x00000040.inv()
                }
                7 -> {
                    comingSoon = nullableSearchComingSoonResponseAdapter.fromJson(reader)

                    localMask = localMask and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // Clearing the six optional bits (0xFC, which is 252) from -1 gives -253, so this branch
        // runs only when every optional key appeared in the object and no defaults are needed.
        return if (localMask == -253) {
            // All parameters with defaults are set, invoke the constructor directly
            SearchResultTeaserResponse(
                    title = localTitle ?: throw Util.missingProperty("title", "title", reader),
                    detailId = localDetailId ?: throw Util.missingProperty("detailId", "detailId", reader),
                    type = type,
                    genre = genre,
                    imageUrl = imageUrl,
                    overlayImageUrl = overlayImageUrl,
                    primaryImageUrl = primaryImageUrl,
                    comingSoon = comingSoon
            )
        } else {
            // Reflection with default masks
            @Suppress("UNCHECKED_CAST")
            val localNonNullConstructor = localConstructorRef
                    ?: SearchResultTeaserResponse::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, SearchComingSoonResponse::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // A missing title or detailId still fails with missingProperty in this branch, before
            // the constructor is invoked.
            val localNonNullTitle =
                    localTitle ?: throw Util.missingProperty("title", "title", reader)
            val localNonNullDetailId =
                    localDetailId ?: throw Util.missingProperty("detailId", "detailId", reader)
            // The mask tells the defaults constructor which arguments to replace: JSON holding
            // only title, detailId and type leaves bits 0x08 through 0x80 set, so genre through
            // comingSoon take their declared defaults.
            localNonNullConstructor.newInstance(
                    localNonNullTitle,
                    localNonNullDetailId,
                    type,
                    genre,
                    imageUrl,
                    overlayImageUrl,
                    primaryImageUrl,
                    comingSoon,
                    localMask,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultTeaserResponse?) {
        if (value_ == null) {
            // A null value is refused rather than written as JSON null.
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("detailId")
        stringAdapter.toJson(writer, value_.detailId)
        writer.name("type")
        // Nullable properties are always passed to their adapter, so whether a null value shows up
        // in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("genre")
        nullableStringAdapter.toJson(writer, value_.genre)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
        writer.name("primaryImageUrl")
        nullableStringAdapter.toJson(writer, value_.primaryImageUrl)
        writer.name("comingSoon")
        nullableSearchComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
        writer.endObject()
    }

    /**
     * The capacity of 48 is the exact length of the text built below.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SearchResultTeaserResponse").append(')')
    }
}
