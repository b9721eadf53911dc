/*
 * Maps an integer id to one dependency taken from or built on VtmGoDependencyGraph, so a single
 * class can serve as the factory function for several services. Each invoke reads the graph at
 * call time. The result type is Any, so callers must cast it to the type that matches the id they
 * passed in.
 */
package be.pellatix.vtmgo

import android.net.ConnectivityManager
import androidx.collection.internal.Lock
import androidx.compose.runtime.Stack
import androidx.compose.ui.node.UiApplier
import androidx.fragment.app.`FragmentManager$3`
import androidx.media3.ui.HtmlUtils
import androidx.room.kidsZoneAwareCastBrandProvider
import androidx.viewpager2.widget.FakeDrag
import androidx.work.createCastSender
import androidx.work.impl.utils.PreferenceUtils
import be.pellatix.lfvp.analytics.DefaultExtrasProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.lfvp.components.privacy.ConsentReadyListener
import be.pellatix.lfvp.components.push.DefaultPushCallbacks
import be.pellatix.lfvp.designsystem.PillLambda1
import be.pellatix.lfvp.details.presentation.DetailsErrorAction
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.domain.DownloadErrorAction
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.features.offline.OfflineManagerLambda0
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.privacy.PrivacyGateSdk
import be.pellatix.lfvp.privacy.accountconsent.AccountConsentPrivacyGateSdk
import be.pellatix.lfvp.privacy.dpg.DpgPg
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider
import be.pellatix.lfvp.subscription.di.SubscriptionFeatureFragmentFactory
import be.pellatix.vtmgo.components.navigation.VtmGoDeeplinkNavigatorLambda0
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.di.createTrackingSdk
import be.pellatix.vtmgo.di.functionalPopUpFragmentFactory
import be.pellatix.vtmgo.di.subscriptionFragmentFactory
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import be.pellatix.vtmgo.features.storefront.VtmGoUserInformationProvider
import com.google.android.gms.cast.zzcw
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.`OkHttpCall$1`
import java.text.SimpleDateFormat
import java.util.Locale

// Builds one of the graph's dependencies, chosen by classId.
class VtmGoServiceFactory(
    private val graph: VtmGoDependencyGraph,
    private val classId: Int,
) : () -> Any {
    /**
     * There is no cache here. Each call evaluates the branch again, so whether two calls return
     * the same object depends only on what the graph getter or helper returns.
     */
    override fun invoke(): Any {
        // Ids are matched exactly. Any value without its own branch, such as -1 or 10, falls to
        // else and builds a cast sender. That sender wraps a user information provider and a brand
        // provider, and the brand provider is backed by VtmGoStateProvider with id 0, which reads
        // the kids zone flag from shared preferences.
        return when (classId) {
            0 -> graph.downloadFeatureModuleFactory
            1 -> `FragmentManager$3`(
                DefaultLiveCallbacks(graph.analyticsEventTracker, 3),
                2,
            )
            // Ids 2 and 3 call imported extension factories on the graph rather than reading
            // stored properties.
            2 -> graph.subscriptionFragmentFactory()
            3 -> graph.functionalPopUpFragmentFactory()
            // Ids 4 and 5 ask the graph's Moshi instance for a JSON adapter of the given error
            // action class.
            4 -> graph.moshi.adapter(DownloadErrorAction::class.java)
            5 -> graph.moshi.adapter(DetailsErrorAction::class.java)
            // Ids 0, 6, 7 and 9 return the graph's shared instances. The other ids construct new
            // objects on every call.
            6 -> graph.platformConfig
            7 -> graph.analyticsEventTracker
            // Unlike id 7, which reads a graph property, id 8 goes through an imported graph
            // helper on every call.
            8 -> graph.createTrackingSdk()
            9 -> graph.privacyGateSdk
            else -> createCastSender(
                graph.app,
                VtmGoUserInformationProvider(
                    graph.authManager,
                    graph.dmoiIdProvider,
                    PreferenceUtils(
                        DefaultAppModeManager(graph.app, 2),
                        25,
                    ),
                ),
                kidsZoneAwareCastBrandProvider(
                    VtmGoStateProvider(
                        graph,
                        0,
                    )
                ),
            )
        }
    }
}
