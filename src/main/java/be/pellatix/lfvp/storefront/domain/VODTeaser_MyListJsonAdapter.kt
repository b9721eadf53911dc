/*
 * Converts VODTeaser.MyList objects to and from JSON with Moshi. fromJson matches each key to a
 * typed child adapter by its index in options and clears a bit in mask0 for each defaultable
 * parameter it reads. It then calls a cached reflected constructor that applies defaults to the
 * parameters whose bits stayed set. toJson writes all eight properties in a fixed order.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.vtmgo.common.domain.TeaserTarget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import core.shared.domain.content.model.Restriction
import java.lang.reflect.Constructor

class VODTeaser_MyListJsonAdapter(moshi: Moshi) : JsonAdapter<VODTeaser.MyList>() {

    /**
     * Resolved by the first fromJson call and reused afterwards. If threads race, each may look it
     * up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VODTeaser.MyList>? = null

    /**
     * The position of each name is the branch number selectName returns in fromJson, so reordering
     * this list also means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowId", "platform", "title",
        "target", "blockedFor", "imageUrl", "comingSoon")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "rowId")

    private val teaserTargetAdapter: JsonAdapter<TeaserTarget> = moshi.adapter(TeaserTarget::class.java,
        emptySet(), "target")

    /**
     * Reads blockedFor as a Restriction and lets it be JSON null.
     */
    private val nullableBlockedForTypeAdapter: JsonAdapter<Restriction?> = moshi.adapter(Restriction::class.java,
        emptySet(), "blockedFor")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")

    private val nullableComingSoonAdapter: JsonAdapter<ComingSoon?> = moshi.adapter(ComingSoon::class.java,
        emptySet(), "comingSoon")

    override fun toString(): String = "GeneratedJsonAdapter(VODTeaser.MyList)"

    override fun fromJson(reader: JsonReader): VODTeaser.MyList {
        // Bits 0, 1, 2 and 7 track id, rowId, platform and comingSoon. JSON with every key leaves
        // 0xffffff78. JSON without comingSoon leaves 0xfffffff8, so comingSoon takes its declared
        // default.
        var mask0 = -1
        // Starts at 0 so newInstance can unbox it into the primitive int parameter when "id" is
        // absent; the constructor's default applies because bit 0 stays set.
        var teaserId: Int? = 0
        var rowId: String? = null
        var platform: String? = null
        var title: String? = null
        var target: TeaserTarget? = null
        var blockedFor: Restriction? = null
        var imageUrl: String? = null
        var comingSoon: ComingSoon? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    teaserId = intAdapter.fromJson(reader)
                    // A JSON null for a required key fails at once; an absent key is handled after
                    // the loop.
                    if (teaserId == null) {
                        throw Util.unexpectedNull("id",
                            "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    rowId = stringAdapter.fromJson(reader)
                    if (rowId == null) {
                        throw Util.unexpectedNull("rowId",
                            "rowId", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform",
                            "platform", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // Title has no default and so no mask bit; when the key is absent,
                    // missingProperty is thrown at construction.
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title",
                            "title", reader)
                    }
                }
                4 -> {
                    target = teaserTargetAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target",
                            "target", reader)
                    }
                }
                5 -> {
                    // Neither blockedFor nor imageUrl has a mask bit, so both a missing key and a
                    // JSON null give null.
                    blockedFor = nullableBlockedForTypeAdapter.fromJson(reader)
                }
                6 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    comingSoon = nullableComingSoonAdapter.fromJson(reader)
                    // 0xffffff7f clears bit 7, the index of the comingSoon parameter, even when
                    // the value read is null.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Parameters whose bit is still set in mask0 take their default value in this constructor
        val localConstructor: Constructor<VODTeaser.MyList> = this.constructorRef
            ?: VODTeaser.MyList::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                TeaserTarget::class.java,
                Restriction::class.java,
                String::class.java,
                ComingSoon::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 and the trailing null fill the defaults constructor's mask and marker parameters.
        // Title and target are checked here, so a missing one throws before any object is built.
        return localConstructor.newInstance(
            teaserId,
            rowId,
            platform,
            title ?: throw Util.missingProperty("title", "title", reader),
            target ?: throw Util.missingProperty("target", "target", reader),
            blockedFor,
            imageUrl,
            comingSoon,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: VODTeaser.MyList?) {
        // Null input throws; wrapping the adapter with nullSafe() is what allows null to be
        // written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.teaserId)
        
        writer.name("rowId")
        stringAdapter.toJson(writer, value.rowId)
        
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        
        writer.name("target")
        teaserTargetAdapter.toJson(writer, value.target)
        
        // Null restrictions are passed to the nullable adapter; whether the name is emitted for
        // them depends on the writer's serializeNulls setting.
        writer.name("blockedFor")
        nullableBlockedForTypeAdapter.toJson(writer, value.blockedFor)
        
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        
        writer.name("comingSoon")
        nullableComingSoonAdapter.toJson(writer, value.comingSoon)
        
        writer.endObject()
    }
}
