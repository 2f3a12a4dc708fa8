/*
 * Stand-in for the dash-cam (the driving recorder that modules.recorder talks to at its fixed address on its own
 * Wi-Fi). A device is not rebuilt: this plain HTTP server on a free loopback port answers the recorder's commands
 * (GET /?custom=1&cmd=NNNN[&par=N][&str=S]) with the XML that DrivingRecorderSaxHandler reads, keeps the state the
 * commands set (recording, record size, loop time, sensitivity, mode, picture-in-picture), keeps
 * the card's file list (empty until a test adds files; 4003 removes one, 3010 formats the card) and serves each
 * file's bytes at its path, and records every command. start() points the app at it through the setting
 * recorder.base.url (DeviceConfig.DEVICE_URL_SETTING).
 */
package stubs.recorder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DashCamStandIn {
    /** The setting the app reads the device's base URL from (DeviceConfig.DEVICE_URL_SETTING). */
    public static final String DEVICE_URL_SETTING = "recorder.base.url";

    private static final String OK = "0";
    private static final String FAIL = "-1";

    /** One command as the app sent it. */
    public static final class Command {
        public final String cmd;
        public final Map<String, String> params;

        Command(String cmd, Map<String, String> params) {
            this.cmd = cmd;
            this.params = params;
        }

        @Override
        public String toString() {
            return cmd + " " + params;
        }
    }

    /** One recording on the card. */
    private static final class RecordedFile {
        final String path;
        final String time;

        RecordedFile(String path, String time) {
            this.path = path;
            this.time = time;
        }

        String name() {
            return path.substring(path.lastIndexOf('\\') + 1);
        }

        /** The address path the app downloads it from: the device path without its drive, with slashes. */
        String urlPath() {
            return "/" + path.substring(3).replace('\\', '/');
        }
    }

    private final HttpServer server;
    private final List<Command> commands = new CopyOnWriteArrayList<>();
    private final List<RecordedFile> files = new ArrayList<>();
    private final String ssid;
    private boolean recording;
    private String recordSize;
    private String loopTime;
    private String sensitivity;
    private String mode;
    private String pip;

    private DashCamStandIn(int port, String ssid) throws IOException {
        this.ssid = ssid;
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port, with a recorder whose Wi-Fi is named ssid, and points the app at it. */
    public static DashCamStandIn start(String ssid) throws IOException {
        DashCamStandIn standIn = new DashCamStandIn(0, ssid);
        System.setProperty(DEVICE_URL_SETTING, standIn.address());
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        DashCamStandIn standIn = new DashCamStandIn(port, args.length > 1 ? args[1] : "CARDV");
        System.out.println("dash-cam stand-in at " + standIn.address() + " (run the app with -D"
                + DEVICE_URL_SETTING + "=" + standIn.address() + ")");
    }

    public String address() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        if (address().equals(System.getProperty(DEVICE_URL_SETTING))) {
            System.clearProperty(DEVICE_URL_SETTING);
        }
    }

    /** Every command the app sent, in order. */
    public List<Command> commands() {
        return new ArrayList<>(commands);
    }

    /** Puts a recording on the card, e.g. addFile("A:\\CARDV\\MOVIE\\REC\\2024_0101_100000_001A.MP4", "2024/01/01 10:00:00"); a null
     * time lists it without one. */
    public synchronized void addFile(String devicePath, String recordedAt) {
        files.add(new RecordedFile(devicePath, recordedAt));
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    private void reset() {
        recording = false;
        recordSize = "0";
        loopTime = "3";
        sensitivity = "2";
        mode = "1";
        pip = "0";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            if (params.containsKey("cmd")) {
                commands.add(new Command(params.get("cmd"), params));
                send(exchange, 200, "text/xml", answer(params.get("cmd"), params).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file = fileBytes(path);
            if (file == null) {
                send(exchange, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "video/mp4", file);
            }
        } finally {
            exchange.close();
        }
    }

    private synchronized byte[] fileBytes(String urlPath) {
        for (RecordedFile f : files) {
            if (f.urlPath().equals(urlPath)) {
                return ("recording " + f.name() + " " + f.time).getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private synchronized String answer(String cmd, Map<String, String> params) {
        String par = params.get("par");
        String str = params.get("str");
        switch (cmd) {
            case "8099":
                return function(cmd, str == null || str.isEmpty() ? FAIL : OK, null);
            case "2001":
                recording = "1".equals(par);
                return function(cmd, OK, null);
            case "2002":
                return set(cmd, par, () -> recordSize = par);
            case "2003":
                return set(cmd, par, () -> loopTime = par);
            case "2011":
                return set(cmd, par, () -> sensitivity = par);
            case "3001":
                return set(cmd, par, () -> mode = par);
            case "3028":
                return set(cmd, par, () -> pip = par);
            case "3005":
            case "3006":
                return function(cmd, str == null || str.isEmpty() ? FAIL : OK, null);
            case "3037":
                return function(cmd, OK, mode);
            case "3024":
                return function(cmd, OK, "1");
            case "3011":
                reset();
                return function(cmd, OK, null);
            case "3010":
                files.clear();
                return function(cmd, OK, null);
            case "4003":
                return function(cmd, str != null && files.removeIf(f -> f.path.equals(str)) ? OK : FAIL, null);
            case "3014":
                // each setting's value as a Cmd/Status pair, then the query's own status
                return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<Function>\n"
                        + pair("2002", recordSize) + pair("2003", loopTime) + pair("2011", sensitivity)
                        + pair("2001", recording ? "1" : "0") + pair("3001", mode) + pair(cmd, OK) + "</Function>\n";
            case "3029":
                return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<Function>\n<Cmd>3029</Cmd>\n<Status>0</Status>\n<SSID>"
                        + ssid + "</SSID>\n</Function>\n";
            case "3015":
                StringBuilder list = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<LIST>\n<Cmd>3015</Cmd>\n<Status>0</Status>\n");
                for (RecordedFile f : files) {
                    list.append("<ALLFile><File>\n<NAME>").append(f.name().replace("&", "&amp;")).append("</NAME>\n<FPATH>")
                            .append(f.path.replace("&", "&amp;"))
                            .append("</FPATH>\n").append(f.time == null ? "" : "<TIME>" + f.time + "</TIME>\n").append("</File></ALLFile>\n");
                }
                return list.append("</LIST>\n").toString();
            default:
                return function(cmd, FAIL, null);
        }
    }

    private static String set(String cmd, String par, Runnable apply) {
        if (par == null || par.isEmpty()) {
            return function(cmd, FAIL, null);
        }
        apply.run();
        return function(cmd, OK, null);
    }

    private static String pair(String cmd, String status) {
        return "<Cmd>" + cmd + "</Cmd>\n<Status>" + status + "</Status>\n";
    }

    private static String function(String cmd, String status, String value) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<Function>\n" + pair(cmd, status)
                + (value == null ? "" : "<Value>" + value + "</Value>\n") + "</Function>\n";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
