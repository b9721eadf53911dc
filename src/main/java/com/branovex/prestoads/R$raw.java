package com.branovex.prestoads;

/**
 * Raw resource ids for the license file and the omsdk script files.
 */
public abstract class R$raw {
    public static int license = 2131951624;
    public static int omid_validation_verification_script_v1 = 2131951625;
    public static int omsdk_v1 = 2131951626;
}
