package be.pellatix.vtmgo.search.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * ### Generated JSON adapter for parsing [SearchResult] objects.
 *
 * @property options using when reading a JSON object in [fromJson].
 * @property nullableStringAdapter for reading a [String] object from a JSON document.
 * @property nullableListOfSearchResultTeaserAdapter for reading a List of [SearchResultTeaser] objects from a JSON document.
 */
class SearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResult>() {
    /**
     * Volatile makes a constructor looked up on one thread visible to others. A race only repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResult>? = null
    /**
     * The branch indices in fromJson follow this order: 0 title, 1 teasers, 2 type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "teasers", "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * This is a nullable list adapter, so an explicit JSON null for teasers is kept as null.
     */
    private val nullableListOfSearchResultTeaserAdapter: JsonAdapter<List<SearchResultTeaser>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SearchResultTeaser::class.java), emptySet(), "teasers")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SearchResult")
        append(')')
    }

    /** ### Returns [SearchResult] object from JSON content in [reader].*/
    override fun fromJson(reader: JsonReader): SearchResult {
        // Initialization of temporary variables
        var mask = -1
        var title: String?
        var teasers: List<SearchResultTeaser>?
        var type: String?
        // Starting to read the JSON object
        reader.beginObject()
        title = null
        teasers = null
        type = null
        // Checking that there are parameters in the object to be able to parse the object into a [SearchResult]
        while (reader.hasNext()) {
            // Identifies if the next token in the [reader] is a valid parameter. Otherwise
            // it assumes it is a garbage key or value then skips it
            when (reader.selectName(options)) {
                // title and type have no default values. A missing key therefore gives the same
                // null as an explicit JSON null.
                0 -> {        // E.g : Title available, then saving it
                    title = nullableStringAdapter.fromJson(reader)
                }
                // mask starts at -1, with all bits set. Seeing teasers clears bit 1, which gives
                // -3. Bit 1 marks teasers, the only parameter with a default.
                1 -> {        // E.g : Teasers available, then saving it
                    teasers = nullableListOfSearchResultTeaserAdapter.fromJson(reader)
                    // Clearing the bit of [teasers] so its default value is not used
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {        // E.g : Type available, then saving it
                    type = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {       // E.g : Garbage value/key detected, then skipping it
                    reader.skipName()   // key name and value
                    reader.skipValue()
                }
            }
        }
        // End reading object
        reader.endObject()
        // All properties present: calling the constructor directly
        if (mask == (1 shl 1).inv()) {
            // A mask of -3 means the teasers key was present, even with a null value, so no
            // default is needed.
            return SearchResult(
                title = title,
                teasers = teasers,
                type = type
            )
        }
        // Otherwise using the synthetic defaults constructor so missing values take their default
        val localConstructor: Constructor<SearchResult> = this.constructorRef
            ?: SearchResult::class.java.getDeclaredConstructor(String::class.java, List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // If teasers was missing, mask stays -1 and the constructor applies teasers' default. The
        // trailing null fills the default-constructor marker parameter.
        return localConstructor.newInstance(title, teasers, type, mask, null)
    }

    /** ### Writes the [SearchResult] object into [writer].*/
    override fun toJson(writer: JsonWriter, value: SearchResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Start Writing JSON
        writer.beginObject()
        // Writing [title] of [value] into [writer]
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        // Writing  [teasers] of [value] into [writer]
        writer.name("teasers")
        nullableListOfSearchResultTeaserAdapter.toJson(writer, value.teasers)
        // Writing  [type] of [value] into [writer]
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        // Ending Writing JSON object
        writer.endObject()
    }
}
