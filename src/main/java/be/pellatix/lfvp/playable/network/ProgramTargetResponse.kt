/*
 * Models a program target whose type defaults to "PROGRAM" when JSON omits it.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramTargetResponse(
    val id: String?,
    val name: String?,
    val seasonIndex: Int?,
    val type: String = "PROGRAM"
) : PlayableTarget() {
    companion object
}
