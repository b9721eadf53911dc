/*
 * Converts NeededSubscriptionsSectionViewState to and from a JSON object with the keys
 * upsellSubscriptionsTitleResId and upsellSubscriptions. fromJson gathers each key into a nullable
 * local in any order, then checks that both are set after the object closes, while toJson writes
 * both keys in a fixed order. The list goes through a Moshi adapter for List of
 * UpsellSubscriptionViewState, so each element's format is whatever adapter Moshi resolves for
 * that element type.
 */
package be.pellatix.lfvp.upsell.presentation

import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NeededSubscriptionsSectionViewStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NeededSubscriptionsSectionViewState>() {
    /**
     * Index 0 selects the title id and index 1 selects the list in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("upsellSubscriptionsTitleResId", "upsellSubscriptions")

    /**
     * Requested for the primitive int type to match the non-null Int field.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "upsellSubscriptionsTitleResId",
        )

    /**
     * Built from a parameterized List type so Moshi knows the element type at runtime despite
     * erasure.
     */
    private val listOfUpsellSubscriptionViewStateAdapter: JsonAdapter<List<UpsellSubscriptionViewState>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UpsellSubscriptionViewState::class.java,
            ),
            emptySet(),
            "upsellSubscriptions",
        )

    public override fun toString(): String = "GeneratedJsonAdapter(NeededSubscriptionsSectionViewState)"

    public override fun fromJson(reader: JsonReader): NeededSubscriptionsSectionViewState {
        // Kept as a nullable Int so an absent key can be told apart from a real value of 0.
        var upsellSubscriptionsTitleResId: Int? = null
        var upsellSubscriptions: List<UpsellSubscriptionViewState>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    upsellSubscriptionsTitleResId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "upsellSubscriptionsTitleResId",
                                "upsellSubscriptionsTitleResId",
                                reader,
                            )

                // A JSON null list throws here, whereas an empty array gives an empty list and is
                // accepted.
                1 ->
                    upsellSubscriptions =
                        listOfUpsellSubscriptionViewStateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "upsellSubscriptions",
                                "upsellSubscriptions",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole values, nested objects
                    // included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is missing, missingProperty throws and names that key.
        return NeededSubscriptionsSectionViewState(
            upsellSubscriptionsTitleResId =
                upsellSubscriptionsTitleResId ?: throw Util.missingProperty(
                    "upsellSubscriptionsTitleResId",
                    "upsellSubscriptionsTitleResId",
                    reader,
                ),
            upsellSubscriptions =
                upsellSubscriptions ?: throw Util.missingProperty(
                    "upsellSubscriptions",
                    "upsellSubscriptions",
                    reader,
                ),
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        value: NeededSubscriptionsSectionViewState?,
    ) {
        // A null value is refused rather than written as JSON null; nullSafe handles that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("upsellSubscriptionsTitleResId")
        intAdapter.toJson(writer, value.upsellSubscriptionsTitleResId)
        writer.name("upsellSubscriptions")
        listOfUpsellSubscriptionViewStateAdapter.toJson(writer, value.upsellSubscriptions)
        writer.endObject()
    }
}
