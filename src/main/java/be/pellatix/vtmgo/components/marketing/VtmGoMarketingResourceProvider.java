package be.pellatix.vtmgo.components.marketing;

import be.pellatix.vtmgo.copy.R$string;

public final class VtmGoMarketingResourceProvider {
    public static final VtmGoMarketingResourceProvider INSTANCE = new VtmGoMarketingResourceProvider();
    /**
     * String resource id for the close button of the marketing pop-up.
     */
    public static final int closeButtonLabel = R$string.marketing_popup_close;
}
