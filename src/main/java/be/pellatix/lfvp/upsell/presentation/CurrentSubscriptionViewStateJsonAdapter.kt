/*
 * Converts CurrentSubscriptionViewState to and from a JSON object with the keys name, byline and
 * logoUrl. fromJson collects each key into a nullable local while scanning the object, then builds
 * the state once the object ends. Keys may therefore come in any order, and a repeated key keeps
 * its last value. All three keys are required, and a JSON null for any of them is rejected.
 */
package be.pellatix.lfvp.upsell.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CurrentSubscriptionViewStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentSubscriptionViewState>() {
    /**
     * The position of each key here is the index selectName returns, so in fromJson 0 is name, 1
     * is byline and 2 is logoUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "byline", "logoUrl")

    /**
     * One String adapter serves all three fields, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    public override fun toString(): String = "GeneratedJsonAdapter(CurrentSubscriptionViewState)"

    public override fun fromJson(reader: JsonReader): CurrentSubscriptionViewState {
        var name: String? = null
        var byline: String? = null
        var logoUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value throws unexpectedNull here, before
                // the object ends.
                0 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )

                1 ->
                    byline =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "byline",
                                "byline",
                                reader,
                            )

                2 ->
                    logoUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "logoUrl",
                                "logoUrl",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // For example, {"name":"A","byline":"B","logoUrl":"C","extra":1} skips extra
                    // and still yields a state.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which throws missingProperty here.
        return CurrentSubscriptionViewState(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            byline = byline ?: throw Util.missingProperty("byline", "byline", reader),
            logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logoUrl", reader),
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value: CurrentSubscriptionViewState?,
    ) {
        // A null value is refused rather than written as JSON null; nullSafe handles that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("byline")
        stringAdapter.toJson(writer, value.byline)
        writer.name("logoUrl")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.endObject()
    }
}
