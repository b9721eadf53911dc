package be.pellatix.lfvp.profile

import android.app.Application
import android.content.Context

import androidx.test.ext.junit.runners.AndroidJUnit4

import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.profile.domain.mobileShouldSelectProfileCallback
import be.pellatix.lfvp.profile.domain.tvShouldSelectProfileCallback

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** When the start-up sequence asks for a profile: signed in, and no selection or an expired one. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ShouldSelectProfileTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
    private val authRepository = DefaultAuthenticationRepository(prefs)
    private val selected = SelectedProfileRepository(DefaultAppModeManager(prefs))

    private fun asks(tv: Boolean, coldLaunch: Boolean, minutesAgo: Long = 0): Boolean {
        if (minutesAgo > 0) prefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis() - minutesAgo * 60_000).commit()
        val callback = if (tv) tvShouldSelectProfileCallback() else mobileShouldSelectProfileCallback()
        return DefaultShouldSelectProfileInteractor(ProfileAuthenticationManager(authRepository), selected, DefaultCurrentTimeProvider(), callback)
            .shouldSelectProfile(coldLaunch)
    }

    @Test
    fun theRules() {
        assertEquals(false, asks(tv = false, coldLaunch = true))
        authRepository.dataStore.storeAuthData(AuthData("a.eyJzdWIiOiJhIn0.s", Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)))
        assertEquals(listOf(true, true), listOf(asks(tv = false, coldLaunch = false), asks(tv = true, coldLaunch = false)))

        selected.saveSelectedProfile(SelectedProfile(Profile.Id("p1"), "Tess", "#000", "#fff", false))
        // TV: every cold launch asks
        assertEquals(listOf(true, false), listOf(asks(tv = true, coldLaunch = true), asks(tv = true, coldLaunch = false)))
        // phone: only a cold launch after the hour the selection lasts
        assertEquals(listOf(false, false), listOf(asks(tv = false, coldLaunch = true), asks(tv = false, coldLaunch = false, minutesAgo = 61)))
        assertEquals(true, asks(tv = false, coldLaunch = true, minutesAgo = 61))
        // TV: any launch once the selection expired
        assertEquals(true, asks(tv = true, coldLaunch = false, minutesAgo = 61))
    }
}
