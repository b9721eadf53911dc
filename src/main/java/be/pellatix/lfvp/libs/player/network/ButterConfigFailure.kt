package be.pellatix.lfvp.libs.player.network

/**
 * Why Butter gave no play configuration: the code and message of its error answer.
 */
data class ButterConfigFailure(
    val code: Int? = null,
    val message: String? = null,
)
