/*
 * Turns a deserialized live target with a nullable id and seo key into the domain LiveTarget
 * inside a Result. The mapping runs in a binding scope that is completed on the success path and
 * in both catch branches. A null outcome becomes an IllegalArgumentException failure, while errors
 * other than cancellation are thrown on through rethrowIfFatal.
 */
package be.pellatix.lfvp.network.domain.response

import binding.BindingScope
import binding.NullableBinding
import binding.recoverCancellation
import com.squareup.moshi.JsonClass
import java.util.concurrent.CancellationException
import model.DomainTarget.LiveTarget
import result.Result
import result.failure
import result.rethrowIfFatal
import result.success
import targets.Target

/**
 * type defaults to LIVE, and the generated adapter uses that default when the JSON has no type
 * key.
 */
@JsonClass(generateAdapter = true)
data class LiveTargetResponse(
    val id: String?,
    val seoKey: String?,
    val type: String = "LIVE",
) : Target() {
    // Both the id and the seo key are required.
    override fun toDomain(): Result<Throwable, LiveTarget> {
        val scope = BindingScope(false)
        val value: Any? = try {
            val fields = NullableBinding(scope)
            val target = LiveTarget(
                id = fields.bind(id),
                seoKey = fields.bind(seoKey),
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
        // Only a non-null LiveTarget gives success; a null from either branch becomes the failure
        // below.
        val target = value as LiveTarget?
        if (target != null) {
            return success(target)
        }
        return failure(IllegalArgumentException("Could not map target response to domain model, one or more fields are missing"))
    }

    companion object
}
