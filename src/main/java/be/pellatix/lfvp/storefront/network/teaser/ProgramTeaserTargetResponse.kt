/*
 * Holds a program teaser target read from JSON and maps it to a TeaserTarget.Program inside a
 * Result. The build runs within a TargetScope, and each path out of the try completes that scope.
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
data class ProgramTeaserTargetResponse(
    val id: String?,
    val name: String?,
    val seasonIndex: Int?,
    val type: String = "PROGRAM",
) : BaseTargetResponse() {

    override fun toDomainModel(): Result<Throwable, TeaserTarget.Program> {
        val scope = TargetScope(false)
        // Null when a required field is missing
        val target: TeaserTarget.Program? = try {
            val mapper = TargetMapper(scope)
            // id and name go through mapper.bind, while seasonIndex is handed over as is and is
            // not checked here.
            val program = TeaserTarget.Program(mapper.bind(this.id), mapper.bind(this.name), this.seasonIndex)
            scope.complete()
            program
        } catch (e: CancellationException) {
            scope.complete()
            resolveCancellation(e, scope)
        } catch (e: Throwable) {
            scope.complete()
            throw requireNonFatal(e)
        }
        // A failure is produced only for a null target; any other exception is thrown as the
        // result of requireNonFatal rather than returned.
        return target?.let { success(it) }
            ?: failure(
                IllegalArgumentException(
                    "Could not map target response to domain model, one or more fields are missing"
                )
            )
    }

    companion object
}
