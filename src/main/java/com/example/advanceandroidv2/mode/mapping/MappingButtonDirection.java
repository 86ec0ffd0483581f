package com.example.advanceandroidv2.mode.mapping;

/**
 * The four sides a mapping button can take: left, right, top or bottom.
 */
public enum MappingButtonDirection {
    MappingButtonDirection_Left,
    MappingButtonDirection_Right,
    MappingButtonDirection_Top,
    MappingButtonDirection_Bottom,
}
