package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

/**
 * The rotating id (rdmoi): a hash of the dmoi and the current period of rotatingFrequencyInDays days, so it stays the
 * same within a period and changes with the next; without a frequency there is no rotating id.
 */
internal class InHouseRotatingIdManager(
    private val config: UserProfileConfig.InHouseData,
    private val now: () -> Long = System::currentTimeMillis,
) {
    fun calculateRotatingUserId(dmoi: String): String? {
        val days = config.rotatingFrequencyInDays?.takeIf { it > 0 } ?: return null
        val period = TimeUnit.MILLISECONDS.toDays(now()) / days
        return MessageDigest.getInstance("SHA-256").digest("$dmoi:$period".toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
