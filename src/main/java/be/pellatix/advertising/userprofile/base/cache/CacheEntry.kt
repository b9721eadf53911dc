/*
 * Serializable pair of a nullable cached value and its expiration date text.
 */
package be.pellatix.advertising.userprofile.base.cache

import kotlinx.serialization.Serializable

@Serializable
internal data class CacheEntry(val value: String?, val date: String)
