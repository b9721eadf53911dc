/*
 * Turns a clicked banner teaser into an Action that callers act on. The Action subclasses cover
 * errors, playables, navigation targets, live channels, detail pages and overlays, but
 * mapToClickAction only ever yields GoToDetailPage or GoToLive.
 */
package be.pellatix.lfvp.storefront.domain

import androidx.annotation.StringRes
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget

/**
 * Swimlane click handler.
 */
class SwimlaneItemClickHandler {

    /**
     * Where a banner teaser leads: a detail target opens its page on its season, a live target
     * its channel.
     */
    fun mapToClickAction(teaser: MarketingTeaser): Action = when (val target = teaser.target) {
        is Target.Detail -> Action.GoToDetailPage(target.id, target.seasonIndex)
        is Target.Live -> Action.GoToLive(target.seoKey)
    }
    
    /**
     * Sealed, so a `when` over Action must handle every subclass listed here; adding one forces
     * each exhaustive `when` to be updated.
     */
    sealed class Action {

        
        /**
         * errorMsg is an Android string resource id, not the message text itself.
         */
        data class ShowError(@StringRes val errorMsg: Int) : Action()

        
        data class GoToPlayable(val playableAsset: PlayableAsset) : Action()

        
        data class GoToNavigationTarget(val target: KnownNavigationTarget) : Action()

        
        /**
         * Built from a live target's seoKey, passed through unchanged.
         */
        data class GoToLive(val seoKey: String) : Action()

        
        /**
         * seasonIndex is nullable and copied as-is from the detail target, so null reaches the
         * detail page untouched.
         */
        data class GoToDetailPage(val detailId: String, val seasonIndex: Int?) : Action()

        
        data class GoToOverlay(val overlay: Overlay) : Action()
    }
}
