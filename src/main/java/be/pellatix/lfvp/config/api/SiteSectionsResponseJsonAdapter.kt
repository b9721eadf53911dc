/*
 * Converts SiteSectionsResponse to and from JSON with Moshi, reading each of the eight android_
 * keys through one shared string adapter. While reading, a bit mask records which defaulted
 * properties arrived. When all four did, the data class constructor is called directly. Otherwise
 * Kotlin's synthetic default-argument constructor is looked up by reflection, cached, and passed
 * the mask so absent keys take their declared defaults.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SiteSectionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SiteSectionsResponse>() {
    /**
     * Key order fixes the indices selectName returns, which the when branches and the mask bits in
     * fromJson depend on; reordering here means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android_phone",
        "android_tablet",
        "android_chromecast",
        "android_tv",
        "android_phone_kids",
        "android_tablet_kids",
        "android_chromecast_kids",
        "android_tv_kids")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "phone")

    /**
     * Keeps the synthetic constructor after its first lookup so later parses skip
     * getDeclaredConstructor; volatile makes a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SiteSectionsResponse>? = null

    override fun fromJson(reader: JsonReader): SiteSectionsResponse {
        var phone: String? = null
        var tablet: String? = null
        var chromecast: String? = null
        var tv: String? = null
        var phoneKids: String? = null
        var tabletKids: String? = null
        var chromecastKids: String? = null
        var tvKids: String? = null
        // A set bit means the constructor parameter at that index takes its default. Starting at
        // -1 marks every parameter as absent, and only bits 2, 3, 6 and 7, the defaulted ones, are
        // ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a JSON null for any
            // known key, even one with a default, throws unexpectedNull instead of falling back.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "android_phone", reader
                )
                1 -> tablet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tablet", "android_tablet", reader
                )
                2 -> {
                    chromecast = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chromecast",
                        "android_chromecast", reader)
                    // Clears bit 2, the chromecast parameter index; the tv, chromecastKids and
                    // tvKids branches clear bits 3, 6 and 7 the same way.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tv", "android_tv", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> phoneKids = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneKids",
                    "android_phone_kids", reader)
                5 -> tabletKids = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabletKids",
                    "android_tablet_kids", reader)
                6 -> {
                    chromecastKids = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chromecastKids",
                        "android_chromecast_kids", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    tvKids = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tvKids",
                        "android_tv_kids", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff33 is -1 with bits 2, 3, 6 and 7 cleared, meaning all four defaulted keys were
        // read, so the casts below cannot meet null; missing required keys still throw in both
        // branches.
        if (mask0 == 0xffffff33.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return SiteSectionsResponse(
                phone = phone ?: throw Util.missingProperty("phone", "android_phone", reader),
                tablet = tablet ?: throw Util.missingProperty("tablet", "android_tablet", reader),
                chromecast = chromecast as String,
                tv = tv as String,
                phoneKids = phoneKids ?: throw Util.missingProperty("phoneKids", "android_phone_kids",
                    reader),
                tabletKids = tabletKids ?: throw Util.missingProperty("tabletKids", "android_tablet_kids",
                    reader),
                chromecastKids = chromecastKids as String,
                tvKids = tvKids as String
            )
        } else {
            // Reflectively invoke the synthetic constructor with default arguments
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SiteSectionsResponse> = this.constructorRef ?:
            SiteSectionsResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing mask and null marker match the synthetic signature; e.g. with only
            // android_tv absent the mask is 0xffffff3b, bit 3 set, so tv gets its default while
            // the rest keep parsed values.
            return localConstructor.newInstance(
                phone ?: throw Util.missingProperty("phone", "android_phone", reader),
                tablet ?: throw Util.missingProperty("tablet", "android_tablet", reader),
                chromecast,
                tv,
                phoneKids ?: throw Util.missingProperty("phoneKids", "android_phone_kids", reader),
                tabletKids ?: throw Util.missingProperty("tabletKids", "android_tablet_kids", reader),
                chromecastKids,
                tvKids,
                mask0,
                null
            )
        }
    }

    /**
     * Always emits all eight keys in a fixed order, even when values equal their defaults; a null
     * value is rejected, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SiteSectionsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android_phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("android_tablet")
        stringAdapter.toJson(writer, value_.tablet)
        writer.name("android_chromecast")
        stringAdapter.toJson(writer, value_.chromecast)
        writer.name("android_tv")
        stringAdapter.toJson(writer, value_.tv)
        writer.name("android_phone_kids")
        stringAdapter.toJson(writer, value_.phoneKids)
        writer.name("android_tablet_kids")
        stringAdapter.toJson(writer, value_.tabletKids)
        writer.name("android_chromecast_kids")
        stringAdapter.toJson(writer, value_.chromecastKids)
        writer.name("android_tv_kids")
        stringAdapter.toJson(writer, value_.tvKids)
        writer.endObject()
    }

    /**
     * Pre-sizes the builder at 40 characters for this constant label.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SiteSectionsResponse").append(')')
    }
}
