/*
 * Serializable model of one on-screen mapping entry. It holds two KeyMap codes (type and mapping),
 * five points plus a key-button point, and the side the button sits on. It also holds active,
 * highlight and focus flags, plus references to the views that draw the entry.
 */
package com.example.advanceandroidv2.mode.mapping;

import android.graphics.Point;

import com.example.advanceandroidv2.view.mapping.MappingDirectionView;
import com.example.advanceandroidv2.view.mapping.MappingImageView;

import java.io.Serializable;

public class Mapping implements Serializable {

    public int mapping;
    public int type;
    public boolean isActivity;
    public Point point1 = new Point();
    public Point point2 = new Point();
    public Point point3 = new Point();
    public Point point4 = new Point();
    public Point point5 = new Point();
    public Point keyButtonPoint = new Point();
    public MappingButtonDirection buttonDirection;
    public boolean isHighlight;
    public boolean isFocus;
    public MappingImageView mappingButton;
    public MappingImageView typeButton;
    public MappingDirectionView mappingDirectionView;
    private int mappingImage;
    private int typeImage;

    /**
     * Defaults: both codes are KeyMap_N, the entry is active, neither highlighted nor focused, and
     * the button is on the left. The points keep their fresh Point objects at (0,0).
     */
    public Mapping() {
        typeImage = type = KeyMap.KeyMap_N;
        mappingImage = mapping = KeyMap.KeyMap_N;
        isActivity = true;
        isHighlight = false;
        isFocus = false;
        buttonDirection = MappingButtonDirection.MappingButtonDirection_Left;
    }

    /**
     * Keeps the caller's Point objects themselves, so later changes to them show through this
     * mapping. type and mapping end up with the values passed in.
     */
    public Mapping(Point point1, Point point2, Point point3, Point point4, Point point5, Point keyButtonPoint, MappingButtonDirection buttonDirection, int type, int mapping) {
        typeImage = this.type = KeyMap.KeyMap_N;
        mappingImage = KeyMap.KeyMap_N;
        isActivity = true;
        isHighlight = false;
        isFocus = false;
        this.point1 = point1;
        this.point2 = point2;
        this.point3 = point3;
        this.point4 = point4;
        this.point5 = point5;
        this.keyButtonPoint = keyButtonPoint;
        this.buttonDirection = buttonDirection;
        this.type = type;
        this.mapping = mapping;
    }

    /**
     * Returns the KeyMap code held in type rather than a resource id; MappingImageEngineer turns
     * such codes into drawables.
     */
    public int getTypeImage() {
        return type;
    }

    public int getMappingImage() {
        return mapping;
    }
}
