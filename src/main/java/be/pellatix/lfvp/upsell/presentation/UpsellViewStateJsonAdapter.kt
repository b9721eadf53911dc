/*
 * Converts UpsellViewState to and from JSON with Moshi, passing each field to a nested adapter
 * built once in the constructor. Reading accepts the fields in any order and skips unknown names.
 * title and currentSubscriptions are required, while neededSubscriptionsSection may be absent or
 * null. Writing emits the three names in a fixed order.
 */
package be.pellatix.lfvp.upsell.presentation

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpsellViewStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpsellViewState>() {
  /**
   * The order of these names sets the indexes 0, 1 and 2 that selectName returns in fromJson, so
   * the list and the when branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "currentSubscriptions",
      "neededSubscriptionsSection")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfCurrentSubscriptionViewStateAdapter: JsonAdapter<List<CurrentSubscriptionViewState>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      CurrentSubscriptionViewState::class.java), emptySet(), "currentSubscriptions")

  private val nullableNeededSubscriptionsSectionViewStateAdapter:
      JsonAdapter<NeededSubscriptionsSectionViewState?> =
      moshi.adapter(NeededSubscriptionsSectionViewState::class.java, emptySet(),
      "neededSubscriptionsSection")

  override fun fromJson(reader: JsonReader): UpsellViewState {
    var title: String? = null
    var currentSubscriptions: List<CurrentSubscriptionViewState>? = null
    var neededSubscriptionsSection: NeededSubscriptionsSectionViewState? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for title fails here with unexpectedNull, while a missing title
        // key fails later with missingProperty.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> currentSubscriptions =
            listOfCurrentSubscriptionViewStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentSubscriptions", "currentSubscriptions",
            reader)
        // There is no null check, so both an explicit null and an absent key leave the section
        // null.
        2 -> neededSubscriptionsSection = nullableNeededSubscriptionsSectionViewStateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpsellViewState(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        currentSubscriptions = currentSubscriptions ?:
            throw Util.missingProperty("currentSubscriptions", "currentSubscriptions", reader),
        neededSubscriptionsSection = neededSubscriptionsSection
    )
  }

  override fun toJson(writer: JsonWriter, value: UpsellViewState?) {
    if (value == null) {
      // A null value is rejected here; wrapping this adapter with nullSafe() makes it write JSON
      // null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("currentSubscriptions")
    listOfCurrentSubscriptionViewStateAdapter.toJson(writer, value.currentSubscriptions)
    writer.name("neededSubscriptionsSection")
    nullableNeededSubscriptionsSectionViewStateAdapter.toJson(writer,
        value.neededSubscriptionsSection)
    writer.endObject()
  }

  /**
   * 37 is the exact length of "GeneratedJsonAdapter(UpsellViewState)": 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UpsellViewState").append(')') }
}
