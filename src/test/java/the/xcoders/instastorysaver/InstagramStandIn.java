package the.xcoders.instastorysaver;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the Instagram server stand-in (stubs/instagram) on a free loopback port and points the
 * app's instagram.url setting at it. As a class rule it serves TestSupport's data to the whole
 * test class.
 */
public class InstagramStandIn extends ExternalResource {
    public Process process;
    public String url;
    public TemporaryFolder dir = new TemporaryFolder();

    @Override
    protected void before() throws Throwable {
        dir.create();
        launch(TestSupport.writeData(dir.getRoot()));
    }

    @Override
    protected void after() {
        stop();
        dir.delete();
    }

    public static InstagramStandIn start(File data) throws Exception {
        InstagramStandIn standIn = new InstagramStandIn();
        standIn.launch(data);
        return standIn;
    }

    public void launch(File data) throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + "/bin/java";
        process = new ProcessBuilder(java, "stubs/instagram/InstagramServer.java", data.getPath(), String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        url = "http://127.0.0.1:" + port;
        // the server compiles its source first, so wait until it answers
        for (int i = 0; i < 600; i++) {
            try (Socket ignored = new Socket(InetAddress.getLoopbackAddress(), port)) {
                System.setProperty("instagram.url", url);
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        stop();
        throw new IllegalStateException("Instagram stand-in did not start");
    }

    public void stop() {
        process.destroy();
        System.clearProperty("instagram.url");
    }
}
