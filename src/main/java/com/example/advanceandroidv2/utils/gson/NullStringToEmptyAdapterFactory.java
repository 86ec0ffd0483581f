/*
 * Gives Gson a StringNullAdapter for String fields only; for every other type it returns null, so
 * Gson goes on to its other adapters.
 */
package com.example.advanceandroidv2.utils.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {//用来修复gson把null转换成空字符""


    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

        Class<T> rawType = (Class<T>) type.getRawType();
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringNullAdapter();
    }


}
