/*
 * Maps a program target payload with nullable fields into a ProgramTarget wrapped in a Result, and
 * fails when the required fields cannot be bound.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.JsonClass
import java.util.concurrent.CancellationException
import mapper.DomainModelMapper
import result.NonFatalErrors
import result.Result
import result.Results
import shortcircuit.NullCheckScope
import shortcircuit.ShortCircuitScope
import shortcircuit.ShortCircuits
import target.ContentTarget.ProgramTarget

@JsonClass(generateAdapter = true)
internal data class ProgramTargetResponse(
    val id: String?,
    val name: String?,
    val seasonIndex: Int?,
    val type: String = "PROGRAM",
) : DomainModelMapper() {
    /**
     * Every exit from the try calls scope.complete() before leaving, so the scope is closed
     * whether mapping succeeds, is cut short through a CancellationException, or throws;
     * seasonIndex is passed through unchecked and may stay null.
     */
    override fun toDomainResult(): Result<Throwable, ProgramTarget> {
        // A missing id or name short-circuits the mapping to null
        val scope = ShortCircuitScope(false)
        val target: ProgramTarget? =
            try {
                val nullCheck = NullCheckScope(scope)
                ProgramTarget(
                    nullCheck.bind(id),
                    nullCheck.bind(name),
                    seasonIndex,
                ).also { scope.complete() }
            } catch (e: CancellationException) {
                scope.complete()
                ShortCircuits.raisedOrRethrow(e, scope) as ProgramTarget?
            } catch (e: Throwable) {
                scope.complete()
                throw NonFatalErrors.nonFatalOrThrow(e)
            }
        // A null target becomes a failure carrying an IllegalArgumentException instead of a thrown
        // exception, so callers handle missing fields as a result value.
        return target?.let { Results.success(it) }
            ?: Results.failure(
                IllegalArgumentException("Could not map target response to domain model, one or more fields are missing"),
            )
    }

    companion object
}
