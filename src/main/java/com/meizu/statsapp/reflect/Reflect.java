/*
 * Static helpers that call methods, read static fields and build objects by reflection, resolving
 * classes and members through the shared ReflectCache singleton. The instance and static entry
 * points feed two private invokers. One takes explicit parameter types; the other derives them
 * from each argument's runtime class. Both look up declared methods only on the class given, make
 * them accessible and invoke them, passing a null target for static calls. Static-field reads
 * instead climb the superclass chain.
 */
package com.meizu.statsapp.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflect {

    /**
     * Because types come from getClass(), a null argument throws NullPointerException here. A
     * method declared with a primitive or supertype parameter is not matched: an Integer argument
     * yields Integer.class, so a method taking int is not found.
     */
    private static Object invokeMethodInferred(Class<?> clazz, Object obj, String methodName, Object[] paramValue) throws Exception {
        Method m = null;
        if ((paramValue == null) || (paramValue.length == 0)) {
            m = ReflectCache.getInstance().getCachedDeclaredMethod(clazz, methodName, new Class<?>[]{});
            m.setAccessible(true);
            return m.invoke(obj);
        }
        // parameter types are taken from the runtime classes of the arguments
        Class<?>[] paramTypes = new Class<?>[paramValue.length];
        for (int i = 0; i < paramTypes.length; i++) {
            paramTypes[i] = paramValue[i].getClass();
        }
        m = ReflectCache.getInstance().getCachedDeclaredMethod(clazz, methodName, paramTypes);
        m.setAccessible(true);
        return m.invoke(obj, paramValue);
    }

    /**
     * When paramValues is null or empty, the no-argument overload is chosen and paramTypes is
     * ignored. Otherwise paramTypes must match the declared signature exactly and line up with
     * paramValues.
     */
    private static Object invokeMethodTyped(Class<?> clazz, Object obj, String methodName, Class<?>[] paramTypes, Object[] paramValues) throws Exception {
        Method m = null;
        if ((paramValues == null) || (paramValues.length == 0)) {
            m = ReflectCache.getInstance().getCachedDeclaredMethod(clazz, methodName, new Class<?>[]{});
            m.setAccessible(true);
            return m.invoke(obj);
        }
        m = ReflectCache.getInstance().getCachedDeclaredMethod(clazz, methodName, paramTypes);
        m.setAccessible(true);
        return m.invoke(obj, paramValues);
    }

    /**
     * Null names are rejected up front, and an unknown class becomes IllegalArgumentException
     * rather than ClassNotFoundException.
     */
    public static Object getStaticField(String className, String fieldName) throws NoSuchFieldException {
        if ((className == null) || (fieldName == null)) {
            throw new IllegalArgumentException("parameter can not be null!");
        }
        Class o = null;
        try {
            o = ReflectCache.getInstance().forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("className not found");
        }
        // walk up the class hierarchy until the field is found
        do {
            try {
                Field f = ReflectCache.getInstance().getCachedField(o, fieldName);
                f.setAccessible(true);
                // A null target works only for static fields. An instance field, a missing field
                // or any other failure at this level is swallowed, and the search moves up a
                // level.
                return f.get(null);
            } catch (Exception e) {
            }
            try {
                throw new NoSuchFieldException(fieldName);
            } catch (NoSuchFieldException e1) {
                try {
                    // getSuperclass returns null above Object, which ends the loop and reaches the
                    // final NoSuchFieldException.
                    o = o.getSuperclass();
                } catch (Exception e2) {
                    o = null;
                }
            }
        } while (o != null);

        throw new NoSuchFieldException(fieldName);
    }

    /**
     * The class is resolved through the cache, and null is passed as the target, so only static
     * methods declared directly on that class can be called.
     */
    public static Object invokeStaticTyped(String className, String methodName, Class<?>[] paramTypes, Object[] paramValues) throws Exception {
        Class<?> clazz = ReflectCache.getInstance().forName(className);
        return invokeMethodTyped(clazz, null, methodName, paramTypes, paramValues);
    }

    public static Object invokeStaticInferred(String className, String methodName, Object[] paramValue) throws Exception {
        Class<?> clazz = ReflectCache.getInstance().forName(className);
        return invokeMethodInferred(clazz, null, methodName, paramValue);
    }

    /**
     * Uses getConstructor, so only public constructors are found. With no values, the public
     * no-argument constructor is used and paramTypes is ignored.
     */
    public static Object newInstance2(String className, Class<?>[] paramTypes, Object[] paramValues) throws Exception {
        Object object;
        if ((paramValues == null) || (paramValues.length <= 0)) {
            object = ReflectCache.getInstance().forName(className).getConstructor(new Class[0]).newInstance(new Object[0]);
        } else {
            object = ReflectCache.getInstance().forName(className).getConstructor(paramTypes).newInstance(paramValues);
        }
        return object;
    }

    public static Object invokeInstanceTyped(Object obj, String methodName, Class<?>[] paramTypes, Object[] paramValues) throws Exception {
        // The lookup uses the object's runtime class with getDeclaredMethod, so methods declared
        // only in a superclass are not found.
        return invokeMethodTyped(obj.getClass(), obj, methodName, paramTypes, paramValues);
    }

    public static Object invokeInstanceInferred(Object obj, String methodName, Object[] paramValue) throws Exception {
        return invokeMethodInferred(obj.getClass(), obj, methodName, paramValue);
    }
}
