/*
 * Has no members; the private constructor keeps this final class from being instantiated.
 */
package app.net.config;

public final class NetConstants {

    private NetConstants() {

    }
}
