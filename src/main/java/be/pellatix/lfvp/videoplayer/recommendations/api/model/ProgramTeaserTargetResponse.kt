package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonClass
import fn.TargetResponse
import java.util.concurrent.CancellationException
import rd.Target
import s8.h_2
import t8.a_2
import t8.b_2
import t8.f_2

@JsonClass(generateAdapter = true)
data class ProgramTeaserTargetResponse(
    val id: String?,
    val name: String?,
    val seasonIndex: Int?,
    val type: String = "PROGRAM",
) : TargetResponse() {
    override fun toDomain(): s8.a_2<Throwable, Target.ProgramTeaser> {
        // Binding a missing id or name aborts the mapping with null
        val raise = a_2(false)
        val teaser: Target.ProgramTeaser? = try {
            val nullableRaise = b_2(raise)
            val result = Target.ProgramTeaser(nullableRaise.e(id), nullableRaise.e(name), seasonIndex)
            raise.c()
            result
        } catch (e: CancellationException) {
            raise.c()
            f_2.a(e, raise)
        } catch (e: Throwable) {
            raise.c()
            throw h_2.a(e)
        }
        // An aborted bind leaves teaser null, which becomes a failure holding an
        // IllegalArgumentException; a built teaser becomes the success value.
        return teaser?.let { s8.b_2.b(it) }
            ?: s8.b_2.a(IllegalArgumentException("Could not map target response to domain model, one or more fields are missing"))
    }

    companion object
}
