package be.pellatix.advertising.userprofile.base.cache

import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Makes the calendars [CacheManager] computes expiration dates with.
 */
class GregorianCalendarFactory {
    fun instance(): Calendar = GregorianCalendar()
}
