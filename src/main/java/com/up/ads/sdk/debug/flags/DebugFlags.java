/*
 * Holds one global mutable switch, which is false until some code sets it.
 */
package com.up.ads.sdk.debug.flags;

public class DebugFlags {

    public static boolean enabled;
}
