/*
 * Packs one of twenty-seven calls into a single two-argument function object. The constructor
 * records a branch number and up to three captured values, and invoke later switches on that
 * number to call the matching target. In every branch except 17, the first argument is taken as
 * the composer and the second is ignored. The captured values are cast back and passed on together
 * with a changed-flags value from Updater.updateChangedFlags. Branch 17 instead takes a Raise and
 * a dependency holder and starts a coroutine. The caller must pick a classId whose branch expects
 * the captured values in the slots the chosen constructor fills, because every cast happens only
 * when invoke runs.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.core.math.MathUtils
import androidx.core.os.BundleKt
import androidx.core.util.DebugUtils
import androidx.core.view.WindowCompat
import androidx.core.widget.EdgeEffectCompat
import androidx.leanback.widget.Util
import androidx.media3.ui.HtmlUtils
import androidx.work.Data
import androidx.work.Operation

import arrow.core.EitherKt__EitherKt
import arrow.core.raise.Raise

import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedStep
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragmentKt
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedStep
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragmentKt
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.presentation.composable.ProfileButtonViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.push.RemoteNotificationService
import be.pellatix.lfvp.push.`RemoteNotificationService$onMessageReceived$1$1`
import be.pellatix.lfvp.settings.presentation.compose.SettingsSwitchViewState
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.composables.MyListEmptyStateKt
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontContainerTopNavigationKt
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewState
import be.pellatix.vtmgo.components.push.VtmGoRemoteNotificationServiceDependencyHolder

import coil3.size.DimensionKt

import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.JobKt

/**
 * Callers reach the primary constructor only through the four secondary ones, which decide the
 * slot each argument lands in, while classId picks the branch in invoke. Any classId outside 0 to
 * 25, negative values included, falls to the else branch.
 */
