/*
 * Holds up to four captured values and, when invoked with a composer, casts them to the parameter
 * types of one of thirteen composables chosen by classId and calls it. Several constructors fill
 * the same four fields in different argument orders. Which field holds which value therefore
 * depends on the constructor and case, not on the field name. Each case derives its changed flags
 * from a fixed constant through Updater.updateChangedFlags and returns Unit.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.core.math.MathUtils
import androidx.core.os.ExecutorCompat
import androidx.core.widget.EdgeEffectCompat
import androidx.room.PurchasesEmptyState
import androidx.room.util.StringUtil
import androidx.transition.`FragmentTransitionSupport$1`

import be.pellatix.lfvp.limit.account.sharing.presentation.LocationRequest
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedStep
import be.pellatix.lfvp.profile.presentation.composable.GenderSelectorViewState
import be.pellatix.lfvp.profile.presentation.composable.MathDialogContent
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.QuestionAnswer
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.presentation.composables.CollapsedTopNavigationItem
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

import java.util.ArrayList

import kotlin.math.MidBanner

/**
 * Shared composable lambda that forwards four captured values to one of several composables,
 * selected by [classId].
 */
class ModalsExternalSyntheticLambda6 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; 0 to 11 have their own cases, and every other value, including
     * negatives, falls to the swimlane detail screen.
     */
    val classId: Int
    /**
     * The four slots are untyped, and each case reads them with nullable casts: a null passes
     * through, while a value of the wrong type throws ClassCastException.
     */
    val first: Any?
    val second: Any?
    val fourth: Any?
    val third: Any?

    constructor(changed: Int, classId: Int, modifier: Modifier?, first: Any?, fourth: Any?, third: Function0<*>?) {
        // Stores modifier in second and keeps first, fourth and third as given; suits cases whose
        // second slot is a Modifier, such as case 0.
        this.classId = classId
        this.first = first
        this.second = modifier
        this.fourth = fourth
        this.third = third
    }

    /**
     * The composer argument must be a non-null ComposerImpl, otherwise the cast at the start of
     * each case throws.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (classId) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                // In case 0 the slots map to style, modifier, close callback and body builder, the
                // same order DarkModalDialogLambda passes to this content.
                val onCloseClicked = third as Function0<*>?
                val bodyBuilder = fourth as Function1<*, *>?
                ExecutorCompat.DarkModalDialogContent(first as StyleDictionary?, second as Modifier?, onCloseClicked, bodyBuilder,
                        composerImpl, updateChangedFlags)
            }
            // Case 1 expects a String in first, an interaction source in fourth and a click
            // callback in third.
            1 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(49)
                val interactionSource = fourth as MutableInteractionSourceImpl?
                val onClick = third as Function0<*>?
                StringUtil.SmallAddProfile(first as String?, second as Modifier?, interactionSource, onClick, composerImpl, updateChangedFlags)
            }
            // Case 2 is the only case whose first slot holds an interaction source; the dedicated
            // constructor below fills it that way.
            2 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(3073)
                val paddingValues = third as PaddingValuesImpl?
                val content = fourth as Function3<*, *, *, *>?
                StringUtil.InputBox(second as Modifier?, first as MutableInteractionSourceImpl?, paddingValues, content, composerImpl,
                        updateChangedFlags)
            }
            // Case 3 reads second as Modifier.Companion, so any other Modifier placed there fails
            // the cast; the dedicated list constructor stores a companion.
            3 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(49)
                val list = first as ArrayList<*>?
                val onItemSelected = fourth as Function1<*, *>?
                val companion = second as Modifier.Companion?
                MathUtils.ItemSelector(list, third as Function0<*>?, onItemSelected, companion, composerImpl, updateChangedFlags)
            }
            // Case 4 takes two strings, from first and fourth, plus a modifier and a click
            // callback.
            4 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val modifier = second as Modifier?
                val onClick = third as Function0<*>?
                EdgeEffectCompat.ExternalLink(first as String?, fourth as String?, modifier, onClick, composerImpl,
                        updateChangedFlags)
            }
            // Case 5 reads second as a one-argument callback instead of a modifier, and fourth as
            // another one.
            5 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(7)
                val secondCallback = second as Function1<*, *>?
                val onDismiss = third as Function0<*>?
                LocationRequest(first as SharingDetectedStep.LocationRequest?,
                        fourth as Function1<*, *>?, secondCallback, onDismiss, composerImpl, updateChangedFlags)
            }
            // Case 6 reads third as a FocusRequester and passes fourth, a one-argument callback,
            // right after the state.
            6 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(385)
                val state = first as GenderSelectorViewState?
                val modifier = second as Modifier?
                val requester = third as FocusRequester?
                MathUtils.GenderSelector(state, fourth as Function1<*, *>?, modifier, requester, composerImpl, updateChangedFlags)
            }
            // Case 7 puts a Function3 in second and two no-argument callbacks in third and fourth.
            7 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val firstCallback = third as Function0<*>?
                val secondCallback = fourth as Function0<*>?
                MathDialogContent(first as QuestionAnswer?, second as Function3<*, *, *, *>?, firstCallback, secondCallback, composerImpl,
                        updateChangedFlags)
            }
            // Case 8 has the same slot layout as case 6, with a form state in first.
            8 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val modifier = second as Modifier?
                val requester = third as FocusRequester?
                `FragmentTransitionSupport$1`.ColorStep(first as ProfileForm.State?, fourth as Function1<*, *>?, modifier, requester,
                        composerImpl, updateChangedFlags)
            }
            // Case 9 passes the one-argument callback from fourth before the no-argument one from
            // third.
            9 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val banner = first as Swimlane.Banner.MidBanner?
                val onClick = fourth as Function1<*, *>?
                val onShown = third as Function0<*>?
                MidBanner(banner, second as Modifier?, onClick, onShown, composerImpl, updateChangedFlags)
            }
            // Case 10 matches the constructor that stores the empty purchases state; its slots
            // reach the call in first, fourth, third, second order.
            10 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val empty = first as MyListStorefrontViewModel.ViewState.Purchases.Empty?
                val onClick = third as Function0<*>?
                val modifier = second as Modifier?
                PurchasesEmptyState(empty, fourth as Function1<*, *>?, onClick, modifier, composerImpl,
                        updateChangedFlags)
            }
            // Case 11 uses the same slot layout as case 1, with a navigation item in first.
            11 -> {
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val item = first as StorefrontContainerViewState.MultiPage.TopNavigation.Item?
                val interactionSource = fourth as MutableInteractionSourceImpl?
                val onClick = third as Function0<*>?
                CollapsedTopNavigationItem(item, second as Modifier?, interactionSource, onClick,
                        composerImpl, updateChangedFlags)
            }
            else -> {
                // Every other classId lands here; second must be a StorefrontContext and fourth a
                // Modifier.Companion.
                val composerImpl = composer as ComposerImpl
                val updateChangedFlags = Updater.updateChangedFlags(1)
                val fragment = first as SwimlaneDetailFragment?
                val model = third as SwimlaneDetailViewModel?
                val companion = fourth as Modifier.Companion?
                EdgeEffectCompat.SwimlaneDetailScreen(second as StorefrontContext?, fragment, model, companion, composerImpl,
                        updateChangedFlags)
            }
        }
        // Every case returns Unit after its call.
        return Unit
    }

    constructor(modifier: Modifier?, interactionSource: MutableInteractionSourceImpl?,
            paddingValues: PaddingValuesImpl?, content: Function3<*, *, *, *>?, changed: Int) {
        // Fixes classId to 2 and places the interaction source in first, matching the casts in
        // case 2.
        this.classId = 2
        this.second = modifier
        this.first = interactionSource
        this.third = paddingValues
        this.fourth = content
    }

    constructor(empty: MyListStorefrontViewModel.ViewState.Purchases.Empty?,
            onClick: Function1<*, *>?, onAction: Function0<*>?, modifier: Modifier?, changed: Int) {
        // Fixes classId to 10; onClick goes to fourth and onAction to third, which case 10 passes
        // in that order.
        this.classId = 10
        this.first = empty
        this.fourth = onClick
        this.third = onAction
        this.second = modifier
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, changed: Int, classId: Int) {
        // Generic form: each argument goes to the slot of the same name, and classId is taken as
        // given.
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    // Same as above, but the captured values arrive in the order first, fourth, second, third.
    constructor(first: Any?, fourth: Any?, second: Any?, third: Any?, changed: Int, classId: Int, reordered: Boolean) {
        // The reordered flag is not read; it only tells this signature apart from the generic one
        // above.
        this.classId = classId
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
    }

    constructor(list: ArrayList<*>?, onDismiss: Function0<*>?, onItemSelected: Function1<*, *>?,
            companion: Modifier.Companion?, changed: Int) {
        // Fixes classId to 3; the list, dismiss callback, selection callback and companion fill
        // first, third, fourth and second, as case 3 reads them.
        this.classId = 3
        this.first = list
        this.third = onDismiss
        this.fourth = onItemSelected
        this.second = companion
    }
}
