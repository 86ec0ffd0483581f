package com.example.advanceandroidv2.iInterface;

public interface ReadCurslotInterface {
    void readCurslotDone();
}
