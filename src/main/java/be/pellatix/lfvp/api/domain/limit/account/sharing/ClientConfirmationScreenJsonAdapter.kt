/*
 * Reads and writes a ClientConfirmationScreen as a JSON object with the keys title, description
 * and confirmAction. Each value goes through an adapter fetched once from Moshi in the
 * constructor, so confirmAction is parsed by whatever adapter Moshi holds for ClientAction.
 * Parsing collects values into nullable locals while walking the object and builds the screen only
 * after endObject, so key order in the input does not matter. All three keys are required and none
 * may be JSON null, and writing always emits the three keys in a fixed order.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientConfirmationScreenJsonAdapter(moshi: Moshi) : JsonAdapter<ClientConfirmationScreen>() {

    /**
     * selectName returns the position of the matched name in this list, so the order here must
     * match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "confirmAction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "description")

    private val clientActionAdapter: JsonAdapter<ClientAction> = moshi.adapter(ClientAction::class.java, emptySet(), "confirmAction")

    override fun toString(): String = "GeneratedJsonAdapter(ClientConfirmationScreen)"

    override fun fromJson(reader: JsonReader): ClientConfirmationScreen {
        var title: String? = null
        var description: List<String>? = null
        var confirmAction: ClientAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key is only caught
                // after the loop; a repeated key simply overwrites the earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> description = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                2 -> confirmAction = clientActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmAction", "confirmAction", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClientConfirmationScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            confirmAction = confirmAction ?: throw Util.missingProperty("confirmAction", "confirmAction", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClientConfirmationScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value.description)
        writer.name("confirmAction")
        clientActionAdapter.toJson(writer, value.confirmAction)
        writer.endObject()
    }
}
