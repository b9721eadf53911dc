/*
 * Converts Row.Banner to and from JSON with the keys id, platform, rowType, metaData and teaser.
 * platform has a default in Row.Banner's constructor. fromJson therefore records in a bit mask
 * whether platform was read, then builds the instance through the constructor variant that takes
 * that mask and a marker. That constructor is found once by reflection and cached. The JSON key
 * "teaser" fills the marketing local and is written from the teaser property.
 */
package be.pellatix.lfvp.storefront.domain

import app.common.core.domain.model.RowType
import be.pellatix.vtmgo.common.domain.tracking.TrackingMetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Row_BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Row.Banner>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "platform", "rowType", "metaData", "teaser")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(), "rowType")
    private val trackingMetaDataAdapter: JsonAdapter<TrackingMetaData> = moshi.adapter(TrackingMetaData::class.java, emptySet(), "metaData")
    private val marketingAdapter: JsonAdapter<VODTeaser.Marketing> = moshi.adapter(VODTeaser.Marketing::class.java, emptySet(), "teaser")

    @Volatile
    private var constructorRef: Constructor<Row.Banner>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Row.Banner").append(')')
    }

    @Suppress("MagicNumber")
    override fun fromJson(reader: JsonReader): Row.Banner? {
        var id: String? = null
        var platform: String? = null

        // All bits start set, meaning every defaultable parameter takes its default; bit 1 stands
        // for platform, the second constructor parameter. Reading platform changes the mask from
        // -1 to -3 (0xfffffffd), so the JSON value is used. If platform never appears, the mask
        // stays -1 and the default applies.
        var resetMask = -1
        var rowType: RowType? = null
        var metaData: TrackingMetaData? = null
        var marketing: VODTeaser.Marketing? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                    // platform was read, so its default value must not be applied
                    resetMask = resetMask and 0xfffffffd.toInt()
                }
                2 -> rowType = rowTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType", "rowType", reader)
                3 -> metaData = trackingMetaDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                // The JSON key here is "teaser", not "marketing", so the error messages use
                // "teaser" too.
                4 -> marketing = marketingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaser", "teaser", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The parameter list is the five properties in constructor order, then the Int mask, then
        // the marker class.
        val localConstructor = constructorRef ?: Row.Banner::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            RowType::class.java,
            TrackingMetaData::class.java,
            VODTeaser.Marketing::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }
        // platform is passed even when it is null; while its mask bit is still set, the
        // constructor ignores the value and applies the default. The trailing null fills the
        // marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            platform,
            rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
            metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
            marketing ?: throw Util.missingProperty("teaser", "teaser", reader),
            resetMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Row.Banner?) {
        // Null input is refused here; an adapter wrapped with nullSafe writes a JSON null instead.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)

        writer.name("rowType")
        rowTypeAdapter.toJson(writer, value.rowType)

        writer.name("metaData")
        trackingMetaDataAdapter.toJson(writer, value.metaData)

        writer.name("teaser")
        marketingAdapter.toJson(writer, value.teaser)

        writer.endObject()
    }
}
