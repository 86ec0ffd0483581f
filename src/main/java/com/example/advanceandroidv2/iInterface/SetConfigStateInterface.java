package com.example.advanceandroidv2.iInterface;

public interface SetConfigStateInterface {
    void SetConfigStateDone(int state);
}
