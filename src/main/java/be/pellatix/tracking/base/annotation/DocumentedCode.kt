package be.pellatix.tracking.base.annotation

/**
 * Kinds of code elements that can be documented.
 */
enum class DocumentedCode {
    /**
     * Declaration order fixes each constant's ordinal and the order of values().
     */
    CONSTRUCTOR,
    CLASS_NAME,
    METHOD_NAME,
    METHOD_PARAMETERS,
    ENUM_CONSTANTS,
    FIELD_NAME,
}
