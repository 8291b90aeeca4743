package com.meizu.play.quickgame.utils.reflect;

import android.os.Build;
import android.util.ArrayMap;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 提供静态方法的反射调用。
 *
 */
public class ReflectionHelper
{
    /**
     * Loaded classes and resolved methods are cached by name. Each map is guarded only by its own
     * monitor, so every read and write must stay inside the matching synchronized block.
     */
    private static Map<String,Class> classCache = null;
    private static Map<String,Method> methodCache = null;
    static {
        // android.util.ArrayMap exists only from API 19; older releases fall back to HashMap.
        if ( Build.VERSION.SDK_INT >= 19 ) {
            classCache = new ArrayMap<>();
            methodCache = new ArrayMap<>();
        } else {
            classCache = new HashMap<>();
            methodCache = new HashMap<>();
        }
    }

    /**
     * When params is null or empty, paramTypes is ignored and the no-argument overload is looked
     * up. getMethod finds public methods only, inherited ones included.
     */
    private static Object invokeMethod( Class<?> classObj , Object receiver ,  String methodName , Class<?>[] paramTypes , Object[] params )
            throws Exception
    {
        if ( (params == null) || (params.length == 0)) {
            synchronized ( methodCache ) {
                // the cache key carries the class name so methods of different classes do not collide
                String methodKey = classObj.getName() + '#' + methodName;
                Method methodObj = methodCache.get( methodKey );
                if ( methodObj == null ) {
                    methodObj = classObj.getMethod( methodName);
                    methodObj.setAccessible( true );
                    methodCache.put( methodKey , methodObj );
                }
                return methodObj.invoke( receiver );
            }
        }
        else {
            synchronized ( methodCache ) {
                // The key names the class, the method and each parameter type, e.g.
                // "a.B#run(int,java.lang.String)#bestmatch", so overloads get separate cache
                // entries.
                String typeString = new StringBuilder( classObj.getName()).append( '#').append( methodName ).append( '(').toString();
                boolean isFirst = true;
                for ( Class<?> paramType : paramTypes )
                {
                    if ( isFirst )
                        isFirst = false;
                    else
                        typeString = typeString + ",";

                    // A null entry is written as "null" so the key still has one slot per
                    // parameter.
                    if ( paramType == null )
                        typeString = typeString + "null";
                    else
                        typeString = typeString + paramType.getCanonicalName();
                }

                typeString = typeString + ')';

                typeString = typeString + "#bestmatch";

                Method methodObj = methodCache.get(typeString);
                if(methodObj == null)
                {
                    methodObj = classObj.getMethod(methodName, paramTypes);
                    methodObj.setAccessible(true);
                    methodCache.put(typeString, methodObj);
                }

                return methodObj.invoke(receiver, params);
            }
        }
    }

    /**
     * Invokes the method of specified class. <br>
     *
     *
     * @param className The class.
     * @param methodName The method name defined in the class.
     * @param paramTypes The array of parameter types.
     * @param params The array of parameter values.
     * @return The result of the method
     * @throws Exception Exception including ClassNotFoundException, NoSuchMethodException, IllegalAccessException,
     *                   IllegalArgumentException and InvocationTargetException will be thrown.
     */
    public static Object invokeStatic( String className , String methodName , Class<?>[] paramTypes , Object[] params ) throws Exception
    {
        // Lock order is always classCache then methodCache, because invokeMethod is reached only
        // from here. The invocation itself runs under both locks, so all reflective calls made
        // through this class run one at a time.
        synchronized ( classCache )
        {
            Class<?> classObj = classCache.get(className);
            if(classObj == null)
            {
                classObj = Class.forName( className);
                classCache.put(className, classObj);
            }

            // The Class object is passed as the receiver; Method.invoke ignores the receiver for
            // static methods.
            return invokeMethod( classObj , classObj ,  methodName , paramTypes , params );
        }
    }
}
