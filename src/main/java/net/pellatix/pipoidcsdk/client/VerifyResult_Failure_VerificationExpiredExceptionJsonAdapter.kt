/*
 * Converts VerifyResult.Failure.VerificationExpiredException to and from a JSON object with the
 * two fields "message" and "exception", using one delegate adapter per field taken from the moshi
 * instance passed in. Reading gathers both fields in any order and then builds the exception,
 * which needs a message. Writing emits both fields in a fixed order.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.q_2
import com.squareup.moshi.v_2
import com.squareup.moshi.y_2

import net.pellatix.pipoidcsdk.client.VerifyResult.Failure

import ou.a_2

class VerifyResult_Failure_VerificationExpiredExceptionJsonAdapter(moshi: y_2) :
    JsonAdapter<VerifyResult.Failure.VerificationExpiredException>() {
    /**
     * The order of names here fixes the indexes the fromJson loop switches on: 0 is "message" and
     * 1 is "exception".
     */
    private val options = q_2.a_2.a("message", "exception")
    private val stringAdapter: JsonAdapter<String> =
        moshi.d(String::class.java, emptySet(), "message")
    private val nullableExceptionAdapter: JsonAdapter<Exception?> =
        moshi.d(Exception::class.java, emptySet(), "exception")

    override fun toString(): String =
        "GeneratedJsonAdapter(VerifyResult.Failure.VerificationExpiredException)"

    override fun fromJson(reader: q_2): Failure.VerificationExpiredException {
        reader.b()
        var message: String? = null
        var exception: Exception? = null
        while (reader.o()) {
            // Index -1 marks a name that is not in options, and the two reader calls in that
            // branch handle it, so extra fields in the input do not stop the read.
            when (reader.Y(options)) {
                -1 -> {
                    reader.d0()
                    reader.g0()
                }
                // An explicit JSON null for "message" fails here through a_2.o, while a missing
                // "message" fails later through a_2.h when the object is built.
                0 -> message = stringAdapter.fromJson(reader)
                    ?: throw a_2.o("message", "message", reader)
                1 -> exception = nullableExceptionAdapter.fromJson(reader)
            }
        }
        reader.f()
        return Failure.VerificationExpiredException(
            message = message ?: throw a_2.h("message", "message", reader),
            exception = exception
        )
    }

    override fun toJson(writer: v_2, value: Failure.VerificationExpiredException?) {
        if (value == null) {
            // This adapter writes no JSON null for a null value; a caller that needs one has to
            // wrap it as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.q("message")
        stringAdapter.toJson(writer, value.message)
        writer.q("exception")
        nullableExceptionAdapter.toJson(writer, value.exception)
        writer.h()
    }
}
