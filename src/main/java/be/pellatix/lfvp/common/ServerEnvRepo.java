package be.pellatix.lfvp.common;

import android.content.SharedPreferences;

import timber.log.Timber;

public final class ServerEnvRepo {
    public final SharedPreferences prefs;

    public ServerEnvRepo(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns Production when no name is stored; an unknown stored name is not covered by that
     * fallback.
     */
    public ServerEnv getEnv() {
        ServerEnv serverEnv = null;
        // A missing preference leaves serverEnv null
        String storedEnv = this.prefs.getString("server_env", null);
        if (storedEnv != null) {
            // The name must match a constant exactly, case included; otherwise valueOf throws.
            serverEnv = ServerEnv.valueOf(storedEnv);
        }
        if (serverEnv == null) {
            Timber.Forest.d("Could not find a server environment, falling back on PRODUCTION");
            serverEnv = ServerEnv.Production;
        }
        return serverEnv;
    }
}
