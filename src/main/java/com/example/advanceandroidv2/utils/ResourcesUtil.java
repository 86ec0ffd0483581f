/*
 * Looks up mipmap resource IDs by name through a static context; initResourcesUtil must be called
 * before getResources. Android's getIdentifier returns 0 when no resource of that name exists.
 */
package com.example.advanceandroidv2.utils;

import android.content.Context;

public class ResourcesUtil {
    private static Context m_context;

    public static void initResourcesUtil(Context context) {
        m_context = context;
    }

    public static int getResources(String res) {
        return m_context.getResources().getIdentifier(res, "mipmap", m_context.getPackageName());
    }
}
