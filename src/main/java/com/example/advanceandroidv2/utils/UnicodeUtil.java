package com.example.advanceandroidv2.utils;

public class UnicodeUtil {

        public static String  gbEncoding(final String gbString){   //gbString = "测试"
            char[] utfBytes = gbString.toCharArray();   //utfBytes = [测, 试]
            String unicodeBytes = "";
            for (int i = 0; i < utfBytes.length; i++) {
            String hexB = Integer.toHexString(utfBytes[ i ]); //hexB = 6d4b
            // Pads short codes: 'A' gives 41, then 0041.
            while  (hexB.length() < 4 ) {
                hexB="0" +hexB;
            }
            unicodeBytes = unicodeBytes + "\\u"  + hexB;
            }
            return  unicodeBytes;
        }

}
