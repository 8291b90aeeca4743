package com.meizu.play.quickgame.imageload;

public class ShortCutEvent extends EventHolder {
}
