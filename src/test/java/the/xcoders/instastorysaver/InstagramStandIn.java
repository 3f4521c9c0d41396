package the.xcoders.instastorysaver;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Runs the Instagram server stand-in (stubs/instagram) on a free loopback port and points the
 * app's instagram.url setting at it.
 */
public class InstagramStandIn {
    public Process process;
    public String url;

    public static InstagramStandIn start(File data) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        InstagramStandIn standIn = new InstagramStandIn();
        String java = System.getProperty("java.home") + "/bin/java";
        standIn.process = new ProcessBuilder(java, "stubs/instagram/InstagramServer.java", data.getPath(), String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        standIn.url = "http://127.0.0.1:" + port;
        // the server compiles its source first, so wait until it answers
        for (int i = 0; i < 600; i++) {
            try (Socket ignored = new Socket(InetAddress.getLoopbackAddress(), port)) {
                System.setProperty("instagram.url", standIn.url);
                return standIn;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        standIn.stop();
        throw new IllegalStateException("Instagram stand-in did not start");
    }

    public void stop() {
        process.destroy();
        System.clearProperty("instagram.url");
    }
}
