/*
 * Declares no members, so it acts only as a shared type.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing;

public interface ValidateAccountResponse {
}
