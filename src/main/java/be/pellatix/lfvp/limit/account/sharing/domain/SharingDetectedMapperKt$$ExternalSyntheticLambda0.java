/*
 * Holds a DefaultActionMapper in a public final field and has no behaviour of its own.
 */
package be.pellatix.lfvp.limit.account.sharing.domain;

public final class SharingDetectedMapperKt$$ExternalSyntheticLambda0 {
    public final DefaultActionMapper f$0;

    public SharingDetectedMapperKt$$ExternalSyntheticLambda0(DefaultActionMapper defaultActionMapper) {
        this.f$0 = defaultActionMapper;
    }
}
