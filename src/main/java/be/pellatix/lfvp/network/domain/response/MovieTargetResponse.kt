/*
 * Converts a deserialized movie target into the domain MovieTarget wrapped in a Result, where a
 * null outcome yields a failure value rather than an exception. The binding scope is completed on
 * every path out of the try. Errors other than cancellation leave the method through
 * rethrowIfFatal.
 */
package be.pellatix.lfvp.network.domain.response

import binding.BindingScope
import binding.NullableBinding
import binding.recoverCancellation
import com.squareup.moshi.JsonClass
import java.util.concurrent.CancellationException
import model.DomainTarget.MovieTarget
import result.Result
import result.failure
import result.rethrowIfFatal
import result.success
import targets.Target

/**
 * type defaults to MOVIE when the JSON has no type key.
 */
@JsonClass(generateAdapter = true)
data class MovieTargetResponse(
    val id: String?,
    val name: String?,
    val type: String = "MOVIE",
) : Target() {
    // Both the id and the name are required.
    override fun toDomain(): Result<Throwable, MovieTarget> {
        val scope = BindingScope(false)
        val value: Any? = try {
            val fields = NullableBinding(scope)
            val target = MovieTarget(
                id = fields.bind(id),
                name = fields.bind(name),
            )
            scope.complete()
            target
        } catch (e: CancellationException) {
            // The scope is completed before recovery, matching the success path, so it never stays
            // open.
            scope.complete()
            recoverCancellation(e, scope)
        } catch (e: Throwable) {
            scope.complete()
            throw rethrowIfFatal(e)
        }
        // A MovieTarget becomes success, and a null becomes the IllegalArgumentException failure
        // below.
        val target = value as MovieTarget?
        if (target != null) {
            return success(target)
        }
        return failure(IllegalArgumentException("Could not map target response to domain model, one or more fields are missing"))
    }

    companion object
}
