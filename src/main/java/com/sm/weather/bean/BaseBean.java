package com.sm.weather.bean;

import java.io.Serializable;

/**
 * Common supertype of the beans that share one list (cities, tasks, lunar and life-index items);
 * callers tell them apart with instanceof.
 */
public class BaseBean implements Serializable {
}
