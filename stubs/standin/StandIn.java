package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the web hosts the app calls over https (its config backend, the IP lookup, ...), which
 * can't be had here: an HttpsServer on 127.0.0.1:443 (-Dstandin.address) with the certificate that
 * src/build/standin.sh makes (-Dstandin.dir). The JVM that runs the app resolves the hosts to this
 * machine and trusts that certificate (pom.xml: surefire's argLine and run-app). It answers from data
 * the run or test gives it, whatever the method: the file [host]/[path]?[raw query], or ?[name=value]
 * for one parameter of the query or form body (these select by it), or [host]/[path] (a path ending
 * in '/' is [path]index.html), in -Dstandin.overlay (written by tests); else pro.ip-api.com answers
 * the caller's own address, and other hosts the same files in -Dstandin.data (stubs/standin/data).
 * Anything else is 404. Started outside the Robolectric sandbox, once per JVM (StandInListener).
 */
public final class StandIn {
  private static HttpsServer server;

  public static synchronized void start() throws Exception {
    if (server != null || System.getProperty("standin.dir") == null) return;
    Path dir = Paths.get(System.getProperty("standin.dir"));
    int port = Integer.getInteger("standin.port", 443);
    char[] pass = "changeit".toCharArray();
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(dir.resolve("server.p12").toFile())) { ks.load(in, pass); }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
    kmf.init(ks, pass);
    // SunJSSE explicitly: Robolectric later puts Conscrypt first in the provider list (JVM-wide).
    SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
    ssl.init(kmf.getKeyManagers(), null, null);
    HttpsServer s;
    try {
      s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1")), port), 50);
    } catch (BindException e) {
      System.err.println("standin: 127.0.0.1:" + port + " in use (" + e.getMessage() + "); assuming another stand-in serves it");
      return;
    }
    s.setHttpsConfigurator(new HttpsConfigurator(ssl));
    s.setExecutor(Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "standin");
      t.setDaemon(true);
      return t;
    }));
    s.createContext("/", StandIn::handle);
    s.start();
    server = s;
    selfCheck(dir, pass, port);
  }

  /**
   * One request to itself with the JDK's own TLS: this builds SunJSSE's static tables now, while the
   * provider list is still the JDK's (after Robolectric puts Conscrypt first they fail to build).
   * A raw socket, so that the JVM's default SSLContext is left as it is.
   */
  private static void selfCheck(Path dir, char[] pass, int port) throws Exception {
    KeyStore ts = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(dir.resolve("trust.p12").toFile())) { ts.load(in, pass); }
    javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance("PKIX", "SunJSSE");
    tmf.init(ts);
    SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
    client.init(null, tmf.getTrustManagers(), null);
    try (javax.net.ssl.SSLSocket sock = (javax.net.ssl.SSLSocket) client.getSocketFactory().createSocket(System.getProperty("standin.address", "127.0.0.1"), port)) {
      sock.setSoTimeout(5000);
      sock.getOutputStream().write("GET /json HTTP/1.1\r\nHost: pro.ip-api.com\r\nConnection: close\r\n\r\n"
          .getBytes(StandardCharsets.US_ASCII));
      String head = new String(sock.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      if (!head.startsWith("HTTP/1.1 200")) throw new IllegalStateException("standin self-check: " + head);
    }
  }

  public static synchronized void stop() {
    if (server != null) { server.stop(0); server = null; }
  }

  private static void handle(HttpExchange ex) throws IOException {
    try (ex) {
      String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
      String path = ex.getRequestURI().getPath();
      String query = ex.getRequestURI().getRawQuery();
      String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      byte[] body = null;
      String type = "application/json; charset=utf-8";
      Path f = find(System.getProperty("standin.overlay"), host, path, query, form);
      if (f == null && host.equals("pro.ip-api.com") && path.equals("/json")) {
        // the IP lookup: the caller's own address, in the fields ip-api gives
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        body = ("{\"status\":\"success\",\"query\":\"" + ip + "\"}").getBytes(StandardCharsets.UTF_8);
      } else {
        if (f == null) f = find(System.getProperty("standin.data", "stubs/standin/data"), host, path, query, form);
        if (f != null) {
          body = Files.readAllBytes(f);
          String start = new String(body, 0, Math.min(body.length, 64), StandardCharsets.UTF_8).trim();
          // A path that names a page ('/' at its end) is a page, whatever its body holds.
          if (path.endsWith("/") || f.toString().endsWith(".html") || start.startsWith("<")) type = "text/html; charset=utf-8";
          else if (!f.toString().matches(".*\\.(json|php)$") && !start.startsWith("{") && !start.startsWith("["))
            type = "application/octet-stream";
        }
      }
      System.out.println("standin: " + ex.getRequestMethod() + " https://" + host + ex.getRequestURI() + " -> "
          + (body == null ? "404" : "200, " + body.length + " bytes"));
      if (body == null) {
        ex.sendResponseHeaders(404, -1);
        return;
      }
      ex.getResponseHeaders().set("Content-Type", type);
      ex.sendResponseHeaders(200, body.length);
      ex.getResponseBody().write(body);
    }
  }

  /**
   * The data file for a request: [host]/[path]?[raw query], then [host]/[path]?[name=value] for each
   * parameter of the query or of a form body (selects by that one), then [host]/[path].
   */
  private static Path find(String root, String host, String path, String query, String form) {
    if (root == null) return null;
    Path base = Paths.get(root).toAbsolutePath().normalize().resolve(host);
    String file = (path.endsWith("/") ? path + "index.html" : path).substring(1);
    java.util.List<String> names = new java.util.ArrayList<>();
    if (query != null) names.add(file + "?" + query);
    for (String params : new String[] {query, form}) {
      if (params != null && !params.isEmpty()) for (String p : params.split("&")) names.add(file + "?" + p);
    }
    names.add(file);
    for (String name : names) {
      Path f = base.resolve(safe(name, file)).normalize();
      if (f.startsWith(base) && Files.isRegularFile(f)) return f;
    }
    return null;
  }

  /** The path part as it is; in the selector after '?', '/' stands as %2F so that it stays one file name. */
  private static String safe(String name, String file) {
    return name.length() == file.length() ? file : file + name.substring(file.length()).replace("/", "%2F");
  }
}
