/*
 * Builds the TV menu config locally with no network call, wrapped as a Right so it fits callers
 * that expect an Either. The main list runs from search to my list, and the profile item sits
 * apart in the bottom list. Its label is the only part that depends on state: the login check made
 * at call time.
 */
package be.pellatix.lfvp.common.presentation.viewmodel

import arrow.core.Either
import arrow.core.right
import be.pellatix.lfvp.app.common.R
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.vtmgo.copy.R as CopyR

/**
 * The TV menu before the server's disabled storefronts are taken out: the root destinations, with
 * the profile item at the bottom (labelled sign-in while nobody is logged in); home starts selected.
 */
class FetchTvMenuInteractor(
    private val authManager: DefaultAuthenticationRepository,
) {
    /**
     * Never returns Left. The login check runs on each call, so a config built before signing in
     * keeps the sign-in label until this is called again. Home, not the first item (search),
     * starts selected.
     */
    suspend fun provideTvMenuConfig(): Either<LfvpError, TvMenuView.Config> =
        TvMenuView.Config(
            logoRes = R.drawable.ic_vtmgo_logo,
            menuItems = listOf(
                TvMenuView.MenuItem.IconAndLabel(R.id.root_nav_search, R.drawable.ic_search_menu, CopyR.string.search),
                TvMenuView.MenuItem.IconAndLabel(R.id.root_nav_home, R.drawable.ic_home_menu, R.string.tv_menu_home),
                TvMenuView.MenuItem.IconAndLabel(R.id.root_nav_live, R.drawable.ic_live_menu, R.string.tv_menu_live),
                TvMenuView.MenuItem.IconAndLabel(R.id.root_nav_movies, R.drawable.ic_films_menu, R.string.tv_menu_movies),
                TvMenuView.MenuItem.IconAndLabel(R.id.root_nav_streamz, R.drawable.ic_streamz_menu, R.string.tv_menu_streamz),
                TvMenuView.MenuItem.IconAndLabel(R.id.root_nav_studio100, R.drawable.ic_kids_menu, R.string.tv_menu_studio100),
                TvMenuView.MenuItem.IconAndLabel(R.id.root_nav_my_list, R.drawable.ic_list_add_menu, R.string.tv_menu_my_list),
            ),
            bottomMenuItems = listOf(
                TvMenuView.MenuItem.IconAndLabel(
                    R.id.root_nav_profile,
                    R.drawable.ic_menu_root_nav_profile,
                    if (authManager.isUserAuthenticated()) CopyR.string.profile else CopyR.string.signin,
                ),
            ),
            initialSelectedId = R.id.root_nav_home,
        ).right()
}
