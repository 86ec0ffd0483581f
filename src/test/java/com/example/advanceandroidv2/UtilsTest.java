package com.example.advanceandroidv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.advanceandroidv2.utils.DataSP;
import com.example.advanceandroidv2.utils.UnicodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {
    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void savedImagesLoadBackEachAsItWas() {
        DataSP.initContent(RuntimeEnvironment.getApplication());
        DataSP.savebitmapObject(Arrays.asList(filled(8, 6, Color.RED), filled(4, 10, Color.BLUE)));
        List<Bitmap> loaded = DataSP.getbitmapObject();
        assertEquals(2, loaded.size());
        assertEquals(8, loaded.get(0).getWidth());
        assertTrue(Color.red(loaded.get(0).getPixel(4, 3)) > 200);
        assertEquals(10, loaded.get(1).getHeight());
        assertTrue(Color.blue(loaded.get(1).getPixel(2, 5)) > 200);
    }

    @Test
    public void everyCharacterEscapesToFourHexDigits() {
        assertEquals("\\u000a\\u00e9\\u0416\\u6d4b", UnicodeUtil.gbEncoding("\néЖ测"));
    }
}
