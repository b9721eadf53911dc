/*
 * Reports that the storefront row given at construction has become visible, through the view
 * model's click notifier callbacks, passing the storefront id and columnsPerRow. The row's type
 * picks the callback, and most callbacks need metadata from the notifier's mapper. When the mapper
 * yields none, bind ends the nullable block and nothing is reported.
 */
package be.pellatix.lfvp.storefront.presentation

import arrow.core.raise.nullable
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.storefront.domain.Swimlane

internal class SwimlaneImpressionTracker(
	private val viewModel: StorefrontViewModel,
	private val swimlane: Swimlane,
	private val columnsPerRow: Int,
) : (Swimlane) -> Unit {
			override fun invoke(tracked: Swimlane) {
				val clickNotifier = viewModel.clickNotifier
				val storefrontId = viewModel.storefrontId
				val callbacks = clickNotifier.callbacks
				val swimlaneToMetadataMapper = clickNotifier.swimlaneToMetadataMapper
				// Swimlanes without metadata are not reported
				nullable {
				// The branch follows the constructor's swimlane; ComingSoon rows go through the
				// default swimlane callback, Banner and TopBanner also pass the row id and the id
				// of the teaser's target, a billboard passes a playlist id only when its target is
				// a Detail and null otherwise, and KidsProfileSwitcher and Springboard rows report
				// nothing.
				when (swimlane) {
					is Swimlane.Default -> callbacks.onDefaultSwimlaneVisible(
						columnsPerRow = columnsPerRow,
						metadata = swimlaneToMetadataMapper(
							swimlane
						).bind(),
						storefrontId = storefrontId
					)

					is Swimlane.MyList -> callbacks.onMyListSwimlaneVisible(
						columnsPerRow = columnsPerRow,
						metadata = swimlaneToMetadataMapper(
							swimlane
						).bind(),
						storefrontId = storefrontId
					)
					is Swimlane.ContinueWatching -> callbacks.onContinueWatchingSwimlaneVisible(
						columnsPerRow = columnsPerRow,
						metadata = swimlaneToMetadataMapper(
							swimlane
						).bind(),
						storefrontId = storefrontId
					)
					is Swimlane.Live -> callbacks.onLiveSwimlaneVisible(
						columnsPerRow = columnsPerRow,
						metadata = swimlaneToMetadataMapper(
							swimlane
						).bind(),
						storefrontId = storefrontId
					)

					is Swimlane.Top10 -> callbacks.onTop10SwimlaneVisible(
						columnsPerRow = columnsPerRow,
						metadata = swimlaneToMetadataMapper(
							swimlane
						).bind(),
						storefrontId = storefrontId
					)

					is Swimlane.ComingSoon -> callbacks.onDefaultSwimlaneVisible(
						columnsPerRow = columnsPerRow,
						metadata = swimlaneToMetadataMapper(
							swimlane
						).bind(),
						storefrontId = storefrontId
					)

					is Swimlane.Banner -> callbacks.onBannerVisible(
						storefrontId = storefrontId,
						columnsPerRow = columnsPerRow,
						metadata = swimlaneToMetadataMapper(swimlane).bind(),
						swimlaneId = swimlane.id,
						teaserId = swimlane.teaser.target.id,
					)

					is Swimlane.TopBanner -> callbacks.onTopBannerVisible(
						storefrontId = storefrontId,
						columnsPerRow = columnsPerRow,
						metadata = swimlaneToMetadataMapper(swimlane).bind(),
						swimlaneId = swimlane.id,
						teaserId = swimlane.teaser.target.id,
					)

					is Swimlane.MarketingBillboard -> callbacks.onMarketingBillboardVisible(
						storefrontId = storefrontId,
						columnsPerRow = columnsPerRow,
						metadata = swimlaneToMetadataMapper(swimlane).bind(),
						playlistId = (swimlane.callToActionTarget as? NavigationTarget.Detail)?.id
					)

					is Swimlane.KidsProfileSwitcher -> Unit

					is Swimlane.TvGuide -> {
						// The tv guide is reported without metadata, so it is reported even when
						// the mapper yields none for it.
						callbacks.onTvGuideImpression(
							columnsPerRow = columnsPerRow,
							storefrontId = storefrontId,
						)
					}

					is Swimlane.Springboard -> Unit
				}
				}
			}
		}
