package com.meizu.play.quickgame.imageload;

public class BatteryInfoEvent extends EventHolder {
}
