/*
 * Converts SubscriptionScreenViewData to and from a JSON object with two required array members,
 * currentProducts and other. Both arrays go through one list adapter obtained from moshi, so each
 * element is read and written by whatever adapter moshi supplies for SubscriptionViewData. Reading
 * collects values into nullable locals while accepting names in any order. It builds the object
 * only after the closing brace.
 */
package be.pellatix.lfvp.subscription.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("ProtectedInFinal", "Unused", "ClassName")
internal class SubscriptionScreenViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionScreenViewData>() {
    /**
     * selectName returns the index in this list: currentProducts maps to 0, other to 1, and any
     * unlisted name to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentProducts", "other")

    private val listOfSubscriptionViewDataAdapter: JsonAdapter<List<SubscriptionViewData>> =
            moshi.adapter<List<SubscriptionViewData>>(
                Types.newParameterizedType(List::class.java, SubscriptionViewData::class.java),
                emptySet(), "currentProducts")

    @Suppress("NullableProblems")
    override fun toString(): String = "GeneratedJsonAdapter(" + "SubscriptionScreenViewData" + ")"

    @Suppress("UNCHECKED_CAST", "LocalVariableName")
    override fun fromJson(reader: JsonReader): SubscriptionScreenViewData {
        var currentProducts_:List<SubscriptionViewData>? = null
        var other_:List<SubscriptionViewData>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            val selection_ = reader.selectName(options)
            when(selection_) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null, as in "currentProducts": null, throws a JsonDataException
                // here; a repeated name simply overwrites the earlier value.
                0 -> currentProducts_ =
                    listOfSubscriptionViewDataAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("currentProducts", "currentProducts", reader)

                1 -> other_ = listOfSubscriptionViewDataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("other", "other", reader)
            }
        }
        reader.endObject()
        // A member that never appeared leaves its local null, so {"other":[]} fails here on the
        // missing currentProducts property, while an empty array is accepted.
        return SubscriptionScreenViewData(
                currentProducts = currentProducts_ ?: throw
                        Util.missingProperty("currentProducts", "currentProducts", reader),
                other = other_ ?: throw Util.missingProperty("other", "other", reader)
        )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value_: SubscriptionScreenViewData?) {
        // Null cannot be written directly; callers wanting a JSON null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentProducts")
        listOfSubscriptionViewDataAdapter.toJson(writer, value_.currentProducts)
        writer.name("other")
        listOfSubscriptionViewDataAdapter.toJson(writer, value_.other)
        writer.endObject()
    }
}
