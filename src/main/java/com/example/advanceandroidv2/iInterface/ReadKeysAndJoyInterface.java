package com.example.advanceandroidv2.iInterface;

public interface ReadKeysAndJoyInterface {
    void readKeyWith(byte[] value);
}
