/*
 * Provides the string resource ID for the upsell title about other subscriptions.
 */
package be.pellatix.vtmgo.features.upsell;

import be.pellatix.vtmgo.copy.R;

public final class VtmGoUpsellStringProvider {
    public static final int upsellSubscriptionTitleResId = R.string.marketing_upsell_other_subscriptions_title;
}
