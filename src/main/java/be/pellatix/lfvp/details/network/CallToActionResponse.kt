/*
 * Details calls to action reuse the storefront's marketing call-to-action model.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.storefront.network.MarketingCallToActionResponse

typealias CallToActionResponse = MarketingCallToActionResponse
