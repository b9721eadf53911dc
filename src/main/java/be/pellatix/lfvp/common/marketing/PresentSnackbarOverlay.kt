package be.pellatix.lfvp.common.marketing

import androidx.appcompat.app.TwilightManager
import androidx.core.widget.EdgeEffectCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkBuilder

import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay

import net.openid.appauth.internal.Logger

internal suspend fun Fragment.presentSnackbarOverlay(
    deepLinkBuilder: NavDeepLinkBuilder,
    overlay: MarketingOverlay.Snackbar,
    mktOverlayProps: MarketingOverlayProps,
) {
    // The cast throws ClassCastException unless the builder's context is a Logger.
    val context = deepLinkBuilder.context as Logger
    val snackbarText = overlay.message

    // The builder, analytics props and overlay are handed over together with the message text.
    EdgeEffectCompat.show(
        context,
        this,
        snackbarText,
        TwilightManager(deepLinkBuilder, mktOverlayProps, overlay),
    )
}
