/*
 * Bundles a program's id, title and connection mode into one value that can travel as a Parcelable
 * or, through Moshi, as JSON.
 */
package be.pellatix.lfvp.download.presentation

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class DownloadsProgramFragmentArguments(
    val programId: String,
    val programTitle: String,
    val connectionMode: DownloadConnectionMode
) : Parcelable
