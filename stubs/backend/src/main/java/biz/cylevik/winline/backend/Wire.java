// Stand-in for the app's backend server: the binary layout of its frames.
package biz.cylevik.winline.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

/**
 * The binary layout the app's ByteArraySerializer writes and its step parsers read: little-endian
 * numbers, strings as u16 LE byte length + UTF-8 bytes, no list counts unless a message has one.
 */
final class Wire {
    private Wire() {
    }

    /** Builds one server → client payload; {@link #frame()} gives gzip([i16 step][payload]). */
    static final class Out {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final int step;

        Out(int step) {
            this.step = step;
            i16(step);
        }

        Out u8(int v) {
            bytes.write(v & 0xFF);
            return this;
        }

        Out bool(boolean v) {
            return u8(v ? 1 : 0);
        }

        Out i16(int v) {
            return put(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) v));
        }

        Out i32(int v) {
            return put(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v));
        }

        Out f64(double v) {
            return put(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(v));
        }

        Out str(String s) {
            byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
            i16(b.length);
            bytes.write(b, 0, b.length);
            return this;
        }

        Out zeros(int n) {
            for (int i = 0; i < n; i++) bytes.write(0);
            return this;
        }

        /** A list count in the width the client reads for it (1, 2 or 4 bytes). */
        Out count(int width, int n) {
            switch (width) {
                case 1: return u8(n);
                case 2: return i16(n);
                default: return i32(n);
            }
        }

        private Out put(ByteBuffer b) {
            bytes.write(b.array(), 0, b.capacity());
            return this;
        }

        int step() {
            return step;
        }

        byte[] frame() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                bytes.writeTo(gz);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        }
    }

    /** Reads a client data frame (Base64, NO_WRAP or with line breaks). */
    static final class In {
        private final ByteBuffer buf;

        In(String base64) {
            byte[] raw = Base64.getMimeDecoder().decode(base64.trim());
            buf = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
        }

        int u8() {
            return buf.get() & 0xFF;
        }

        int i16() {
            return buf.getShort();
        }

        int i32() {
            return buf.getInt();
        }

        long i64() {
            return buf.getLong();
        }

        double f64() {
            return buf.getDouble();
        }

        String str() {
            int n = buf.getShort() & 0xFFFF;
            if (n > buf.remaining()) throw new BufferUnderflowException();
            byte[] b = new byte[n];
            buf.get(b);
            return new String(b, StandardCharsets.UTF_8);
        }

        boolean hasRemaining() {
            return buf.hasRemaining();
        }
    }
}
