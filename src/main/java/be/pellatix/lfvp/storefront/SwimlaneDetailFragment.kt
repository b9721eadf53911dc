/*
 * A fragment that hosts the Compose swimlane detail screen. It reads its swimlane and storefront
 * ids from the arguments bundle and gives them, with the repository, mapper and callbacks from the
 * StorefrontContext, to a view model. It picks a focus-handling Compose view on TV and a plain one
 * elsewhere. While the view exists, it collects the view model's actions and sends errors to the
 * navigator's error screen and teaser clicks to handle().
 */
package be.pellatix.lfvp.storefront

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.errorhandling.utils.subscribeOnErrorResponse
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.di.defaultStorefrontRepo
import be.pellatix.lfvp.storefront.di.swimlaneDetailTeaserMapper
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import com.squareup.moshi.JsonClass
import kotlinx.coroutines.launch

class SwimlaneDetailFragment(internal val context: StorefrontContext) : Fragment() {

    /**
     * This is read the first time the view model initializer runs. A bundle without this key
     * throws IllegalArgumentException, and requireArguments throws if the fragment has no
     * arguments at all.
     */
    private val args: Parameters by lazy {
        requireArguments().getParcelable(SWIMLANE_DETAIL_ARG_KEY)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * The initializer runs only when the ViewModel is first created for this fragment's store.
     */
    internal val viewModel: SwimlaneDetailViewModel by viewModels {
        viewModelFactory {
            initializer {
                SwimlaneDetailViewModel(
                    args,
                    context.defaultStorefrontRepo(),
                    context.swimlaneDetailTeaserMapper(),
                    context.callbacks,
                )
            }
        }
    }

    /**
     * This is serialized both by a Moshi adapter and as a Parcelable. writeToParcel and
     * createFromParcel must keep the same field order: swimlaneUuId first, then storefrontId.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    internal data class Parameters(
        val swimlaneUuId: String,
        val storefrontId: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(swimlaneUuId)
            dest.writeString(storefrontId)
        }

        companion object {
            @Suppress("Unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Parameters> = object : Parcelable.Creator<Parameters> {
                // The !! holds because writeToParcel writes two non-null strings. A parcel written
                // any other way would throw here.
                override fun createFromParcel(parcel: Parcel): Parameters =
                    Parameters(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<Parameters?> = arrayOfNulls(size)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val androidContext = requireContext()
        // This uses the same TV test as SwimlaneDetailContent, where only the is_tv resource
        // decides the result.
        val is10foot = (if (androidContext.resources.getBoolean(R.bool.is_tv)) FormFactorType.TV
            else if (androidContext.resources.configuration.smallestScreenWidthDp >= 600) FormFactorType.TABLET_SW600
            else FormFactorType.PHONE) == FormFactorType.TV

        return if (is10foot) {
            // The TV view is given the down and up focus directions, and it asks for focus again
            // after every layout change.
            FocusBlockingComposeView(androidContext,
                intArrayOf(View.FOCUS_DOWN, View.FOCUS_UP)).apply {
                    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> view.requestFocus() }
                    setContent {
                        LfvpProviders {
                            // 0 starts the first provider chain in SwimlaneDetailContent.
                            SwimlaneDetailContent(0)
                        }
                    }
                }

        } else {
            ComposeView(androidContext).apply {
                setContent {
                    LfvpProviders {
                        // 9 falls into the else branch and starts the second chain.
                        SwimlaneDetailContent(9)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the back stack, and not only on the
        // first display.
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This registers under the same tag that showErrorAction passes to navigateToError, with
        // an empty handler.
        subscribeOnErrorResponse(
            UNIQUE_ERROR_TAG,
            {}
        )

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actions.collect { action ->
                if (action is SwimlaneDetailViewModel.Action.ShowErrorAction) {
                    // The error navigation runs in a child coroutine so that this suspending call
                    // does not hold up the collection of later actions.
                    launch { showErrorAction(action) }
                } else if (action is SwimlaneDetailViewModel.Action.TeaserClickAction) {
                    // Teaser clicks are handled inline. Action types other than these two are
                    // ignored.
                    handle(context.navigator, this@SwimlaneDetailFragment, action.action)
                }
            }
        }
    }

    companion object {
        /**
         * Unique tag for error response handling.
         */
        const val UNIQUE_ERROR_TAG = "be.pellatix.lfvp.storefront.SwimlaneDetailFragment_UNIQUE_ERROR_TAG"

        /**
         * Key to be used when passing the arguments.
         */
        const val SWIMLANE_DETAIL_ARG_KEY = "be.pellatix.lfvp.storefront.SwimlaneDetailFragment_SWIMLANE_DETAIL_ARG_KEY"
    }
}
