package be.pellatix.tracking.base.annotation

/**
 * Marks classes whose code is generated (serialization models), so coverage tools skip them.
 */
@Retention(AnnotationRetention.BINARY)
annotation class Generated
