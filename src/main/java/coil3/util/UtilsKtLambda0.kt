/*
 * Runs one of seventeen bodies, picked by an integer id, on a single captured object that each
 * body first casts to the type it expects. Most bodies build a value from the capture, such as a
 * view model, a swimlane title, a pixel size or a serializer descriptor, or pass it to a static
 * helper. One body runs a click action and returns Unit. The id and the capture are fixed at
 * construction, so an instance always runs the same body, and every local starts fresh on each
 * call.
 */
package coil3.util

import android.os.Parcelable
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.compose.material.buildSerialDescriptor
import androidx.compose.runtime.Stack
import androidx.media3.common.FlagSet.Builder
import androidx.viewpager2.widget.FakeDrag
import arrow.core.`Partials$$ExternalSyntheticLambda0`
import arrow.core.nonFatalOrThrow
import arrow.core.raise.DefaultRaise
import arrow.core.raise.RaiseCancellationException
import be.pellatix.lfvp.designsystem.RemoteImageKtLambda4
import be.pellatix.lfvp.features.details.DefaultDetailsBlurredImageProvider
import be.pellatix.lfvp.profile.domain.DetermineNextCompatibilityModeInteractorKtLambda0
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.di.StorefrontFeatureModuleFactory.myListTeaserViewStateMapper1
import be.pellatix.lfvp.storefront.domain.Swimlane.ContinueWatching
import be.pellatix.lfvp.storefront.domain.Swimlane.MyList
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title.IndicatorType
import be.pellatix.lfvp.subscription.presentation.SubscriptionFragment
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewModel
import be.pellatix.lfvp.subscription.presentation.SubscriptionViewStateMakerKtLambda0
import be.pellatix.lfvp.trending.R
import be.pellatix.lfvp.trending.presentation.adapter.TrendingFilteredItemViewHolder
import be.pellatix.lfvp.uicomponents.dropdown.viewmodel.DropdownViewModel
import be.pellatix.lfvp.uicomponents.teaser.view.TeaserView
import be.pellatix.tracking.AdvertisingIdProvider
import be.pellatix.tracking.snowplow.SnowplowInitializer
import coil3.decode.DecodeUtils
import coil3.memory.RealStrongMemoryCache
import coil3.size.getAttributePixelSizeValue
import coil3.size.listOf
import com.google.android.gms.cast.framework.CastSession
import kotlin.collections.`AbstractMap$$ExternalSyntheticLambda0`
import kotlin.raisedOrRethrow
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import net.pellatix.popcorn.VideoPlayerFragment
import net.pellatix.popcorn.ads.freewheel.renderer.image.PopcornImageRenderer
import net.pellatix.popcorn.chromecast.ChromecastCastSender
import net.pellatix.popcorn.listener.FullscreenOrientationListener
import net.pellatix.popcorn.player.BasePlayer

/**
 * Several merged zero-argument lambdas: [classId] selects the body, [captured] is its single capture.
 */
class UtilsKtLambda0(@JvmField val captured: Any?, @JvmField val classId: Int) : () -> Any? {

