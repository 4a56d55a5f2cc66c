/*
 * Builds a one-pixel, two-frame animated PNG byte by byte in a temporary directory and hands it to
 * ApngFiles.checkFile. It then reads the frame files named by ApngFiles.frameName back through
 * ImageIO. The first frame must be red, the second blue, and no third frame file may exist. The
 * helpers chain together: ints gives big-endian words, fctl and pixel build chunk bodies from
 * them, and chunk wraps each body in PNG framing.
 */
package com.pelrotia.matchmaker.apng.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ApngFilesTest {

    /**
     * Writes one PNG chunk as length, four-byte type, data, then a CRC-32 taken over type plus
     * data but not the length. Casting getValue() to int keeps its low 32 bits, which writeInt
     * emits big-endian.
     */
    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        out.writeInt(data.length);
        byte[] id = type.getBytes("ISO-8859-1");
        out.write(id);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(id);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }

    /**
     * Deflates the only scanline of a 1x1 RGBA image: filter byte 0 (none), then r, g, b and a
     * fully opaque alpha. deflate returns how many bytes it wrote into the 64-byte buffer, and
     * only that many are copied out.
     */
    private static byte[] pixel(int r, int g, int b) {
        Deflater deflater = new Deflater();
        deflater.setInput(new byte[]{0, (byte) r, (byte) g, (byte) b, (byte) 255});
        deflater.finish();
        byte[] buf = new byte[64];
        int n = deflater.deflate(buf);
        byte[] out = new byte[n];
        System.arraycopy(buf, 0, out, 0, n);
        return out;
    }

    private static byte[] ints(int... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int v : values) {
            out.writeInt(v);
        }
        return bytes.toByteArray();
    }

    /**
     * Frame-control body of 26 bytes: sequence number, width 1, height 1, x and y offset 0, then a
     * two-byte delay of 1 over 10, dispose op 0 and blend op 0.
     */
    private static byte[] fctl(int seq) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(ints(seq, 1, 1, 0, 0));
        bytes.write(new byte[]{0, 1, 0, 10, 0, 0});
        return bytes.toByteArray();
    }

    @Test
    public void aTwoFrameApngIsSplitIntoTwoReadablePngs() throws IOException {
        File dir = Files.createTempDirectory("apng").toFile();
        File apng = new File(dir, "gift.png");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(apng))) {
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            // IHDR for a 1x1 image with bit depth 8, colour type 6 (RGBA), and compression, filter
            // and interlace all 0.
            ihdr.write(ints(1, 1));
            ihdr.write(new byte[]{8, 6, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            // Declares two frames and a play count of 0.
            chunk(out, "acTL", ints(2, 0));
            // The fcTL with sequence 0 comes before IDAT, so the IDAT data doubles as the first
            // frame.
            chunk(out, "fcTL", fctl(0));
            chunk(out, "IDAT", pixel(255, 0, 0));
            chunk(out, "fcTL", fctl(1));
            ByteArrayOutputStream fdat = new ByteArrayOutputStream();
            // An fdAT body starts with its own sequence number; 2 follows the fcTL numbers 0 and
            // 1.
            fdat.write(ints(2));
            fdat.write(pixel(0, 0, 255));
            chunk(out, "fdAT", fdat.toByteArray());
            chunk(out, "IEND", new byte[0]);
        }

        ApngFiles.checkFile(apng);

        BufferedImage first = ImageIO.read(new File(dir, ApngFiles.frameName(apng, 0)));
        BufferedImage second = ImageIO.read(new File(dir, ApngFiles.frameName(apng, 1)));
        // getRGB returns ARGB, so 0xFFFF0000 is opaque red and 0xFF0000FF opaque blue.
        assertEquals(0xFFFF0000, first.getRGB(0, 0));
        assertEquals(0xFF0000FF, second.getRGB(0, 0));
        assertTrue(!new File(dir, ApngFiles.frameName(apng, 2)).exists());
    }
}
