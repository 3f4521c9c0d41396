// Stand-in for jsoup's HttpConnection (shrunken name f.b.e.b_2): hands on to the real org.jsoup
// connection, with instagram.com URLs pointed at the instagram.url base when that property is set.
package f.b.e;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class b_2 {
    // The request settings the caller adjusts before a()
    public c_2 a = new c_2();
    public Connection connection;

    public b_2(String url) {
        connection = Jsoup.connect(map(url));
    }

    // Executes the request with the caller's timeout
    public d_2 a() throws IOException {
        return new d_2(connection.timeout(a.e).execute());
    }

    // The instagram.url property points instagram.com requests at that base, path and query kept;
    // slashes after the host are merged into one, as web servers commonly merge them (InstaDp
    // asks for "//name" when given a profile URL), which the stand-in's HTTP server cannot do
    public static String map(String url) {
        String base = System.getProperty("instagram.url");
        return base == null ? url : url.replaceFirst("^https?://(i\\.|www\\.)?instagram\\.com(?=[/?]|$)/*", base + "/");
    }

    // HttpConnection.Request
    public static class c_2 {
        // Timeout in milliseconds, jsoup's default until set
        public int e = 30000;
    }

    // HttpConnection.Response
    public static class d_2 {
        public Connection.Response response;

        public d_2(Connection.Response response) {
            this.response = response;
        }

        // The body as text
        public String e() {
            return response.body();
        }
    }
}
