package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.Action
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount.ClientConfirmationScreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE. DO NOT EDIT!
 */
internal class ValidateAccount_ClientConfirmationScreenJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClientConfirmationScreen>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
        "confirmationAction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "description")

    private val clientAdapter: JsonAdapter<Action.Client> =
        moshi.adapter(Action.Client::class.java, emptySet(), "confirmationAction")

    override fun fromJson(reader: JsonReader): ClientConfirmationScreen {
        var title: String? = null
        var description: List<String>? = null
        var confirmationAction: Action.Client? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                1 -> description = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("description", "description", reader)
                2 -> confirmationAction = clientAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("confirmationAction", "confirmationAction", reader)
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
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            confirmationAction = confirmationAction ?:
                throw Util.missingProperty("confirmationAction", "confirmationAction", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClientConfirmationScreen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        listOfStringAdapter.toJson(writer, value_.description)
        writer.name("confirmationAction")
        clientAdapter.toJson(writer, value_.confirmationAction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ValidateAccount.ClientConfirmationScreen)"
}
