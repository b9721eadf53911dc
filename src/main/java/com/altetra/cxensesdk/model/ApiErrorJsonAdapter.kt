/*
 * Converts ApiError to and from a JSON object that holds one nullable "error" string, using one
 * string adapter taken from the Moshi instance in both directions. Decoding skips unknown names.
 * When "error" never appears, decoding builds the object through ApiError's defaults constructor,
 * so the property keeps its declared default.
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiError>() {
  @Volatile
  private var constructorRef: Constructor<ApiError>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "error")

  override fun toString(): String {
    return "GeneratedJsonAdapter(ApiError)"
  }

  override fun fromJson(reader: JsonReader): ApiError {
    reader.beginObject()
    var error: String? = null
    var isErrorSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          error = nullableStringAdapter.fromJson(reader)
          isErrorSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit {"error":null} counts as set and yields ApiError(null), while {} or {"other":1}
    // takes the defaults branch.
    var result: ApiError = if (isErrorSet) {
      ApiError(error)
    } else {
      // Defaults constructor: mask -1 keeps the default for the unset property
      val localConstructor = this.constructorRef ?:
          ApiError::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, 
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The null last argument fills the marker parameter that the defaults constructor requires.
      localConstructor.newInstance(
          error,
          -1,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ApiError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
