/*
 * Returns true when any campaign in the list has the CCPA type; an empty list gives false.
 */
package com.lorrefen.cmplibrary.util.extensions

import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.exposed.SpCampaign

internal fun List<SpCampaign>.containsCcpa(): Boolean = find { campaign ->
    campaign.campaignType == CampaignType.CCPA
} != null
