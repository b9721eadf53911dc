/*
 * Declares the Retrofit search request for a platform, passing keywords as the query parameter and
 * returning LiveData wrapping a Resource.
 */
package be.pellatix.vtmgo.search.data

import androidx.lifecycle.LiveData

import be.pellatix.vtmgo.search.domain.SearchData

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import resource.Resource

/**
 * The retrofit interface for accessing the search api
 *
 */
interface SearchApi {

    @GET("{platform}/search")
    fun search(@Path("platform") platform: String, @Query("query") keywords: String): LiveData<Resource<SearchData>>

}
