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
data class EpisodeTeaserTargetResponse(
    val id: String?,
    val name: String?,
    val programId: String?,
    val programName: String?,
    val type: String = "EPISODE",
) : BaseTargetResponse() {

    override fun toDomainModel(): Result<Throwable, TeaserTarget.Episode> {
        val scope = TargetScope(false)
        // Null when a required field is missing
        val target: TeaserTarget.Episode? = try {
            val mapper = TargetMapper(scope)
            // Only id goes through mapper.bind; name, programId and programName are passed on
            // unchanged, so null values in them are not checked here.
            val episode = TeaserTarget.Episode(mapper.bind(this.id), this.name, this.programId, this.programName)
            scope.complete()
            episode
        } catch (e: CancellationException) {
            scope.complete()
            resolveCancellation(e, scope)
        } catch (e: Throwable) {
            scope.complete()
            throw requireNonFatal(e)
        }
        // A null target from either branch, including a null from resolveCancellation, becomes
        // this failure; a throwable other than CancellationException never becomes a failure,
        // because whatever requireNonFatal(e) yields is thrown.
        return target?.let { success(it) }
            ?: failure(
                IllegalArgumentException(
                    "Could not map target response to domain model, one or more fields are missing"
                )
            )
    }

    companion object
}
