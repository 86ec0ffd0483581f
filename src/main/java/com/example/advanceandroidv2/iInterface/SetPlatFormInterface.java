package com.example.advanceandroidv2.iInterface;

public interface SetPlatFormInterface {
    void setPlatFormDone();
}
