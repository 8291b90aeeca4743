package com.meizu.play.quickgame.imageload;

public class BatteryInfoSyncEvent extends EventHolder {
}
