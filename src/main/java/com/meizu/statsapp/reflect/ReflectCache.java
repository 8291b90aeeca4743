/*
 * Process-wide singleton that memoizes Class.forName results and field and method lookups in a
 * static map keyed by class name. Each entry is a ClassInfo whose maps fill lazily on first
 * request. Member lookups first ensure the class has an entry, loading it by name if needed. They
 * then build a string key and read or populate that entry's map. All maps are plain HashMaps with
 * no synchronization.
 */
package com.meizu.statsapp.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import app.common.util.log.LogHelper;

/**
 * 反射工具类。
 * <ul>
 * <li>如何快速上手:</li>
 * <li>1.[可选] 加载类 {@link ReflectCache#loadClass(String, Boolean)}</li>
 * <li>2.获取类 {@link ReflectCache#forName(String)}</li>
 * <li>3.获取方法
 * {@link ReflectCache#getCachedMethod(Class, String, Class...)}</li>
 * </ul>
 *
 */
public class ReflectCache {
    /**
     * Keyed by Class.getName(). Entries are never removed, so each cached class stays referenced
     * for the life of the process.
     */
    private static HashMap<String, ClassInfo> classCache = new HashMap<String, ClassInfo>();

    /**
     * The nested holder delays creating the singleton until getInstance first touches it, and JVM
     * class initialization makes that creation happen once.
     */
    private static class Holder {
        static final ReflectCache INSTANCE = new ReflectCache();
    }

    public Class<?> forName(String className) throws ClassNotFoundException {
        return loadClass(className, true);
    }

    /**
     * With useCache false, Class.forName runs every time and nothing is stored. With true, the
     * first call stores a ClassInfo and later calls return its class.
     */
    public Class<?> loadClass(String className, Boolean useCache) throws ClassNotFoundException {
        if (useCache) {
            ClassInfo clzInfo = classCache.get(className);
            if (clzInfo != null)
                return clzInfo.clazz;
            Class<?> clazz = Class.forName(className);
            clzInfo = new ClassInfo(clazz, className);
            classCache.put(className, clzInfo);
            return clazz;
        }
        return Class.forName(className);
    }

    public static ReflectCache getInstance() {
        return Holder.INSTANCE;
    }

    public Method getCachedDeclaredMethod(Class<?> clz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        // The entry can be missing when the Class was obtained other than through forName, so it
        // is loaded by name here. If that fails, the error is printed and the method returns null.
        ClassInfo clzInfo = classCache.get(clz.getName());
        if (clzInfo == null) {
            try {
                loadClass(clz.getName(), true);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        ClassInfo clzInfo2 = classCache.get(clz.getName());

        if (clzInfo2 == null)
            return null;
        // cache key is the method name followed by its parameter types
        String key = methodName;
        for (Class<?> p : parameterTypes)
            key = LogHelper.newBuilder(key).append(p.toString()).toString();
        Method method = clzInfo2.methodCache.get(key);

        if (method != null)
            return method;

        // Finds members of any visibility, but only on clz itself. NoSuchMethodException
        // propagates and nothing is cached.
        method = clz.getDeclaredMethod(methodName, parameterTypes);

        clzInfo2.methodCache.put(key, method);

        return method;
    }

    /**
     * Shares methodCache and its key format with getCachedDeclaredMethod. Whichever method first
     * resolves a name and signature supplies the Method both then return. This one resolves
     * through getMethod, so it sees public members, including inherited ones.
     */
    public Method getCachedMethod(Class<?> clz, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        ClassInfo clzInfo = classCache.get(clz.getName());
        if (clzInfo == null) {
            try {
                loadClass(clz.getName(), true);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        ClassInfo clzInfo2 = classCache.get(clz.getName());

        if (clzInfo2 == null)
            return null;
        String key = methodName;
        for (Class<?> p : parameterTypes)
            key = LogHelper.newBuilder(key).append(p.toString()).toString();
        Method method = clzInfo2.methodCache.get(key);

        if (method != null)
            return method;

        method = clz.getMethod(methodName, parameterTypes);

        clzInfo2.methodCache.put(key, method);
        return method;
    }

    /**
     * Fields are keyed by name alone and resolved with getDeclaredField, so only fields declared
     * directly on clz are found. Reflect.getStaticField walks superclasses itself for that reason.
     */
    public Field getCachedField(Class<?> clz, String fieldName) throws NoSuchFieldException {
        ClassInfo clzInfo = classCache.get(clz.getName());
        if (clzInfo == null) {
            try {
                loadClass(clz.getName(), true);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        ClassInfo clzInfo2 = classCache.get(clz.getName());
        if (clzInfo2 == null)
            return null;
        Field field = clzInfo2.fieldCache.get(fieldName);
        if (field != null)
            return field;
        field = clz.getDeclaredField(fieldName);
        clzInfo2.fieldCache.put(fieldName, field);
        return field;
    }
}
