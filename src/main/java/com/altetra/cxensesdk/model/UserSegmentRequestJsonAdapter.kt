/*
 * Converts UserSegmentRequest to and from JSON, mapping the property siteGroups to the key
 * "siteGroupIds", while identities keeps its own name. Reading fills two locals in one pass, skips
 * unknown keys, and requires both arrays to be present and non-null. Errors name both the property
 * and its JSON key. Writing emits "identities" and then "siteGroupIds".
 */
package com.altetra.cxensesdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserSegmentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserSegmentRequest>() {

    /**
     * Index 1 is the JSON name "siteGroupIds", not the property name. Matching on "siteGroups"
     * would send that key to the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identities", "siteGroupIds")

    private val listOfUserIdentityAdapter: JsonAdapter<List<UserIdentity>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, UserIdentity::class.java),
        emptySet(), "identities"
    )

    /**
     * The last argument only labels the field in Moshi's lookup messages and does not decide which
     * JSON key is read.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "siteGroups"
    )

    override fun toString(): String = "GeneratedJsonAdapter(UserSegmentRequest)"

    override fun fromJson(reader: JsonReader): UserSegmentRequest {
        var identities: List<UserIdentity>? = null
        var siteGroups: List<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    identities = listOfUserIdentityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("identities", "identities", reader)
                }
                1 -> {
                    siteGroups = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("siteGroups", "siteGroupIds", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both presence checks follow endObject, so {} reports identities first, and
        // {"identities":[]} fails only on siteGroups.
        if (identities == null) {
            throw Util.missingProperty("identities", "identities", reader)
        }
        if (siteGroups == null) {
            throw Util.missingProperty("siteGroups", "siteGroupIds", reader)
        }
        return UserSegmentRequest(identities, siteGroups)
    }

    override fun toJson(writer: JsonWriter, value_: UserSegmentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identities")
        listOfUserIdentityAdapter.toJson(writer, value_.identities)
        writer.name("siteGroupIds")
        listOfStringAdapter.toJson(writer, value_.siteGroups)
        writer.endObject()
    }
}
