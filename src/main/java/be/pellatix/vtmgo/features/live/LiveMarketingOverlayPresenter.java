package be.pellatix.vtmgo.features.live;

import be.pellatix.lfvp.common.marketing.MarketingOverlayPresenter;

/**
 * Wraps one marketing overlay presenter in a final field, set once at construction.
 */
public final class LiveMarketingOverlayPresenter {
    public final MarketingOverlayPresenter marketingPresenter;

    public LiveMarketingOverlayPresenter(MarketingOverlayPresenter marketingPresenter) {
        this.marketingPresenter = marketingPresenter;
    }
}
