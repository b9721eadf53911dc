/*
 * Holds a movie teaser target read from JSON and maps it to a TeaserTarget.Movie inside a Result.
 * The build runs within a TargetScope, which is completed on success and in each catch branch.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonClass
import kk.BaseTargetResponse
import rd.TeaserTarget
import s8.Result
import s8.failure
import s8.requireNonFatal
import s8.success
import t8.TargetMapper
import t8.TargetScope
import t8.resolveCancellation
import java.util.concurrent.CancellationException

@JsonClass(generateAdapter = true)
data class MovieTeaserTargetResponse(
    val id: String?,
    val name: String?,
    val type: String = "MOVIE",
) : BaseTargetResponse() {

    override fun toDomainModel(): Result<Throwable, TeaserTarget.Movie> {
        val scope = TargetScope(false)
        // Null when a required field is missing
        val target: TeaserTarget.Movie? = try {
            val mapper = TargetMapper(scope)
            // Both id and name go through mapper.bind here, whereas the episode mapping binds only
            // id.
            val movie = TeaserTarget.Movie(mapper.bind(this.id), mapper.bind(this.name))
            scope.complete()
            movie
        } catch (e: CancellationException) {
            scope.complete()
            resolveCancellation(e, scope)
        } catch (e: Throwable) {
            scope.complete()
            throw requireNonFatal(e)
        }
        // type plays no part in the mapping. A null target, including one returned by
        // resolveCancellation, ends as the failure below; other throwables leave the method by
        // being thrown.
        return target?.let { success(it) }
            ?: failure(
                IllegalArgumentException(
                    "Could not map target response to domain model, one or more fields are missing"
                )
            )
    }

    companion object
}
