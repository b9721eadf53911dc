package be.pellatix.lfvp.profile.domain

import androidx.compose.ui.text.font.getSelectedProfileId
import androidx.work.impl.utils.PreferenceUtils
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

internal class CurrentProfileFinder(
    private val preferenceUtil: PreferenceUtils
) {
    fun getCurrentProfile(overview: ProfileOverview): Either<ProfileError, Profile> = either {
        // A Left from reading the stored selection ends the block and is returned as is.
        val selectedProfileId = getSelectedProfileId(preferenceUtil).bind().id
        // Fails with NoSelectedProfile when no profile in the overview has the stored id; the
        // first match wins.
        ensureNotNull(overview.profiles.find { it.id == selectedProfileId }) { ProfileError.NoSelectedProfile }
    }
}
