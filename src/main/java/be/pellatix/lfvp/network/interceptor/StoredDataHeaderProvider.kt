package be.pellatix.lfvp.network.interceptor

import androidx.compose.runtime.Stack
import androidx.compose.ui.text.font.getSelectedProfileId
import androidx.work.impl.utils.PreferenceUtils
import arrow.core.raise.nullable
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.profile.domain.Profile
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
                // ensureNotNull ends this nullable block with null instead of throwing, so a
                // missing token is not an error.
                return nullable {
                    // Read again on every request, so a changed login applies from the next call.
                    val lfvpToken = repository.dataStore.loadAuthData()?.lfvpToken
                    Pair("lfvp-auth", ensureNotNull(lfvpToken))
                }
            }
            else -> {
                val stack = source as Stack
                return nullable {
                    // getOrNull turns a failed lookup into null, so a lookup failure is treated
                    // like having no selected profile.
                    val profileId = getSelectedProfileId(stack.backing as PreferenceUtils).getOrNull() as Profile.Id?
                    Pair("x-dpp-profile", ensureNotNull(profileId?.id))
                }
            }
        }
    }
}
