/*
 * Converts TrendingFilteredCallerParameters to and from JSON objects with Moshi. Reading matches
 * each key against the options table and hands its value to a String, nullable String or Boolean
 * adapter. An int mask records which of the four properties with defaults were present. If all
 * four were present, the data class constructor is called directly. Otherwise the Kotlin synthetic
 * defaults constructor is looked up once, cached, and given the mask so absent properties take
 * their declared defaults.
 */
package be.pellatix.lfvp.trending.nav

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TrendingFilteredCallerParametersJsonAdapter(moshi: Moshi): JsonAdapter<TrendingFilteredCallerParameters>() {

    /**
     * The index of each name here is the branch number that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "headerImage", "addedToMyList", "backgroundImageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "addedToMyList")

    /**
     * The reflective lookup is cached so it runs at most once per adapter. Volatile makes a stored
     * constructor visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<TrendingFilteredCallerParameters>? = null

    override fun fromJson(reader: JsonReader): TrendingFilteredCallerParameters? {
        var id: String? = null
        var title: String? = null
        var headerImage: String? = null
        // Starts as false so a non-null value can always be passed to the reflective constructor.
        // If the key is absent, bit 8 stays set and the declared default is used instead.
        var addedToMyList: Boolean? = false
        var backgroundImageUrl: String? = null
        // Every bit starts set, meaning "use default". Bits 2, 4, 8 and 16 are cleared as their
        // properties are read. Bit 0 for id is never cleared because id has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields never
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // A key that is present with a JSON null is rejected here, separately from
                        // a missing key.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // An explicit null still clears the bit, so the value read is used rather than
                    // the default.
                    mask = mask and 2.inv()
                }
                2 -> {
                    headerImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    addedToMyList = booleanAdapter.fromJson(reader)
                    if (addedToMyList == null) {
                        throw Util.unexpectedNull("addedToMyList", "addedToMyList", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    backgroundImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 2, 4, 8 and 16 cleared is -31. For example, JSON with only id and title
        // gives -1 and not 2, which is -3, so the reflective path runs.
        return if (mask == -31) {
            // All parameters with defaults are set, invoke the constructor directly
            TrendingFilteredCallerParameters(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    title = title,
                    headerImage = headerImage,
                    addedToMyList = addedToMyList!!,
                    backgroundImageUrl = backgroundImageUrl)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<TrendingFilteredCallerParameters> =
                    this.constructorRef ?:
            TrendingFilteredCallerParameters::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Integer::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing mask and null fill the synthetic constructor's bitmask and marker
            // parameters. A missing id still throws here.
            localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    title,
                    headerImage,
                    addedToMyList,
                    backgroundImageUrl, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TrendingFilteredCallerParameters?) {
        if (value == null) {
            // Null is refused here, so nullable use needs nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Properties are written in the same order as the options table.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("headerImage")
        nullableStringAdapter.toJson(writer, value.headerImage)
        writer.name("addedToMyList")
        booleanAdapter.toJson(writer, value.addedToMyList)
        writer.name("backgroundImageUrl")
        nullableStringAdapter.toJson(writer, value.backgroundImageUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("TrendingFilteredCallerParameters")
        append(')')
    }
}
