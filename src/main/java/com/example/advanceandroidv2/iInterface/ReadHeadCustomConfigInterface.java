package com.example.advanceandroidv2.iInterface;

public interface ReadHeadCustomConfigInterface {
    void readHeadCustomConfigDone();
}
