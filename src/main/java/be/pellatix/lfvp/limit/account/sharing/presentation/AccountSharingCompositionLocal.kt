/*
 * Reading this local with no provider above it throws, so every composable that reads it needs
 * one.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.runtime.compositionLocalOf
import be.pellatix.vtmgo.features.limit.account.sharing.VtmGoAccountSharingResourceProvider

val LocalAccountSharingResourceProvider = compositionLocalOf<VtmGoAccountSharingResourceProvider> {
    error("No account-sharing resource provider provided")
}
