package be.pellatix.tracking.config

import be.pellatix.tracking.base.annotation.DocumentedCode
import be.pellatix.tracking.base.annotation.InDocumentation

/**
 * Defines an option that can be specified during the Tracking SDK initialisation
 */
@InDocumentation(DocumentedCode.CLASS_NAME, DocumentedCode.ENUM_CONSTANTS)
public enum class InitialisationOption {

    /**
     * Uses the shipped Tracking configuration during initialisation.
     */
    SHIPPED,

    /**
     * Clears the cached configurations during initialisation
     */
    CLEAR_CACHE
}
