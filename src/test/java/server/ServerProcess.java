/*
 * start runs the server from stubs/server/AppServer.java in a child JVM and returns once its port
 * accepts a connection; stop ends that child and must follow start, which alone sets process.
 */
package server;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Path;

/**
 * Starts the app's server stand-in (java stubs/server/AppServer.java) with its data file, on the
 * port of the app's base-URL setting, and stops it.
 */
public final class ServerProcess {

    private static final int PORT = 8088;
    private static Process process;

    private ServerProcess() {
    }

    public static void start() throws Exception {
        // The running JVM's own java launcher runs the server straight from its source file.
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        process = new ProcessBuilder(java, "stubs/server/AppServer.java", String.valueOf(PORT), "stubs/server/data.json")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Up to 300 attempts 100 ms apart, about 30 seconds, before giving up.
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("localhost", PORT)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the server did not start");
    }

    public static void stop() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
