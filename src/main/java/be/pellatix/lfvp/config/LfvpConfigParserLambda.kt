/*
 * Gathers standalone helpers: a query that rebuilds transport contexts from a SQLite store,
 * ready-made single-method callbacks for Firebase, colour, easing, window insets, activity results
 * and failures, and two mapping extensions named map. The pieces share no state. The sRGB pair
 * converts between linear and encoded values and keeps the sign of negative inputs.
 */
package be.pellatix.lfvp.config

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import androidx.activity.result.ActivityResultCallback
import androidx.compose.animation.core.Easing
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.details.domain.UpsellContent
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.navigation.domain.NavigationFailure
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import be.pellatix.lfvp.upsell.presentation.UpsellHeader
import be.pellatix.vtmgo.copy.R
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentFactory
import java.util.Locale
import net.pellatix.popcorn.player.Player
import timber.log.Timber

/**
 * Reads every transport context that still has events stored.
 */
fun readTransportContexts(database: SQLiteDatabase): List<TransportContext> {
    // The join with events keeps only contexts that at least one event refers to. distinct
    // collapses the duplicate rows a context gets when it has several events.
    val cursor = database.rawQuery(
        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
        arrayOf<String>(),
    )
    try {
        val list = ArrayList<TransportContext>()
        while (cursor.moveToNext()) {
            val builder = TransportContext.builder()
            builder.setBackendName(cursor.getString(1))
            // The stored integer is turned back into a priority through PriorityMapping.
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
            val extras = cursor.getString(3)
            // A null extras column stays null. Otherwise the text is Base64-decoded with flag 0,
            // the default mode.
            builder.setExtras(if (extras == null) null else Base64.decode(extras, 0))
            list.add(builder.build())
        }
        return list
    } finally {
        // Closing in finally releases the cursor even when a build or decode step throws.
        cursor.close()
    }
}

val abtComponentFactory = ComponentFactory { container ->
    AbtRegistrar.`$r8$lambda$Mk35yxpgQSsOkasBmzsGbDeDYDs`(container)
}

/**
 * Passes values through unchanged, for a linear transfer.
 */
val identityTransfer = DoubleFunction { it }

// sRGB encoding: linear value to gamma-encoded value
val srgbOetf = DoubleFunction { x ->
    var absolute = if (x < 0.0) -x else x
    val divisor: Double
    // Below the threshold the curve is linear, so x = 0.001 gives 0.001 / 0.07739938 ≈ 0.01292. At
    // or above the threshold the power branch is used.
    if (absolute >= 0.0031308049535603718) {
        absolute = Math.pow(absolute, 0.4166666666666667) - 0.05213270142180095
        divisor = 0.9478672985781991
    } else {
        divisor = 0.07739938080495357
    }
    // copySign restores the input's sign, so x = -0.001 gives about -0.01292.
    Math.copySign(absolute / divisor, x)
}

// sRGB decoding: gamma-encoded value to linear value
val srgbEotf = DoubleFunction { x ->
    val absolute = if (x < 0.0) -x else x
    // The same split is applied on the encoded side at 0.04045. The calculation uses the
    // magnitude, and the sign is reapplied afterwards.
    Math.copySign(
        if (absolute >= 0.04045) Math.pow(0.9478672985781991 * absolute + 0.05213270142180095, 2.4)
        else absolute * 0.07739938080495357,
        x,
    )
}

val ignoreActivityResult = ActivityResultCallback<Boolean> { }

// Pads the view's top by the system bars and display cutout inset
val topInsetsListener = OnApplyWindowInsetsListener { v, insets ->
    val top = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).top
    // The top padding is replaced rather than added to, so repeated inset dispatches do not stack.
    // The other paddings are kept.
    v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
    // Returning the insets unchanged leaves them unconsumed.
    insets
}

/**
 * Wraps the failure in a new Exception and logs it at error level with a null message.
 */
val logFailureListener = OnFailureListener { e ->
    Timber.e(Exception(e), null)
}

val ignoreScheduleCallback = TransportScheduleCallback { }

/**
 * Returns the input fraction unchanged, which gives linear progress.
 */
val identityEasing = Easing { it }

/**
 * Return the [UserInfo.Gender] matching this text, ignoring case, or [UserInfo.Gender.UNDEFINED]
 */
fun String.map(): UserInfo.Gender {
    val value = uppercase(Locale.ROOT)
    // Matching is against enum names with Locale.ROOT upper-casing, so input case is ignored and
    // the device locale has no effect. Text that matches no entry, including the empty string,
    // gives UNDEFINED.
    return UserInfo.Gender.entries.firstOrNull { it.name == value.uppercase(Locale.ROOT) }
        ?: UserInfo.Gender.UNDEFINED
}

/**
 * Return an [UpsellHeader] from an [UpsellContent.Url.Needed]
 */
fun UpsellContent.Url.Needed.map(): UpsellHeader {
    // Binding logoUrl to a local lets the else branch use it as non-null. Without a logo the name
    // becomes a Title, and with one the name becomes the Logo's title.
    return when (val logoUrl = logoUrl) {
        null -> UpsellHeader.Title(name = name)
        else -> UpsellHeader.Logo(logoUrl = logoUrl, title = name)
    }
}
