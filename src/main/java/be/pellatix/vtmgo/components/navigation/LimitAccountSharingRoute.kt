package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import com.squareup.moshi.Moshi

fun NavGraphBuilder.addLimitAccountSharingRoute(moshi: Moshi) {
    val builder = this
    // The placeholder in the route must match the argument name exactly so the navigation
    // argument is filled in (a '#' in it would start the route's URI fragment).
    builder.fragment<LimitAccountSharingFragment>(
        "limit-account-sharing/{be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment.ARG}"
    ) {
        argument("be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment.ARG") {
            // The argument travels as JSON through moshi and is required.
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(ValidateAccount.Invalid::class.java),
                ValidateAccount.Invalid::class.java,
            )
            nullable = false
        }
    }
}
