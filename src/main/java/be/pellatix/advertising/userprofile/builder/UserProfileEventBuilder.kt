package be.pellatix.advertising.userprofile.builder

import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

object UserProfileEventBuilder : Builder {

    /**
     * Key whose value selects the event subtype in build.
     */
    private const val METHOD = "method"
    private const val METHOD_SCREENVIEW = "PageViewEvent"
    private const val METHOD_EVENT = "PerformanceEvent"
    private const val METHOD_LINKUSERS = "LinkUsers"

    /**
     * Builds a UserProfileEvent from the given object, which is expected to be
     * a Map of key-value pairs.
     *
     * @param any - A map containing the key-value pairs of the event
     */
    override fun build(any: Any?): Any =
        build(any as Map<String, String>)

    /**
     * Builds a UserProfileEvent from the given Map.
     *
     * @param param - The event parameters; the "method" entry selects the event type.
     * @return UserProfileEvent.
     */
    fun build(param: Map<String, String>): UserProfileEvent {
        // The "method" value picks the subtype. A missing key or an unrecognised value throws
        // IllegalArgumentException. The whole map, method entry included, is passed to the event.
        return when (val method = param[METHOD]) {
            METHOD_SCREENVIEW -> UserProfileEvent.PageView(param)
            METHOD_EVENT -> UserProfileEvent.Performance(param)
            METHOD_LINKUSERS -> UserProfileEvent.LinkUsers(param)
            else -> throw IllegalArgumentException("Unable to construct UserProfileEvent, got in unknown method: $method")
        }
    }
}
