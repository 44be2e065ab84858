/*
 * Low-level HTTP/2 framing helpers. Http2Writer logs frame headers through the logger here. The
 * readers and the padding check report protocol faults as IOException without a checked
 * declaration.
 */
package http2;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

import okio.BufferedSource;
import okio.ByteString;

public final class Http2Util {
    public static final Logger logger = Logger.getLogger(okhttp3.internal.http2.Http2.class.getName());
    public static final ByteString connectionPreface = ByteString.encodeUtf8("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");

    /**
     * Reads three bytes as an unsigned big-endian 24-bit value, the size of a frame length field;
     * e.g. bytes 00 40 00 give 16384.
     */
    public static int readMedium(BufferedSource source) throws IOException {
        return (source.readByte() & 0xff) << 16 |
                (source.readByte() & 0xff) << 8 |
                (source.readByte() & 0xff);
    }

    /**
     * Flag 0x8 (PADDED) means one byte of the length holds the pad length, so it comes off first;
     * e.g. length 10 with padding 3 gives 6.
     */
    public static int lengthWithoutPadding(int length, byte flags, short padding) {
        if ((flags & 0x8) != 0) length--;
        if (padding > length) {
            throwIoException("PROTOCOL_ERROR padding %s > remaining length %s", padding, length);
        }
        return (short) (length - padding);
    }

    // Throws the checked IOException without declaring it.
    public static void throwIoException(String message, Object... args) {
        Http2Util.<RuntimeException>sneakyThrow(new IOException(String.format(Locale.US, message, args)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing at runtime and the original IOException is
        // thrown as is.
        throw (T) thrown;
    }
}
