/*
 * Builds the TV menu provider by hand from an auth repository on private shared preferences and a
 * disabled-storefront provider whose navigation API is a Retrofit client. It runs the suspending
 * provideTvMenuConfig under runBlocking and reads the result with getOrNull on success and isLeft
 * on failure. The backend is stopped after each test.
 */
package be.pellatix.vtmgo.features.storefront

import android.app.Application
import android.content.Context
import be.pellatix.lfvp.app.common.R
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.common.presentation.viewmodel.FetchTvMenuInteractor
import be.pellatix.lfvp.features.storefront.DisabledStorefrontProvider
import be.pellatix.lfvp.navigation.NavigationApi
import be.pellatix.lfvp.storefront.SignedInBackend
import be.pellatix.vtmgo.copy.R as CopyR
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The TV menu of the main activity: the root destinations less the storefronts the backend stand-in switches off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvMenuTest {
    private val backend = SignedInBackend()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tvmenu", Context.MODE_PRIVATE)

    @After
    fun tearDown() = backend.stop()

    /**
     * The default Retrofit client points at the signed-in backend; a test passes another client to
     * change only where the navigation API call goes.
     */
    private fun provider(retrofit: Retrofit = backend.retrofit) = FilteredDisabledStorefrontTvMenuProvider(
        FetchTvMenuInteractor(DefaultAuthenticationRepository(prefs)),
        DisabledStorefrontProvider(retrofit.create(NavigationApi::class.java), PlatformConfig()),
    )

    @Test
    fun theMenuLeavesOutTheSwitchedOffStorefrontAndStartsOnHome() {
        val config = runBlocking { provider().provideTvMenuConfig() }.getOrNull()!!
        val ids = config.menuItems.map { it.id }
        assertFalse(R.id.root_nav_studio100 in ids)
        assertTrue(R.id.root_nav_streamz in ids && R.id.root_nav_movies in ids)
        assertEquals(R.id.root_nav_home, config.initialSelectedId)
        // single() also asserts there is exactly one bottom item, and the cast fails if that item
        // is not an IconAndLabel.
        assertEquals(CopyR.string.signin, (config.bottomMenuItems.single() as TvMenuView.MenuItem.IconAndLabel).label)
    }

    @Test
    fun anUnreachableBackendGivesAnError() {
        // Loopback port 1, where the call is expected to fail to connect; the provider must turn
        // that failure into the left side instead of throwing.
        val unreachable = Retrofit.Builder().baseUrl("http://127.0.0.1:1/api/")
            .addConverterFactory(MoshiConverterFactory.create(backend.moshi)).build()
        assertTrue(runBlocking { provider(unreachable).provideTvMenuConfig() }.isLeft())
    }
}
