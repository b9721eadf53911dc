/*
 * Cast manager with casting always enabled. It registers one interceptor with Popcorn that reports
 * a brand string, chosen on each call from the kid-profile preference.
 */
package be.pellatix.vtmgo.cast

import android.app.Application

import app.module.common.CastBrandRes
import app.module.common.data.storage.prefs.SharedPrefsStore
import app.module.feature.cast.manager.CastManagerBase

import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.player.jalvilix.JalvilixChromecastInterceptor

class VtmGoCastManager(
    private val app: Application,
    sharedPrefs: SharedPrefsStore,
) : CastManagerBase(app, sharedPrefs) {

    private val kidsCastBrandStringRes: Int = CastBrandRes.kids_cast_brand
    private val adultCastBrandStringRes: Int = CastBrandRes.adult_cast_brand

    override val isCastEnabled: Boolean = true

    override fun setupCastBrandInterceptor() {
        // If building the interceptor throws, runCatching yields null and nothing is registered.
        val brandedCastInterceptor: JalvilixChromecastInterceptor? = runCatching {
            object : JalvilixChromecastInterceptor(app) {
                /**
                 * prefsStore.isKidProfileSelected is read on every call, so switching profile
                 * changes the brand without registering again.
                 */
                override fun getBrand(): String =
                    context.getString(
                        if (prefsStore.isKidProfileSelected) kidsCastBrandStringRes else adultCastBrandStringRes
                    )
            }
        }.getOrNull()

        brandedCastInterceptor?.let(Popcorn.interceptors::add)
    }
}
