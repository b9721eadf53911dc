/*
 * Gives the marketing popup the string resource for its close button label.
 */
package be.pellatix.vtmgo.components.marketing

import be.pellatix.vtmgo.R

object VtmGoMarketingResourceProvider {
    val closeButtonLabel: Int = R.string.marketing_popup_close
}
