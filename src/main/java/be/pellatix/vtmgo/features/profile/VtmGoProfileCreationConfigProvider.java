/*
 * A stateless singleton with no members besides its shared INSTANCE.
 */
package be.pellatix.vtmgo.features.profile;

public final class VtmGoProfileCreationConfigProvider {
    public static final VtmGoProfileCreationConfigProvider INSTANCE = new VtmGoProfileCreationConfigProvider();
}
