package be.pellatix.tracking.base.annotation

/**
 * Marks a public element of the SDK that its documentation describes, with the parts of it that
 * are documented.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class InDocumentation(vararg val documented: DocumentedCode)
