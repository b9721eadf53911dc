/*
 * Converts UserProfile.ForStoreFrontRow to and from a JSON object with Moshi, honouring a Kotlin
 * default value for isKidsZoneProfile. fromJson reads known names into locals and records in a bit
 * mask whether isKidsZoneProfile was present. It then calls the Kotlin synthetic defaults
 * constructor through reflection, passing the mask so that an absent flag takes the class's
 * default. The constructor is looked up once and cached in a volatile field. toJson writes all
 * five fields in a fixed order.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class UserProfile_ForStoreFrontRowJsonAdapter(moshi: Moshi) :
        com.squareup.moshi.JsonAdapter<UserProfile.ForStoreFrontRow>() {
    /**
     * Cached after the first reflective lookup; volatile makes the stored value visible to other
     * threads, and a racing duplicate lookup just stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserProfile.ForStoreFrontRow>? = null

    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("id", "name", "product", "color",
                    "isKidsZoneProfile")
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "product")
    private val avatarColorAdapter: com.squareup.moshi.JsonAdapter<AvatarColor> =
            moshi.adapter<AvatarColor>(AvatarColor::class.java, emptySet(), "color")
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isKidsZoneProfile")

    override fun toString(): String = "GeneratedJsonAdapter(UserProfile.ForStoreFrontRow)"
    override fun fromJson(reader: com.squareup.moshi.JsonReader): UserProfile.ForStoreFrontRow {
        // False is only a placeholder: if the key is absent, bit 4 of the mask stays set and the
        // constructor substitutes its own default.
        var isKidsZoneProfile: Boolean = false
        reader.beginObject()
        // Each set bit marks a parameter that still takes its default value.
        var mask0 = -1
        var id: String? = null
        var name: String? = null
        var product: String? = null
        var color: AvatarColor? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id",
                        "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name",
                        "name", reader)
                2 -> product = nullableStringAdapter.fromJson(reader)
                3 -> color = avatarColorAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("color",
                        "color", reader)
                4 -> {
                    // A JSON null here throws instead of falling back to the default.
                    isKidsZoneProfile = booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("isKidsZoneProfile",
                            "isKidsZoneProfile", reader)
                    // 0xffffffef clears only bit 4 (value 16), the fifth parameter's bit, so -1
                    // becomes -17 and the constructor uses the parsed value instead of the
                    // default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup uses the five property types followed by an Int mask and the marker type, the
        // shape Kotlin gives its constructor for default arguments; null is passed for the marker
        // below.
        val localConstructor: Constructor<UserProfile.ForStoreFrontRow> = this.constructorRef
                ?: UserProfile.ForStoreFrontRow::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, AvatarColor::class.java,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
                name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
                product,
                color ?: throw com.squareup.moshi.internal.Util.missingProperty("color", "color",
                reader),
                isKidsZoneProfile,
                mask0,
                null
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: UserProfile.ForStoreFrontRow?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("product")
        nullableStringAdapter.toJson(writer, value.product)
        writer.name("color")
        avatarColorAdapter.toJson(writer, value.color)
        writer.name("isKidsZoneProfile")
        // The flag is written even when it equals its default.
        booleanAdapter.toJson(writer, value.isKidsZoneProfile)
        writer.endObject()
    }
}
