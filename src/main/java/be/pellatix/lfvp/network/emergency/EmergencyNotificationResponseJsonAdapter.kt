package be.pellatix.lfvp.network.emergency

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ### Generated JSON adapter for parsing [EmergencyNotificationResponse] objects.
 *
 * @property options using when reading a JSON object in [fromJson].
 * @property stringAdapter for reading a [String] from a JSON document.
 * */
class EmergencyNotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EmergencyNotificationResponse>() {
    /**
     * The index order here fixes the branches in fromJson: 0 is "uuid" and 1 is "message".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "message")
    /**
     * One String adapter serves both fields. A JSON null for either field is rejected in fromJson
     * instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /** ### Reads a JSON object to parse a [EmergencyNotificationResponse] object inside [reader].*/
    override fun fromJson(reader: JsonReader): EmergencyNotificationResponse {
        // Initialization of temporary variables
        var uuid: String?
        var message: String?
        // Starting to read the JSON object
        reader.beginObject()
        // A key that never appears leaves its variable null. The return statement then turns that
        // null into a missing-property error.
        uuid = null
        message = null
        // Checking that there are parameters in the object to be able to parse the object into an [EmergencyNotificationResponse]
        while (reader.hasNext()) {
            // Identifies if the next token in the [reader] is a valid parameter. Otherwise,
            // it assumes it is a garbage key or value then skips it
            when (reader.selectName(options)) {
                0 -> {        // E.g : UUID available, then saving it
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {        // E.g : Message available, then saving it
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
                -1 -> {       // E.g : Garbage value/key detected, then skipping it
                    // selectName returns -1 without consuming the unknown name. Both the name and
                    // its value must be skipped, or the next hasNext/selectName would misread the
                    // stream.
                    reader.skipName()   // key name and value
                    reader.skipValue()
                }
            }
        }
        // End reading object
        reader.endObject()
        // Identifying any missing key values
        return EmergencyNotificationResponse(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /** ### Writes the [EmergencyNotificationResponse] object into [writer].*/
    override fun toJson(writer: JsonWriter, value: EmergencyNotificationResponse?) {
        if (value == null) {
            // Null values are refused here. Callers that need to write a nullable value wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Start Writing JSON
        writer.beginObject()
        // Writing [uuid] of [value] into [writer]
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        // Writing  [message] of [value] into [writer]
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        // Ending Writing JSON object
        writer.endObject()
    }

    /** ### Returns hard coded [String] literal  */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("EmergencyNotificationResponse")
        append(')')
    }
}
