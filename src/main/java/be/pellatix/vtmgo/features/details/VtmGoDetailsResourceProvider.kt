/*
 * Supplies the details screen with its strings and drawables from one Resources instance. Members
 * fall into two groups: raw resource ids that the caller resolves, and Strings read through
 * resources.getString once, while the provider is constructed. Only the season label is formatted
 * on each call. The rating icons bundle an icon id and a text id for each rating category.
 */
package be.pellatix.vtmgo.features.details

import android.content.res.Resources

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.lfvp.details.api.DetailsResourceProvider.RatingIcons
import be.pellatix.lfvp.vtmgo.design.R.drawable
import be.pellatix.vtmgo.copy.R.string

internal class VtmGoDetailsResourceProvider(private val resources: Resources) {

    /**
     * Formats the season number into the detail_season string on every call, so season 3 passes 3
     * as the format argument. Unlike the eager String labels below, the result is never cached.
     */
    fun currentSeasonLabel(season: Int): String = resources.getString(string.detail_season, season)

    val playUntilIcon: Int = drawable.ic_vtmgo_check_circle_on
    val tvodIcon: Int = drawable.ic_vtmgo_ticket
    val tvodUpsellDescription: Int = string.tvod_upsell_nudge_description

    val playIcon: Int = drawable.ic_vtmgo_play

    val activatePortabilityIcon: Int = drawable.ic_vtmgo_no_globe

    @StringRes
    val shareLabelRes: Int = string.detail_share

    @DrawableRes
    val shareIconRes: Int = drawable.ic_vtmgo_share_android

    @StringRes
    val shareTextRes: Int = string.detail_share_default_text

    @StringRes
    val readMoreLabelRes: Int = string.read_more

    @StringRes
    val readLessLabelRes: Int = string.read_less

    @StringRes
    val playTitleLabelRes: Int = string.play_title

    val episodesMenuHeader: Int = string.details_menu_season_episodes
    val episodesAndExtrasMenuHeader: Int = string.details_menu_season_episodes_tv
    val extrasMenuHeader: Int = string.details_menu_linked_program
    /**
     * Resolved once in the constructor, so these labels keep the text from the Resources the
     * provider was created with. The neighbouring Int properties stay ids until a caller resolves
     * them.
     */
    val allEpisodesLabel: String = resources.getString(string.details_header_episodes)
    val catchUpEpisodeLabel: String = resources.getString(string.last_aired)
    val linkedTitleLabel: String = resources.getString(string.detail_linked_content)
    val moreLikeThisPanelName: Int = string.details_menu_more_alike
    val comingSoonMiddleLabel: String = resources.getString(string.coming_soon)
    val comingSoonTopLabelFallback: String = resources.getString(string.detail_comingsoon_available)
    /**
     * The type is inferred as Int from the generated string id, matching the explicitly typed ids
     * above.
     */
    val myListAddToListResId = string.add_to_list
    val myListRemoveFromListResId = string.remove_from_list

    /**
     * Each rating category pairs an icon from the design-system drawable package, not the imported
     * drawable alias, with the string id that describes it. Both stay unresolved ids.
     */
    val ratingIcons = RatingIcons(
        pp = RatingIcons.RatingIcon(be.pellatix.lfvp.designsystem.vtmgo.R.drawable.ic_vtmgo_legal_pp, string.rating_productplacement),
        pg6 = RatingIcons.RatingIcon(be.pellatix.lfvp.designsystem.vtmgo.R.drawable.ic_vtmgo_legal_pg6, string.rating_pg_6),
        pg10 = RatingIcons.RatingIcon(be.pellatix.lfvp.designsystem.vtmgo.R.drawable.ic_vtmgo_legal_pg10, string.rating_pg_10),
        pg12 = RatingIcons.RatingIcon(be.pellatix.lfvp.designsystem.vtmgo.R.drawable.ic_vtmgo_legal_pg12, string.rating_pg_12),
        pg16 = RatingIcons.RatingIcon(be.pellatix.lfvp.designsystem.vtmgo.R.drawable.ic_vtmgo_legal_pg16, string.rating_pg_16),
        badLanguage = RatingIcons.RatingIcon(be.pellatix.lfvp.designsystem.vtmgo.R.drawable.ic_vtmgo_legal_bad_language, string.rating_bad_language),
        discrimination = RatingIcons.RatingIcon(be.pellatix.lfvp.designsystem.vtmgo.R.drawable.ic_vtmgo_legal_discrimination, string.rating_discrimination),
        drugs = RatingIcons.RatingIcon(be.pellatix.lfvp.designsystem.vtmgo.R.drawable.ic_vtmgo_legal_drugs, string.rating_drugs),
        fear = RatingIcons.RatingIcon(be.pellatix.lfvp.designsystem.vtmgo.R.drawable.ic_vtmgo_legal_anxiety, string.rating_fear),
        sex = RatingIcons.RatingIcon(be.pellatix.lfvp.designsystem.vtmgo.R.drawable.ic_vtmgo_legal_sex, string.rating_sex),
        violence = RatingIcons.RatingIcon(be.pellatix.lfvp.designsystem.vtmgo.R.drawable.ic_vtmgo_legal_violence, string.rating_violence)
    )
}
