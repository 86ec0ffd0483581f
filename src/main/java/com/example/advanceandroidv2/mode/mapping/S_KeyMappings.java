/*
 * One static, mutable list of S_Mappings, shared by all code; it starts empty.
 */
package com.example.advanceandroidv2.mode.mapping;

import java.util.ArrayList;
import java.util.List;

public class S_KeyMappings {
    public static List<S_Mappings> keyMappings=new ArrayList<>();
}
