/*
 * Checks a math code challenge answer by passing every call unchanged to
 * DefaultMathCodeChallengeValidator, with no behaviour of its own.
 */
package be.pellatix.lfvp.features.profile

import be.pellatix.lfvp.profile.api.DefaultMathCodeChallengeValidator
import be.pellatix.lfvp.profile.api.MathCodeChallengeValidator
import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer

internal class E2EAwareMathCodeChallengeValidator : MathCodeChallengeValidator {
    override fun isValid(questionAnswer: QuestionAnswer, left: String, right: String): Boolean {
        return DefaultMathCodeChallengeValidator.isValid(questionAnswer, left, right)
    }
}
