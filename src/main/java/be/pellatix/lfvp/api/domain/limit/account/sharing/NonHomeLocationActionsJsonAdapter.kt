/*
 * Converts NonHomeLocationActions to and from JSON, where logout and newAccount are required and
 * holiday and newHomeLocation may be absent. A single nullable EnterCodeSteps adapter serves both
 * optional keys. fromJson collects values in any key order and checks only the two required ones
 * once the object is closed, leaving the optional ones null when missing. toJson writes all four
 * keys in a fixed order.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NonHomeLocationActionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NonHomeLocationActions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logout", "newAccount", "holiday",
      "newHomeLocation")

  private val clientActionAdapter: JsonAdapter<ClientAction> = moshi.adapter(ClientAction::class.java,
      emptySet(), "logout")

  private val nonHomeLocationNewAccountScreenAdapter: JsonAdapter<NonHomeLocationNewAccountScreen> =
      moshi.adapter(NonHomeLocationNewAccountScreen::class.java, emptySet(), "newAccount")

  /**
   * Typed as nullable so its result can be stored directly. The holiday label serves only error
   * reporting, and the same adapter is shared with newHomeLocation.
   */
  private val nullableEnterCodeStepsAdapter: JsonAdapter<EnterCodeSteps?> =
      moshi.adapter(EnterCodeSteps::class.java, emptySet(), "holiday")

  public override fun toString(): String = "GeneratedJsonAdapter(NonHomeLocationActions)"

  public override fun fromJson(reader: JsonReader): NonHomeLocationActions {
    var logout: ClientAction? = null
    var newAccount: NonHomeLocationNewAccountScreen? = null
    var holiday: EnterCodeSteps? = null
    var newHomeLocation: EnterCodeSteps? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> logout = clientActionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("logout", "logout", reader)
        1 -> newAccount = nonHomeLocationNewAccountScreenAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("newAccount", "newAccount", reader)
        // There is no unexpectedNull check here: whatever the adapter returns, null included, is
        // stored. A missing key simply leaves the initial null.
        2 -> holiday = nullableEnterCodeStepsAdapter.fromJson(reader)
        3 -> newHomeLocation = nullableEnterCodeStepsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NonHomeLocationActions(
        logout = logout ?: throw Util.missingProperty("logout", "logout", reader),
        newAccount = newAccount ?: throw Util.missingProperty("newAccount", "newAccount", reader),
        holiday = holiday,
        newHomeLocation = newHomeLocation
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NonHomeLocationActions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logout")
    clientActionAdapter.toJson(writer, value_.logout)
    writer.name("newAccount")
    nonHomeLocationNewAccountScreenAdapter.toJson(writer, value_.newAccount)
    writer.name("holiday")
    // Both optional keys are always named even when their value is null; the null itself is passed
    // to the shared adapter to write.
    nullableEnterCodeStepsAdapter.toJson(writer, value_.holiday)
    writer.name("newHomeLocation")
    nullableEnterCodeStepsAdapter.toJson(writer, value_.newHomeLocation)
    writer.endObject()
  }
}
