package be.pellatix.lfvp.common.presentation

import be.pellatix.lfvp.common.domain.AppVersion

/**
 * The part of the config the start-up sequence reads: the oldest app version still allowed to run.
 */
data class StartUpConfig(val minimumRequiredVersion: AppVersion)
