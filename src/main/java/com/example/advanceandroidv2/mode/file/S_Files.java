/*
 * Converts a file name to and from a fixed 32-slot byte array. Each of up to 16 UTF-16 chars
 * becomes a low byte followed by a high byte, and zeros pad the rest. unicode2String reverses the
 * encoding, stopping at the first zero char, and isFileNameMaxLength uses the encoding to tell
 * whether a name fills all 16 slots.
 */
package com.example.advanceandroidv2.mode.file;

public class S_Files {

    public static void testFile() {
    }

    //name为要传输的文件名
    public static int[] string2int(String name) {

        // Example: "A1" gives result[0]=0x41, result[1]=0, result[2]=0x31 and result[3]=0, and
        // slots 4 to 31 stay 0.
        int[] result = new int[32];

        for (int i = 0; i < 32; i++) { //对result进行初始化

            result[i] = 0;

        }

        int length, i;
        int[] chars = new int[name.length()];

        for (i = 0; i < name.length(); i++) {

            chars[i] = name.charAt(i);//将String类型存入chars数组中

        }

        if (chars.length > 16)//若文件的长度大于16串，则用首位16个字串作为文件名，超出长度部分自动舍弃

            length = 16;

        else

            length = chars.length;//若文件名小于16个字串，则传输时结束标志位后面的数据都置0


        // Char i goes to slots 2i and 2i+1, so 16 chars exactly fill the 32 slots.
        for (i = 0; i < length; i++) {//每个字符拆成低字节和高字节

            result[2 * i] = chars[i] & 0x00ff;

            result[2 * i + 1] = (chars[i] >> 8) & 0x00ff;

        }

        return result;

    }

    //codes为接收到的字节，返回文件名
    public static String unicode2String(int[] codes) {
        StringBuffer mystrbuff = new StringBuffer();
        StringBuffer strbuff = new StringBuffer();

        try {
            boolean isFF = true;
            // If all 32 entries are 0xff, the input is read as no name and an empty string is
            // returned. If codes has fewer than 32 entries, the outer catch swallows the exception
            // and an empty string results.
            for (int i = 0; i < 32; i++) {
                if (codes[i] != 0xff) {
                    isFF = false;
                }
            }
            if (isFF) {
                return "";
            }
            for (int i = 0; i < 32; i = i + 2) {

                int mychar = (codes[i] | (codes[i + 1] << 8));
                if (mychar == 0x00) break;

                mystrbuff.append("\\u").append(Integer.toHexString(mychar));

            }

            String[] mystrarrys = mystrbuff.toString().split("\\\\u");

            // The loop starts at 1 because the split leaves an empty first piece before the
            // leading escape.
            for (int i = 1; i < mystrarrys.length; i++) {
                int mychar = 0;

                try {
                    mychar = Integer.parseInt(mystrarrys[i], 16);
                } catch (Exception e) {

                }
                // A piece that fails to parse is appended as char 0.
                strbuff.append((char) mychar);

            }


        } catch (Exception e) {

        }
        return strbuff.toString();

    }

    // 最后一个字符位置有数据即达到最大长度
    public static boolean isFileNameMaxLength(String name) {
        // Returns true when the 16th char's bytes are not both zero. A name of 16 or more chars
        // gives true, and a 15-char name gives false.
        int[] codes = string2int(name);
        int last = codes[codes.length - 1];
        return (codes[codes.length - 2] | last) != 0;
    }

}
