/*
 * Moshi adapter that turns a my-list JSON object into MyListDetailData and back. fromJson reads
 * keys in any order through the options table and decodes each value with its delegate adapter. It
 * then builds the object through the reflective default-argument constructor, so a missing abroad
 * falls back to its Kotlin default. The bitmask mask0 says which defaults to apply, and the
 * constructor is looked up once and cached. toJson writes all three keys in a fixed order.
 */
package be.pellatix.lfvp.storefront.data

import app.common.ui.teaser.model.TeaserStyle
import be.pellatix.lfvp.storefront.domain.VODTeaser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyListDetailDataJsonAdapter(
        moshi: Moshi
) : com.squareup.moshi.JsonAdapter<MyListDetailData>() {
    /**
     * Key order here fixes the indexes selectName returns: 0 abroad, 1 teasers, 2 teaserStyle, and
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("abroad", "teasers",
            "teaserStyle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "abroad")

    private val listOfMyListAdapter: JsonAdapter<List<VODTeaser.MyList>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VODTeaser.MyList::class.java), emptySet(), "teasers")

    private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> =
            moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")

    /**
     * Cached reflective constructor; volatile so a lookup by one thread is seen by others, and a
     * race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MyListDetailData>? = null

    override fun fromJson(reader: JsonReader): MyListDetailData {
        var abroad: Boolean = false
        var teasers: List<VODTeaser.MyList>? = null
        var teaserStyle: TeaserStyle? = null
        reader.beginObject()
        // One bit per defaulted constructor parameter; starting at -1 sets every bit, meaning use
        // each default unless its key is seen.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // abroad
                    abroad = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abroad", "abroad", reader)
                    // Clears bit 0 so the constructor uses the parsed abroad instead of false,
                    // turning mask0 from -1 into -2; an explicit JSON null was already rejected
                    // above.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    // teasers
                    teasers = listOfMyListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers", "teasers", reader)
                }
                2 -> {
                    // teaserStyle
                    teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter types match the synthetic constructor Kotlin emits for default arguments: the
        // three properties, then the Int mask, then the marker type.
        val localConstructor: Constructor<MyListDetailData> =
                this.constructorRef ?:
                MyListDetailData::class.java.getDeclaredConstructor(Boolean::class.java, List::class.java,
                        TeaserStyle::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The trailing null fills the marker slot. For {"teasers":[]} mask0 stays -1, so abroad
        // becomes false and teaserStyle null; with teasers absent, missingProperty throws before
        // any object is built.
        return localConstructor.newInstance(
                abroad,
                teasers ?: throw Util.missingProperty("teasers", "teasers", reader),
                teaserStyle,
                mask0,
                null
        )
    }

    /**
     * Null values are refused; the teaserStyle name is written even when its value is null, so
     * every object carries the same three keys.
     */
    override fun toJson(writer: JsonWriter, value: MyListDetailData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("abroad")
        booleanAdapter.toJson(writer, value.abroad)
        writer.name("teasers")
        listOfMyListAdapter.toJson(writer, value.teasers)
        writer.name("teaserStyle")
        nullableTeaserStyleAdapter.toJson(writer, value.teaserStyle)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MyListDetailData").append(')') }
}
