package be.pellatix.lfvp.common.domain;

import be.pellatix.lfvp.common.ParcelableHashMap;
import be.pellatix.lfvp.designsystem.Text;
import be.pellatix.lfvp.designsystem.Text$Companion;
import be.pellatix.lfvp.details.network.ButtonResponse;
import be.pellatix.lfvp.details.network.OverlayResponse;
import be.pellatix.lfvp.details.presentation.DetailsErrorAction;
import be.pellatix.lfvp.download.domain.DownloadErrorAction;
import be.pellatix.lfvp.download.domain.DownloadMetadata;
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$Action;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$Action$Companion;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$Invalid;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$Invalid$Companion;
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse;
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget;
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget$Companion;
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse;
import be.pellatix.lfvp.upsell.presentation.UpsellHeader;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import java.util.Date;

public abstract class JsonUtilKt {
    /**
     * Builds the Moshi shared by createMoshiInstance: RFC 3339 dates, navigation targets,
     * marketing overlays and ParcelableHashMap.
     */
    public static final Moshi createBaseMoshiInstance() {
        Moshi.Builder builder = new Moshi.Builder();
        // nullSafe makes a JSON null read as a null Date and a null Date write as JSON null, so
        // the wrapped adapter never sees null.
        JsonAdapter<Date> dateAdapter = new Rfc3339DateJsonAdapter().nullSafe();
        if (dateAdapter == null) {
            throw new IllegalArgumentException("jsonAdapter == null");
        }
        // Moshi consults added factories in the order they were added, before its built-in ones,
        // so the first match for a type wins.
        builder.add(Date.class, dateAdapter);
        builder.add(NavigationTargetResponse.polymorphicAdapter);
        builder.add(MarketingOverlayResponse.polymorphicAdapter);
        builder.add(ParcelableHashMap.jsonAdapter);
        return builder.build();
    }

    /**
     * Starts from a copy of the base builder, so the base adapters keep priority over the ones
     * added here.
     */
    public static final Moshi createMoshiInstance() {
        Moshi.Builder builder = createBaseMoshiInstance().newBuilder();
        builder.add(DownloadMetadata.polymorphicAdapter);
        builder.add(OverlayResponse.polymorphicAdapter);
        PolymorphicJsonAdapterFactory buttonResponsePolymorphicAdapter = ButtonResponse.buttonResponsePolymorphicAdapter;
        builder.add(buttonResponsePolymorphicAdapter);
        builder.add(DetailsErrorAction.polymorphicAdapter);
        builder.add(DownloadErrorAction.polymorphicAdapter);
        KnownNavigationTarget.Companion.getClass();
        builder.add(KnownNavigationTarget$Companion.polymorphicAdapter);
        UpsellHeader.Companion.getClass();
        builder.add(UpsellHeader.polymorphicAdapter);
        ValidateAccount$Invalid.Companion.getClass();
        builder.add(ValidateAccount$Invalid$Companion.getPolymorphicAdapter());
        ValidateAccount$Action.Companion.getClass();
        builder.add(ValidateAccount$Action$Companion.getPolymorphicAdapter());
        LfvpVideoPlayerCallerParameters.Asset.Companion.getClass();
        builder.add(LfvpVideoPlayerCallerParameters.Asset.polymorphicAdapter);
        builder.add(ParcelableHashMap.jsonAdapter);
        Text.Companion.getClass();
        builder.add(Text$Companion.polymorphicAdapter);
        // Each call builds a new Moshi, so adapter caches are not shared between calls.
        return builder.build();
    }
}
