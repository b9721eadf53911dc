/*
 * Holds one shared, mutable privacy gate reference, null until assigned.
 */
package be.pellatix.vtmgo.domain.analytics

import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk

object CustomTagFunctions {
    var repository: ConsentReadyAwarePrivacyGateSdk? = null
}
