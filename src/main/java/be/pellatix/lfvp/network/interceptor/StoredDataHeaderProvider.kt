/*
 * Supplies a header read from stored state for the default header interceptor: the saved auth
 * token or the selected profile id, picked by kind. source must match kind, since each branch
 * casts it and a mismatch throws ClassCastException.
 */
package be.pellatix.lfvp.network.interceptor

import arrow.core.raise.nullable
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import okhttp3.Request

// kind 0 provides the auth token header, any other kind the selected profile header;
// no header is provided when the value is missing
internal class StoredDataHeaderProvider(
    val source: Any,
    val kind: Int,
) : DefaultHeaderInterceptor.HeaderProvider {

    override fun provideHeader(request: Request): Pair<String, String>? {
        when (kind) {
            0 -> {
                val repository = source as DefaultAuthenticationRepository
                return nullable {
                    // Missing auth data and a missing token both collapse to null here.
                    val lfvpToken = repository.dataStore.loadAuthData()?.lfvpToken
                    // ensureNotNull short-circuits the nullable block, so the whole call returns
                    // null.
                    Pair("lfvp-auth", ensureNotNull(lfvpToken))
                }
            }
            else -> {
                val repository = source as SelectedProfileRepository
                return nullable {
                    // A failed profile lookup is treated the same as no selected profile, through
                    // getOrNull.
                    val profileId = repository.getSelectedProfileId().getOrNull()
                    Pair("x-dpp-profile", ensureNotNull(profileId?.id))
                }
            }
        }
    }
}
