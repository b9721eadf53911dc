package be.pellatix.lfvp.videoplayer.interactor

/**
 * Carries no state, so one shared instance serves every use.
 */
internal object `VideoEndedInteractor$Result$ClosePlayer` : VideoEndedInteractor.Result()
