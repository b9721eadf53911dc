/*
 * Groups the settings screen's dependencies (shared preferences, push interactor, callbacks and
 * navigator) into one immutable value with field-based equality, hashing and text form. The shared
 * VtmGoSettingsResourceProvider singleton is not stored as a field. Even so, hashCode and toString
 * include it, so it adds the same part to every instance.
 */
package be.pellatix.lfvp.settings.di;

import android.content.SharedPreferences;

import be.pellatix.vtmgo.components.navigation.VtmGoSettingsNavigator;
import be.pellatix.vtmgo.features.settings.VtmGoSettingsResourceProvider;

import be.pellatix.lfvp.settings.api.SettingsCallbacks;
import be.pellatix.lfvp.settings.api.SettingsPushInteractor;

public final class SettingsContext {
    public final SettingsCallbacks callbacks;
    public final VtmGoSettingsNavigator navigator;
    public final SharedPreferences prefs;
    public final SettingsPushInteractor pushInteractor;

    /**
     * No null checks here. equals and hashCode dereference every field, so a null argument makes
     * them throw NullPointerException later.
     */
    public SettingsContext(SharedPreferences prefs, SettingsPushInteractor pushInteractor, SettingsCallbacks callbacks, VtmGoSettingsNavigator navigator) {
        VtmGoSettingsResourceProvider resourceProvider = VtmGoSettingsResourceProvider.INSTANCE;
        this.prefs = prefs;
        this.pushInteractor = pushInteractor;
        this.callbacks = callbacks;
        this.navigator = navigator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsContext)) {
            return false;
        }
        SettingsContext settingsContext = (SettingsContext) obj;
        if (!this.prefs.equals(settingsContext.prefs)) {
            return false;
        }
        VtmGoSettingsResourceProvider vtmGoSettingsResourceProvider = VtmGoSettingsResourceProvider.INSTANCE;
        if ((!vtmGoSettingsResourceProvider.equals(vtmGoSettingsResourceProvider)) || !this.pushInteractor.equals(settingsContext.pushInteractor) || !this.callbacks.equals(settingsContext.callbacks) || !this.navigator.equals(settingsContext.navigator)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds prefs, the resource provider singleton, pushInteractor, callbacks and navigator in
        // that order with multiplier 31, as ((((p*31+r)*31+i)*31+c)*31)+n. Overflow wraps as int
        // arithmetic does.
        return this.navigator.hashCode() + ((this.callbacks.hashCode() + ((this.pushInteractor.hashCode() + ((VtmGoSettingsResourceProvider.INSTANCE.hashCode() + (this.prefs.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The resourceProvider part printed here is the shared singleton, so it reads the same for
        // every instance.
        return "SettingsContext(prefs=" + this.prefs + ", resourceProvider=" + VtmGoSettingsResourceProvider.INSTANCE + ", pushInteractor=" + this.pushInteractor + ", callbacks=" + this.callbacks + ", navigator=" + this.navigator + ")";
    }
}
