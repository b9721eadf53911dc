/*
 * Holds one callable object whose classId picks one of many unrelated one-argument bodies, each
 * reading its single captured value from title. Most ids from 1 to 28 act as ViewModel factories:
 * they cast the argument to CreationExtras and return what the captured factory object produces.
 * Ids 0 and 2 fill in a SemanticsConfiguration, id 3 disposes a request on error, id 14 forwards a
 * click and ids 16 and 17 fill in a modal body. Every other id draws a coloured rectangle over a
 * node's content.
 */
package be.pellatix.lfvp.designsystem

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.paneTitle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import be.pellatix.lfvp.details.presentation.DetailsFragmentLambda6
import be.pellatix.lfvp.download.presentation.DownloadsFragmentLambda0
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentLambda2
import be.pellatix.lfvp.explore.presentation.ExploreFragmentLambda2
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragmentLambda0
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragmentLambda0
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragmentLambda0
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragmentLambda0
import be.pellatix.lfvp.live.presentation.ChannelItemViewHolder
import be.pellatix.lfvp.live.presentation.LiveFragmentLambda4
import be.pellatix.lfvp.login.presentation.MobileLoginFragmentOnCreate1
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragmentLambda3
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialogLambda0
import be.pellatix.lfvp.privacy.dpg.DpgPgLambda0
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentLambda0
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragmentLambda0
import be.pellatix.lfvp.search.presentation.SearchFragmentLambda0
import be.pellatix.lfvp.searchcontainer.SearchContainerFragmentLambda0
import be.pellatix.lfvp.storefront.StorefrontContainerFragmentLambda0
import be.pellatix.lfvp.storefront.SwimlaneDetailFragmentLambda0
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import be.pellatix.vtmgo.copy.R

import coil3.request.Disposable
import coil3.util.`UtilsKt$$ExternalSyntheticLambda0`

