package com.meizu.play.quickgame.imageload;

public class DeviceInfoEvent extends EventHolder {
}
