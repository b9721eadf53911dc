/*
 * Models a response that carries a hashed account id, which may be null.
 */
package be.pellatix.lfvp.profile.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HashedAccountIdResponse(val hashedAccountId: String?)
