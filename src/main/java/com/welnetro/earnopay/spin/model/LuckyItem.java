package com.welnetro.earnopay.spin.model;

/**
 * One sector of the wheel: its label and fill colour.
 */
public class LuckyItem {
    public String text;
    /**
     * An ARGB int passed straight to Paint.setColor when drawing.
     */
    public int color;
}
