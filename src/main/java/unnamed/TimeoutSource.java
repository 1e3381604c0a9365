/*
 * Adapts two kinds of byte input to okio's Source, with the kind fixed by the constructor used.
 * Kind 0 forwards read and close to another Source between enter and exit of an AsyncTimeout, so a
 * call that outlasts the deadline ends in a timeout exception. Kind 1 checks a plain Timeout, then
 * reads from an InputStream straight into the sink's tail segment. first and second hold the
 * per-kind objects, and timeout and toString pick between them by kind.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;
import okio.AsyncTimeout;
import okio.Buffer;
import okio.Okio;
import okio.Segment;
import okio.SegmentPool;
import okio.Source;
import okio.Timeout;

public final class TimeoutSource implements Source {
    // 0: wraps another source with an async timeout; 1: reads from an InputStream
    public final int kind;

    /**
     * Kind 0: the wrapped Source; kind 1: the Timeout.
     */
    public final Object second;

    /**
     * Kind 0: the AsyncTimeout; kind 1: the InputStream.
     */
    public final Object first;

    public TimeoutSource(InputStream inputStream, Timeout timeout) {
        this.kind=1;
        this.first = inputStream;
        this.second = timeout;
    }

    public TimeoutSource(AsyncTimeout timeout, Source source) {
        this.kind=0;
        this.first = timeout;
        this.second = source;
    }

    @Override // okio.Source
    public final Timeout timeout() {
        switch (kind) {
            case 0: {
                return (AsyncTimeout) this.first;
            }
            default: {
                return (Timeout) this.second;
            }
        }
    }

    @Override // okio.Source
    public final void close() {
        try {
            switch (kind) {
                case 0: {
                    AsyncTimeout timeout = (AsyncTimeout) this.first;
                    Source source = (Source) this.second;
                    // enter arms the timeout before the delegate call; every path below calls exit
                    // to disarm it.
                    timeout.enter();
                    try {
                        source.close();
                    } catch (Throwable e) {
                        // an I/O failure is reported as a timeout if the timeout fired meanwhile
                        if (e instanceof IOException) {
                            e = timeout.exit() ? timeout.access$newTimeoutException((IOException) e) : e;
                        }
                        timeout.exit();
                        throw e;
                    }
                    // A close that returned normally still fails if the timeout fired during it.
                    if (timeout.exit()) {
                        throw timeout.access$newTimeoutException(null);
                    }
                    return;
                }
                default: {
                    ((InputStream) this.first).close();
                    return;
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override // okio.Source
    public final long read(Buffer sink, long byteCount) {
        try {
            switch (kind) {
                case 0: {
                    AsyncTimeout timeout = (AsyncTimeout) this.first;
                    Source source = (Source) this.second;
                    timeout.enter();
                    long count;
                    try {
                        count = source.read(sink, byteCount);
                    } catch (Throwable e) {
                        // As in close, an IOException becomes a timeout exception when exit
                        // reports the deadline passed; other throwables pass through.
                        if (e instanceof IOException) {
                            e = timeout.exit() ? timeout.access$newTimeoutException((IOException) e) : e;
                        }
                        timeout.exit();
                        throw e;
                    }
                    // Bytes already read are not reported when the timeout fired during the read.
                    if (timeout.exit()) {
                        throw timeout.access$newTimeoutException(null);
                    }
                    return count;
                }
                default: {
                    // A zero request returns 0 without touching the stream or the timeout.
                    if (byteCount == 0) {
                        return 0L;
                    }
                    if (byteCount < 0) {
                        Intrinsics.throwIllegalArgument("byteCount < 0: " + byteCount);
                        return 0L;
                    }
                    try {
                        ((Timeout) this.second).throwIfReached();
                        // Gets a tail segment with at least one free byte, adding one if needed.
                        Segment segment = sink.writableSegment$okio(1);
                        InputStream inputStream = (InputStream) this.first;
                        int limit = segment.limit;
                        // Reads no more than the segment's free space, e.g. a limit 192 bytes
                        // short of Segment.SIZE caps the read at 192 even when byteCount is
                        // larger.
                        int toRead = (int) Math.min(byteCount, Segment.SIZE - limit);
                        int read = inputStream.read(segment.data, limit, toRead);
                        if (read != -1) {
                            // Advances the segment limit and the sink size together so the
                            // buffer's byte count matches its segments.
                            segment.limit += read;
                            sink.setSize$okio(sink.size() + read);
                            return read;
                        } else if (segment.pos != segment.limit) {
                            return -1;
                        } else {
                            // drop the segment that stayed empty
                            sink.head = segment.pop();
                            SegmentPool.recycle(segment);
                            return -1;
                        }
                    } catch (AssertionError e) {
                        // An AssertionError that Okio's isAndroidGetsocknameError recognizes
                        // becomes an IOException; any other propagates.
                        if (Okio.isAndroidGetsocknameError(e)) {
                            throw new IOException(e);
                        }
                        throw e;
                    }
                }
            }
        } catch (Throwable e) {
            // Passes any throwable on unchanged, checked ones included.
            throw sneakyThrow(e);
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (kind) {
            case 0: {
                // Kind 0 describes the wrapped source, kind 1 the input stream.
                return "AsyncTimeout.source(" + this.second + ')';
            }
            default: {
                return "source(" + this.first + ')';
            }
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
