// Stand-in for Google's REST servers of the Calendar (v3), Tasks (v1) and Drive (v3) APIs, which
// can't be reached here: a small HTTP server on loopback that keeps, for each account, calendars
// and events, task lists and tasks, and the files of the app's Drive folder, and answers each
// request from them. The account is the one named by the request's bearer token (see the token
// stand-in com.google.android.gms.auth.GoogleAuthUtil); each account starts with its primary
// calendar and a default task list. The app reaches it through the setting PREF_GOOGLE_API_URL
// (default R.string.google_api_url, port 8470): run it with `java googleapis.GoogleApisServer
// [port]` on the app's class path.
package googleapis;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.Events;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.api.services.tasks.model.Task;
import com.google.api.services.tasks.model.TaskList;
import com.google.api.services.tasks.model.TaskLists;
import com.google.api.services.tasks.model.Tasks;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class GoogleApisServer {
    /** The colours given to calendars in turn, as the calendar list carries one for each. */
    private static final String[] COLORS = {"#9fc6e7", "#f83a22", "#7bd148", "#fad165"};

    private final JsonFactory json = GsonFactory.getDefaultInstance();
    private final Map<String, Store> stores = new HashMap<>();
    private final HttpServer server;
    private int lastId;

    public GoogleApisServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        GoogleApisServer server = new GoogleApisServer(args.length > 0 ? Integer.parseInt(args[0]) : 8470);
        System.out.println("Google APIs stand-in at " + server.getRootUrl());
    }

    public String getRootUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The data of one account. */
    private static class Store {
        final Map<String, CalendarListEntry> calendars = new LinkedHashMap<>();
        final Map<String, List<Event>> events = new HashMap<>();
        final Map<String, TaskList> taskLists = new LinkedHashMap<>();
        final Map<String, Map<String, Task>> tasks = new HashMap<>();
        final Map<String, File> files = new LinkedHashMap<>();
        final Map<String, byte[]> contents = new HashMap<>();
    }

    private static class Reply extends Exception {
        final int code;

        Reply(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) {
                throw new Reply(401, "Login required");
            }
            String method = exchange.getRequestHeaders().containsKey("X-HTTP-Method-Override")
                    ? exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override") : exchange.getRequestMethod();
            List<String> path = new ArrayList<>();
            for (String part : exchange.getRequestURI().getRawPath().split("/")) {
                if (!part.isEmpty()) {
                    path.add(URLDecoder.decode(part, "UTF-8"));
                }
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            InputStream in = exchange.getRequestBody();
            byte[] body = read("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))
                    ? new GZIPInputStream(in) : in);
            // The token is never checked here: any text after "Bearer " names an account, which is
            // made on first use. Google's servers validate the access token and answer 401 for a
            // bad one.
            Store store = store(auth.substring(7));
            String api = String.join("/", path.subList(0, Math.min(2, path.size())));
            List<String> rest = path.subList(Math.min(2, path.size()), path.size());
            Object result;
            if (api.equals("calendar/v3")) {
                result = calendar(store, method, rest, query, body);
            } else if (api.equals("tasks/v1")) {
                result = tasks(store, method, rest, body);
            } else if (api.equals("drive/v3") || api.equals("upload/drive")) {
                result = drive(store, method, api.equals("upload/drive") ? rest.subList(1, rest.size()) : rest,
                        query, body, exchange.getRequestHeaders().getFirst("Content-Type"));
            } else {
                throw new Reply(404, "Not found");
            }
            if (result instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) result);
            } else {
                send(exchange, 200, "application/json; charset=UTF-8", json.toByteArray(result));
            }
        } catch (Reply reply) {
            error(exchange, reply.code, reply.getMessage());
        } catch (RuntimeException e) {
            error(exchange, 500, String.valueOf(e));
        }
    }

    private Store store(String account) {
        Store store = stores.get(account);
        if (store == null) {
            store = new Store();
            store.calendars.put(account, new CalendarListEntry().setId(account).setSummary(account).setPrimary(true)
                    .setBackgroundColor(COLORS[0]));
            store.events.put(account, new ArrayList<>());
            String listId = newId();
            store.taskLists.put(listId, new TaskList().setId(listId).setTitle("My Tasks"));
            store.tasks.put(listId, new LinkedHashMap<>());
            stores.put(account, store);
        }
        return store;
    }

    private String newId() {
        return Integer.toString(++lastId, 36) + Long.toString(System.nanoTime() % 1000000, 36);
    }

    private Object calendar(Store store, String method, List<String> path, Map<String, String> query, byte[] body)
            throws Reply, IOException {
        if (path.equals(Arrays.asList("users", "me", "calendarList")) && method.equals("GET")) {
            return new CalendarList().setItems(new ArrayList<>(store.calendars.values()));
        }
        if (path.equals(Collections.singletonList("calendars")) && method.equals("POST")) {
            Calendar calendar = json.fromString(utf8(body), Calendar.class).setId(newId());
            store.calendars.put(calendar.getId(), new CalendarListEntry().setId(calendar.getId())
                    .setSummary(calendar.getSummary()).setPrimary(false)
                    .setBackgroundColor(COLORS[store.calendars.size() % COLORS.length]));
            store.events.put(calendar.getId(), new ArrayList<>());
            return calendar;
        }
        if (path.size() == 3 && path.get(0).equals("calendars") && path.get(2).equals("events")) {
            String id = path.get(1).equals("primary") ? primaryCalendar(store) : path.get(1);
            List<Event> events = store.events.get(id);
            if (events == null) {
                throw new Reply(404, "Not Found");
            }
            if (method.equals("POST")) {
                Event event = json.fromString(utf8(body), Event.class).setId(newId());
                event.setHtmlLink(getRootUrl() + "calendar/v3/calendars/" + id + "/events/" + event.getId());
                events.add(event);
                return event;
            }
            if (method.equals("GET")) {
                List<Event> items = new ArrayList<>();
                long min = query.containsKey("timeMin") ? DateTime.parseRfc3339(query.get("timeMin")).getValue() : Long.MIN_VALUE;
                for (Event event : events) {
                    if (millis(event.getEnd()) > min) {
                        items.add(event);
                    }
                }
                // This sorts without singleEvents=true, which the real Calendar API requires for
                // ordering by startTime and otherwise rejects.
                if ("startTime".equals(query.get("orderBy"))) {
                    items.sort(Comparator.comparingLong(event -> millis(event.getStart())));
                }
                // Every match comes in one page. Parameters other than timeMin and orderBy, such
                // as timeMax or maxResults, are ignored, and no nextPageToken is ever set.
                return new Events().setItems(items);
            }
        }
        if (path.size() == 4 && path.get(0).equals("calendars") && path.get(2).equals("events") && method.equals("GET")) {
            // "primary" is not mapped to the account's calendar on this path, so fetching an event
            // by it gives 404. Google's API accepts "primary" here as well.
            for (Event event : store.events.getOrDefault(path.get(1), Collections.emptyList())) {
                if (event.getId().equals(path.get(3))) {
                    return event;
                }
            }
            throw new Reply(404, "Not Found");
        }
        // Anything else, such as deleting or updating an event, gets 400 here, though the Calendar
        // API supports those.
        throw new Reply(400, "Unsupported request");
    }

    private static String primaryCalendar(Store store) {
        for (CalendarListEntry entry : store.calendars.values()) {
            if (Boolean.TRUE.equals(entry.getPrimary())) {
                return entry.getId();
            }
        }
        return null;
    }

    private static long millis(EventDateTime time) {
        return time.getDateTime() != null ? time.getDateTime().getValue() : time.getDate().getValue();
    }

    private Object tasks(Store store, String method, List<String> path, byte[] body) throws Reply, IOException {
        if (path.equals(Arrays.asList("users", "@me", "lists")) && method.equals("GET")) {
            return new TaskLists().setItems(new ArrayList<>(store.taskLists.values()));
        }
        if (path.size() >= 3 && path.get(0).equals("lists") && path.get(2).equals("tasks")) {
            String listId = path.get(1).equals("@default") ? store.taskLists.keySet().iterator().next() : path.get(1);
            Map<String, Task> tasks = store.tasks.get(listId);
            if (tasks == null) {
                throw new Reply(404, "Not Found");
            }
            if (path.size() == 3 && method.equals("GET")) {
                return new Tasks().setItems(new ArrayList<>(tasks.values()));
            }
            if (path.size() == 3 && method.equals("POST")) {
                // Only the id and a default status are filled in. Google Tasks also sets fields
                // such as updated, position and selfLink.
                Task task = json.fromString(utf8(body), Task.class).setId(newId());
                if (task.getStatus() == null) {
                    task.setStatus("needsAction");
                }
                // A new task goes last in the list here. The Tasks API puts a new task first
                // unless a previous sibling is given.
                tasks.put(task.getId(), task);
                return task;
            }
            if (path.size() == 4 && method.equals("PUT")) {
                if (!tasks.containsKey(path.get(3))) {
                    throw new Reply(404, "Not Found");
                }
                Task task = json.fromString(utf8(body), Task.class).setId(path.get(3));
                task.setCompleted("completed".equals(task.getStatus()) ? new DateTime(System.currentTimeMillis()).toStringRfc3339() : null);
                tasks.put(task.getId(), task);
                return task;
            }
        }
        throw new Reply(400, "Unsupported request");
    }

    private Object drive(Store store, String method, List<String> path, Map<String, String> query, byte[] body,
                         String contentType) throws Reply, IOException {
        if (path.equals(Collections.singletonList("files")) && method.equals("GET")) {
            // Only a lone name = '...' clause filters. A query ending in anything but a quote,
            // such as one with "and trashed = false", lists every file, while Drive applies its
            // whole query language.
            String name = nameOf(query.get("q"));
            List<File> files = new ArrayList<>();
            for (File file : store.files.values()) {
                if (name == null || name.equals(file.getName())) {
                    files.add(file);
                }
            }
            return new FileList().setFiles(files);
        }
        if (path.equals(Collections.singletonList("files")) && method.equals("POST")) {
            // Only multipart uploads work here. A metadata-only create, a simple media upload or a
            // resumable upload, all of which Drive accepts, gets 400.
            List<byte[]> parts = multipart(body, contentType);
            File file = json.fromString(utf8(parts.get(0)), File.class).setId(newId());
            return storeFile(store, file, parts.get(1));
        }
        if (path.size() == 2 && path.get(0).equals("files")) {
            File file = store.files.get(path.get(1));
            if (file == null) {
                throw new Reply(404, "File not found: " + path.get(1));
            }
            if (method.equals("GET")) {
                return "media".equals(query.get("alt")) ? store.contents.get(file.getId()) : file;
            }
            if (method.equals("PATCH")) {
                // A PATCH must carry both metadata and media here, so a metadata-only JSON update,
                // which Drive accepts, gets 400.
                List<byte[]> parts = multipart(body, contentType);
                File changes = json.fromString(utf8(parts.get(0)), File.class);
                // Only the name is taken from the changes and other fields sent are dropped. Drive
                // updates each writable field given.
                if (changes.getName() != null) {
                    file.setName(changes.getName());
                }
                return storeFile(store, file, parts.get(1));
            }
        }
        throw new Reply(400, "Unsupported request");
    }

    private static File storeFile(Store store, File file, byte[] content) {
        // Only modifiedTime is stamped here. Drive also fills fields such as createdTime and size.
        file.setModifiedTime(new DateTime(System.currentTimeMillis()));
        store.files.put(file.getId(), file);
        store.contents.put(file.getId(), content);
        return file;
    }

    /** The name of a query like "name = 'edge-db'", or null for any name. */
    private static String nameOf(String q) {
        if (q == null || !q.startsWith("name = '") || !q.endsWith("'")) {
            return null;
        }
        return q.substring(8, q.length() - 1).replace("\\'", "'");
    }

    /** The bodies of the parts of a multipart/related request: metadata, then media. */
    private static List<byte[]> multipart(byte[] body, String contentType) throws Reply {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new Reply(400, "Multipart body expected");
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
        List<byte[]> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length;
            if (from + 1 < body.length && body[from] == '-' && body[from + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, from);
            if (next < 0) {
                break;
            }
            int content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), from) + 4;
            parts.add(Arrays.copyOfRange(body, content, next - 2));
            start = next;
        }
        if (parts.size() < 2) {
            throw new Reply(400, "Metadata and media expected");
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private void error(HttpExchange exchange, int code, String message) throws IOException {
        // Only code and message are sent. Google's error replies for these APIs also hold an
        // errors array.
        Map<String, Object> error = new HashMap<>();
        error.put("code", code);
        error.put("message", message);
        send(exchange, code, "application/json; charset=UTF-8",
                json.toByteArray(Collections.singletonMap("error", error)));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
