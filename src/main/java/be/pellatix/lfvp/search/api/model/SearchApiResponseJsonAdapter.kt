/*
 * Reads and writes SearchApiResponse JSON with Moshi, handing each of the three fields to an
 * adapter taken from the Moshi instance. fromJson collects values by key and records in a bit mask
 * whether userMessage appeared, then picks the plain constructor or a reflectively found defaults
 * constructor. toJson emits all three names in fixed order.
 */
package be.pellatix.lfvp.search.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SearchApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchApiResponse>() {

    /**
     * selectName returns the index in this list (userMessage 0, results 1, metaData 2) or -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userMessage", "results", "metaData")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userMessage")

    private val nullableListOfSearchResultSectionResponseAdapter: JsonAdapter<List<SearchResultSectionResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchResultSectionResponse::class.java), emptySet(), "results")

    private val nullableSearchTrackingMetadataResponseAdapter: JsonAdapter<SearchTrackingMetadataResponse?> = moshi.adapter(SearchTrackingMetadataResponse::class.java, emptySet(), "metaData")

    @Volatile
    private var constructorRef: Constructor<SearchApiResponse>? = null

    override fun fromJson(reader: JsonReader): SearchApiResponse {
        reader.beginObject()
        // All bits start set; bit 0 is cleared once userMessage is read, even when its value is
        // JSON null.
        var mask0 = -1
        var userMessage: String? = null
        var results: List<SearchResultSectionResponse>? = null
        var metaData: SearchTrackingMetadataResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userMessage = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> results = this.nullableListOfSearchResultSectionResponseAdapter.fromJson(reader)
                2 -> metaData = this.nullableSearchTrackingMetadataResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Equality holds only when userMessage was present, so no default is needed for it and the
        // ordinary constructor is called.
        if (mask0 == 0xfffffffe.toInt()) {
            return SearchApiResponse(userMessage, results, metaData)
        } else {
            // Otherwise Kotlin's synthetic defaults constructor is used: with mask -1, bit 0 is
            // set, so userMessage takes its declared default. The looked-up constructor is kept in
            // the volatile field and reused on later calls.
            val localConstructor: Constructor<SearchApiResponse> = this.constructorRef ?: SearchApiResponse::class.java.getDeclaredConstructor(String::class.java, List::class.java, SearchTrackingMetadataResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(userMessage, results, metaData, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userMessage")
        this.nullableStringAdapter.toJson(writer, value_.userMessage)
        writer.name("results")
        this.nullableListOfSearchResultSectionResponseAdapter.toJson(writer, value_.results)
        writer.name("metaData")
        this.nullableSearchTrackingMetadataResponseAdapter.toJson(writer, value_.metaData)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SearchApiResponse").append(')')
    }
}
