/*
 * Holds a hashedAccountId from JSON, which may be null or absent.
 */
package be.pellatix.vtmgo.profile.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HashedAccountIdResponse(
        val hashedAccountId: String?
)
