package com.meizu.minigame.sdk;

public final class StringIds {
    public static final int STRING_APP_NAME = 2131558518;

    public static final int STRING_TITLE = 2131558568;
}
