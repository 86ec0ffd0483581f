package com.example.advanceandroidv2.iInterface;

public interface ReadVersionInBootInterface {
    void readVersionInBootDone();
}
