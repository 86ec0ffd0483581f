package com.example.advanceandroidv2.iInterface;

public interface ReadSlotConfigInterface {
    void readSlotCustomConfigDone();
}
