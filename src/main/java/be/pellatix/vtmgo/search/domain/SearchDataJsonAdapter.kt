package be.pellatix.vtmgo.search.domain

import be.pellatix.vtmgo.search.domain.analytics.SearchTrackingMetaData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ### Generated JSON adapter for parsing [SearchData] objects.
 *
 * @property options using when reading a JSON object in [fromJson].
 * @property nullableBooleanAdapter for reading a [Boolean] object from a JSON document.
 * @property nullableStringAdapter for reading a [String] object from a JSON document.
 * @property listOfSearchResultAdapter for reading a List of [SearchResult] objects from a JSON document.
 * @property nullableSearchTrackingMetaDataAdapter for reading a [SearchTrackingMetaData] object `metaData` from a JSON document.
 */
class SearchDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchData>() {
    /**
     * The branch indices in fromJson follow this order: 0 abroad, 1 userMessage, 2 query, 3
     * results, 4 metaData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("abroad", "userMessage", "query", "results", "metaData")
    /**
     * javaObjectType selects the boxed Boolean, so a JSON null can be read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "abroad")
    /**
     * This adapter is shared by userMessage and query. The last argument only labels the field in
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userMessage")
    /**
     * The parameterized List<SearchResult> type lets Moshi build a list adapter that parses each
     * element as a SearchResult.
     */
    private val listOfSearchResultAdapter: JsonAdapter<List<SearchResult>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchResult::class.java), emptySet(), "results")
    private val nullableSearchTrackingMetaDataAdapter: JsonAdapter<SearchTrackingMetaData?> =
            moshi.adapter(SearchTrackingMetaData::class.java, emptySet(), "metaData")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SearchData").append(')')
    }

    /** ### Returns [SearchData] object from JSON content in [reader].*/
    override fun fromJson(reader: JsonReader): SearchData {
        // Initialization of temporary variables
        var abroad: Boolean?
        var userMessage: String?
        var query: String?
        var results: List<SearchResult>?
        var metaData: SearchTrackingMetaData?
        // Starting to read the JSON object
        reader.beginObject()
        // Keys that never appear stay null. Only results turns that null into an error when the
        // object is built.
        abroad = null
        userMessage = null
        query = null
        results = null
        metaData = null
        // Checking that there are parameters in the object to be able to parse the object into a [SearchData]
        while (reader.hasNext()) {
            // Identifies if the next token in the [reader] is a valid parameter. Otherwise it assumes it is a garbage key or value then skips it
            when (reader.selectName(options)) {
                0 -> {        // E.g : User located abroad, then saving it
                    abroad = nullableBooleanAdapter.fromJson(reader)
                }
                1 -> {        // E.g : User message, then saving it
                    userMessage = nullableStringAdapter.fromJson(reader)
                }
                2 -> {        // E.g : Query, then saving it
                    query = nullableStringAdapter.fromJson(reader)
                }
                3 -> {        // E.g : Results, then saving it
                    // results is the only field here where an explicit JSON null fails. The other
                    // fields accept null.
                    results = listOfSearchResultAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("results", "results", reader)
                }
                4 -> {        // E.g : Metadata if any, then saving it
                    metaData = nullableSearchTrackingMetaDataAdapter.fromJson(reader)
                }
                -1 -> {       // E.g : Garbage value/key detected, then skipping it
                    // selectName leaves an unknown name unconsumed. It must be skipped together
                    // with its value to keep the reader aligned.
                    reader.skipName()   // key name and value
                    reader.skipValue()
                }
            }
        }
        // End reading object
        reader.endObject()
        // Identifying any missing key values
        return SearchData(
            abroad = abroad,
            userMessage = userMessage,
            query = query,
            results = results ?: throw Util.missingProperty("results", "results", reader),
            metaData = metaData,
        )
    }

    /** ### Writes the [SearchData] object into [writer].*/
    override fun toJson(writer: JsonWriter, value: SearchData?) {
        if (value == null) {
            // Null values are refused here. Callers that need to write a nullable value wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Start Writing JSON
        writer.beginObject()
        // Writing [abroad] of [value] into [writer]
        writer.name("abroad")
        // Moshi emits a null field as JSON null only when the writer serializes nulls. Otherwise
        // the name is dropped too.
        nullableBooleanAdapter.toJson(writer, value.abroad)
        // Writing  [userMessage] of [value] into [writer]
        writer.name("userMessage")
        nullableStringAdapter.toJson(writer, value.userMessage)
        // Writing [query] of [value] into [writer]
        writer.name("query")
        nullableStringAdapter.toJson(writer, value.query)
        // Writing  [results] of [value] into [writer]
        writer.name("results")
        listOfSearchResultAdapter.toJson(writer, value.results)
        // Writing  [metaData] of [value] into [writer]
        writer.name("metaData")
        nullableSearchTrackingMetaDataAdapter.toJson(writer, value.metaData)
        // Ending Writing JSON object
        writer.endObject()
    }
}
