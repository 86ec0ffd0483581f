/*
 * Plain mutable record for one game entry. It has an index and a name, string fields for stores,
 * cloud services, media and description text, and an array of image strings.
 */
package com.example.advanceandroidv2.mode.database;

public class gamedata {
    public int index;
    public String name;
    public String applearcade;
    public String appstore;
    public String cost;
    public String date;
    public String developer;
    public String geforce;
    public String googleplay;
    public String icon;
    public String video;
    public String website;
    public String xboxcloud;
    public String[] img;
    public String intro;
    public String start;
    public String updatenew;
    public String playstation;
}
