/*
 * Converts DetailUpsellResponse to and from a JSON object holding upsellUrl, productName and
 * content. fromJson leaves absent or null fields as null and skips unknown names. toJson writes
 * all three names, including those with null values, and throws on a null response.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class DetailUpsellResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DetailUpsellResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("upsellUrl", "productName", "content")

	/**
	 * One adapter serves both upsellUrl and productName, since both are nullable Strings.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "upsellUrl")
	/**
	 * Content parsing is handed to whatever adapter Moshi provides for DetailsUpsellContent.
	 * Errors in its required fields therefore come from that adapter.
	 */
	private val nullableDetailsUpsellContentAdapter: JsonAdapter<DetailsUpsellContent?> = moshi.adapter(DetailsUpsellContent::class.java, emptySet(), "content")

	override fun fromJson(reader: JsonReader): DetailUpsellResponse {
		var upsellUrl: String? = null
		var productName: String? = null
		var content: DetailsUpsellContent? = null

		reader.beginObject()

		while (reader.hasNext()) {
			// The indexes follow the options order: 0 upsellUrl, 1 productName, 2 content. An
			// unknown name (-1) is skipped along with its value. A repeated key overwrites the
			// earlier value.
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> upsellUrl = nullableStringAdapter.fromJson(reader)
				1 -> productName = nullableStringAdapter.fromJson(reader)
				2 -> content = nullableDetailsUpsellContentAdapter.fromJson(reader)
			}
		}

		reader.endObject()

		return DetailUpsellResponse(
			upsellUrl = upsellUrl,
			productName = productName,
			content = content
		)
	}

	override fun toJson(writer: JsonWriter, detailUpsellResponse: DetailUpsellResponse?) {
		if (detailUpsellResponse == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()

		// Whether null fields come out as JSON null or are dropped depends on the writer's
		// serializeNulls setting.
		writer.name("upsellUrl")
		nullableStringAdapter.toJson(writer, detailUpsellResponse.upsellUrl)

		writer.name("productName")
		nullableStringAdapter.toJson(writer, detailUpsellResponse.productName)

		writer.name("content")
		nullableDetailsUpsellContentAdapter.toJson(writer, detailUpsellResponse.content)

		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(DetailUpsellResponse)"
	}
}