class ButtonGroupsKtExternalSyntheticLambda7 private constructor(classId: Int, captured0: Any?, captured1: Any?, captured2: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Branch selector read by invoke; it is set once at construction and never changes afterwards.
     */
    val classId: Int = classId

    /**
     * Untyped captured values whose real types are known only to the branch that casts them, so a
     * value of the wrong type fails with a ClassCastException when invoke runs, not when the
     * object is built.
     */
    val captured0: Any? = captured0
    val captured1: Any? = captured1
    val captured2: Any? = captured2

    /**
     * Always selects branch 21 and stores content in captured0 and modifier in captured1; branch
     * 21 reads captured1 first, so TopNavigationItemLayout still receives modifier, content,
     * otherContent in that order.
     */
    constructor(modifier: Modifier, content: ComposableLambdaImpl, otherContent: ComposableLambdaImpl, changed: Int) : this(21, content, modifier, otherContent) {
    }

    /**
     * Always selects branch 17, keeping service, message and otherService in captured0, captured1
     * and captured2, which are exactly the slots branch 17 reads them from.
     */
    constructor(service: RemoteNotificationService, message: RemoteMessage, otherService: RemoteNotificationService) : this(17, service, message, otherService) {
    }

    /**
     * Swaps the last two slots: modifier goes to captured1 and second to captured2. A branch that
     * passes captured0, captured2, captured1, as 1, 2, 12, 18, 19 and 25 do, therefore hands the
     * arguments on in first, second, modifier order.
     */
    constructor(first: Any?, second: Any?, modifier: Modifier, changed: Int, classId: Int) : this(classId, first, modifier, second) {
    }

    /**
     * Stores the three values in the order given, for branches that read captured0, captured1 and
     * captured2 straight through.
     */
    constructor(first: Any?, second: Any?, third: Any?, changed: Int, classId: Int) : this(classId, first, second, third) {
    }

    /**
     * Returns Unit in every branch. In the UI branches receiver is cast to a nullable
     * ComposerImpl, so null passes the cast; previous is read only by branch 17.
     */
    override fun invoke(receiver: Any?, previous: Any?): Any? {
        val obj = Unit
        when (this.classId) {
            0 -> {
                // Each UI branch has this shape: cast the composer, derive the flags from a
                // per-branch constant, then call the target with the captured values. The constant
                // is 1 here, 7 in branches 4 to 9, 385 in 10, 12, 16 and 24, 433 in 21, and 49 in
                // the else branch.
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                // captured0 must be an ArrayList or null; any other List implementation fails this
                // cast.
                ButtonGroupsKt.CollapsingMediumButtonGroup(this.captured0 as ArrayList<*>?, this.captured1 as Modifier?, this.captured2 as FocusRequester?, composer, changedFlags)
                return obj
            }

            1 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                // captured2 is passed ahead of captured1, so the Function1 must sit in captured2
                // and the Modifier in captured1.
                MathUtils.SelectableItem(this.captured0 as SelectableItem?, this.captured2 as Function1<*, *>?, this.captured1 as Modifier?, composer, changedFlags)
                return obj
            }

            2 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                DebugUtils.ErrorView(this.captured0 as PlayerState.ErrorState?, this.captured2 as Function0<*>?, this.captured1 as Modifier?, composer, changedFlags)
                return obj
            }

            3 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                // captured0 must be Modifier.Companion itself or null, not a chained Modifier,
                // because the cast targets the companion type; branches 13, 15 and 22 have the
                // same requirement.
                Operation.State.VisitWebsiteButton(this.captured0 as Modifier.Companion?, this.captured1 as Function0<*>?, this.captured2 as MutableInteractionSourceImpl?, composer, changedFlags)
                return obj
            }

            4 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(7)
                // Branches 4 to 9 all call steps of the two wizard files with the same flag
                // constant 7, and each expects a step or screen value in captured0 followed by two
                // callbacks.
                NonHomeLocationDetectedWizardFragmentKt.EnterCodeStepIntro(this.captured0 as ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Intro?, this.captured1 as Function0<*>?, this.captured2 as Function1<*, *>?, composer, changedFlags)
                return obj
            }

            5 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(7)
                NonHomeLocationDetectedWizardFragmentKt.NewAccount(this.captured0 as NonHomeLocationDetectedStep.NewAccount?, this.captured1 as Function0<*>?, this.captured2 as Function0<*>?, composer, changedFlags)
                return obj
            }

            6 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(7)
                NonHomeLocationDetectedWizardFragmentKt.CodeSuccess(this.captured0 as ValidateAccount.ClientConfirmationScreen?, this.captured1 as Function0<*>?, this.captured2 as Function0<*>?, composer, changedFlags)
                return obj
            }

            7 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(7)
                // Branches 7 and 9 need a Function1 in captured1 and a Function0 in captured2,
                // while branch 8 needs two Function0 values. Function0 and Function1 are distinct
                // interfaces, so putting one in the other's slot fails the cast.
                SharingDetectedWizardFragmentKt.Intro(this.captured0 as SharingDetectedStep.Intro?, this.captured1 as Function1<*, *>?, this.captured2 as Function0<*>?, composer, changedFlags)
                return obj
            }

            8 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(7)
                SharingDetectedWizardFragmentKt.LocationComplete(this.captured0 as SharingDetectedStep.LocationComplete?, this.captured1 as Function0<*>?, this.captured2 as Function0<*>?, composer, changedFlags)
                return obj
            }

            9 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(7)
                SharingDetectedWizardFragmentKt.LocationConfirm(this.captured0 as SharingDetectedStep.LocationConfirm?, this.captured1 as Function1<*, *>?, this.captured2 as Function0<*>?, composer, changedFlags)
                return obj
            }

            10 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(385)
                // Both strings may be null as far as the casts go, and captured2 carries the
                // composable content passed as the last argument.
                SharingDetectedWizardFragmentKt.LimitedAccountSharingScaffold(this.captured0 as String?, this.captured1 as String?, this.captured2 as ComposableLambdaImpl?, composer, changedFlags)
                return obj
            }

            11 -> {
                // Unlike the other branches, this one calls a member of the captured
                // QrLoginFragment; the cast is non-null, so a null captured0 throws here instead
                // of passing null on.
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                (this.captured0 as QrLoginFragment).`Step$login_release`(this.captured1 as String?, this.captured2 as String?, composer, changedFlags)
                return obj
            }

            12 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(385)
                WindowCompat.CurrentVersionNumber(this.captured0 as ProfileOverviewItemViewState.CurrentVersionNumber?, this.captured2 as Function0<*>?, this.captured1 as Modifier?, composer, changedFlags)
                return obj
            }

            13 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                MathUtils.ManageProfiles(this.captured0 as ProfileOverviewItemViewState.ManageProfiles?, this.captured1 as Modifier.Companion?, this.captured2 as Function0<*>?, composer, changedFlags)
                return obj
            }

            14 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                BundleKt.TvProfileButton(this.captured0 as ProfileButtonViewState?, this.captured1 as Modifier?, this.captured2 as Function0<*>?, composer, changedFlags)
                return obj
            }

            15 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                // The argument order differs here: flags and composer come first, then the
                // modifier from captured1, then the two callbacks with captured0 ahead of
                // captured2.
                HtmlUtils.ProfileDeleteConfirmationDialog(changedFlags, composer, this.captured1 as Modifier.Companion?, this.captured0 as Function0<*>?, this.captured2 as Function0<*>?)
                return obj
            }

            16 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(385)
                EdgeEffectCompat.WrongCodeDialog_1aFtsp0(this.captured0 as SelectedProfile?, this.captured1 as Function1<*, *>?, this.captured2 as Function0<*>?, composer, changedFlags)
                return obj
            }

            17 -> {
                // This is the only branch without a composer. receiver must be a non-null Raise
                // and previous a non-null VtmGoRemoteNotificationServiceDependencyHolder, or these
                // casts throw.
                val raise = receiver as Raise<*>
                val holder = previous as VtmGoRemoteNotificationServiceDependencyHolder
                // The message and both services come from the slots the branch-17 constructor
                // fills, and together with holder and raise they are handed to the coroutine body
                // built below.
                val message = this.captured1 as RemoteMessage?
                val otherService = this.captured2 as RemoteNotificationService?
                val service = this.captured0 as RemoteNotificationService?
                val onMessageReceived = `RemoteNotificationService$onMessageReceived$1$1`(holder, service, raise, message, otherService, null)
                // Launches on the holder's applicationScope; the mask 3 leaves the context and
                // start arguments of launch at their defaults, and invoke returns Unit without
                // waiting for the job.
                JobKt.`launch$default`(holder.applicationScope, null, null, onMessageReceived, 3)
                return obj
            }

            18 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                WindowCompat.SettingsToggle(this.captured0 as SettingsSwitchViewState?, this.captured2 as Function1<*, *>?, this.captured1 as Modifier?, composer, changedFlags)
                return obj
            }

            19 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                MyListEmptyStateKt.MyListEmptyState(this.captured0 as Function0<*>?, this.captured2 as Function0<*>?, this.captured1 as Modifier?, composer, changedFlags)
                return obj
            }

            20 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                DimensionKt.DoubleTileLazyRowItem(this.captured0 as Pair<*, *>?, this.captured1 as Modifier?, this.captured2 as Function1<*, *>?, composer, changedFlags)
                return obj
            }

            21 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(433)
                // captured1, the modifier, is passed ahead of captured0 to undo the slot swap made
                // by the branch-21 constructor.
                StorefrontContainerTopNavigationKt.TopNavigationItemLayout(this.captured1 as Modifier?, this.captured0 as ComposableLambdaImpl?, this.captured2 as ComposableLambdaImpl?, composer, changedFlags)
                return obj
            }

            22 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                // Any List is accepted here, unlike branch 0, which requires an ArrayList.
                StorefrontContainerTopNavigationKt.TopNavigationItemList(this.captured0 as List<*>?, this.captured1 as Modifier.Companion?, this.captured2 as Function1<*, *>?, composer, changedFlags)
                return obj
            }

            23 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                // Flags and composer lead here as in branch 15, and the two strings follow the
                // modifier with captured0 first.
                EitherKt__EitherKt.ContinueWatchingMetaDataLayout(changedFlags, composer, this.captured1 as Modifier?, this.captured0 as String?, this.captured2 as String?)
                return obj
            }

            24 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(385)
                // As in branch 3, captured2 must be a MutableInteractionSourceImpl or null.
                Data.Companion.ProfileTeaserAvatar(this.captured0 as TeaserViewState.KidsProfile?, this.captured1 as Function0<*>?, this.captured2 as MutableInteractionSourceImpl?, composer, changedFlags)
                return obj
            }

            25 -> {
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(1)
                DebugUtils.PurchaseTeaser(this.captured0 as MyListStorefrontViewModel.ViewState.Purchases.Teaser?, this.captured2 as Function0<*>?, this.captured1 as Modifier?, composer, changedFlags)
                return obj
            }

            else -> {
                // Reached for every classId not matched above, for example 26 or -1.
                val composer = receiver as ComposerImpl?
                val changedFlags = Updater.updateChangedFlags(49)
                Util.SubscriptionScreen(this.captured0 as SubscriptionScreenViewState?, this.captured1 as Modifier?, this.captured2 as Function0<*>?, composer, changedFlags)
                return obj
            }
        }
    }
}
