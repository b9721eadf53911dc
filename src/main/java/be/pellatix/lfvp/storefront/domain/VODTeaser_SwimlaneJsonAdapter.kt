/*
 * Converts between JSON objects and VODTeaser.Swimlane values using Moshi. fromJson reads keys in
 * any order and matches each against a fixed option list. It passes each value to an adapter for
 * its type and records in a bit mask which defaulted constructor parameters were present. It then
 * builds the object through a constructor, found by reflection, that takes that mask; the
 * constructor is cached after first use. toJson writes all eight properties back under the same
 * names. Unknown keys are skipped, but a JSON null for a non-nullable property, or a missing title
 * or target, raises an error.
 */
package be.pellatix.lfvp.storefront.domain

import core.shared.domain.content.model.Restriction
import be.pellatix.vtmgo.common.domain.TeaserTarget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VODTeaser_SwimlaneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VODTeaser.Swimlane>() {
  /**
   * selectName returns a key's position in this list, so the order must stay in step with the when
   * branches in fromJson; for example, "target" gives 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rowId", "platform",
      "title", "target", "blockedFor", "imageUrl", "comingSoon")
  /**
   * There is one adapter per type, so stringAdapter serves rowId, platform and title, which all
   * reject null, while imageUrl has its own nullable adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rowId")
  private val teaserTargetAdapter: JsonAdapter<TeaserTarget> =
      moshi.adapter(TeaserTarget::class.java, emptySet(), "target")
  private val nullableBlockedForTypeAdapter: JsonAdapter<Restriction?> =
      moshi.adapter(Restriction::class.java, emptySet(), "blockedFor")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")
  private val nullableComingSoonAdapter: JsonAdapter<ComingSoon?> =
      moshi.adapter(ComingSoon::class.java, emptySet(), "comingSoon")

  /**
   * Holds the reflected constructor once found, and is volatile so other threads see it; a race
   * between threads only repeats the lookup with the same result.
   */
  @Volatile
  private var constructorRef: Constructor<VODTeaser.Swimlane>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("VODTeaser.Swimlane").append(')')
  }

  override fun fromJson(reader: JsonReader): VODTeaser.Swimlane {
    // id starts at 0 rather than null because it is passed as a primitive int; when id is absent,
    // its mask bit stays set and the constructor uses the property's default instead of this 0.
    var id: Int? = 0
    var rowId: String? = null
    var platform: String? = null
    var title: String? = null
    var target: TeaserTarget? = null
    var blockedFor: Restriction? = null
    var imageUrl: String? = null
    var comingSoon: ComingSoon? = null
    // A cleared bit tells the synthetic constructor not to use that parameter's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          rowId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowId", "rowId",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        // title and target never change the mask because they have no default, so a missing one is
        // caught later by missingProperty.
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        4 -> target = teaserTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
            "target", reader)

        // blockedFor and imageUrl accept JSON null and also leave the mask alone, so when absent
        // they stay null and that null is passed on unchanged.
        5 -> blockedFor = nullableBlockedForTypeAdapter.fromJson(reader)
        6 -> imageUrl = nullableStringAdapter.fromJson(reader)
        7 -> {
          comingSoon = nullableComingSoonAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit "comingSoon": null
          // gives null rather than the default.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<VODTeaser.Swimlane> = this.constructorRef
        ?: VODTeaser.Swimlane::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, TeaserTarget::class.java,
            Restriction::class.java, String::class.java, ComingSoon::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // The trailing null fills the marker parameter. Input with only title and target leaves mask0
    // at -1, so id, rowId, platform and comingSoon all take their declared defaults; adding "id":
    // 5 clears only id's bit, and 5 is used.
    return localConstructor.newInstance(
        id,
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

  override fun toJson(writer: JsonWriter, value: VODTeaser.Swimlane?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written each time, nullable ones included, in the same order as the
    // options list.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("rowId")
    stringAdapter.toJson(writer, value.rowId)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("target")
    teaserTargetAdapter.toJson(writer, value.target)
    writer.name("blockedFor")
    nullableBlockedForTypeAdapter.toJson(writer, value.blockedFor)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("comingSoon")
    nullableComingSoonAdapter.toJson(writer, value.comingSoon)
    writer.endObject()
  }
}
