/*
 * Bundles several unrelated behaviours that all read one untyped field, mScrollEventAdapter, and
 * cast it to whatever type the called method needs. The behaviours are a lookup in cached search
 * results that returns Either, analytics logging for removed my-list teasers and upsell banner
 * clicks, an accessibility command that pages a ViewPager2 back, a rebuild of the my-list view
 * state, a cleanup of home screen channels, and layout inflation. Which methods can run depends on
 * the constructor that filled the field, because each method casts it and throws when it holds
 * another type. The class never reassigns the field itself, but it is a public mutable Java field.
 */
package androidx.viewpager2.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.text.font.FontKt
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.`TableInfo$Index$$ExternalSyntheticOutline0`
import androidx.tvprovider.media.tv.CollectionUtils
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.utils.PreferenceUtils
import arrow.core.Either
import arrow.core.`Partials$$ExternalSyntheticLambda0`
import arrow.core.raise.SingletonRaise
import arrow.core.raise.either
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkLoginResult
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.details.R
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.presentation.composable.UpsellBannerComposeView
import be.pellatix.lfvp.download.domain.DisableEditModeIfLastDownloadDeletedInteractor
import be.pellatix.lfvp.download.domain.`GetDownloadsInteractorKt$getDownloadsInteractor$1`
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.presentation.ErrorFragment
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.login.domain.`DefaultLoginDateFormatter$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.profile.api.ProfileResourceProvider
import be.pellatix.lfvp.profile.domain.`CurrentDateProviderKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormMode
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.domain.SearchResultTeaser
import be.pellatix.lfvp.search.domain.SearchSection
import be.pellatix.lfvp.storefront.di.`StorefrontFeatureModuleFactory$myListStorefrontViewModel$1`
import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.TeaserInEditModeHandler
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannel
import be.pellatix.vtmgo.copy.R.string
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import coil3.ComponentRegistry
import com.google.android.gms.cast.zzt
import com.google.android.gms.common.zzac
import com.google.android.gms.internal.ads.zzacu
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.reflect.TypesJVMKt
import kotlin.reflect.jvm.internal.`KClassImpl$Data$$ExternalSyntheticOutline0`
import okhttp3.ConnectionSpec
import retrofit2.`OkHttpCall$1`
import timber.log.Timber

