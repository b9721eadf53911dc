@file:JvmName("GetProgramDownloadsInteractorKt")

package be.pellatix.lfvp.download.domain

import androidx.compose.runtime.Stack

/**
 * Bound reference: the interactor keeps calling this same stack instance.
 */
fun getProgramDownloadsInteractor(stack: Stack<*>): GetProgramDownloadsInteractor =
    GetProgramDownloadsInteractor(stack::getDownloadsByProgramId)