// Shared lambda body: classId selects which lambda runs, title holds the value it captured.
class ModalBodyLambda(
    val title: Any?,
    val classId: Int,
) : (Any?) -> Any? {
    /**
     * The opt-in is needed because branch 2 calls invisibleToUser, which is marked experimental.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: Any?): Any? {
        // Each branch casts title and p1 to the types its id expects, so a mismatched pairing
        // fails with ClassCastException instead of returning a value; ids outside 0 to 28 all
        // reach the draw branch.
        when (classId) {
            0 -> {
                val configuration = p1 as SemanticsConfiguration
                // Title is nullable here, so a missing title or a null label both give the pane an
                // empty title instead of failing.
                val it = title as ModalBodyItem.Title?
                configuration.paneTitle = (it?.label
                    ?: "")
                return Unit
            }

            1 -> {
                // The cast only checks the argument's type; the ViewModel comes entirely from the
                // captured factory object.
                p1 as CreationExtras
                return (title as DpgPgLambda0).invoke() as ViewModel
            }

            2 -> {
                val configuration = p1 as SemanticsConfiguration
                val invisibility = title as LfvpComposeView
                // Views marked IMPORTANT_FOR_ACCESSIBILITY_NO have their Compose content hidden
                // from accessibility services too; any other setting leaves the configuration
                // untouched.
                if (invisibility.importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_NO) configuration.invisibleToUser()
                return Unit
            }

            3 -> {
                val it = p1 as Throwable
                (title as Disposable).dispose()
                return Unit
            }

            4 -> {
                p1 as CreationExtras
                return (title as DetailsFragmentLambda6).invoke() as ViewModel
            }

            5 -> {
                p1 as CreationExtras
                // Ids 1, 5, 6, 21 and 25 share this body, each built with a different DpgPgLambda0
                // instance as title.
                return (title as DpgPgLambda0).invoke() as ViewModel
            }

            6 -> {
                p1 as CreationExtras
                return (title as DpgPgLambda0).invoke() as ViewModel
            }

            7 -> {
                p1 as CreationExtras
                return (title as DownloadsFragmentLambda0).invoke() as ViewModel
            }

            8 -> {
                p1 as CreationExtras
                return (title as DownloadsProgramFragmentLambda2).invoke() as ViewModel
            }

            9 -> {
                p1 as CreationExtras
                return (title as ExploreFragmentLambda2).invoke() as ViewModel
            }

            10 -> {
                p1 as CreationExtras
                return (title as FunctionalPopUpDialogFragmentLambda0).invoke() as ViewModel
            }

            11 -> {
                p1 as CreationExtras
                return (title as LimitAccountSharingFragmentLambda0).invoke() as ViewModel
            }

            12 -> {
                p1 as CreationExtras
                return (title as NonHomeLocationDetectedWizardFragmentLambda0).invoke() as ViewModel
            }

            13 -> {
                p1 as CreationExtras
                return (title as SharingDetectedWizardFragmentLambda0).invoke() as ViewModel
            }

            14 -> {
                // Accepting any Number lets non-Int positions through; for example a Long 3 or a
                // Double 3.9 both become 3 before reaching onChannelClicked.
                val position = (p1 as kotlin.Number).toInt()
                (title as ChannelItemViewHolder).onChannelClicked.invoke(position)
                return Unit
            }

            15 -> {
                p1 as CreationExtras
                return (title as LiveFragmentLambda4).invoke() as ViewModel
            }

            16 -> {
                val modalBody = p1 as ModalBodyBuilderImpl
                val fragment = title as LoginPersuasionDialogFragment
                // The primary action captures the dialog fragment and is tagged 23, while branch
                // 17 builds the same kind of action tagged 24 for the non-dialog fragment.
                val primaryAction = SubscriptionInfoLambda(fragment, 23)
                val resourceProvider: BrokenChannelHelper = fragment.resourceProvider
                // The shared login persuasion content is added first, so the cancel button added
                // below comes after it in the builder.
                modalBody.insertCommonLoginPersuasionModalBody(resourceProvider, primaryAction)
                // The cancel label is read through the resource provider's context, the same
                // provider passed to the shared body above.
                val cancelText = resourceProvider.context.getString(R.string.cancel)
                // The secondary button's action is built from the fragment, its class and the name
                // and signature of its cancel method, so pressing it cancels this dialog.
                modalBody.nonPrimaryButton(cancelText,
                    MobileLoginFragmentOnCreate1(0, fragment, LoginPersuasionDialogFragment::class.java,
                        "cancel", "cancel()V", 0, 22))
                return Unit
            }

            17 -> {
                val modalBody = p1 as ModalBodyBuilderImpl
                val fragment = title as LoginPersuasionFragment
                val primaryAction = SubscriptionInfoLambda(fragment, 24)
                // Unlike branch 16, no secondary cancel button is added here; only the shared body
                // and the primary action are inserted.
                modalBody.insertCommonLoginPersuasionModalBody(fragment.resourceProvider, primaryAction)
                return Unit
            }

            18 -> {
                p1 as CreationExtras
                return (title as QrLoginFragmentLambda3).invoke() as ViewModel
            }

            19 -> {
                p1 as CreationExtras
                return (title as MarketingPopUpDialogLambda0).invoke() as ViewModel
            }

            20 -> {
                p1 as CreationExtras
                return (title as ProfileFormFragmentLambda0).invoke() as ViewModel
            }

            21 -> {
                p1 as CreationExtras
                return (title as DpgPgLambda0).invoke() as ViewModel
            }

            22 -> {
                p1 as CreationExtras
                return (title as ProfileSwitcherFragmentLambda0).invoke() as ViewModel
            }

            23 -> {
                p1 as CreationExtras
                return (title as SearchFragmentLambda0).invoke() as ViewModel
            }

            24 -> {
                p1 as CreationExtras
                return (title as SearchContainerFragmentLambda0).invoke() as ViewModel
            }

            25 -> {
                p1 as CreationExtras
                return (title as DpgPgLambda0).invoke() as ViewModel
            }

            26 -> {
                p1 as CreationExtras
                // The factory here is a Coil utility lambda, yet its result is still cast to
                // ViewModel like every other factory branch.
                return (title as `UtilsKt$$ExternalSyntheticLambda0`).invoke() as ViewModel
            }

            27 -> {
                p1 as CreationExtras
                return (title as StorefrontContainerFragmentLambda0).invoke() as ViewModel
            }

            28 -> {
                p1 as CreationExtras
                return (title as SwimlaneDetailFragmentLambda0).invoke() as ViewModel
            }

            else -> {
                val drawScope = p1 as LayoutNodeDrawScope
                // Content is drawn first so the rectangle below is painted on top of it rather
                // than underneath.
                drawScope.drawContent()
                drawScope.canvasDrawScope.drawContext.canvas
                val color = title as State<Color>
                // Reading color.value inside drawing ties a redraw to changes in that state; with
                // default size and offset the rectangle covers the whole draw area.
                drawScope.drawRect(color = color.value)
                return Unit
            }
        }
    }
}
