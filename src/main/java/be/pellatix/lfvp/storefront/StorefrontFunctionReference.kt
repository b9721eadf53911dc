/*
 * Packs several three-argument callbacks into one Function3, with the behaviour picked by an
 * integer id. invoke casts its untyped arguments and passes them to a handler, and each handler
 * casts the bound receiver to the type it expects. The receiver and the id are both fixed at
 * construction, so they must match, or a ClassCastException is thrown when the callback runs. The
 * handlers cover swimlane impression tracking, code entry and validation, kid birthdate selection,
 * and opening the profile form.
 */
package be.pellatix.lfvp.storefront

import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedStep.CodeEntry
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedViewModel
import be.pellatix.lfvp.profile.api.MathCodeChallengeValidator
import be.pellatix.lfvp.profile.api.navigateToProfileForm
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.presentation.ProfileFormViewModel
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import coil3.util.findNavController
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

/**
 * classId chooses the branch in invoke, and the other constructor arguments go unchanged to
 * FunctionReferenceImpl to describe the referenced function.
 */
class StorefrontFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val classId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Binds the view model as receiver with classId 0, so invoke sends its calls to
     * onSwimlaneVisibilityChanged.
     */
    constructor(model: StorefrontViewModel) : this(
        3,
        model,
        StorefrontViewModel::class.java,
        "onSwimlaneVisibilityChanged",
        "onSwimlaneVisibilityChanged(FLbe/pellatix/lfvp/storefront/domain/Swimlane;I)V",
        0,
        0,
    )

    /**
     * Numeric arguments are cast to Number before conversion, so any boxed numeric type is
     * accepted; an unknown id behaves like id 3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
        0 -> onSwimlaneVisibilityChanged((p1 as Number).toFloat(), p2 as Swimlane, (p3 as Number).toInt())
        1 -> onCodeEntered(p1 as CodeEntry, p2 as String, p3 as String)
        // The three numbers go straight through to onKidBirthdateSelected in the order received.
        2 -> (receiver as ProfileFormViewModel).onKidBirthdateSelected((p1 as Number).toInt(), (p2 as Number).toInt(), (p3 as Number).toInt())
        3 -> isCodeValid(p1 as QuestionAnswer, p2 as String, p3 as String)
        4 -> openProfileFormFromProfile(p1 as ProfileFormType, p2 as Constraints, p3 as Profile)
        5 -> openProfileFormFromSwitcher(p1 as ProfileFormType, p2 as Constraints, p3 as Profile)
        else -> isCodeValid(p1 as QuestionAnswer, p2 as String, p3 as String)
    }

    fun onSwimlaneVisibilityChanged(visiblePercentage: Float, swimlane: Swimlane, position: Int) {
        val model = receiver as StorefrontViewModel
        // The lambda captures position, so the impression is recorded at the index given to this
        // call, not at any later one.
        val onSwimlaneViewed: (Swimlane) -> Unit = { viewed -> model.trackSwimlaneImpression(viewed, position) }
        val manager = model.swimlaneTrackingState
        val swimlaneId = swimlane.id
        // Each swimlane is reported only once, the first time it is at least half visible
        if (visiblePercentage >= 50f && manager.state.add(swimlaneId)) {
            onSwimlaneViewed.invoke(swimlane)
        }
    }

    fun onCodeEntered(codeEntry: CodeEntry, expectedAnswer: String, question: String) {
        val model = receiver as NonHomeLocationDetectedViewModel
        // Checks the entered code in the view model's scope
        model.onCodeEntered(codeEntry, expectedAnswer, question)
    }

    /**
     * Returns whatever the validator's isValid returns, with the arguments passed through
     * unchanged.
     */
    fun isCodeValid(answerToQuestion: QuestionAnswer, expectedAnswer: String, question: String) =
        (receiver as MathCodeChallengeValidator).isValid(answerToQuestion, expectedAnswer, question)

    fun openProfileFormFromProfile(
        formType: ProfileFormType,
        constraints: Constraints,
        profile: Profile,
    ) {
        val fragment = receiver as ProfileFragment
        // The form is opened through the fragment's own NavController, so the fragment must
        // already have one when this runs.
        fragment.profileCtx.navigator.navigateToProfileForm(
            fragment.findNavController(),
            formType,
            constraints,
            profile,
        )
    }

    fun openProfileFormFromSwitcher(
        formType: ProfileFormType,
        constraints: Constraints,
        profile: Profile,
    ) {
        // Same steps as openProfileFormFromProfile, but the receiver must be a
        // ProfileSwitcherFragment.
        val fragment = receiver as ProfileSwitcherFragment
        fragment.profileCtx.navigator.navigateToProfileForm(
            fragment.findNavController(),
            formType,
            constraints,
            profile,
        )
    }
}
