@file:JvmName("GetDownloadsInteractorKt")

package be.pellatix.lfvp.download.domain

import androidx.compose.runtime.Stack

/**
 * Bound reference: every interactor call reaches this same stack instance.
 */
fun getDownloadsInteractor(stack: Stack<*>): GetDownloadsInteractor = GetDownloadsInteractor(stack::getAllDownloads)
