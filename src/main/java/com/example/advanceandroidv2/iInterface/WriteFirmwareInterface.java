package com.example.advanceandroidv2.iInterface;

public interface WriteFirmwareInterface {
    void onunfinished(long current, long max);
    void onfinished();
}
