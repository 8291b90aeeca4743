/*
 * Plain holder for height and width ratios plus top, left and right paddings.
 */
package com.meizu.minigame.sdk.app.features.menu;

public class MenuPadding {
    public float heightRatio;
    public float widthRatio;
    public int paddingTop;
    public int paddingLeft;
    public int paddingRight;

}
