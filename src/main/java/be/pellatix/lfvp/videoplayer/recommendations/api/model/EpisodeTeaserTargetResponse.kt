package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonClass
import domain.Target
import java.util.concurrent.CancellationException
import s8.h_2
import t8.a_2
import t8.b_2
import t8.f_2
import teaser.TeaserTargetResponse

@JsonClass(generateAdapter = true)
data class EpisodeTeaserTargetResponse(
    val id: String?,
    val name: String?,
    val programId: String?,
    val programName: String?,
    val type: String = "EPISODE"
) : TeaserTargetResponse() {

    override fun toDomainModel(): s8.a_2<Throwable, Target.Episode> {
        // A missing required field raises inside this block and the result becomes null
        val raise = a_2(false)
        val target = try {
            val nullableRaise = b_2(raise)
            // Only id goes through nullableRaise.e; name, programId and programName are handed
            // over as they are, null included, and type is not used.
            val episode = Target.Episode(
                nullableRaise.e(id),
                name,
                programId,
                programName,
            )
            raise.c()
            episode
        } catch (e: CancellationException) {
            raise.c()
            // The nullable cast lets this branch yield null, which selects the
            // IllegalArgumentException result below.
            f_2.a(e, raise) as Target.Episode?
        } catch (e: Throwable) {
            raise.c()
            throw h_2.a(e)
        }
        return target?.let { s8.b_2.b(it) }
            ?: s8.b_2.a(IllegalArgumentException("Could not map target response to domain model, one or more fields are missing"))
    }

    companion object
}
