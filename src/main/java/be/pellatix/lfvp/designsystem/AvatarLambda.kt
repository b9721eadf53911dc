/*
 * Packs many small callbacks into one Function1: each instance holds one captured object and an
 * integer classId, and invoke picks a branch by classId, casts the captured object and the
 * argument to the types that branch expects, and acts on them. The branches set Compose semantics,
 * draw backgrounds and overlays, forward list clicks and visibility events, build an
 * AnimatedContent transition, map storefront teasers and send an analytics impression. Most
 * branches return Unit. A few return a value built from their input: a focus result, a dispose
 * handle, a ContentTransform or a mapped teaser view state. Each classId must be paired with the
 * captured and input types its branch casts to, or the cast throws ClassCastException.
 */
package be.pellatix.lfvp.designsystem

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import android.widget.ImageView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.os.ExecutorCompat
import androidx.media3.ui.HtmlUtils
import arrow.core.raise.recover
import be.pellatix.lfvp.collection.presentation.CollectionFragment
import be.pellatix.lfvp.collection.presentation.CollectionTeaserViewState
import be.pellatix.lfvp.designsystem.buttons.IconButtonContentBuilderImpl
import be.pellatix.lfvp.details.presentation.DefaultDetailsViewModel
import be.pellatix.lfvp.details.presentation.adapter.MoreLikeThisPanelItemAdapter
import be.pellatix.lfvp.details.presentation.adapter.SectionAdapter
import be.pellatix.lfvp.details.presentation.viewstate.RelatedItemViewState
import be.pellatix.lfvp.download.presentation.DownloadsAdapter
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState
import be.pellatix.lfvp.explore.presentation.adapter.ExploreAdapter
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreGridViewHolder
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreSwimlaneViewHolder
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.TvContentProgressBarController
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.profile.presentation.composable.ProfileButtonViewState
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter
import be.pellatix.lfvp.search.presentation.analytics.SearchAnalyticsScrollListener
import be.pellatix.lfvp.settings.presentation.compose.SettingsSwitchViewState
import be.pellatix.lfvp.storefront.di.StorefrontContext
import be.pellatix.lfvp.storefront.di.StorefrontFeatureModuleFactory
import be.pellatix.lfvp.storefront.domain.MarketingTopOfScreen
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.mapper.continueWatchingTeaserViewstateMapper
import be.pellatix.lfvp.storefront.presentation.mapper.physicalContentTeaserViewStateMapper
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingViewState
import coil3.decode.DecodeUtils
import java.util.Calendar
import timber.log.Timber

