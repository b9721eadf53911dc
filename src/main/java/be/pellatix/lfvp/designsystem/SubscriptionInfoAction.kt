/*
 * Runs one of many small actions on a single held object, with the action picked by the classId
 * given at construction. Each call to invoke does one of four things: it flips a
 * MutableTransitionState, returns the held object cast to one fragment type, builds a
 * PreferenceUtils result with one initializer keyed to a view model class, or starts login
 * navigation from a persuasion fragment. Every branch except the builder ones casts the held
 * object, so its runtime type must match the branch that classId selects. Branches that act
 * without producing a value fall through to return Unit.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.animation.core.MutableTransitionState
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.work.impl.utils.PreferenceUtils

import be.pellatix.lfvp.collection.presentation.CollectionFragment
import be.pellatix.lfvp.collection.presentation.CollectionViewModel
import be.pellatix.lfvp.details.presentation.DefaultDetailsViewModel
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment
import be.pellatix.lfvp.details.presentation.TvodUpsellViewModel
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment
import be.pellatix.lfvp.download.presentation.DownloadRedirectionViewModel
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramViewModel
import be.pellatix.lfvp.download.presentation.DownloadsViewModel
import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.explore.presentation.viewmodel.ExploreViewModel
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment
import be.pellatix.lfvp.functional.popup.FunctionalPopUpViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedViewModel
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedViewModel
import be.pellatix.lfvp.live.presentation.LiveFragment
import be.pellatix.lfvp.live.presentation.LiveViewModel
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment
import be.pellatix.lfvp.login.presentation.qr.QrLoginViewModel
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpViewModel
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.ProfileFormViewModel

import coil3.memory.MemoryCacheService
import coil3.util.findNavController

// Behaviour is selected by classId: 0 toggles the expanded state, the others
// hand out fragments, view model factories or start the login navigation.
class SubscriptionInfoAction(
    val expandedState: Any,
    val classId: Int
) : Function0<Any> {

    /**
     * The return type is Any, so what a caller gets depends on classId. For example, classId 3
     * yields the DetailsFragment held in expandedState, classId 4 yields the result of
     * utils.build(), and classId 0 yields Unit.
     */
    override fun invoke(): Any {
        // A classId that matches no case, such as a negative number or anything above 28, lands in
        // the else branch and builds the ProfileFormViewModel initializer without failing.
        when (classId) {
            0 -> {
                // At runtime this cast checks only that the object is a MutableTransitionState,
                // because the Boolean type argument is erased.
                val state = expandedState as MutableTransitionState<Boolean>
                // This negates currentState, not targetState, so a second call during a running
                // transition does not reverse it. Starting from collapsed (false), the first call
                // sets the target to true, and a second call before the animation settles sets it
                // to !false = true again.
                state.targetState = !state.currentState
            }

            1 -> {
                // Returns the very object held in expandedState, not a new fragment, and throws
                // ClassCastException if that object is of another type. Every other fragment
                // branch works the same way.
                val fragment = expandedState as CollectionFragment
                return fragment
            }

            2 -> {
                // The held object is passed on uncast, so the builder branches accept a held
                // object of any type.
                val closure = expandedState
                // A new PreferenceUtils is made on every call, so separate invocations never share
                // initializers. The constructor argument is the same in every builder branch.
                val utils = PreferenceUtils(13)
                // Registers one initializer keyed by the view model class. The second
                // ModalBodyInitializer argument is a fixed number per branch that differs from
                // classId (1 for classId 2, 4 for classId 4, 5 for classId 6), so moving a branch
                // means moving its number with it.
                utils.addInitializer(
                    CollectionViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        1
                    )
                )
                // build() runs only after the initializer is added, and its result is returned
                // unchanged.
                return utils.build()
            }

            3 -> {
                val fragment = expandedState as DetailsFragment
                return fragment
            }

            4 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    DefaultDetailsViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        4
                    )
                )
                return utils.build()
            }

            5 -> {
                val fragment = expandedState as TvodUpsellFragment
                return fragment
            }

            6 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    TvodUpsellViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        5
                    )
                )
                return utils.build()
            }

            7 -> {
                val fragment = expandedState as DownloadRedirectionFragment
                return fragment
            }

            8 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    DownloadRedirectionViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        6
                    )
                )
                return utils.build()
            }

            9 -> {
                val fragment = expandedState as DownloadsFragment
                return fragment
            }

            10 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    DownloadsViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        7
                    )
                )
                return utils.build()
            }

            11 -> {
                val fragment = expandedState as DownloadsProgramFragment
                return fragment
            }

            12 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    DownloadsProgramViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        8
                    )
                )
                return utils.build()
            }

            13 -> {
                val fragment = expandedState as ExploreFragment
                return fragment
            }

            14 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    ExploreViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        9
                    )
                )
                return utils.build()
            }

            15 -> {
                val fragment = expandedState as FunctionalPopUpDialogFragment
                return fragment
            }

            16 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    FunctionalPopUpViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        10
                    )
                )
                return utils.build()
            }

            17 -> {
                val fragment = expandedState as LimitAccountSharingFragment
                return fragment
            }

            // classIds 18, 19 and 20 pass the consecutive numbers 11, 12 and 13. Only classId 18
            // has a matching fragment branch (17).
            18 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    LimitAccountSharingViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        11
                    )
                )
                return utils.build()
            }

            19 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    NonHomeLocationDetectedViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        12
                    )
                )
                return utils.build()
            }

            20 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    SharingDetectedViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        13
                    )
                )
                return utils.build()
            }

            21 -> {
                val fragment = expandedState as LiveFragment
                return fragment
            }

            // The numbers are not consecutive across branches: after 13 comes 15 here, then 18 at
            // classId 26.
            22 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    LiveViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        15
                    )
                )
                return utils.build()
            }

            23 -> {
                // The two persuasion branches (23 and 24) differ only in the fragment type they
                // cast to, so a change to one will usually be needed in the other.
                val receiver = expandedState as LoginPersuasionDialogFragment
                // requireActivity and requireArguments throw IllegalStateException when the
                // fragment is detached or has no arguments, so this branch must run only while the
                // fragment is attached and was created with arguments.
                val activity: FragmentActivity = receiver.requireActivity()
                val controller: NavHostController = receiver.findNavController()
                // A missing "loginPersuasionArgs" entry makes requireNotNull throw
                // IllegalArgumentException before any navigation starts.
                val string =
                    requireNotNull(receiver.requireArguments().getString("loginPersuasionArgs"))
                (receiver.loginNavigator.navigator as MemoryCacheService).navigateToLogin(
                    activity,
                    controller,
                    string
                )
            }

            24 -> {
                // Does the same work as classId 23, reading the same argument key from the
                // non-dialog fragment.
                val receiver = expandedState as LoginPersuasionFragment
                val activity: FragmentActivity = receiver.requireActivity()
                val controller: NavHostController = receiver.findNavController()
                val string =
                    requireNotNull(receiver.requireArguments().getString("loginPersuasionArgs"))
                (receiver.loginNavigator.navigator as MemoryCacheService).navigateToLogin(
                    activity,
                    controller,
                    string
                )
            }

            25 -> {
                val fragment = expandedState as QrLoginFragment
                return fragment
            }

            26 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    QrLoginViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        18
                    )
                )
                return utils.build()
            }

            // MarketingPopUpViewModel has no fragment branch; only this builder branch uses it.
            27 -> {
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    MarketingPopUpViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        19
                    )
                )
                return utils.build()
            }

            28 -> {
                val fragment = expandedState as ProfileFormFragment
                return fragment
            }

            else -> {
                // Besides classId 29, this also catches every unmatched value, as noted above.
                val closure = expandedState
                val utils = PreferenceUtils(13)
                utils.addInitializer(
                    ProfileFormViewModel::class,
                    ModalBodyInitializer(
                        closure,
                        20
                    )
                )
                return utils.build()
            }
        }
        // Reached only by classIds 0, 23 and 24, whose branches do not return early.
        return Unit
    }
}
