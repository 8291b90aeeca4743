package com.meizu.play.quickgame.net.entity;

import java.io.Serializable;

/**
 * Base of the payloads that the server wraps in an HttpResult.
 */
public class DataSupportBase implements Serializable {
}