    /**
     * A capture of the wrong type for the chosen id fails with ClassCastException at the first
     * cast, and any id below 0 or above 15 falls to the final branch.
     */
    override fun invoke(): Any? {
        val unit = Unit
        // Starts null on every call and is set to CHEVRON only by the two title branches when the
        // swimlane has a detail view, so a title without detail carries a null indicator.
        var indicatorType: IndicatorType? = null
        val obj = this.captured
        return when (this.classId) {
            0 -> listOf(obj as RemoteImageKtLambda4)
            1 -> {
                val myListStorefrontFragment = obj as MyListStorefrontFragment
                val storefrontContext = myListStorefrontFragment.storefrontCtx
                val contextRequireContext = myListStorefrontFragment.requireContext()
                val raise = DefaultRaise()
                var tab: MyListTab?
                try {
                    // The tab comes from the fragment's field first and from the argument bundle
                    // second; if both are null, the raise below jumps to the
                    // RaiseCancellationException handler.
                    var str = myListStorefrontFragment.initialActiveTab
                    if (str == null) {
                        str = myListStorefrontFragment.arguments
                            ?.getString("be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY")
                    }
                    if (str == null) {
                        raise.raise(unit)
                    }
                    // valueOf throws for a name that matches no MyListTab, which lands in the
                    // Throwable handler and is rethrown instead of becoming a null tab.
                    tab = MyListTab.valueOf(str)
                    // complete is reached on every path (success, raise or failure), so the raise
                    // scope is closed before the tab is used.
                    raise.complete()
                } catch (e: RaiseCancellationException) {
                    raise.complete()
                    // raisedOrRethrow returns only when the exception belongs to this raise scope;
                    // a foreign one keeps propagating.
                    raisedOrRethrow(e, raise)
                    // A missing tab argument falls back to no initial tab.
                    tab = null
                } catch (th: Throwable) {
                    raise.complete()
                    // Fatal errors are rethrown inside nonFatalOrThrow, and any other throwable is
                    // rethrown on the next line, so only the raised missing tab is absorbed.
                    nonFatalOrThrow(th)
                    throw th
                }
                val repo = DecodeUtils.defaultStorefrontRepo(storefrontContext)
                val clickHandler = DecodeUtils.teaserClickHandler(storefrontContext, contextRequireContext)
                val teaserViewStateMapper = myListTeaserViewStateMapper1
                val comingSoonLabelMapper = DecodeUtils.comingSoonLabelMapper(storefrontContext)
                // Combines the teaser mapper with the coming-soon label mapper; the result is
                // stored on the FakeDrag that is handed to the view model.
                val mapper = `Partials$$ExternalSyntheticLambda0`(teaserViewStateMapper, comingSoonLabelMapper)
                val drag = FakeDrag(0)
                drag.mScrollEventAdapter = mapper
                val callbacks = storefrontContext.callbacks
                // The same callbacks object goes to the cache, to the cache's FakeDrag and to the
                // view model, so all three share it.
                val cache = RealStrongMemoryCache(callbacks, FakeDrag(callbacks))
                MyListStorefrontViewModel(tab, repo, callbacks, clickHandler, drag, cache)
            }
            2 -> {
                (obj as SwimlaneDetailViewModel).onEditClicked()
                // The edit click is run only for its side effect, and the caller receives Unit.
                unit
            }
            3 -> {
                val continueWatching = obj as ContinueWatching
                val str2 = continueWatching.title
                if (continueWatching.hasDetail) {
                    indicatorType = IndicatorType.CHEVRON
                }
                Title(str2, indicatorType)
            }
            4 -> {
                val myList = obj as MyList
                val str3 = myList.title
                if (myList.hasDetail) {
                    indicatorType = IndicatorType.CHEVRON
                }
                Title(str3, indicatorType)
            }
            5 -> {
                val subscriptionFragment = obj as SubscriptionFragment
                val subscriptionContext = subscriptionFragment.subscriptionContext
                // The argument is required: a missing value throws IllegalArgumentException, and a
                // Parcelable of another type fails the cast below with ClassCastException.
                val parcelable = subscriptionFragment.requireArguments()
                    .getParcelable<Parcelable>("subscriptionViewDataFragmentArgs")
                    ?: throw IllegalArgumentException("Required value was null.")
                SubscriptionViewModel(
                    parcelable as SubscriptionScreenViewData,
                    SubscriptionViewStateMakerKtLambda0(0),
                    DetermineNextCompatibilityModeInteractorKtLambda0(subscriptionContext.authenticationManager, 4),
                    subscriptionContext.analyticsTracker
                )
            }
            6 -> {
                val context = ((obj as TrendingFilteredItemViewHolder).binding.mAccessToken as FrameLayout).context
                // The theme attribute is resolved to pixels with -1 as the third argument, and the
                // Int result is widened to Float.
                val i = R.attr.trendingRoundedCornersRadius
                getAttributePixelSizeValue(context, i, -1).toFloat()
            }
            // The capture's backing value is cast to the blurred-image provider that the dropdown
            // view model is built from.
            7 -> DropdownViewModel((obj as Stack).backing as DefaultDetailsBlurredImageProvider)
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 4dp is scaled by the display density: 8.0
            // pixels at density 2.0.
            8 -> TypedValue.applyDimension(1, 4.0f, (obj as TeaserView).resources.displayMetrics)
            9 -> SnowplowInitializer.`advertisingIdOrNull_lambda_0$lambda_0`(obj as AdvertisingIdProvider)
            10 -> {
                // Yields "sample-app-android", or "sample-app-androidtv" when the builder's
                // buildCalled flag is set.
                val builder = StringBuilder("sample-app-android")
                if ((obj as Builder).buildCalled) {
                    builder.append("tv")
                }
                builder.toString()
            }
            11 -> {
                val serializer = obj as PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor with no element descriptors, whose builder
                // lambda captures the serializer; ContextDescriptor then ties the result to the
                // serializer's base class.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    arrayOf<SerialDescriptor>(),
                    `AbstractMap$$ExternalSyntheticLambda0`(serializer, 9)
                )
                ContextDescriptor(descriptor, serializer.baseClass)
            }
            // From here on, each branch passes the capture to a static helper and returns that
            // helper's result unchanged.
            12 -> VideoPlayerFragment.binding_delegate_lambda_0_lambda_0(obj as VideoPlayerFragment)
            13 -> PopcornImageRenderer.describeRenderer(obj as PopcornImageRenderer)
            14 -> ChromecastCastSender.describeSession(obj as CastSession)
            15 -> FullscreenOrientationListener.describeFullscreen(obj as FullscreenOrientationListener)
            else -> BasePlayer.describePlayer(obj as BasePlayer)
        }
    }
}
