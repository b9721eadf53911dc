package be.pellatix.lfvp.download.domain

import arrow.core.Either
import be.pellatix.lfvp.errorhandling.models.LfvpError

/**
 * Downloads a failed download's asset again.
 */
fun interface RedownloadAssetInteractor {
    suspend fun redownload(download: LfvpDownload): Either<LfvpError, Unit>
}
