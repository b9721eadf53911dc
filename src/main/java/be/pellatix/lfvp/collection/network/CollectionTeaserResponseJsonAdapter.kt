/*
 * Converts a teaser JSON object to and from CollectionTeaserResponse, where title and detailId are
 * required and imageUrl, overlayImageUrl and comingSoon are optional. fromJson reads keys in any
 * order and clears one mask bit for each optional key it meets. After the object closes, the mask
 * decides between the plain constructor and a reflectively found default-filling one, cached in
 * constructorRef. Nested comingSoon objects go through the Moshi adapter for
 * CollectionComingSoonResponse.
 */
package be.pellatix.lfvp.collection.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CollectionTeaserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionTeaserResponse>() {
    /**
     * selectName returns the position in this list, so 0 to 4 below map to these five keys in
     * order.
     */
    private val options = JsonReader.Options.of("title", "detailId", "imageUrl", "overlayImageUrl", "comingSoon")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    /**
     * One nullable String adapter serves both imageUrl and overlayImageUrl.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")
    private val nullableCollectionComingSoonResponseAdapter =
        moshi.adapter<CollectionComingSoonResponse?>(CollectionComingSoonResponse::class.java, emptySet(), "comingSoon")

    /**
     * Volatile makes a cached constructor visible to other threads, and if two threads race, the
     * lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<CollectionTeaserResponse>? = null

    override fun fromJson(reader: JsonReader): CollectionTeaserResponse {
        var title: String? = null
        var detailId: String? = null
        var imageUrl: String? = null
        var overlayImageUrl: String? = null
        var comingSoon: CollectionComingSoonResponse? = null
        // Bits 2, 3 and 4 (values 4, 8 and 16) match the parameter positions of imageUrl,
        // overlayImageUrl and comingSoon. A set bit asks the default-filling constructor to use
        // that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails here, whereas an absent key is
                // reported only after the object closes.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> detailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailId", "detailId", reader)
                2 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared whenever the key appears, even with a null value, so an
                    // explicit null overrides any default.
                    mask = mask and 4.inv()
                }
                3 -> {
                    overlayImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    comingSoon = nullableCollectionComingSoonResponseAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, so extra fields in the payload do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -29 is -1 with 4, 8 and 16 cleared, meaning all three optional keys appeared.
        return if (mask == -29) {
            CollectionTeaserResponse(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                detailId = detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
                imageUrl = imageUrl,
                overlayImageUrl = overlayImageUrl,
                comingSoon = comingSoon
            )
        } else {
            // Some optional properties were absent: use the synthetic constructor so their defaults apply.
            val localConstructor = constructorRef ?: CollectionTeaserResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                CollectionComingSoonResponse::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // If, for example, only imageUrl appeared, the mask is -5, so overlayImageUrl and
            // comingSoon take their defaults. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                title ?: throw Util.missingProperty("title", "title", reader),
                detailId ?: throw Util.missingProperty("detailId", "detailId", reader),
                imageUrl,
                overlayImageUrl,
                comingSoon,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CollectionTeaserResponse?) {
        // A null top-level value is rejected, so callers must wrap this adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("detailId")
        stringAdapter.toJson(writer, value.detailId)
        writer.name("imageUrl")
        // Null optional values are written as null or have their keys dropped, depending on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("overlayImageUrl")
        nullableStringAdapter.toJson(writer, value.overlayImageUrl)
        writer.name("comingSoon")
        nullableCollectionComingSoonResponseAdapter.toJson(writer, value.comingSoon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CollectionTeaserResponse)"
}
