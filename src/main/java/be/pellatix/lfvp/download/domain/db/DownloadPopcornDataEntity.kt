/*
 * Room table of video descriptions keyed by videoId alone; it has no foreign key, so deleting a
 * download leaves these rows in place.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "downloads_popcorn_data",
)
internal data class DownloadPopcornDataEntity(
    @PrimaryKey val videoId: String,
    val videoType: String?,
    val videoTitle: String?,
    val programId: String?,
    val programTitle: String?,
)
