/*
 * Checked exception type with no fields or constructors of its own.
 */
package com.prinera.yovoplugin.crash;

public class YovoException extends Exception {
}
