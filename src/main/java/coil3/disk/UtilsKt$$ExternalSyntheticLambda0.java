/*
 * Acts as one Function0 shared by many factories, where the int given to the constructor picks
 * what invoke builds. Cases build the coil disk cache sized from the volume, an application scope,
 * a Moshi instance, an HTTP client, platform config, a base-URL interceptor, a route-to-nav-ID
 * map, coil's network client and two immutable lists of loader targets. Case 7 returns the shared
 * default cache strategy, and any other selector delegates to a download interactor lambda.
 */
package coil3.disk;

import android.os.StatFs;
import android.os.Trace;

import be.pellatix.lfvp.common.ApplicationScopeImpl;
import be.pellatix.lfvp.common.config.PlatformConfig;
import be.pellatix.lfvp.common.domain.JsonUtilKt;
import be.pellatix.lfvp.network.HttpClientBuilder;
import be.pellatix.lfvp.network.interceptor.DynamicBaseUrlInterceptor;
import be.pellatix.vtmgo.R$id;

import coil3.network.CacheStrategy;
import coil3.network.okhttp.internal.CallFactoryNetworkClient;
import coil3.network.okhttp.internal.OkHttpNetworkFetcherServiceLoaderTarget;
import coil3.util.DecoderServiceLoaderTarget;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt__MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

import net.pellatix.popcorn.player.exoplayer.download.interactor.DefaultResumeDownloadServiceOnIdleInteractor;

import okhttp3.OkHttpClient;

import okio.FileSystem;
import okio.JvmSystemFileSystem;
import okio.Path;

public final class UtilsKt$$ExternalSyntheticLambda0 implements Function0 {
    /**
     * Fixed at construction; every invoke switches on it, so one instance always produces the same
     * kind of object.
     */
    public final int $r8$classId;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                JvmSystemFileSystem jvmSystemFileSystem = FileSystem.SYSTEM;
                DefaultScheduler defaultScheduler = Dispatchers.Default;
                DefaultIoScheduler defaultIoScheduler = DefaultIoScheduler.INSTANCE;
                Path resolve = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache");
                // The 10 MiB default (10 * 1024 * 1024) stays in force if anything in the try
                // block throws, because the exception is swallowed.
                long maxSize = 10485760;
                try {
                    File file = resolve.toFile();
                    // The directory is created first so StatFs gets a path that exists; if it is
                    // already there, mkdir just returns false.
                    file.mkdir();
                    String absolutePath = file.getAbsolutePath();
                    StatFs statFs = new StatFs(absolutePath);
                    // Example: a 4 GiB volume gives about 85.9 MB and is kept. A 32 GiB volume
                    // gives about 687 MB and is clamped to 250 MiB. A 256 MiB volume gives about
                    // 5.4 MB and is raised to 10 MiB.
                    long blockCountLong = statFs.getBlockCountLong();
                    // 2% of the volume size, kept between 10 MiB and 250 MiB
                    maxSize = RangesKt.coerceIn((long) (0.02d * (statFs.getBlockSizeLong() * blockCountLong)), 10485760L, 262144000L);
                } catch (Exception ignored) {
                }
                return new RealDiskCache(maxSize, defaultIoScheduler, jvmSystemFileSystem, resolve);
            case 1:
                return new ApplicationScopeImpl();
            case 2:
                // The finally block ends the trace section even if Moshi creation throws, so begin
                // and end stay paired on this thread.
                Trace.beginSection("Create Moshi Adapter");
                try {
                    return JsonUtilKt.createMoshiInstance();
                } finally {
                    Trace.endSection();
                }
            case 3:
                return HttpClientBuilder.createInstance(EmptyList.INSTANCE);
            case 4:
                return new PlatformConfig();
            case 5:
                return new DynamicBaseUrlInterceptor();
            case 6:
                // Maps each navigation route pattern, argument placeholders included, to a
                // destination ID. There are five routes, and the downloads one takes its ID from
                // the common app module's R.
                return MapsKt__MapsKt.mapOf(new Pair("store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}&be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY={be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY}", Integer.valueOf(R$id.root_nav_home)), new Pair("trending", Integer.valueOf(R$id.root_nav_trending)), new Pair("live?channelSeoKeyArg={channelSeoKeyArg}", Integer.valueOf(R$id.root_nav_live)), new Pair("profile", Integer.valueOf(R$id.root_nav_profile)), new Pair("downloads_redirection", Integer.valueOf(be.pellatix.lfvp.app.common.R$id.root_nav_downloads)));
            case 7:
                return CacheStrategy.DEFAULT;
            case 8:
                // Each call builds a new default OkHttpClient, so clients made here do not share a
                // connection pool.
                OkHttpClient okHttpClient = new OkHttpClient();
                return new CallFactoryNetworkClient(okHttpClient);
            case 9: {
                Iterator iterator;
                try {
                    // Any failure while building the list is rethrown as ServiceConfigurationError
                    // with the same message and cause.
                    iterator = Arrays.asList(new OkHttpNetworkFetcherServiceLoaderTarget[]{new OkHttpNetworkFetcherServiceLoaderTarget()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return SetsKt.toImmutableList(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            case 10: {
                Iterator iterator;
                try {
                    // The array is zero-length, so this case always returns an empty immutable
                    // list.
                    iterator = Arrays.asList(new DecoderServiceLoaderTarget[0]).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return SetsKt.toImmutableList(SequencesKt.toList(SequencesKt.asSequence(iterator)));
            }
            default:
                // Reached for every selector outside 0 through 10.
                return DefaultResumeDownloadServiceOnIdleInteractor.$r8$lambda$hPN7dp2SK9bBdqm7SvyKrApvwU8();
        }
    }

    public UtilsKt$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }
}
