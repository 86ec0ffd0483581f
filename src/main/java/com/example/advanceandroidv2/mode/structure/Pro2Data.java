package com.example.advanceandroidv2.mode.structure;

/**
 * One saved configuration: the structure's bytes, their CRC and the format version.
 */
public class Pro2Data {
    public int crc;
    public byte[] data;
    public int version;
}
