package com.meizu.play.quickgame.imageload;

public class GetNativeVersionEvent extends EventHolder {
}
