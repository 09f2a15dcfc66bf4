package com.db.howtodrawclashofclans.data;

/**
 * One row of the home list. All three values are display strings built in HomeFragment.setupViews.
 */
public class Clash {

    /**
     * Asset path without an extension, for example "instructionimages/clash-3" for the fourth
     * lesson.
     */
    private String img;
    private String name;
    /**
     * Text that is already formatted, such as "21 Steps", not a number.
     */
    private String steps;

    /**
     * Constructor
     *
     * @param img   Image
     * @param name  Name
     * @param steps Length
     */
    public Clash(String img, String name, String steps) {
        this.img = img;
        this.name = name;
        this.steps = steps;
    }

    /**
     * Get name
     *
     * @return Name
     */
    public String getName() {
        return name;
    }

    /**
     * Get image
     *
     * @return Image
     */
    public String getImg() {
        return img;
    }

    /**
     * Get length
     *
     * @return Length
     */
    public String getSteps() {
        return steps;
    }

}
