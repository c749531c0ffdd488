// Stand-in for the app's backend (see BackendServer): the smallest valid image and video it serves
// for every thumbnail and video URL it hands out, written byte by byte here.
package com.zalvelin.backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Placeholders {

    private static final int SIZE = 16;

    private Placeholders() {
    }

    /** A 1x1 PNG of one solid colour (RGB 106, 76, 147). */
    static byte[] png() {
        Deflater deflater = new Deflater();
        deflater.setInput(new byte[]{0, 106, 76, (byte) 147}); // filter byte, then one RGB pixel
        deflater.finish();
        byte[] buffer = new byte[64];
        byte[] idat = slice(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        out.writeBytes(pngChunk("IHDR", ByteBuffer.allocate(13).putInt(1).putInt(1).put((byte) 8).put((byte) 2).array()));
        out.writeBytes(pngChunk("IDAT", idat));
        out.writeBytes(pngChunk("IEND", new byte[0]));
        return out.toByteArray();
    }

    private static byte[] pngChunk(String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        return ByteBuffer.allocate(12 + data.length).putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII))
                .put(data).putInt((int) crc.getValue()).array();
    }

    /**
     * An MP4 of one second holding one 16x16 H.264 (baseline) frame of one solid colour: a single
     * macroblock sent as raw I_PCM samples, so no encoder is needed.
     */
    static byte[] mp4() {
        byte[] sps = new Bits().u(0x67, 8).u(66, 8).u(0xC0, 8).u(10, 8)
                .ue(0).ue(0).ue(2).ue(0).u(0, 1).ue(0).ue(0).u(1, 1).u(1, 1).u(0, 1).u(0, 1).trailing();
        byte[] pps = new Bits().u(0x68, 8).ue(0).ue(0).u(0, 1).u(0, 1).ue(0).ue(0).ue(0).u(0, 1).u(0, 2)
                .se(0).se(0).se(0).u(1, 1).u(0, 1).u(0, 1).trailing();
        Bits slice = new Bits().u(0x65, 8).ue(0).ue(7).ue(0).u(0, 4).ue(0).u(0, 1).u(0, 1).se(0).ue(1)
                .ue(25).align(); // mb_type 25 is I_PCM, its samples start byte aligned
        for (int i = 0; i < SIZE * SIZE; i++) slice.u(0x50, 8);       // luma
        for (int i = 0; i < SIZE * SIZE / 4; i++) slice.u(0xA0, 8);   // Cb
        for (int i = 0; i < SIZE * SIZE / 4; i++) slice.u(0xA0, 8);   // Cr
        byte[] idr = slice.trailing();
        byte[] sample = ByteBuffer.allocate(4 + idr.length).putInt(idr.length).put(idr).array();

        byte[] avcC = box("avcC", bytes(1, 66, 0xC0, 10, 0xFF, 0xE1), u16(sps.length), sps, bytes(1), u16(pps.length), pps);
        byte[] avc1 = box("avc1", new byte[6], u16(1), new byte[16], u16(SIZE), u16(SIZE),
                u32(0x00480000), u32(0x00480000), u32(0), u16(1), new byte[32], u16(0x18), u16(0xFFFF), avcC);
        byte[] ftyp = box("ftyp", ascii("isom"), u32(0x200), ascii("isomiso2avc1mp41"));
        int[] offset = {0};
        byte[] moov = moov(avc1, sample.length, offset);
        offset[0] = ftyp.length + moov.length + 8;
        moov = moov(avc1, sample.length, offset);
        return concat(ftyp, moov, box("mdat", sample));
    }

    private static byte[] moov(byte[] avc1, int sampleSize, int[] chunkOffset) {
        byte[] matrix = concat(u32(0x00010000), u32(0), u32(0), u32(0), u32(0x00010000), u32(0), u32(0), u32(0), u32(0x40000000));
        byte[] mvhd = full("mvhd", 0, u32(0), u32(0), u32(1000), u32(1000), u32(0x00010000), u16(0x0100),
                new byte[10], matrix, new byte[24], u32(2));
        byte[] tkhd = full("tkhd", 3, u32(0), u32(0), u32(1), u32(0), u32(1000), new byte[8], u16(0), u16(0),
                u16(0), u16(0), matrix, u32(SIZE << 16), u32(SIZE << 16));
        byte[] mdhd = full("mdhd", 0, u32(0), u32(0), u32(1000), u32(1000), u16(0x55C4), u16(0));
        byte[] hdlr = full("hdlr", 0, u32(0), ascii("vide"), new byte[12], ascii("VideoHandler"), new byte[1]);
        byte[] vmhd = full("vmhd", 1, u16(0), new byte[6]);
        byte[] dinf = box("dinf", full("dref", 0, u32(1), full("url ", 1)));
        byte[] stbl = box("stbl",
                full("stsd", 0, u32(1), avc1),
                full("stts", 0, u32(1), u32(1), u32(1000)),
                full("stsc", 0, u32(1), u32(1), u32(1), u32(1)),
                full("stsz", 0, u32(0), u32(1), u32(sampleSize)),
                full("stco", 0, u32(1), u32(chunkOffset[0])));
        byte[] mdia = box("mdia", mdhd, hdlr, box("minf", vmhd, dinf, stbl));
        return box("moov", mvhd, box("trak", tkhd, mdia));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(u32(8 + body.length), ascii(type), body);
    }

    private static byte[] full(String type, int flags, byte[]... parts) {
        return box(type, concat(u32(flags), concat(parts))); // version 0, then 24 bits of flags
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    private static byte[] u32(int v) {
        return ByteBuffer.allocate(4).putInt(v).array();
    }

    private static byte[] u16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] slice(byte[] buffer, int length) {
        byte[] out = new byte[length];
        System.arraycopy(buffer, 0, out, 0, length);
        return out;
    }

    /** Writes the bits of one H.264 NAL unit: fixed-width and Exp-Golomb fields. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int value, int width) {
            for (int i = width - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int width = 32 - Integer.numberOfLeadingZeros(value + 1);
            return u(0, width - 1).u(value + 1, width);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) u(0, 1);
            return this;
        }

        /** rbsp_trailing_bits, then emulation prevention bytes wherever two zero bytes meet a byte up to 3. */
        byte[] trailing() {
            u(1, 1).align();
            byte[] raw = out.toByteArray();
            ByteArrayOutputStream escaped = new ByteArrayOutputStream();
            int zeros = 0;
            for (int i = 0; i < raw.length; i++) {
                int b = raw[i] & 0xFF;
                if (zeros >= 2 && b <= 3 && i > 0) {
                    escaped.write(3);
                    zeros = 0;
                }
                escaped.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return escaped.toByteArray();
        }
    }
}
