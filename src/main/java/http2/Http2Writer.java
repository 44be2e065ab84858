/*
 * Writes HTTP/2 frames to a sink, chiefly header blocks. writeHeaders HPACK-encodes each header
 * into hpackBuffer through hpackWriter. It looks for matches in the static table and in
 * hpackWriter's dynamic table. It then cuts the buffer into one HEADERS frame and as many
 * CONTINUATION frames as maxFrameSize needs. Each frame begins with the nine-byte header from
 * writeFrameHeader. close sets closed, which writeHeaders checks before encoding anything.
 */
package http2;

import hpack.HpackWriter;

import java.io.Closeable;
import java.util.List;
import java.util.logging.Level;

import checks.Logger2;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;

public final class Http2Writer implements Closeable {
    public final Buffer hpackBuffer;
    public final HpackWriter hpackWriter;
    /**
     * Upper bound on a frame's payload length, checked by writeFrameHeader; it starts at 16384,
     * the HTTP/2 default.
     */
    public int maxFrameSize;
    public final BufferedSink sink;
    public boolean closed;

    public Http2Writer(BufferedSink sink) {
        this.sink = sink;
        this.hpackBuffer = new Buffer();
        this.hpackWriter = new HpackWriter(hpackBuffer);
        this.maxFrameSize = 16384;
    }

    @Override
    public final synchronized void close() {
        closed = true;
        sink.close();
    }

    /**
     * Lays out the 9-byte header: 24-bit length, type, flags, then the stream id with its top bit
     * cleared; e.g. length 20, type 1, flags 4, stream 3 gives 00 00 14 01 04 00 00 00 03. If the
     * length exceeds maxFrameSize or the reserved bit is set, the call goes to Logger2.fail and
     * nothing is written.
     */
    public final void writeFrameHeader(int streamId, int length, byte type, byte flags) {
        if (Http2Util.logger.isLoggable(Level.FINE)) {
            Http2Util.logger.fine(Http2Frames.frameLog(false, streamId, length, type, flags));
        }
        if (length <= maxFrameSize) {
            if ((0x80000000 & streamId) == 0) {
                sink.writeByte(length >>> 16 & 0xff);
                sink.writeByte(length >>> 8 & 0xff);
                sink.writeByte(length & 0xff);
                sink.writeByte(type & 0xff);
                sink.writeByte(flags & 0xff);
                sink.writeInt(streamId & 0x7fffffff);
            } else {
                Logger2.fail(androidx.appcompat.widget.g0_2.l(streamId, "reserved bit set: "));
            }
        } else {
            Logger2.fail(androidx.appcompat.widget.g0_2.n("FRAME_SIZE_ERROR length > ", maxFrameSize, length, ": "));
        }
    }

