/*
 * Declares a View subclass that only forwards its three constructors to View, adding no drawing,
 * state or behaviour of its own.
 */
package com.example.advanceandroidv2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Language_View extends View {
    public Language_View(Context context){
        super(context);
    }

    public Language_View(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public Language_View(Context context,AttributeSet attrs , int defstyleAttrs){
        super(context,attrs,defstyleAttrs);
    }
}
