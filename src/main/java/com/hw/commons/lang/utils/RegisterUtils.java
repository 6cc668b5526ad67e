/*
 * Declares an empty utility class with no fields or methods.
 */
package com.hw.commons.lang.utils;

public class RegisterUtils {
}
