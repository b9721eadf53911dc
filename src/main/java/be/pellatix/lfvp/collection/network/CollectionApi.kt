/*
 * Retrofit suspend call that fetches one collection by id under a platform path segment, decoded
 * as CollectionResponse.
 */
package be.pellatix.lfvp.collection.network

import retrofit2.http.GET
import retrofit2.http.Path

interface CollectionApi {

    @GET("{platform}/collections/{collectionId}")
    suspend fun fetchCollection(
        @Path("platform") platform: String,
        @Path("collectionId") collectionId: String
    ): CollectionResponse
}
