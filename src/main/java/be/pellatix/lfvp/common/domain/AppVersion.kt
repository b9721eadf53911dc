package be.pellatix.lfvp.common.domain

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.errorhandling.models.LfvpError

/**
 * An app version as major.minor; versions compare by major first, then minor.
 */
data class AppVersion(val major: Int, val minor: Int) : Comparable<AppVersion> {
    override fun compareTo(other: AppVersion): Int =
        compareValuesBy(this, other, AppVersion::major, AppVersion::minor)

    companion object {
        /**
         * Reads the major and minor parts of a version name such as "20.250502"; parts after the
         * minor one are ignored.
         */
        fun fromVersionName(versionName: String): Either<LfvpError, AppVersion> = either {
            val parts = versionName.split('.')
            val major = ensureNotNull(parts.getOrNull(0)?.toIntOrNull()) { LfvpError.Generic("Invalid app version '$versionName'") }
            val minor = ensureNotNull(parts.getOrNull(1)?.toIntOrNull()) { LfvpError.Generic("Invalid app version '$versionName'") }
            AppVersion(major, minor)
        }
    }
}
