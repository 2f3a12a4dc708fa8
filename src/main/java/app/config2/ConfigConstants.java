/*
 * Has no members; the private constructor keeps this final class from being instantiated.
 */
package app.config2;

public final class ConfigConstants {

    private ConfigConstants() {

    }
}
