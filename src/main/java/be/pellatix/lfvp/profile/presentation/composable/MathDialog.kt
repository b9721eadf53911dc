/*
 * Shows a modal kids-lock dialog that asks one random multiplication or division question whose
 * result always has two digits, and reports whether the user answered it correctly. MathDialog
 * draws the question once, wraps the kids-lock events from callbacks around the caller's lambdas,
 * and fills TransparentModalDialog with a title, the content and, off TV, a secondary button.
 * MathDialogContent holds the typed text and a solved flag. When two characters have been typed,
 * it splits them and lets onMathCodeEntered judge them. A correct answer removes the field and
 * notifies the caller 900 ms later, while a wrong answer notifies at once.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Input
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.TransparentModalDialog
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.slot
import be.pellatix.lfvp.designsystem.title
import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer

import kotlin.random.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import be.pellatix.lfvp.profile.api.ProfileCallbacks

/**
 * The second and third arguments are the tens and units digits of the result in that order, for
 * example "4" and "8" for 48, which matches the field's maxLength of 2 and the length check below.
 */
val questionsAnswers = listOf(
    QuestionAnswer("5 × 7", "3", "5"), // 35
    QuestionAnswer("3 × 8", "2", "4"), // 24
    QuestionAnswer("36 ÷ 3", "1", "2"), // 12
    QuestionAnswer("5 × 5", "2", "5"), // 25
    QuestionAnswer("4 × 7", "2", "8"), // 28
    QuestionAnswer("8 × 6", "4", "8"), // 48
    QuestionAnswer("7 × 7", "4", "9"), // 49
    QuestionAnswer("26 ÷ 2", "1", "3"), // 13
    QuestionAnswer("6 × 9", "5", "4"), // 54
    QuestionAnswer("9 × 7", "6", "3") // 63
)

/**
 * The remembered question stays fixed across recompositions, but a new one is drawn each time the
 * dialog leaves and re-enters the composition.
 */
@Composable
fun MathDialog(
    callbacks: ProfileCallbacks,
    onMathCodeEntered: MathDialogSubmitCallback,
    onDismissRequest: () -> Unit,
    onQuestionCorrectlyAnswered: () -> Unit,
    onQuestionIncorrectlyAnswered: () -> Unit,
) {
    // pick a math question randomly
    val qa = remember { questionsAnswers[Random.nextInt(questionsAnswers.size)] }

    // The form factor is read only to hide the secondary button on TV.
    val formFactor = LocalFormFactor.current
    val title: String = stringResource(designSystemResProvider.mathDialogResProvider.currentSubscriptionTitle)
    val upsellTitle: String = stringResource(designSystemResProvider.mathDialogResProvider.upsellNudgeTitle)
    // onShowKidsLockClicked fires once when the dialog enters the composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { callbacks.onShowKidsLockClicked() }
    // Keying remember on both lambdas keeps one dismiss handler until either changes. The
    // kids-lock cancel event is always reported before the caller's dismiss runs.
    TransparentModalDialog(
        onDismissRequest = remember(callbacks, onDismissRequest) {
            {
                callbacks.onKidsLockCancelledClicked()
                onDismissRequest()
            }
        }
    ) {
        title(title, TextAlign.Center)
        slot {
            // Each outcome first reports the matching kids-lock event through callbacks, then
            // calls the caller's handler.
            MathDialogContent(
                questionAnswer = qa,
                onMathCodeEntered = onMathCodeEntered,
                onQuestionCorrectlyAnswered = {
                    callbacks.onKidsLockCorrect()
                    onQuestionCorrectlyAnswered()
                },
                onQuestionIncorrectlyAnswered = {
                    callbacks.onKidsLockIncorrect()
                    onQuestionIncorrectlyAnswered()
                }
            )
        }
        // On TV no secondary button is added. Off TV it repeats the cancel-then-dismiss sequence
        // of onDismissRequest above.
        if (formFactor != FormFactor.Tv) {
            nonPrimaryButton(upsellTitle, onClick = {
                callbacks.onKidsLockCancelledClicked()
                onDismissRequest()
            })
        }
    }
}

@Composable
private fun MathDialogContent(
    questionAnswer: QuestionAnswer,
    onMathCodeEntered: MathDialogSubmitCallback,
    onQuestionCorrectlyAnswered: () -> Unit,
    onQuestionIncorrectlyAnswered: () -> Unit,
) {
    val styleDictionary = lfvpStyleDictionary
    // The value is null until the first keystroke, and orEmpty below shows it as an empty field.
    var value by remember { mutableStateOf<String?>(null) }

    // Nothing here resets this flag, so once it is set the field stays gone for the life of this
    // composition.
    var isCorrectAnswered by remember { mutableStateOf(false) }

    val focusRequester = remember { FocusRequester() }
    // The delayed success callback runs in this scope, so it is cancelled if the dialog leaves the
    // composition before the delay ends.
    val coroutineScope = rememberCoroutineScope()

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = questionAnswer.question + " = ?",
            color = styleDictionary.modalDarkTextColor.color,
            style = styleDictionary.modalText,
        )

        // answer input
        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AnimatedVisibility(isCorrectAnswered) {}
            // Removing the field once the answer is solved stops further typing during the 900 ms
            // before the caller hears of the success.
            if (!isCorrectAnswered)
                Input(
                    value.orEmpty(),
                    remember(
                        onMathCodeEntered,
                        questionAnswer,
                        coroutineScope,
                        onQuestionCorrectlyAnswered,
                        onQuestionIncorrectlyAnswered,
                    ) {
                        { newValue: String ->
                            value = newValue
                            // both digits entered: check the answer
                            if (newValue.length == 2) {
                                // A two-character entry such as "48" becomes "4" and "8". A single
                                // character is only stored and is never checked.
                                val firstChar = newValue.substring(0, 1)
                                val secondChar = newValue.substring(1, 2)
                                // Correctness is decided entirely by the caller's
                                // onMathCodeEntered. The question is passed along so that it can
                                // compare against the question's digits.
                                if (onMathCodeEntered.invoke(questionAnswer, firstChar, secondChar)) {
                                    isCorrectAnswered = true
                                    coroutineScope.launch {
                                        // The caller learns of the success 900 ms after the field
                                        // disappears, not at the moment of entry.
                                        delay(900)
                                        onQuestionCorrectlyAnswered()
                                    }
                                } else {
                                    // The value is not cleared here, so the two wrong characters
                                    // stay in the field.
                                    onQuestionIncorrectlyAnswered()
                                }
                            }
                        }
                    },
                    Modifier.size(56.dp, 56.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    textAlign = TextAlign.Center,
                    maxLength = 2,
                    focusRequester = focusRequester,
                )
        }
    }

    // This runs once after the first composition, when the Input carrying focusRequester is
    // present because isCorrectAnswered starts false. A FocusRequester that is not attached to any
    // node throws on requestFocus.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * The lambda receives the shown question and the first and second typed characters. Returning true
 * marks the answer correct.
 */
typealias MathDialogSubmitCallback = (questionAnswer: QuestionAnswer, a: String, b: String) -> Boolean
