/*
 * Stand-in for Flutter's DartExecutor (not served). Plain: there is no Dart VM here to run the entry point.
 */
package io.flutter.embedding.engine.dart;

public class DartExecutor {
    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
    }

    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
