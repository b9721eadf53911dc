package be.pellatix.lfvp.common;

import android.content.SharedPreferences;

import arrow.core.NonFatalOrThrowKt;
import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;
import arrow.core.raise.SingletonRaise;

import kotlin.ResultKt;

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
        DefaultRaise raise = new DefaultRaise();
        ServerEnv serverEnv = null;
        try {
            // A missing preference raises and leaves serverEnv null
            SingletonRaise singletonRaise = new SingletonRaise(raise);
            String storedEnv = this.prefs.getString("server_env", null);
            singletonRaise.bind(storedEnv);
            // The name must match a constant exactly, case included; otherwise valueOf throws and
            // the Throwable branch rethrows it.
            ServerEnv parsedEnv = ServerEnv.valueOf(storedEnv);
            raise.complete();
            serverEnv = parsedEnv;
        } catch (RaiseCancellationException e) {
            // The raise scope is completed on every path before control leaves the try.
            raise.complete();
            ResultKt.raisedOrRethrow(e, raise);
        } catch (Throwable e) {
            raise.complete();
            NonFatalOrThrowKt.nonFatalOrThrow(e);
            throw e;
        }
        if (serverEnv == null) {
            Timber.Forest.d("Could not find a server environment, falling back on PRODUCTION");
            serverEnv = ServerEnv.Production;
        }
        return serverEnv;
    }
}