class FakeDrag(@JvmField var mScrollEventAdapter: Any?) : AccessibilityViewCommand,
    TeaserInEditModeHandler.Listener {

    /**
     * The field holds the Lazy wrapper itself, not the value the lambda would produce.
     */
    constructor() : this(lazy(`DefaultLoginDateFormatter$$ExternalSyntheticLambda0`(0)))

    constructor(moshi: Moshi) : this(moshi as Any?)

    /**
     * Only resourceProvider is stored; currentTimeProvider is accepted and then dropped.
     */
    constructor(
        resourceProvider: VtmGoDownloadResourceProvider,
        currentTimeProvider: DefaultCurrentTimeProvider
    ) : this(resourceProvider as Any?)

    /**
     * The date provider argument is not kept; the field instead gets a formatter using a
     * four-digit-year, month, day pattern with a Dutch locale.
     */
    constructor(currentDateProvider: `CurrentDateProviderKt$$ExternalSyntheticLambda0`) : this(
        SimpleDateFormat("yyyy-MM-dd", Locale.forLanguageTag("nl"))
    )

    /**
     * The int is ignored and the field starts as null, so every method that casts it throws until
     * it is assigned.
     */
    constructor(i: Int) : this(null)

    /**
     * Looks up a teaser inside a section of the locally cached search result.
     */
    fun invoke(
        teaserTargetId: String,
        sectionId: String
    ): Either<LfvpError, Pair<SearchSection, SearchResultTeaser>> = either {
        // A null cached value raises a Generic error, which ends the either block early with a
        // Left instead of continuing to the section lookup.
        val searchData = ((mScrollEventAdapter as zzac).zzb as PreferenceUtils).mWorkDatabase as SearchData?
            ?: raise(LfvpError.Generic("No search result was cached locally"))
        // The first section whose generatedId matches is used; any later sections with the same id
        // are ignored.
        val section = searchData.results.firstOrNull { it.generatedId == sectionId }
            ?: raise(LfvpError.Generic("Section with type $sectionId not found"))
        // The search covers only the section found above, so a teaser that exists only in another
        // section still raises.
        val teaser = section.teasers.firstOrNull { it.detailId == teaserTargetId }
            ?: raise(LfvpError.Generic("Teaser with id $teaserTargetId in section $sectionId not found"))
        // This line is reached only when both lookups succeed, and either wraps the Pair in a
        // Right.
        Pair(section, teaser)
    }

    /**
     * Removing a continue-watching teaser triggers no tracking here.
     */
    override fun onContinueWatchingTeaserRemoved(deletedContinueWatchingTeaser: Swimlane.ContinueWatching.Teaser) {
    }

    override fun onMyListTeaserRemoved(deletedMyListTeaser: Swimlane.MyList.Teaser) {
        val callbacks = mScrollEventAdapter as DefaultStorefrontCallbacks
        val detailId = deletedMyListTeaser.detailId
        val tracker = callbacks.tracker
        val analyticsEventFactory = tracker.analyticsEventFactory
        // The same map instance goes to both helper calls, so the asset_id entry added next is
        // part of what logEvent receives.
        val map = `CursorUtil$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
        `TableInfo$Index$$ExternalSyntheticOutline0`.m(
            analyticsEventFactory.backing as ComponentRegistry.Builder,
            map,
            "asset_id",
            detailId
        )
        tracker.logEvent(
            `TableInfo$Index$$ExternalSyntheticOutline0`.m(map, "screen_name", "my_list", "remove_from_list", map)
        )
    }

    fun onUpsellBannerClicked(details: Details) {
        val detailsId = details.id
        // Only the selected season's banner counts; a null season and a season without a banner
        // both fall through to the error log.
        val upsellBanner = details.selectedSeason?.upsellBanner
        if (upsellBanner != null) {
            ((mScrollEventAdapter as WorkLauncherImpl).processor as FirebaseAnalyticsEventTracker)
                .logDetailsUpsellBannerClickEvent(upsellBanner.title, detailsId)
            // Returning here keeps a successful click from also being reported as an error.
            return
        }
        val message = "Could not track upsell banner click for details with id $detailsId"
        // The problem is logged as an exception rather than thrown, so a missing banner never
        // interrupts the click handling.
        Timber.Forest.e(Exception(message))
    }

    /**
     * Moves the pager to the previous page when user input is enabled.
     */
    override fun perform(view: View): Boolean {
        // The index comes from the view passed in, not from the pager held in the field; on item 0
        // this gives -1, which is passed on unchanged.
        val previousItem = (view as ViewPager2).currentItem - 1
        val viewPager = (mScrollEventAdapter as NavDeepLinkBuilder).destinations as ViewPager2
        // When user input is disabled nothing moves, yet true is still returned, so the command is
        // reported as handled.
        if (viewPager.mUserInputEnabled) {
            viewPager.setCurrentItemInternal(previousItem, true)
        }
        return true
    }

    fun updateViewState(
        curr: MyListStorefrontViewModel.ViewState,
        myListDetail: MyListDetail
    ): MyListStorefrontViewModel.ViewState {
        val teasers = myListDetail.teasers
        // Each teaser is mapped through the lambda held in the field, keeping list order.
        val mappedTeasers = teasers.map { (mScrollEventAdapter as `Partials$$ExternalSyntheticLambda0`).invoke(it) }
        // Edit mode survives only while teasers remain. For example, if editing was on and the new
        // detail has 0 teasers, isEditing becomes false.
        val isEditing = curr.myList.isEditing && teasers.isNotEmpty()
        val myList = MyListStorefrontViewModel.ViewState.MyList(isEditing, mappedTeasers)
        val purchases = myListDetail.purchases
        // Null purchases produce a null purchases state rather than an empty one.
        val purchasesState = purchases?.let {
            `StorefrontFeatureModuleFactory$myListStorefrontViewModel$1`.INSTANCE.invoke(it) as MyListStorefrontViewModel.ViewState.Purchases
        }
        var activeTab = curr.activeTab
        // Fall back to the my list tab when there are no purchases to show
        if (activeTab == MyListTab.PURCHASES && purchases == null) {
            activeTab = MyListTab.MY_LIST
        }
        // The first constructor argument is always false, whatever the current state held.
        return MyListStorefrontViewModel.ViewState(false, myList, purchasesState, activeTab)
    }

    /**
     * Deletes home screen channels that were added before but are not part of [channels] anymore.
     */
    suspend fun invoke(channels: List<HomeScreenChannel>) {
        either<Unit, Unit> {
            // If the retrieved result is a Left, bind leaves the either block, so no channel is
            // deleted when the added ids cannot be read.
            val addedChannelIds = with(SingletonRaise(this)) {
                (mScrollEventAdapter as zzt).retrieveAllAddedChannelIds().bind()
            }
            // This takes the ids that were added but are no longer wanted. For example, added a,
            // b, c minus current b leaves a and c; current ids that were never added have no
            // effect.
            val unusedChannelIds = addedChannelIds - channels.map { it.id }.toSet()
            for (channelId in unusedChannelIds) {
                // This value is read again for each id, and when it is null that id is skipped.
                val channelStore = (mScrollEventAdapter as zzt).zza as zzacu?
                if (channelStore != null) {
                    val internalChannelId = channelStore.findInternalChannelId(channelId)
                    // Ids with no internal channel id are skipped, and the row count returned by
                    // delete is ignored.
                    if (internalChannelId != null) {
                        (channelStore.zzb as PreviewChannelHelper).mContext.contentResolver
                            .delete(CollectionUtils.buildChannelUri(internalChannelId), null, null)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): FakeDrag {
            // attachToRoot is false, so group only supplies layout parameters and the view is not
            // added to it.
            val view = inflater.inflate(R.layout.loading_indicator_item, group, false)
                ?: throw NullPointerException("rootView")
            // The cast throws if the layout's root is not a FrameLayout.
            return FakeDrag(view as FrameLayout)
        }

        @JvmStatic
        fun inflateUpsellBanner(inflater: LayoutInflater, group: ViewGroup?): FakeDrag {
            val view = inflater.inflate(R.layout.upsell_banner_item, group, false)
                ?: throw NullPointerException("rootView")
            // This follows the same pattern for the upsell banner layout, and the cast throws if
            // its root is not an UpsellBannerComposeView.
            return FakeDrag(view as UpsellBannerComposeView)
        }
    }
}
