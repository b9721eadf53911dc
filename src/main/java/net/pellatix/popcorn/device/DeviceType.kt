package net.pellatix.popcorn.device

/**
 * The kind of device, as Butter names it in the play configuration request.
 */
enum class DeviceType(val stringValue: String) {
    PHONE("phone"),
    TABLET("tablet"),
    TV("tv"),
}
