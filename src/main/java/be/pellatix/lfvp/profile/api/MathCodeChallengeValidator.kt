package be.pellatix.lfvp.profile.api

import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer

/**
 * Checks the two digits entered for a question of the kids-zone lock.
 */
interface MathCodeChallengeValidator {
    fun isValid(questionAnswer: QuestionAnswer, left: String, right: String): Boolean
}

/**
 * Right only when both digits are the answer's, in order.
 */
object DefaultMathCodeChallengeValidator : MathCodeChallengeValidator {
    override fun isValid(questionAnswer: QuestionAnswer, left: String, right: String): Boolean =
        questionAnswer.firstDigit == left && questionAnswer.secondDigit == right
}
