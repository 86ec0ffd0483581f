package com.example.advanceandroidv2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.example.advanceandroidv2.utils.SHBLEUtils;

import org.junit.Test;

import java.util.Arrays;

public class LongWriteTest extends Connected {
    @Test
    public void aLongWriteReachesThePadInPiecesInOrder() {
        byte[] data = new byte[250];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        // Byte 1 is overwritten with 0x03, so the buffer runs 0, 3, 2, 3, 4 and so on.
        data[1] = 0x03;
        pad.received.clear();
        SHBLEUtils.writeBLE(data);
        Host.idle(0.1);
        byte[] joined = new byte[0];
        for (byte[] piece : pad.received) {
            if (piece.length == 2) continue; // the 20 ms key polls
            // 250 bytes under this limit take at least three pieces, such as 100, 100 and 50.
            assertTrue(piece.length <= 100);
            int at = joined.length;
            joined = Arrays.copyOf(joined, at + piece.length);
            System.arraycopy(piece, 0, joined, at, piece.length);
        }
        // Any piece missing, repeated or out of order breaks this comparison.
        assertArrayEquals(data, joined);
    }
}
