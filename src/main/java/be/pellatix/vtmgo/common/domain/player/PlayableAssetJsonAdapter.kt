/*
 * Reads and writes PlayableAsset as JSON, using String adapters from the supplied Moshi. While
 * reading, a bitmask records whether imageUrl appeared. If it did, the primary constructor is
 * called directly. If not, a reflective default-argument constructor is looked up once, cached in
 * constructorRef and reused.
 */
package be.pellatix.vtmgo.common.domain.player

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import json.JsonUtils

class PlayableAssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayableAsset>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "imageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "imageUrl"
    )

    /**
     * This field is volatile so that a cached constructor becomes visible across threads; threads
     * that race only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlayableAsset>? = null

    override fun fromJson(reader: JsonReader): PlayableAsset {
        var id: String? = null
        var imageUrl: String? = null
        // The mask starts with every bit set. Bit 1 (value 2) stands for imageUrl and is cleared
        // once that field is read.
        var mask = -1

        reader.b()
        while (reader.e()) {
            when (reader.t(this.options)) {
                -1 -> {
                    reader.z()
                    reader.A()
                }

                0 -> id = this.stringAdapter.fromJson(reader)
                    ?: throw JsonUtils.unexpectedNull("id", "id", reader)

                1 -> {
                    imageUrl = this.nullableStringAdapter.fromJson(reader)
                    // -1 and 2.inv() gives -3, so the mask is -3 exactly when imageUrl was read.
                    mask = mask and 2.inv()
                }
            }
        }
        reader.d()
        if (mask == -3) {
            return PlayableAsset(
                id ?: throw JsonUtils.missingProperty("id", "id", reader),
                imageUrl
            )
        } else {
            var ctor = this.constructorRef
            if (ctor == null) {
                // These types match Kotlin's synthetic default-argument constructor: both fields,
                // the int mask whose set bits select defaults, and a marker parameter that is
                // passed as null.
                val parameterTypes = arrayOf(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtils.DEFAULT_CONSTRUCTOR_MARKER,
                )
                ctor = PlayableAsset::class.java.getDeclaredConstructor(*parameterTypes)
                this.constructorRef = ctor
            }
            // With the mask still -1, bit 1 is set, so imageUrl takes its default of null. A
            // missing id still throws missingProperty.
            val result = ctor.newInstance(
                id ?: throw JsonUtils.missingProperty("id", "id", reader),
                imageUrl,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(
        writer: JsonWriter,
        asset: PlayableAsset?
    ) {
        if (asset == null) {
            // Only the nullSafe() wrapper lets null be written.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.b()
        writer.g("id")
        this.stringAdapter.toJson(writer, asset.id)
        writer.g("imageUrl")
        this.nullableStringAdapter.toJson(writer, asset.imageUrl)
        writer.e()
    }

    public override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(PlayableAsset)") }
    }
}
