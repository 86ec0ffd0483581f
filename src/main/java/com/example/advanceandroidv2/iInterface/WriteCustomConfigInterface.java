package com.example.advanceandroidv2.iInterface;

public interface WriteCustomConfigInterface {
    void writeCustomConfigDone();
}
