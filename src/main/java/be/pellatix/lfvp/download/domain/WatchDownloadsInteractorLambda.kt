package be.pellatix.lfvp.download.domain

import androidx.compose.runtime.Stack

/**
 * Holds only the given stack and declares no members.
 */
class WatchDownloadsInteractorLambda(private val stack: Stack) {

}
