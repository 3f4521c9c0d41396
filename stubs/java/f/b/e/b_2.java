// Stand-in for jsoup's HttpConnection, under the short name the code gives it (the real class keeps
// the request fields that the code sets private): hands on to the real org.jsoup connection, with
// instagram.com URLs pointed at the instagram.url base when that property is set.
package f.b.e;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class b_2 {
    // The request settings the caller adjusts before execute()
    public Request req = new Request();
    public Connection connection;

    public b_2(String url) {
        connection = Jsoup.connect(map(url));
    }

    // Executes the request with the caller's timeout
    public Response execute() throws IOException {
        return new Response(connection.timeout(req.timeoutMilliseconds).execute());
    }

    // The instagram.url property points instagram.com requests at that base, path and query kept;
    // slashes after the host are merged into one, as web servers commonly merge them (InstaDp
    // asks for "//name" when given a profile URL), which the stand-in's HTTP server cannot do
    public static String map(String url) {
        String base = System.getProperty("instagram.url");
        return base == null ? url : url.replaceFirst("^https?://(i\\.|www\\.)?instagram\\.com(?=[/?]|$)/*", base + "/");
    }

    // HttpConnection.Request
    public static class Request {
        // Timeout in milliseconds, jsoup's default until set
        public int timeoutMilliseconds = 30000;
    }

    // HttpConnection.Response
    public static class Response {
        public Connection.Response response;

        public Response(Connection.Response response) {
            this.response = response;
        }

        // The body as text
        public String body() {
            return response.body();
        }
    }
}
