package com.example.advanceandroidv2.iInterface;

public interface ReadCustomConfigInterface {
    void readCustomConfigDone();
}
