/*
 * Stand-in for Didi Hummer's HummerContext (not served; Hummer runs JavaScript pages through a native engine).
 * A host is not rebuilt: the app only names this type in its bridge, whose methods do nothing.
 */
package com.didi.hummer.context;

public class HummerContext {
}
