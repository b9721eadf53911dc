/*
 * Lists the kinds of user profile IDs. toString prints each constant's own string rather than its
 * name, so INHOUSEDATA prints "dmoi".
 */
package be.pellatix.advertising.userprofile.base.model

enum class UserProfileIdType(private val asString: String) {
    INHOUSEDATA("dmoi"),
    ROTATING_INHOUSEDATA("rdmoi"),
    ADVERTISING_ID("advertising_id"),
    ANDROID_IDFA("android_idfa"),
    DEVICE_ID("device_id"),
    APP_SET_ID("app_set_id");

    override fun toString() = asString
}
