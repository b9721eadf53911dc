/*
 * Reads and writes DetailAvailabilityResponse as a JSON object holding label and emphasized,
 * passing each value to Moshi's String and boolean adapters. fromJson accepts the fields in any
 * order and skips unknown names. It fails if either field is null or absent. toJson writes both
 * fields and rejects a null response.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class DetailAvailabilityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DetailAvailabilityResponse>() {
	/**
	 * selectName returns the index in this list: 0 for label, 1 for emphasized, -1 for any other
	 * name. This must match the when branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("label", "emphasized")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "emphasized")

	override fun fromJson(reader: JsonReader): DetailAvailabilityResponse {
		var label: String? = null
		var emphasized: Boolean? = null

		reader.beginObject()

		while (reader.hasNext()) {
			// If a key appears twice, the later value overwrites the earlier one.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> label = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("label", "label", reader)
				1 -> emphasized = booleanAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("emphasized", "emphasized", reader)
			}
		}

		reader.endObject()

		// A field that never appeared is still null here and raises missingProperty, which differs
		// from the unexpectedNull raised for an explicit JSON null.
		return DetailAvailabilityResponse(
			label = label ?: throw Util.missingProperty("label", "label", reader),
			emphasized = emphasized ?: throw Util.missingProperty("emphasized", "emphasized", reader)
		)
	}

	override fun toJson(writer: JsonWriter, detailAvailabilityResponse: DetailAvailabilityResponse?) {
		if (detailAvailabilityResponse == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()

		writer.name("label")
		stringAdapter.toJson(writer, detailAvailabilityResponse.label)

		writer.name("emphasized")
		booleanAdapter.toJson(writer, detailAvailabilityResponse.emphasized)

		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(DetailAvailabilityResponse)"
	}
}
