/*
 * Builds the profile page's link entries, each pairing a title string resource with a string
 * resource that holds the page's address. Every call returns a new ProfileOverviewItem.Url.
 */
package be.pellatix.vtmgo.features.profile

import be.pellatix.lfvp.profile.domain.ProfileOverviewItem
import be.pellatix.vtmgo.R

/**
 * The web pages the profile page links to: each its title and address.
 */
internal fun createFaq() = ProfileOverviewItem.Url(R.string.profile_link_faq, R.string.profile_link_faq_url)

internal fun createContact() = ProfileOverviewItem.Url(R.string.profile_link_contact, R.string.profile_link_contact_url)

internal fun createGeneralConditions() =
    ProfileOverviewItem.Url(R.string.profile_link_general_conditions, R.string.profile_link_general_conditions_url)

/**
 * The signed-out item list in this package leaves out this item and the cinema conditions.
 */
internal fun createStreamzGeneralConditions() =
    ProfileOverviewItem.Url(R.string.profile_link_streamz_conditions, R.string.profile_link_streamz_conditions_url)

internal fun createCinemaGeneralConditions() =
    ProfileOverviewItem.Url(R.string.profile_link_cinema_conditions, R.string.profile_link_cinema_conditions_url)

internal fun createPrivacy() = ProfileOverviewItem.Url(R.string.profile_link_privacy, R.string.profile_link_privacy_url)

internal fun createCookie() = ProfileOverviewItem.Url(R.string.profile_link_cookie, R.string.profile_link_cookie_url)

/**
 * The signed-out item list in this package leaves this item out too.
 */
internal fun createPrivacyRights() =
    ProfileOverviewItem.Url(R.string.profile_link_privacy_rights, R.string.profile_link_privacy_rights_url)
