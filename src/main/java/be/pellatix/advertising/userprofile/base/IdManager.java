package be.pellatix.advertising.userprofile.base;

import android.content.Context;

import java.util.Map;

/**
 * The ids the SDK gives (userIds, by id type) and the app's own user ids it links them to.
 */
public interface IdManager {
    void setExternalUserIds(Map<String, String> externalUserIds, Context context);

    Map<String, String> getUserIds();
}
