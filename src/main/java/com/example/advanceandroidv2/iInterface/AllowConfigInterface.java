package com.example.advanceandroidv2.iInterface;

public interface AllowConfigInterface {
    void allowConfigDone();
}
