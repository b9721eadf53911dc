/*
 * Maps EnterCodeSteps to and from a JSON object whose label is a string and whose intro,
 * enterCode, success and error values are nested screen objects. Each nested value is delegated to
 * an adapter that Moshi resolves once in the constructor, so parsing this object recurses into
 * those adapters, and any failure in them propagates out unchanged. Results are collected in
 * nullable locals while the loop walks the keys in whatever order they come, and the object is
 * built only after endObject. All five keys are required and none may be null.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnterCodeStepsJsonAdapter(moshi: Moshi) : JsonAdapter<EnterCodeSteps>() {

    /**
     * Index order is the contract with the when branches in fromJson: label is 0 and error is 4,
     * so inserting a name here shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "intro", "enterCode", "success", "error")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    private val serverConfirmationScreenAdapter: JsonAdapter<ServerConfirmationScreen> = moshi.adapter(ServerConfirmationScreen::class.java, emptySet(), "intro")

    private val enterCodeScreenAdapter: JsonAdapter<EnterCodeScreen> = moshi.adapter(EnterCodeScreen::class.java, emptySet(), "enterCode")

    private val clientConfirmationScreenAdapter: JsonAdapter<ClientConfirmationScreen> = moshi.adapter(ClientConfirmationScreen::class.java, emptySet(), "success")

    private val invalidCodeScreenAdapter: JsonAdapter<InvalidCodeScreen> = moshi.adapter(InvalidCodeScreen::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(EnterCodeSteps)"

    override fun fromJson(reader: JsonReader): EnterCodeSteps {
        var label: String? = null
        var intro: ServerConfirmationScreen? = null
        var enterCode: EnterCodeScreen? = null
        var success: ClientConfirmationScreen? = null
        var error: InvalidCodeScreen? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)

                1 -> intro = serverConfirmationScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intro", "intro", reader)

                2 -> enterCode = enterCodeScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enterCode", "enterCode", reader)
                // If success arrives as JSON null, this line throws and names success; if success
                // is absent, the missingProperty check after the loop throws instead.
                3 -> success = clientConfirmationScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)

                4 -> error = invalidCodeScreenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EnterCodeSteps(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            intro = intro ?: throw Util.missingProperty("intro", "intro", reader),
            enterCode = enterCode ?: throw Util.missingProperty("enterCode", "enterCode", reader),
            success = success ?: throw Util.missingProperty("success", "success", reader),
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    /**
     * Writes keys in the order label, intro, enterCode, success, error, whatever order they were
     * read in, so a round trip can reorder input keys and drops any unknown keys skipped during
     * parsing.
     */
    override fun toJson(writer: JsonWriter, value: EnterCodeSteps?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("intro")
        serverConfirmationScreenAdapter.toJson(writer, value.intro)
        writer.name("enterCode")
        enterCodeScreenAdapter.toJson(writer, value.enterCode)
        writer.name("success")
        clientConfirmationScreenAdapter.toJson(writer, value.success)
        writer.name("error")
        invalidCodeScreenAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
