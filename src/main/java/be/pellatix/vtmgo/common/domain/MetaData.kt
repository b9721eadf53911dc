/*
 * A labelled list of string values, with both fields required.
 */
package be.pellatix.vtmgo.common.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaData(val label: String, val values: List<String>)