// Single function object that runs one of several small lambdas, selected by classId.
class AvatarLambda(val captured: Any?, val classId: Int) :
  Function1<Any?, Any?> {
  /**
   * The suppression covers the casts to function types and to the generic transition scope below,
   * whose type arguments the runtime cannot check.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(input: Any?): Any? {
    // This is the shared result of every branch that acts only through side effects.
    val unit = Unit
    // Any classId outside 0 to 28 falls to the else branch, which treats the pair as trending
    // state and fragment, so an unknown id ends in a ClassCastException rather than a no-op.
    when (classId) {
      0 -> {
        val configuration = input as SemanticsConfiguration
        val viewState = captured as AvatarViewState
        // The avatar node is announced as a button whose spoken text is the view state's
        // contentDescription.
        configuration.role = Role.Button
        configuration.text = AnnotatedString(viewState.contentDescription)
        return unit
      }
      1 -> {
        val index = input as Int
        val adapter = captured as DownloadsAdapter
        val viewState = adapter.getItem(index) as CollectionTeaserViewState
        // A null listener silently drops the click, while a non-null listener of another type
        // fails the cast.
        val listener = adapter.listener as CollectionFragment?
        if (listener != null) {
          val id = viewState.id
          val viewModel = listener.viewModel
          viewModel.onItemClicked(id)
        }
        return unit
      }
      // The result of restoreFocus is passed back unchanged, so the caller sees whatever the focus
      // node decides.
      2 -> return (captured as FocusRestoreParentNode).restoreFocus(input as FocusDirection)
      3 -> {
        val scope = input as ContentDrawScope
        // The bitmap may be null; then only the overlay rectangle is painted behind the content.
        val image = captured as Bitmap?
        scope.drawIntoCanvas {
          if (image != null) {
            val tileMode = Shader.TileMode.MIRROR
            // MIRROR on both axes reflects the bitmap to fill the draw area when the area is
            // larger than the image.
            val bitmapShader = BitmapShader(image, tileMode, tileMode)
            scope.drawRect(brush = ShaderBrush(bitmapShader))
          }
          // This is painted after the bitmap so it tints it, and it is painted even when there is
          // no bitmap.
          scope.drawRect(color = Color(0x7A020012))
        }
        // Content is drawn last, so the bitmap and overlay stay behind it.
        scope.drawContent()
        return unit
      }
      4 -> {
        val configuration = input as SemanticsConfiguration
        val htmlUtils = captured as HtmlUtils
        // Only the text is set here; unlike the avatar branch, no role is assigned.
        configuration.text = AnnotatedString(htmlUtils.contentDescription)
        return unit
      }
      5 -> {
        val bitmap = input as Bitmap
        val imageView = captured as ImageView
        imageView.setImageBitmap(bitmap)
        return unit
      }
      6 -> {
        val index = input as Int
        val detailsViewAdapter = captured as MoreLikeThisPanelItemAdapter
        // The index is not bounds-checked, so a stale position throws IndexOutOfBoundsException.
        val viewState = (detailsViewAdapter.items as List<*>)[index]
        val id = (viewState as RelatedItemViewState).id
        val listener = detailsViewAdapter.listener
        val viewModel = listener.viewModel as DefaultDetailsViewModel
        viewModel.onMoreLikeThisItemClicked(id)
        return unit
      }
      7 -> {
        val focused = input as Boolean
        val viewHolder = captured as SectionAdapter.SmallTitleViewHolder
        // Only a gain of accessibility focus reacts; losing focus does nothing.
        if (focused) {
          viewHolder.onSmallTitleAccessibilityFocused()
        }
        return unit
      }
      8 -> {
        val builder = input as IconButtonContentBuilderImpl
        val downloadStatus = captured as DownloadViewState
        when (downloadStatus) {
          is DownloadViewState.Downloading -> {
            // Progress is divided by 100 to get a fraction, for example 42 becomes 0.42F. Nothing
            // clamps it, so a value above 100 gives a fraction above 1.
            builder.items.add(ButtonDecorationItem.Progress.Circular(downloadStatus.progress / 100F))
          }
          is DownloadViewState.Removing -> {
            // Removal has no measurable progress, so a spinner without a value is added instead.
            // Every other state leaves the builder untouched.
            builder.items.add(ButtonDecorationItem.Progress.CircularIndeterminate)
          }
          is DownloadViewState.Error,
          is DownloadViewState.Finished,
          is DownloadViewState.NotDownloaded,
          DownloadViewState.Unknown,
            -> Unit
        }
        return unit
      }
      9 -> {
        val position = input as Int
        val adapter = captured as DownloadsAdapter
        // This cast is unchecked, so a listener of another function shape fails only when it is
        // called.
        val listener = adapter.listener as (Int) -> Unit
        listener(position)
        return unit
      }
      10 -> {
        val index = input as Int
        val scrollListener = captured as SearchAnalyticsScrollListener
        val adapter =
          scrollListener.rcv.getAdapter() as? ExploreAdapter
        val viewState = adapter?.getItem(index)
        if (viewState != null) {
          scrollListener.onItemFullyVisible(viewState.id)
        }
        return unit
      }
      11 -> {
        val index = input as Int
        val viewHolder = captured as ExploreGridViewHolder
        // The position handed to the lambda and the clicked index are both passed on, so the
        // holder receives its own place and the inner item's place.
        ExecutorCompat.itemPosition(viewHolder) { position ->
          viewHolder.onItemClicked(position, index)
        }
        return unit
      }
      12 -> {
        val index = input as Int
        val viewHolder = captured as ExploreSwimlaneViewHolder
        ExecutorCompat.itemPosition(viewHolder) { position ->
          viewHolder.onItemClicked(position, index)
        }
        return unit
      }
      13 -> {
        val scope = input as DisposableEffectScope
        val controller = captured as TvContentProgressBarController
        // The returned DisposableEffectResult releases the controller when the effect leaves
        // composition or restarts.
        return scope.onDispose { controller.release() }
      }
      14 -> {
        val controller = captured as PlayerControlsController
        controller.onControlsClicked()
        return unit
      }
      15 -> {
        // The input is ignored here; the captured callback runs with no argument.
        val onClick = captured as () -> Unit
        onClick()
        return unit
      }
      16 -> {
        val builder = input as ButtonDecorationBuilder
        val viewState = captured as ProfileButtonViewState
        val startIcon = viewState.startIcon
        if (startIcon != null) {
          // Without a startIcon the builder gets no icon at all.
          builder.icon(startIcon.toInt(), null)
        }
        return unit
      }
      17 -> {
        val value = input as Int
        val state = captured as MutableIntState
        // Writing intValue updates snapshot state, so composables that read it recompose.
        state.intValue = value
        return unit
      }
      18 -> {
        val calendar = input as Calendar
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based and is passed on unchanged, so 5 March arrives as (year, 2,
        // 5).
        val month = calendar[Calendar.MONTH]
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        val onDateSelected = captured as (Int, Int, Int) -> Unit
        onDateSelected(year, month, dayOfMonth)
        return unit
      }
      19 -> {
        val density = captured as Density
        // Only the Int in the second slot of the Pair decides the direction of the animation.
        val scope = input as AnimatedContentTransitionScope<Pair<*, Int>>
        // A damping ratio of 1 gives motion with no bounce, and the high stiffness makes it settle
        // quickly. The same settings drive the fades below.
        val revealSpring = spring<IntOffset>(
          dampingRatio = 1f,
          stiffness = 4_000f,
        )
        val implicitAnim = spring<Float>(
          dampingRatio = 1f,
          stiffness = 4_000f,
        )
        // The 48dp slide distance is converted with the captured density, for example to 96 px at
        // density 2.0.
        val offset = with(density) { 48.dp.roundToPx() }
        // When the second value rises, new content slides in from below while old content leaves
        // upward. When it falls, the directions are reversed. Only the falling and equal cases get
        // the unclipped SizeTransform; the rising case keeps the default that togetherWith
        // attaches.
        val transitionSpec =
          if (scope.targetState.second > scope.initialState.second) {
            (slideInVertically(
              animationSpec = revealSpring,
              initialOffsetY = { offset },
            ) + fadeIn(implicitAnim))
              .togetherWith(
                slideOutVertically(
                  animationSpec = revealSpring,
                  targetOffsetY = { -offset },
                ) + fadeOut(implicitAnim),
              )
          } else {
            (
              if (scope.targetState.second < scope.initialState.second) {
                (slideInVertically(
                  animationSpec = revealSpring,
                  initialOffsetY = { -offset },
                ) + fadeIn(implicitAnim))
                  .togetherWith(
                    slideOutVertically(
                      animationSpec = revealSpring,
                      targetOffsetY = { offset },
                    ) + fadeOut(implicitAnim),
                  )
              } else {
                // Equal values swap the content at once with no slide or fade.
                EnterTransition.None.togetherWith(ExitTransition.None)
              }
              ).using(SizeTransform(false))
          }

        // The ContentTransform goes back to AnimatedContent as its transition spec.
        return transitionSpec
      }
      20 -> {
        val index = input as Int
        val scrollListener = captured as SearchAnalyticsScrollListener
        val adapter =
          scrollListener.rcv.getAdapter() as? SearchAdapter
        val viewState = adapter?.getItem(index)
        if (viewState != null) {
          scrollListener.onItemFullyVisible(viewState)
        }
        return unit
      }
      21 -> {
        val configuration = input as SemanticsConfiguration
        val viewState = captured as SettingsSwitchViewState
        configuration.role = Role.Switch
        // Nulls are dropped before joining, so label "Autoplay" with a null description reads
        // "Autoplay", and with a description it reads "Autoplay. " followed by the description.
        configuration.text = AnnotatedString(
          arrayOf(
            viewState.label,
            viewState.description,
          )
            .filterNotNull()
            .joinToString(". "),
        )
        // The checked flag is exposed as the selected state of the switch role.
        configuration.selected = viewState.isChecked
        return unit
      }
      22 -> {
        val teaserViewState = input as Swimlane.DetailTeaser
        val storefrontContext = captured as StorefrontContext
        // Mappers are looked up on every call, and a label mapper is built twice from the same
        // context: one copy for My List and one for Coming Soon.
        val myListTeaserViewStateMapper = StorefrontFeatureModuleFactory.myListTeaserViewStateMapper
        val myListComingSoonLabelMapper = DecodeUtils.comingSoonLabelMapper(storefrontContext)
        val comingSoonTeaserViewStateMapper = StorefrontFeatureModuleFactory.comingSoonTeaserViewStateMapper
        val comingSoonLabelMapper = DecodeUtils.comingSoonLabelMapper(storefrontContext)
        // Each teaser subtype goes to its own mapper, and the mapped view state is the return
        // value.
        return when (teaserViewState) {
          is Swimlane.MyList.Teaser ->
            myListTeaserViewStateMapper(
              teaserViewState,
              myListComingSoonLabelMapper,
            )
          is Swimlane.ContinueWatching.Teaser -> continueWatchingTeaserViewstateMapper(
            teaserViewState,
          )
          is Swimlane.ComingSoon.Teaser ->
            comingSoonTeaserViewStateMapper(
              teaserViewState,
              comingSoonLabelMapper,
            )
          is Swimlane.Default.Teaser -> physicalContentTeaserViewStateMapper(
            teaserViewState,
          )
        }
      }
      23 -> {
        val viewState = input as MarketingTopOfScreen
        val viewModel = captured as StorefrontViewModel
        val callbacks = viewModel.callbacks
        val promotionName = viewState.campaignId
        // The asset id is set only when the call to action targets a Detail screen; otherwise the
        // key is left out.
        val promotionId =
          (viewState.callToAction.target as? NavigationTarget.Detail)?.id
        val interactionSectionId = viewModel.storefrontId
        val creativeId = viewState.marketingId
        val creativeName = viewState.title
        val tracker = callbacks.tracker
        // A fresh parameter map is built for each call, so no values carry over between
        // impressions.
        val eventDetails = tracker.analyticsEventFactory.createParameters()
        eventDetails["list_name"] = "marketing_top_of_screen"
        eventDetails["list_id"] = "marketing_top_of_screen"
        // The storefront id of the view model is sent as the screen name.
        eventDetails["screen_name"] = interactionSectionId
        eventDetails["campaign_id"] = promotionName
        eventDetails["notification_id"] = creativeId
        eventDetails["notification_title"] = creativeName
        if (promotionId != null) {
          eventDetails["asset_id"] = promotionId
        }
        // Each invocation sends exactly one product_impression event.
        tracker.trackEvent("product_impression", eventDetails)
        return unit
      }
      24 -> {
        val configuration = input as SemanticsConfiguration
        val item = captured as StorefrontContainerViewState.MultiPage.TopNavigation.Item
        configuration.role = Role.Tab
        // The tab's selected state follows the item's own flag.
        configuration.selected = item.isSelected
        return unit
      }
      25 -> {
        val configuration = input as SemanticsConfiguration
        val navigation = captured as StorefrontContainerViewState.MultiPage.TopNavigation
        configuration.role = Role.Tab
        // The first tab counts as selected when it equals the active item. With no items,
        // firstOrNull gives null, and the result is true only if activeItem is also null.
        configuration.selected =
          navigation.activeItem == navigation.items.firstOrNull()
        return unit
      }
      26 -> {
        val configuration = input as SemanticsConfiguration
        val viewState = captured as StorefrontViewState
        // A null title leaves the pane title unset.
        viewState.title?.let { title ->
          configuration.paneTitle = title
        }
        return unit
      }
      27 -> {
        val configuration = input as SemanticsConfiguration
        val annotatedText = captured as AnnotatedString
        // The prepared AnnotatedString, with its spans, replaces the node's text unchanged.
        configuration.text = annotatedText
        return unit
      }
      28 -> {
        val scope = input as ContentDrawScope
        val brush = captured as LinearGradient
        // Here content is drawn first and the gradient is painted over it, the reverse of the
        // bitmap branch.
        scope.drawContent()
        scope.drawRect(brush = brush)
        return unit
      }
      else -> {
        // Every id not matched above lands here.
        val viewState = input as TrendingViewState
        val fragment = captured as TrendingFragment
        // The swipe spinner follows the loading flag, so it stops once the state reports that
        // loading is done.
        fragment.binding.trendingSwipe.isRefreshing = viewState.loading
        // If the fragment has no adapter yet, these items are not shown.
        fragment.adapter?.submitList(viewState.items)
        return unit
      }
    }
  }
}
