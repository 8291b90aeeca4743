package com.meizu.play.quickgame.imageload;

/**
 * The game's two-button dialog: its title and the texts of the left and right buttons, in the
 * order the game passes them.
 */
public class ShowDialogEvent {
    private final String title;
    private final String leftText;
    private final String rightText;

    public ShowDialogEvent(String title, String leftText, String rightText) {
        this.title = title;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public String getTitle() {
        return title;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    @Override
    public String toString() {
        return "ShowDialogEvent{title=" + title + ", leftText=" + leftText + ", rightText=" + rightText + "}";
    }
}
