/*
 * Converts AdsConfig to and from JSON, mapping the url property to the key "serverUrl". Reading
 * records in a bit mask which of the nine keys appeared. When all nine appear, it calls the
 * AdsConfig constructor directly. Otherwise it reflectively calls the Kotlin defaults constructor
 * with that mask, so absent fields take their declared defaults. The looked-up constructor is
 * cached in a field shared across calls, and writing always emits all nine keys in declaration
 * order.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class AdsConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsConfig>() {
    /**
     * Holds the cached defaults constructor, filled on first use. Volatile makes a value stored by
     * one thread visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdsConfig>? = null

    /**
     * The order here fixes both the index selectName returns and the mask bit each branch clears:
     * index n clears bit 1 shl n, so postroll at index 8 clears 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serverSide",
        "serverUrl",
        "assetId",
        "networkId",
        "siteSectionId",
        "profileId",
        "cuepoints",
        "preroll",
        "postroll")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "serverSide")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "networkId")

    private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType), emptySet(), "cuepoints")

    override fun fromJson(reader: JsonReader): AdsConfig {
        // These initial values are placeholders. A field whose key is absent keeps its mask bit
        // set, and the constructor then substitutes the declared default, so networkId ends as -1,
        // not this 0.
        var serverSide: Boolean = false
        var url: String? = null
        var assetId: String? = null
        var networkId: Int = 0
        var siteSectionId: String? = null
        var profileId: String? = null
        var cuepoints: List<Double>? = null
        var preroll: Boolean = false
        var postroll: Boolean = false
        // -1 has every bit set, meaning every parameter still needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serverSide = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("serverSide", "serverSide", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // The four string fields accept JSON null, unlike the boolean, int and list
                    // fields, which fail with unexpectedNull.
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    assetId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    networkId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("networkId", "networkId", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    siteSectionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    profileId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    cuepoints = listOfDoubleAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("cuepoints", "cuepoints", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    preroll = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("preroll", "preroll", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    postroll = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("postroll", "postroll", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has only the low nine bits clear, one bit per parameter, so this branch runs
        // only when every key was read. Here cuepoints is non-null, because bit 0x40 is cleared
        // only after a non-null list has been read.
        return if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AdsConfig(
                serverSide = serverSide,
                url = url,
                assetId = assetId,
                networkId = networkId,
                siteSectionId = siteSectionId,
                profileId = profileId,
                cuepoints = cuepoints!!,
                preroll = preroll,
                postroll = postroll
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AdsConfig> = this.constructorRef ?:
            AdsConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stored only after a successful lookup; getDeclaredConstructor throws if no
                    // constructor with this parameter list exists.
                    this.constructorRef = it
                }
            // The mask tells the defaults constructor which parameters to replace. For
            // {"serverUrl":"x"} alone, mask0 is -1 and ~0x2, so url becomes x and the other eight
            // fields take their defaults. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                serverSide,
                url,
                assetId,
                networkId,
                siteSectionId,
                profileId,
                cuepoints,
                preroll,
                postroll,
                mask0,
                null
            )
        }
    }

    /**
     * Null values are rejected; wrap the adapter with nullSafe to allow them. Key names here must
     * match the options list so that written output reads back.
     */
    override fun toJson(writer: JsonWriter, value_: AdsConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serverSide")
        booleanAdapter.toJson(writer, value_.serverSide)
        writer.name("serverUrl")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("assetId")
        nullableStringAdapter.toJson(writer, value_.assetId)
        writer.name("networkId")
        intAdapter.toJson(writer, value_.networkId)
        writer.name("siteSectionId")
        nullableStringAdapter.toJson(writer, value_.siteSectionId)
        writer.name("profileId")
        nullableStringAdapter.toJson(writer, value_.profileId)
        writer.name("cuepoints")
        listOfDoubleAdapter.toJson(writer, value_.cuepoints)
        writer.name("preroll")
        booleanAdapter.toJson(writer, value_.preroll)
        writer.name("postroll")
        booleanAdapter.toJson(writer, value_.postroll)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdsConfig)"
}
