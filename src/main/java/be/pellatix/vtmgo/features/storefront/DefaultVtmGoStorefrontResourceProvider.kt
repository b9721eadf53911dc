/*
 * Collects the string and drawable resource ids used by the storefront screens as properties fixed
 * at construction, so callers receive ids and resolve text or images themselves. The Context is
 * used only inside the init block and is not stored. Some properties alias others: genericError
 * equals somethingWentWrong and viewAllIcon equals nextIcon, so changing the source property
 * changes both.
 */
package be.pellatix.vtmgo.features.storefront

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import be.pellatix.lfvp.vtmgo.design.R as DesignR
import be.pellatix.vtmgo.copy.R

class DefaultVtmGoStorefrontResourceProvider(context: Context) {

    @StringRes
    val buttonEditEditing = R.string.ready

    @StringRes
    val buttonEditNotEditing = R.string.edit

    init {
        // Brand names are resolved here but not kept.
        context.getString(R.string.brand_streamz)
        context.getString(R.string.shorties)
        context.getString(R.string.brand_studio_100)
    }

    @StringRes
    val somethingWentWrong = R.string.something_went_wrong_try_again

    @DrawableRes
    val dotIcon = DesignR.drawable.ic_vtmgo_live_dot

    @DrawableRes
    val nextIcon = DesignR.drawable.ic_vtmgo_angle_right

    @StringRes
    val nextLabel = R.string.next

    @DrawableRes
    val previousIcon = DesignR.drawable.ic_vtmgo_angle_left

    @StringRes
    val previousLabel = R.string.previous

    /**
     * Groups the my-list heading id with the title, body and call-to-action ids of its empty
     * state.
     */
    val myListProvider = MyListResources(
        R.string.my_list,
        EmptyStateResources(
            title = R.string.mylist_empty_title,
            body = R.string.empty_list,
            ctaText = R.string.my_list_start_adding,
        ),
    )

    @StringRes
    val genericError = somethingWentWrong

    /**
     * This drawable comes from the app module's own R, unlike the icons taken from the design
     * module.
     */
    @DrawableRes
    val tvGuideGlow = be.pellatix.vtmgo.R.drawable.tv_guide_glow

    @DrawableRes
    val viewAllIcon = nextIcon

    @StringRes
    val viewAllLabel = R.string.storefront_show_all

    @DrawableRes
    val muteIcon = DesignR.drawable.ic_vtmgo_volume_mute

    @StringRes
    val muteLabel = R.string.player_mute

    @DrawableRes
    val unmuteIcon = DesignR.drawable.ic_vtmgo_volume_on

    @StringRes
    val unmuteLabel = R.string.player_unmute

    @DrawableRes
    val replayIcon = DesignR.drawable.ic_vtmgo_replay

    @StringRes
    val replayLabel = R.string.player_restart

    /**
     * The ids from here on have no resource annotation, so lint cannot check that callers use them
     * as string ids.
     */
    val comingSoonFromLabel = R.string.coming_soon

    val removeTeaserContentDescription = R.string.remove_item_a11y

    val premiumProductAvailableInLabel = R.string.details_upsell_availablilty

    val springboardContentDescription = R.string.quick_links

    val playTeaserContentDescription = R.string.play_title

    val moreInfolabel = R.string.more_info
}
