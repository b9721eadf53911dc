/*
 * Finds TV provider channels that have no display name and deletes them, and separately classifies
 * the device's form factor. deleteBrokenChannels first collects the ids of the matching rows, then
 * closes the cursor, then deletes each id and logs it. isTv and isTablet run the same
 * classification: a resource flag marks a TV, otherwise a smallest width of 600dp or more means
 * tablet, otherwise phone. They differ only in which result they check for.
 */
package be.pellatix.lfvp.tv.channels.util

import android.content.Context
import android.media.tv.TvContract
import androidx.tvprovider.media.tv.TvContractCompat
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.libs.common.R
import timber.log.Timber

class BrokenChannelHelper(private val context: Context) {

    fun deleteBrokenChannels() {
        val brokenChannels = mutableListOf<Long>()
        val projection = arrayOf(
            TvContractCompat.Channels._ID,
            TvContractCompat.Channels.COLUMN_DISPLAY_NAME,
        )

        // With no selection or sort arguments, every channel row the provider exposes to this app
        // is returned. The result may be null.
        val cursor = context.contentResolver.query(
            TvContractCompat.Channels.CONTENT_URI,
            projection,
            null,
            null,
            null
        )
        // On an empty cursor moveToFirst returns false, so the loop is skipped and nothing is
        // deleted.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Indexes 0 and 1 follow the order of the projection: the id, then the display
                // name.
                val channelId = cursor.getLong(0)
                val displayName = cursor.getString(1)

                if (displayName == null) {
                    brokenChannels.add(channelId)
                }

            } while (cursor.moveToNext())
        }
        cursor?.close()
        // Deletion starts only after the cursor is closed, so the loop never changes the table it
        // is reading.
        brokenChannels.forEach { brokenChannelId ->
            context.contentResolver.delete(
                TvContract.buildChannelUri(brokenChannelId),
                null,
                null
            )
            Timber.tag("tv_home_screen").d("Deleted broken channel with id: $brokenChannelId")
        }
    }

    fun isTv(): Boolean {
        // Devices with a smallest width of 600dp or more count as tablets
        val formFactorType = when {
            // The TV flag is checked first, so a TV with a smallest width of 600dp or more is
            // still classed as TV, not tablet.
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        return formFactorType == FormFactorType.TV
    }

    fun isTablet(): Boolean {
        // Devices with a smallest width of 600dp or more count as tablets
        val formFactorType = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        return formFactorType == FormFactorType.TABLET_SW600
    }
}
