package be.pellatix.lfvp.details.presentation.adapter

import androidx.appcompat.app.TwilightManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.`TableInfo$Index$$ExternalSyntheticOutline0`
import androidx.viewpager2.widget.FakeDrag
import androidx.work.impl.Api21Impl
import androidx.work.impl.WorkLauncherImpl
import arrow.core.Either
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.details.R
import be.pellatix.lfvp.details.databinding.MoreLikeThisPanelBinding
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.presentation.DefaultDetailsViewModel
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.composable.PlayUntilLabelView
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder.ScrollStateKeyProvider
import coil3.ComponentRegistry
import com.google.android.gms.cast.zzt
import com.google.android.gms.common.zzac
import retrofit2.`OkHttpCall$1`

internal class SectionAdapter {

    class MoreLikeThisPanelViewHolder(
        val binding: MoreLikeThisPanelBinding,
        listener: DetailsFragment,
        private val scrollStateHolder: zzt,
    ) : SectionViewHolder(binding.root), FocusAwareViewHolder, ScrollStateKeyProvider {

        init {
            val viewModel = listener.viewModel as DefaultDetailsViewModel
            val details = viewModel.cachedDetails

            // With no cached details the view model gets DetailError.NoCachedItem and no
            // impression is logged, but the grid below is set up in both cases.
            when (val eitherData = details?.let { Either.Right(it) } ?: Either.Left(DetailError.NoCachedItem)) {
                is Either.Right -> eitherData.value.startTrackingViewAt(viewModel.callbacks)
                is Either.Left -> viewModel.handleFailure(eitherData.value)
            }

            (binding.moreLikeThisGrid as RecyclerView).setup(listener)
        }

        override val type: FocusType = FocusType.PANEL_MORE_LIKE_THIS
        override fun canMoveFocusUp(): Boolean {
            val selectedPosition = binding.moreLikeThisGrid.selectedItemPosition
            val numberOfItems = ((binding.moreLikeThisGrid as RecyclerView).adapter as MoreLikeThisPanelItemAdapter).items.size
            // Up is allowed only from positions 1 to the last item; with 6 items that is 1..5, so
            // position 0 or any out-of-range selection keeps focus here.
            return selectedPosition in 1..<numberOfItems
        }

        override fun canMoveFocusRight(): Boolean =
            true
        /**
         * Left is blocked on the first column of every row: with 3 columns, positions 0, 3 and 6
         * give remainder 0.
         */
        override fun canMoveFocusLeft(): Boolean =
            binding.moreLikeThisGrid.selectedItemPosition
                .rem(binding.root.context.resources.getInteger(R.integer.more_like_this_columns)) != 0

        private var scrollKey: String? = null
        override val scrollStateKey: String?
            get() = scrollKey

        private fun RecyclerView.setup(listener: DetailsFragment) {
            // The grid is registered with the scroll state holder, with this holder as its key
            // provider, before its adapter is assigned.
            scrollStateHolder.setupRecyclerView(this, this@MoreLikeThisPanelViewHolder)
            adapter = MoreLikeThisPanelItemAdapter(listener)
        }

        /**
         * Logs a "product_impression" event for these details on the "detail" screen, using the
         * tracker and mapper reached through the view model callbacks.
         */
        private fun Details.startTrackingViewAt(callbacks: FakeDrag) {
            val tracker = callbacks.mScrollEventAdapter as WorkLauncherImpl
            val moreLikeThisTrackingData =
                (tracker.workTaskExecutor as `OkHttpCall$1`).mapToMoreLikeThisListParams(this)
            val meta = moreLikeThisTrackingData.meta
            val requestId = meta?.requestId
            val provider = meta?.provider
            val abGroup = meta?.abGroup
            val eventTracker = tracker.processor as FirebaseAnalyticsEventTracker
            val eventFactory = eventTracker.analyticsEventFactory
            val params = `CursorUtil$$ExternalSyntheticOutline0`.m(eventFactory)
            `TableInfo$Index$$ExternalSyntheticOutline0`.m(
                eventFactory.backing as ComponentRegistry.Builder,
                params,
                "screen_name",
                "detail",
            )
            params["list_id"] = "more_like_this"
            params["list_name"] = moreLikeThisTrackingData.itemList
            params["list_orientation"] = "landscape"
            // Request id, provider and A/B group keys are left out entirely when meta or that
            // field is null, rather than being sent empty.
            requestId?.let { params["list_request_id"] = it }
            provider?.let { params["list_provider"] = it }
            abGroup?.let { params["list_ab_group"] = it }
            eventTracker.logEvent(
                `TableInfo$Index$$ExternalSyntheticOutline0`.m(params, "screen_asset_id", this.id, "product_impression", params),
            )
        }
    }

    class PremiumProductViewHolder(private val binding: TwilightManager) :
        RecyclerView.ViewHolder(binding.mContext as ConstraintLayout) {
        init {
            Api21Impl.accessibilityFocusable(binding.mContext as ConstraintLayout) { }
        }
    }

    class SmallTitleViewHolder(
        private val binding: zzac,
        private val onSmallTitleAccessibilityFocused: () -> Unit,
    ) : SectionViewHolder(binding.zza as AppCompatTextView) {

        init {
            Api21Impl.accessibilityFocusable(binding.zzb as AppCompatTextView) {
                onSmallTitleAccessibilityFocused()
            }
        }
    }

    class PlayUntilLabelTextViewHolder(
        val binding: FakeDrag,
    ) : SectionViewHolder(binding.mScrollEventAdapter as PlayUntilLabelView)
}