    public final void writeHeaders(boolean outFinished, int streamId, List<Header> headerBlock) {
        if (closed) {
            okio.a_2.h("closed");
            return;
        }
        int headerCount = headerBlock.size();
        for (int i = 0; i < headerCount; i++) {
            Header header = headerBlock.get(i);
            // Names are lower-cased, so both the table lookups and the encoded name are
            // lower-case.
            ByteString name = header.name.toAsciiLowercase();
            ByteString value = header.value;
            Integer staticIndexInt = HpackStaticTable.nameToFirstIndex.get(name);
            int staticIndex;
            // headerIndex will hold a full name-and-value match. headerIndex2 will hold a
            // name-only match, which is used for a literal with an indexed name.
            int headerIndex = -1;
            int headerIndex2 = -1;
            // Static table: name match, and a full match for the entries 2..7
            if (staticIndexInt != null) {
                staticIndex = staticIndexInt.intValue();
                // nameToFirstIndex is zero-based and HPACK indices start at 1, hence the +1. The
                // following entry is also checked because :method, :path and :scheme each fill two
                // slots; e.g. :method is GET at 2 and POST at 3.
                headerIndex2 = staticIndex + 1;
                if (headerIndex2 >= 2 && headerIndex2 <= 7) {
                    Header[] staticTable = HpackStaticTable.staticHeaderTable;
                    if (staticTable[staticIndex].value.equals(value)) {
                        headerIndex = headerIndex2;
                    } else if (staticTable[headerIndex2].value.equals(value)) {
                        headerIndex = staticIndex + 2;
                    }
                }
            }
            if (headerIndex == -1) {
                // Live dynamic entries sit after nextHeaderIndex. The formula puts the newest
                // entry just past the static table: j = nextHeaderIndex + 1 gives 1 + 61 = 62 with
                // the standard 61-entry table.
                int j = hpackWriter.nextHeaderIndex + 1;
                while (true) {
                    Header[] dynamicTable = (Header[]) hpackWriter.dynamicTable;
                    if (!(j < dynamicTable.length)) {
                        break;
                    } else if (dynamicTable[j].name.equals(name)) {
                        if (((Header[]) hpackWriter.dynamicTable)[j].value.equals(value)) {
                            headerIndex = (j - hpackWriter.nextHeaderIndex) + HpackStaticTable.staticHeaderTable.length;
                            break;
                        } else if (headerIndex2 == -1) {
                            headerIndex2 = (j - hpackWriter.nextHeaderIndex) + HpackStaticTable.staticHeaderTable.length;
                        }
                    }
                    j++;
                }
            }
            if (headerIndex != -1) {
                // A full match is sent as an indexed field: high bit 128 with a 7-bit prefix.
                hpackWriter.writeInteger(headerIndex, 127, 128);
            } else {
                int index = headerIndex2;
                if (index == -1) {
                    ((Buffer) hpackWriter.out).writeByte(64);
                    hpackWriter.writeByteString(name);
                    hpackWriter.writeByteString(value);
                    hpackWriter.writeHeader(header);
                } else {
                    // Pseudo-headers other than :status use the literal form without indexing,
                    // with a 4-bit prefix, and skip writeHeader. The others use 0x40 with a 6-bit
                    // prefix and are passed on.
                    if (name.startsWith(HpackStaticTable.PSEUDO_PREFIX) && !Header.RESPONSE_STATUS.equals(name)) {
                        hpackWriter.writeInteger(index, 15, 0);
                        hpackWriter.writeByteString(value);
                    } else {
                        hpackWriter.writeInteger(index, 63, 64);
                        hpackWriter.writeByteString(value);
                        hpackWriter.writeHeader(header);
                    }
                }
            }
        }
        Buffer hpackBuffer = this.hpackBuffer;
        long byteCount = hpackBuffer.size();
        // The first frame is HEADERS (type 1) with at most maxFrameSize bytes; END_HEADERS (flag
        // 4) is set only if the whole block fits in it, and outFinished adds END_STREAM (flag 1).
        int frameLength = (int) Math.min(this.maxFrameSize, byteCount);
        long frameLengthLong = frameLength;
        byte flags = (byte) (byteCount == frameLengthLong ? 4 : 0);
        if (outFinished) {
            flags = (byte) (flags | 1);
        }
        writeFrameHeader(streamId, frameLength, (byte) 1, flags);
        BufferedSink outSink = this.sink;
        // Writing from hpackBuffer takes those bytes out of it, so the buffer is empty once the
        // whole block has been sent.
        outSink.write(hpackBuffer, frameLengthLong);
        // The remaining bytes go out in CONTINUATION frames (type 9), and only the last carries
        // END_HEADERS; e.g. 40000 bytes at 16384 are sent as 16384 + 16384 + 7232.
        if (byteCount > frameLengthLong) {
            long remaining = byteCount - frameLengthLong;
            while (remaining > 0) {
                int continuationFrameLength = (int) Math.min(maxFrameSize, remaining);
                long continuationFrameLengthLong = continuationFrameLength;
                remaining -= continuationFrameLengthLong;
                byte continuationFlags = (byte) ((remaining != 0 ? 0 : 4) & 0xff);
                writeFrameHeader(streamId, continuationFrameLength, (byte) 9, continuationFlags);
                outSink.write(hpackBuffer, continuationFrameLengthLong);
            }
        }
    }
}
