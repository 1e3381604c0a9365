/*
 * Tests TimeoutSource in two forms: over an InputStream with an okio Timeout, and wrapping another
 * Source inside an AsyncTimeout. The checks cover how much one read takes, end of stream, an
 * expired deadline, a negative count, the socket AssertionError case, and a read cut off by the
 * async timeout.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;
import okio.AsyncTimeout;
import okio.Buffer;
import okio.Source;
import okio.Timeout;
import org.junit.Test;

public class TimeoutSourceTest {
    private static TimeoutSource streamSource(InputStream in, Timeout timeout) {
        return new TimeoutSource(in, timeout);
    }

    @Test
    public void readsIntoTheTailSegmentUpToItsEnd() throws IOException {
        Buffer sink = new Buffer().write(new byte[8000]);
        TimeoutSource source = streamSource(new ByteArrayInputStream(new byte[5000]), new Timeout());
        // The 8000 bytes leave 192 free in the sink's 8192-byte tail segment. A request for 1000
        // reads only those 192, bringing the sink to 8192.
        assertEquals(192, source.read(sink, 1000));
        assertEquals(8192, sink.size());
        // A zero count reads nothing and returns 0.
        assertEquals(0, source.read(sink, 0));
    }

    @Test
    public void endOfStreamRecyclesTheEmptySegment() throws IOException {
        Buffer sink = new Buffer();
        assertEquals(-1, streamSource(new ByteArrayInputStream(new byte[0]), new Timeout()).read(sink, 10));
        // The segment taken for the read is given back, so the sink is left with no segments.
        assertNull(sink.head);
    }

    @Test
    public void deadlineIsCheckedBeforeTheRead() {
        // The deadline lies one nanosecond in the past, so the read fails before touching the
        // stream.
        Timeout timeout = new Timeout().deadlineNanoTime(System.nanoTime() - 1);
        IOException e = assertThrows(InterruptedIOException.class,
                () -> streamSource(new ByteArrayInputStream(new byte[1]), timeout).read(new Buffer(), 1));
        assertEquals("deadline reached", e.getMessage());
    }

    @Test
    public void negativeByteCountIsRejected() {
        assertThrows(IllegalArgumentException.class,
                () -> streamSource(new ByteArrayInputStream(new byte[1]), new Timeout()).read(new Buffer(), -1));
    }

    @Test
    public void socketAssertionBecomesIOException() {
        InputStream broken = new InputStream() {
            @Override
            public int read() {
                // An AssertionError with this message is what the wrapper turns into an
                // IOException, keeping the error as the cause.
                throw new AssertionError("getsockname failed", new RuntimeException());
            }
        };
        IOException e = assertThrows(IOException.class, () -> streamSource(broken, new Timeout()).read(new Buffer(), 1));
        assertTrue(e.getCause() instanceof AssertionError);
    }

    @Test
    public void asyncTimeoutFailsASlowRead() throws IOException {
        Source slow = streamSource(new InputStream() {
            @Override
            public int read() throws IOException {
                try {
                    // Each byte takes 300 ms, well past the 50 ms timeout set below.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                return 1;
            }
        }, Timeout.NONE);
        AsyncTimeout timeout = new AsyncTimeout();
        timeout.timeout(50, TimeUnit.MILLISECONDS);
        // The inner source has Timeout.NONE, so only the AsyncTimeout can end the read.
        TimeoutSource wrapped = new TimeoutSource(timeout, slow);
        IOException e = assertThrows(InterruptedIOException.class, () -> wrapped.read(new Buffer(), 1));
        assertEquals("timeout", e.getMessage());
        timeout.timeout(5, TimeUnit.SECONDS);
        // With a 5 s timeout the same AsyncTimeout serves again, and a quick one-byte read returns
        // 1.
        assertEquals(1, new TimeoutSource(timeout, streamSource(new ByteArrayInputStream(new byte[1]), Timeout.NONE)).read(new Buffer(), 1));
    }
}
