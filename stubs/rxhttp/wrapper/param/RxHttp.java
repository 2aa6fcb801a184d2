/** Stand-in for the HTTP library's form POST to the domain that the app sets. */
package rxhttp.wrapper.param;

import rxhttp.BaseRxHttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class RxHttp extends BaseRxHttp {
    private static String domain;
    private final String path;
    private final StringBuilder form = new StringBuilder();

    private RxHttp(String path) {
        this.path = path;
    }

    public static void setDomain(String value) {
        domain = value;
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(path);
    }

    /** Adds a form field. */
    public RxHttp add(String key, Object value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(Objects.toString(value, ""), StandardCharsets.UTF_8));
        return this;
    }

    /**
     * This stub posts the form itself through a blocking HttpURLConnection with 5-second timeouts,
     * while the library sends its requests through OkHttp.
     */
    @Override
    protected String execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(domain.replaceAll("/+$", "") + "/" + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
