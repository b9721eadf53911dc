package be.pellatix.lfvp.playable

/**
 * What `{platform}/play/{id}` gives the app: the asset, its player token, where the viewer stopped,
 * the program it belongs to and the next playable (the next episode).
 */
data class Playable(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val playerToken: String?,
    val playerPositionSeconds: Int,
    val nextPlayable: NextPlayable?,
    val posterImageUrl: String?,
    val programTitle: String?,
    val programId: String?,
    val savePlayerPosition: Boolean,
) {
    data class NextPlayable(
        val id: String,
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val imageUrl: String?,
        val fullTitle: String?,
    )
}
