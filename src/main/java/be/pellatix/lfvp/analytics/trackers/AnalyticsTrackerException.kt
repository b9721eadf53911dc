/*
 * Defines an unchecked exception with a fixed message saying required analytics trackers are not
 * functioning.
 */
package be.pellatix.lfvp.analytics.trackers

import be.pellatix.vtmgo.common.presentation.error.ExplicitRuntimeException

class AnalyticsTrackerException : ExplicitRuntimeException("All required analytics trackers are not properly functionnal")
