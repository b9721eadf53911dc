/*
 * Reads and writes TeaserTarget as a JSON object with Moshi, using one delegate adapter per field
 * type. fromJson collects each known name into a local variable, skips unknown names, and records
 * in a bit mask which names appeared. It then calls the class's synthetic defaults constructor, so
 * absent fields take their Kotlin defaults. toJson writes all eight fields in declaration order,
 * nulls included.
 */
package be.pellatix.vtmgo.common.domain

import app.core.data.model.target.TargetType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class TeaserTargetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeaserTarget>() {
    /**
     * The reflective constructor lookup is cached after its first use. Volatile makes the cached
     * value visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TeaserTarget>? = null

    /**
     * The order of names here fixes the index that selectName returns, which the when branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "seoKey", "programName", "programId", "name", "seasonIndex", "episodeIndex")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "id")
    private val nullableTargetTypeAdapter: JsonAdapter<TargetType?> = moshi.adapter(TargetType::class.java, kotlin.collections.emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "seoKey")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "seasonIndex")

    override fun fromJson(reader: JsonReader): TeaserTarget {
        var id: String? = null
        var type: TargetType? = null
        var seoKey: String? = null
        var programName: String? = null
        var programId: String? = null
        var name: String? = null
        // Zero is only a placeholder. While the mask bit stays set, the constructor ignores this
        // value and uses -1.
        var seasonIndex: Int? = 0
        var episodeIndex: Int? = 0
        // Each cleared bit marks a property read from JSON; set bits make the constructor use its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id is rejected rather than replaced by the default
                    // empty string.
                    id = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    // Clearing bit 0 marks id as present. For example, JSON with only id and
                    // seasonIndex clears bits 0 and 6, which leaves mask0 as 0xffffffbe, so the
                    // other six fields get their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // The type and the four strings accept JSON null. Because the bit is still
                    // cleared, null is passed through to the constructor.
                    type = nullableTargetTypeAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    seoKey = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    programName = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    programId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    seasonIndex = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("seasonIndex", "seasonIndex", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    episodeIndex = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("episodeIndex", "episodeIndex", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The parameter types are the eight fields, an int mask and the marker type, matching the
        // synthetic constructor that applies defaults.
        val localConstructor: Constructor<TeaserTarget> = constructorRef ?: TeaserTarget::class.java.getDeclaredConstructor(
            kotlin.String::class.java,
            TargetType::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            kotlin.String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker slot, and mask0 tells the constructor which of the
        // passed values to replace with defaults.
        return localConstructor.newInstance(id, type, seoKey, programName, programId, name, seasonIndex, episodeIndex, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: TeaserTarget?) {
        // Null is refused here, so callers that need to write null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        nullableTargetTypeAdapter.toJson(writer, value.type)
        writer.name("seoKey")
        nullableStringAdapter.toJson(writer, value.seoKey)
        writer.name("programName")
        nullableStringAdapter.toJson(writer, value.programName)
        writer.name("programId")
        nullableStringAdapter.toJson(writer, value.programId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("seasonIndex")
        // Both indexes are always written, including the -1 defaults.
        intAdapter.toJson(writer, value.seasonIndex)
        writer.name("episodeIndex")
        intAdapter.toJson(writer, value.episodeIndex)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TeaserTarget)"
}
