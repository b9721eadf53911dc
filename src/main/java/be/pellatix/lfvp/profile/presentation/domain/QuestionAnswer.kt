package be.pellatix.lfvp.profile.presentation.domain

/**
 * A question of the kids-zone lock with the tens and units digits of its answer.
 */
data class QuestionAnswer(
    val question: String,
    val firstDigit: String,
    val secondDigit: String,
)
