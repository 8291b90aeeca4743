// Stand-in for the cocos2d-x engine's canvas text renderer (org.cocos2dx.lib, native engine, not served by a
// registry). No text is drawn here; the offsets the host sets are kept for the renderer to read.
package org.cocos2dx.lib;

public class CanvasRenderingContext2DImpl {
    private static int sTextFixX = 0;
    private static int sTextFixY = 0;

    public static void setTextFixY(int y) {
        sTextFixY = y;
    }

    public static void setTextFixXY(int x, int y) {
        sTextFixX = x;
        sTextFixY = y;
    }

    static int getTextFixX() {
        return sTextFixX;
    }

    static int getTextFixY() {
        return sTextFixY;
    }
}
