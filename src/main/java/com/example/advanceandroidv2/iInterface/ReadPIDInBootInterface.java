package com.example.advanceandroidv2.iInterface;

public interface ReadPIDInBootInterface {
    void readPIDInBootDone(int pid);
}
