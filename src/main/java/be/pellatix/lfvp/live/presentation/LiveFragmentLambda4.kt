/*
 * Supplies the live fragment's dependencies, one per `classId`, each built or fetched when
 * `invoke` runs. Most ids pass a field of `fragment.liveContext` straight through. Id 2 creates a
 * `LiveViewAdapter`, and id 3 looks up the menu shadow view. Id 7 wires a full `LiveViewModel`
 * from the context's api, platform, cast, config, device and analytics providers.
 */
package be.pellatix.lfvp.live.presentation

import android.view.View
import androidx.compose.ui.platform.coreshims.AutofillIdCompat
import androidx.webkit.internal.WebMessagePortImpl
import androidx.work.OperationImpl
import be.pellatix.lfvp.live.R
import be.pellatix.lfvp.live.interactor.DefaultCastLinearChannelInteractor
import be.pellatix.lfvp.live.interactor.DefaultGetLiveChannelsInteractor
import be.pellatix.lfvp.live.presentation.adapter.LiveViewAdapter
import be.pellatix.lfvp.live.repo.DefaultLiveRepo
import be.pellatix.vtmgo.features.live.VtmGoLiveStringProvider
import com.google.android.gms.common.zzac
import com.google.android.gms.internal.ads.zzacu

class LiveFragmentLambda4(
    val fragment: LiveFragment,
    val classId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (classId) {
            // Ids 0, 1, 4, 5 and 6, and any id above 7, return context fields unchanged.
            0 -> return fragment.liveContext.appModeProvider
            1 -> return fragment.liveContext.navigator
            2 -> {
                val stringProvider = VtmGoLiveStringProvider
                return LiveViewAdapter(fragment, fragment)
            }
            3 -> {
                val view = fragment.view
                // This is null when the fragment has no view yet or the layout has no
                // `menu_shadow`.
                return view?.findViewById<View>(R.id.menu_shadow)
            }
            4 -> return fragment.liveContext.deviceInfoProvider
            5 -> return fragment.liveContext.liveListeners
            6 -> return fragment.liveContext.fullscreenManager
            7 -> {
                // Builds the live view model together with its repository and interactors.
                val liveContext = fragment.liveContext
                val arguments = fragment.arguments
                // The channel key is optional and stays null when there are no arguments or no
                // "channelSeoKeyArg" entry.
                val string = arguments?.getString("channelSeoKeyArg")
                val platformProvider = liveContext.platformProvider
                val liveApi = liveContext.api
                val liveChannelProvider = zzac(13, liveApi, platformProvider)
                val autofillIdCompat = AutofillIdCompat()
                autofillIdCompat.mWrappedObj = emptyList<Any>()
                // The repository gets the channel provider and a wrapper whose `mWrappedObj`
                // starts as an empty list.
                val defaultLiveRepo = DefaultLiveRepo(liveChannelProvider, autofillIdCompat)
                val simpleSummaryProvider = OperationImpl.sSimpleSummaryProvider
                val stringProvider = VtmGoLiveStringProvider
                val operationImpl = OperationImpl(27)
                // Both channel interactors share the one repository. Both cast interactors and
                // `channelStore` share the same `castSender`.
                val defaultGetLiveChannelsInteractor = DefaultGetLiveChannelsInteractor(defaultLiveRepo)
                val defaultGetLiveChannelsInteractor2 = DefaultGetLiveChannelsInteractor(defaultLiveRepo)
                val castSender = liveContext.castSender
                val defaultCastLinearChannelInteractor = DefaultCastLinearChannelInteractor(castSender)
                val channelStore = zzacu(castSender)
                val defaultCastLinearChannelInteractor2 = DefaultCastLinearChannelInteractor(castSender)
                val configProvider = liveContext.configProvider
                val webMessagePortImpl = WebMessagePortImpl(configProvider)
                val deviceInfoProvider = liveContext.deviceInfoProvider
                val analyticsTracker = liveContext.analyticsTracker
                // The arguments are positional, so their order must follow the `LiveViewModel`
                // constructor.
                return LiveViewModel(
                    string,
                    operationImpl,
                    defaultGetLiveChannelsInteractor,
                    defaultGetLiveChannelsInteractor2,
                    deviceInfoProvider,
                    defaultCastLinearChannelInteractor,
                    channelStore,
                    defaultCastLinearChannelInteractor2,
                    webMessagePortImpl,
                    analyticsTracker
                )
            }
            else -> return fragment.liveContext.marketingOverlayPresenter
        }
    }
}
