/*
 * Holds the preferences file name and key prefix used by OldDownloadStateHelper.
 */
@file:JvmName("OldDownloadStateHelperKt")

package net.pellatix.popcorn.downloadold.helper

internal const val DOWNLOAD_STATE_PREFIX = "DOWNLOAD_STATE"
const val PREFERENCES = "DOWNLOAD_STATE_MANAGER"
