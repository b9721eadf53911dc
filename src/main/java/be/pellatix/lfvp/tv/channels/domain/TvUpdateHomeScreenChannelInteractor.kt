/*
 * Declares the contract for updating the home-screen channels and its two callbacks, and
 * implements it on the TV provider. A device check and a clean-up come first. Then one API call
 * for the configured zone feeds a loop that inserts one preview channel per titled swimlane and
 * one preview programme per teaser. Each programme's intent comes from the deeplink maker, and
 * each channel's icon from the icon provider.
 */
package be.pellatix.lfvp.tv.channels.domain

import android.content.ContentValues
import android.content.Context
import android.media.tv.TvContract
import android.net.Uri
import androidx.annotation.DrawableRes
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.tv.channels.network.HomeScreenChannelsApi
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import timber.log.Timber

interface TvUpdateHomeScreenChannelInteractor {
    suspend fun update()
}

fun interface HomeScreenChannelDeeplinkMaker {
    fun deeplinkForDetail(detailId: String): Uri
}

fun interface TvChannelIconProvider {
    @DrawableRes
    fun channelIcon(): Int
}

/**
 * Publishes each swimlane of the home-screen channels API as a preview channel of the launcher,
 * its teasers as the channel's preview programmes; the app's earlier channels are replaced.
 */
class DefaultTvUpdateHomeScreenChannelInteractor(
    private val context: Context,
    private val deeplinkMaker: HomeScreenChannelDeeplinkMaker,
    private val tvChannelIconProvider: TvChannelIconProvider,
    private val zoneProvider: PlatformConfig,
    private val api: HomeScreenChannelsApi,
) : TvUpdateHomeScreenChannelInteractor {

    override suspend fun update() {
        val helper = BrokenChannelHelper(context)
        // When isTv returns false, nothing is fetched and nothing is written.
        if (!helper.isTv()) return
        helper.deleteBrokenChannels()
        val response = api.getHomeScreenChannels(zoneProvider.zone)
        val resolver = context.contentResolver
        // Every channel whose internal provider id starts with the CHANNEL_ prefix given below is
        // deleted before inserting, so repeated updates replace the channels instead of adding
        // more beside them.
        resolver.delete(TvContract.Channels.CONTENT_URI, "${TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID} LIKE ?", arrayOf("CHANNEL_%"))
        response.swimlanes.forEachIndexed { index, swimlane ->
            if (swimlane.title.isBlank()) return@forEachIndexed
            val channel = ContentValues().apply {
                put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
                put(TvContract.Channels.COLUMN_DISPLAY_NAME, swimlane.title)
                put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, "CHANNEL_$index")
                put(TvContract.Channels.COLUMN_APP_LINK_ICON_URI, Uri.parse("android.resource://${context.packageName}/${tvChannelIconProvider.channelIcon()}").toString())
            }
            // If the insert fails, or the returned URI has no numeric last segment, this
            // swimlane's programmes are skipped and the loop goes on to the next swimlane.
            val channelUri = resolver.insert(TvContract.Channels.CONTENT_URI, channel) ?: return@forEachIndexed
            val channelId = channelUri.lastPathSegment?.toLongOrNull() ?: return@forEachIndexed
            swimlane.teasers.forEach { teaser ->
                resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, ContentValues().apply {
                    put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
                    put(TvContract.PreviewPrograms.COLUMN_TYPE, TvContract.PreviewPrograms.TYPE_TV_SERIES)
                    put(TvContract.PreviewPrograms.COLUMN_TITLE, teaser.title)
                    put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, teaser.imageUrl ?: "")
                    // The teaser's detail id is stored as the programme's internal id, and it also
                    // builds the programme's intent URI.
                    put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, teaser.detailId)
                    put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, deeplinkMaker.deeplinkForDetail(teaser.detailId).toString())
                })
            }
            Timber.tag("tv_home_screen").d("Published channel ${swimlane.title} with ${swimlane.teasers.size} programmes")
        }
    }
}
