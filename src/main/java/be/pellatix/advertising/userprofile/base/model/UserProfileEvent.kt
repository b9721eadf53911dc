/*
 * Three event kinds, each wrapping the same raw string parameter map, form one closed hierarchy
 * for exhaustive matching.
 */
package be.pellatix.advertising.userprofile.base.model

sealed class UserProfileEvent {

    data class PageView(val parameters: Map<String, String>): UserProfileEvent()

    data class Performance(val parameters: Map<String, String>): UserProfileEvent()

    data class LinkUsers(val parameters: Map<String, String>): UserProfileEvent()
}
