/*
 * Splits an animated PNG into standalone PNGs, one per frame, written beside it as name_index.png.
 * checkFile reads the chunks in one pass. IHDR and any PLTE or tRNS chunks form a header shared by
 * every frame. Each fcTL opens a new frame buffer and records its size, and IDAT or fdAT data is
 * appended to it. A frame is flushed by writeFrame when the next fcTL or IEND arrives. writeFrame
 * emits a minimal PNG through writeChunk, with the frame size patched into a copy of IHDR.
 */
package com.pelrotia.matchmaker.apng.cache;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Splits an APNG file into one plain PNG per frame, stored next to it.
 */
final class ApngFiles {

    private static final byte[] SIGNATURE = {(byte) 137, 80, 78, 71, 13, 10, 26, 10};

    private ApngFiles() {
    }

    /**
     * E.g. anim.png with index 2 gives anim.png_2.png.
     */
    static String frameName(File file, int index) {
        return file.getName() + "_" + index + ".png";
    }

    /**
     * Writes the frame files unless they are already there (the first frame's file marks a done
     * split).
     */
    static void checkFile(File file) throws IOException {
        File dir = file.getParentFile();
        if (new File(dir, frameName(file, 0)).exists()) {
            return;
        }
        byte[] ihdr = null;
        List<byte[][]> headerChunks = new ArrayList<>();
        ByteArrayOutputStream frameData = null;
        int frameWidth = 0;
        int frameHeight = 0;
        int index = 0;
        // Each chunk is a big-endian length, a 4-byte type, the data and a 4-byte CRC.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] signature = new byte[8];
            in.readFully(signature);
            if (!Arrays.equals(signature, SIGNATURE)) {
                throw new IOException("not a png: " + file);
            }
            while (true) {
                int length;
                try {
                    // End of file where a length would start ends the loop; an end inside a chunk
                    // throws instead.
                    length = in.readInt();
                } catch (EOFException e) {
                    break;
                }
                byte[] type = new byte[4];
                in.readFully(type);
                byte[] data = new byte[length];
                in.readFully(data);
                // The stored CRC is skipped unchecked.
                in.readInt();
                String id = new String(type, "ISO-8859-1");
                switch (id) {
                    case "IHDR":
                        ihdr = data;
                        break;
                    case "PLTE":
                    case "tRNS":
                        headerChunks.add(new byte[][]{type, data});
                        break;
                    case "fcTL":
                        // An empty buffer writes nothing and leaves the index unchanged.
                        if (frameData != null && frameData.size() > 0) {
                            writeFrame(new File(dir, frameName(file, index++)), ihdr, frameWidth, frameHeight, headerChunks, frameData);
                        }
                        frameData = new ByteArrayOutputStream();
                        // fcTL data starts with a 4-byte sequence number, so width and height sit
                        // at offsets 4 and 8.
                        frameWidth = readInt(data, 4);
                        frameHeight = readInt(data, 8);
                        break;
                    case "IDAT":
                        // IDAT before any fcTL has no buffer and is dropped.
                        if (frameData != null) {
                            frameData.write(data);
                        }
                        break;
                    case "fdAT":
                        if (frameData != null) {
                            // The first 4 bytes are a sequence number; a 100-byte fdAT adds 96
                            // bytes.
                            frameData.write(data, 4, data.length - 4);
                        }
                        break;
                    case "IEND":
                        if (frameData != null && frameData.size() > 0) {
                            writeFrame(new File(dir, frameName(file, index++)), ihdr, frameWidth, frameHeight, headerChunks, frameData);
                        }
                        return;
                    default:
                        break;
                }
            }
        }
    }

    private static void writeFrame(File target, byte[] ihdr, int width, int height, List<byte[][]> headerChunks,
                                   ByteArrayOutputStream frameData) throws IOException {
        if (ihdr == null) {
            throw new IOException("no IHDR before the first frame");
        }
        // Only width and height change; the copy keeps the other IHDR fields.
        byte[] header = ihdr.clone();
        writeInt(header, 0, width);
        writeInt(header, 4, height);
        // Writing to .tmp then renaming means a frame file appears only when complete.
        File tmp = new File(target.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(SIGNATURE);
            writeChunk(out, "IHDR".getBytes("ISO-8859-1"), header);
            for (byte[][] chunk : headerChunks) {
                writeChunk(out, chunk[0], chunk[1]);
            }
            writeChunk(out, "IDAT".getBytes("ISO-8859-1"), frameData.toByteArray());
            writeChunk(out, "IEND".getBytes("ISO-8859-1"), new byte[0]);
        }
        if (!tmp.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
    }

    private static void writeChunk(OutputStream out, byte[] type, byte[] data) throws IOException {
        byte[] length = new byte[4];
        writeInt(length, 0, data.length);
        out.write(length);
        out.write(type);
        out.write(data);
        // The CRC covers type and data, not the length.
        CRC32 crc = new CRC32();
        crc.update(type);
        crc.update(data);
        byte[] crcBytes = new byte[4];
        // The cast keeps the low 32 bits of the CRC held in a long.
        writeInt(crcBytes, 0, (int) crc.getValue());
        out.write(crcBytes);
    }

    /**
     * Big-endian read: bytes 00 00 01 2C give 300.
     */
    private static int readInt(byte[] b, int offset) {
        return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16) | ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
    }

    private static void writeInt(byte[] b, int offset, int value) {
        b[offset] = (byte) (value >>> 24);
        b[offset + 1] = (byte) (value >>> 16);
        b[offset + 2] = (byte) (value >>> 8);
        b[offset + 3] = (byte) value;
    }
}
