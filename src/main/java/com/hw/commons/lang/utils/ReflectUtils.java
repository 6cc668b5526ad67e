/*
 * Invokes a public method, inherited ones included, on an object by name through reflection,
 * returning null when no method has that name.
 */
package com.hw.commons.lang.utils;

import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * 动态调用类的方法；仅限于非静态方法
     *
     * @param owner      ：类名实例
     * @param methodName ：方法名
     * @param args       ：方法的参数
     * @return
     * @throws Exception
     */
    public static Object invokeMethod(Object owner, String methodName, Object[] args) throws Exception {
        Class ownerClass = owner.getClass();
        Method[] ownerMethods = ownerClass.getMethods();
        Method found = null;
        // Only the name is compared, so among overloads the first one getMethods returns is
        // called, and the arguments must fit it.
        for (Method method : ownerMethods) {
            if (method.getName().equals(methodName)) {
                found = method;
                break;
            }
        }
        if (found != null) {
            return found.invoke(owner, args);
        } else {
            return null;
        }
    }
}
