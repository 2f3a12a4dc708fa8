/*
 * String constants for IPC intents: one action name plus extra keys for key, value, processor
 * name, bundle and class name.
 */
package app.ipc;

public class LebIpcKeys {
    public static final String ACTION = "intent.action.ACTION_LEB_IPC";
    public static final String KEY = "leb_ipc_key";
    public static final String VALUE = "leb_ipc_value";
    public static final String PROCESSOR_NAME = "leb_ipc_processor_name";
    public static final String BUNDLE = "leb_ipc_bundle";
    public static final String CLASS_NAME = "leb_ipc_class_name";
}
