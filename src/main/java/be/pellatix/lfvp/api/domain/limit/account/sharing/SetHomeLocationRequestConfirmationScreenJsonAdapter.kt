/*
 * Converts SetHomeLocationRequestConfirmationScreen to and from JSON with Moshi. fromJson matches
 * each key to one of four child adapters and collects the values in nullable locals, then checks
 * which ones are required. title, description and homeLocationAction must be present and non-null,
 * while laterAction may be absent or null. toJson writes all four keys in the same order.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetHomeLocationRequestConfirmationScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetHomeLocationRequestConfirmationScreen>() {
    /**
     * The indexes 0 to 3 returned by selectName follow this order and drive the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
        "homeLocationAction", "laterAction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * The list adapter is keyed by a parameterized List<String> type so that each element is read
     * as a String.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "description")
    private val clientActionAdapter: JsonAdapter<ClientAction> = moshi.adapter(ClientAction::class.java,
        emptySet(), "homeLocationAction")
    /**
     * Declared as nullable because laterAction is optional, so a null result from this adapter is
     * kept rather than rejected.
     */
    private val nullableServerActionAdapter: JsonAdapter<ServerAction?> = moshi.adapter(ServerAction::class.java,
        emptySet(), "laterAction")

    override fun toString(): String = "GeneratedJsonAdapter(SetHomeLocationRequestConfirmationScreen)"
    override fun fromJson(reader: JsonReader): SetHomeLocationRequestConfirmationScreen {
        var title: String? = null
        var description: List<String>? = null
        var homeLocationAction: ClientAction? = null
        var laterAction: ServerAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                1 -> description = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "description", reader)
                2 -> homeLocationAction = clientActionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("homeLocationAction", "homeLocationAction", reader)
                // There is no unexpectedNull check here. A JSON null and a missing key both leave
                // laterAction null.
                3 -> laterAction = nullableServerActionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the first three fields go through missingProperty. laterAction is passed through as
        // it stands, possibly null.
        return SetHomeLocationRequestConfirmationScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            homeLocationAction = homeLocationAction ?: throw Util.missingProperty("homeLocationAction",
            "homeLocationAction", reader),
            laterAction = laterAction,
        )}

    override fun toJson(writer: JsonWriter, value_: SetHomeLocationRequestConfirmationScreen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value_.description)
        writer.name("homeLocationAction")
        clientActionAdapter.toJson(writer, value_.homeLocationAction)
        // The laterAction name is written even when the value is null. Whether that pair appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("laterAction")
        nullableServerActionAdapter.toJson(writer, value_.laterAction)
        writer.endObject()
    }
}
