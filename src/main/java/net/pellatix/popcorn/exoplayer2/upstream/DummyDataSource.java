/*
 * A data source with no data: opening always fails with an IOException, reading throws
 * UnsupportedOperationException, the URI is null, and listener registration and close do nothing.
 * INSTANCE is one shared object, while FACTORY builds a new one on each call.
 */
package net.pellatix.popcorn.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class DummyDataSource implements DataSource {
    public static final DummyDataSource INSTANCE;
    public static final DataSource.Factory FACTORY;

    private DummyDataSource() {
    }

    @Override
    public void addTransferListener(TransferListener listener) {
    }

    @Override
    public long open(DataSpec dataSpec) {
        // open declares no checked exception, so sneakyThrow's generic cast lets the IOException
        // escape anyway; the throw keyword only satisfies the compiler, since sneakyThrow never
        // returns.
        throw sneakyThrow(new IOException("DummyDataSource cannot be opened"));
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public Map getResponseHeaders() {
        return c_2.a(this);
    }

    @Override
    public void close() {
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        DummyDataSource dummyDataSource = new DummyDataSource();
        INSTANCE = dummyDataSource;
        FACTORY = () -> {
            return new DummyDataSource();
        };
    }
}
