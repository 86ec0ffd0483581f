package com.example.advanceandroidv2.iInterface;

public interface ReadVersionInterface {
    void readVersionDone();
}
