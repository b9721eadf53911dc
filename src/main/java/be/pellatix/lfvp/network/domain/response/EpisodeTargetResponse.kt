package be.pellatix.lfvp.network.domain.response

import binding.BindingScope
import binding.NullableBinding
import binding.recoverCancellation
import com.squareup.moshi.JsonClass
import java.util.concurrent.CancellationException
import model.DomainTarget.EpisodeTarget
import result.Result
import result.failure
import result.rethrowIfFatal
import result.success
import targets.Target

/**
 * type falls back to EPISODE when the JSON has no type key, and the generated adapter relies on
 * this default through its bit mask.
 */
@JsonClass(generateAdapter = true)
data class EpisodeTargetResponse(
    val id: String?,
    val name: String?,
    val programId: String?,
    val programName: String?,
    val type: String = "EPISODE",
) : Target() {
    // Only the id is required; the other fields are passed on as they are.
    override fun toDomain(): Result<Throwable, EpisodeTarget> {
        val scope = BindingScope(false)
        val value: Any? = try {
            val fields = NullableBinding(scope)
            val target = EpisodeTarget(
                id = fields.bind(id),
                name = name,
                programId = programId,
                programName = programName,
            )
            scope.complete()
            target
        } catch (e: CancellationException) {
            scope.complete()
            recoverCancellation(e, scope)
        } catch (e: Throwable) {
            scope.complete()
            throw rethrowIfFatal(e)
        }
        // Whichever branch produced it, a null value here leads to the IllegalArgumentException
        // failure below.
        val target = value as EpisodeTarget?
        if (target != null) {
            return success(target)
        }
        return failure(IllegalArgumentException("Could not map target response to domain model, one or more fields are missing"))
    }

    companion object
}
