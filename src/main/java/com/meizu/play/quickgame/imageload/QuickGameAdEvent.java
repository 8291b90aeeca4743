package com.meizu.play.quickgame.imageload;

public class QuickGameAdEvent extends EventHolder {
}
