/*
 * Parcelable payload that carries a program id and title into OfflineActivity.
 */
package be.pellatix.lfvp.appcommon.presentation.offline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfflineActivityProgramArgs(
    val programId: String,
    val programTitle: String,
) : Parcelable
