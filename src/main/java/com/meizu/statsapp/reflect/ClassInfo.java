/*
 * Per-class cache entry that holds a loaded class and name-keyed maps of fields and methods, which
 * ReflectCache fills on first lookup.
 */
package com.meizu.statsapp.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ClassInfo {

    public final Class<?> clazz;

    public final HashMap<String, Field> fieldCache = new HashMap<String, Field>();

    public final HashMap<String, Method> methodCache = new HashMap<String, Method>();

    public ClassInfo(Class<?> clz, String obSrcDir) {
        this.clazz = clz;
    }
}
