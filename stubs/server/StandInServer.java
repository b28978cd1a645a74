/*
 * Stand-in for the app's server, which cannot be had here: one small program on the JDK's
 * com.sun.net.httpserver. It keeps what the app posts (saves, updates, deletes, status changes)
 * in one table a resource, named by the last folder of the request path whatever web context or
 * module stands before it, and answers list, detail and query calls from what it keeps, filtered
 * by the parameters that the app sends, in the envelope that
 * the app's ...Original classes parse: {"result":1,"message":...,"rows":[...],"total":n}
 * (or in the shape that the seed keeps for the call: the bare array of its rows, its one row, or
 * that row's fields beside the envelope's).
 * Like a server it gives a new record its id, its registrant (the logged-in user) and the draft
 * status, lets submit, approve and receive calls change a record's status, and answers every call
 * that names one record by its id with that record; ids are unique across all tables.
 * It also stands in for the report server (a report page is a plain HTML table of the rows kept
 * under the report's name), for the map server (a map page names the place asked for) and for
 * WeChat pay's order service (a prepay order stays unpaid unless a test's own call pays it).
 * Users, menus and the other seed rows come from seed.json beside it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private static final String MENU_TABLE = "mobileUserInfo";
    private static final String PAYMENTS = "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/payMoneyLog";

    private final Gson gson = new Gson();
    private final HttpServer http;
    private static final List<String> INIT_CALLS = Arrays.asList("mobileInitInfo", "initMobileData");
    /** Calls that answer the organisation's people. */
    private static final List<String> PEOPLE_CALLS = Arrays.asList("getUserOrg", "mobileAttendUserList", "getUserInfo",
            "getOrgStaffChargedTree_mobile", "getMyLeader");
    /** Calls that change the status of the record they name (lower case). */
    private static final List<String> STATUS_CALLS = Arrays.asList("check", "changedatastatus", "changestatus",
            "receive", "signreceive", "complete", "batcomplte", "overflowstatus", "batback", "selfback",
            "checkquality", "confirmcropcheck", "confirm", "confirmback", "lose", "lock", "unlock");

    private final Map<String, List<Map<String, Object>>> tables;
    private final List<Map<String, Object>> users;
    /** WeChat prepay orders by their number; no call of the app's reaches them but the two pay calls. */
    private final Map<String, Map<String, Object>> weChatOrders = new LinkedHashMap<>();
    private final List<String[]> received = Collections.synchronizedList(new ArrayList<String[]>());
    /** The files that uploads posted, by the path that answers each. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The main records that lines were totalled into (seed lineSums), by line table and id. */
    private final java.util.Set<String> summed = new java.util.HashSet<>();
    /** The newest line and its value that each main record last took (seed lineSums with newest), by entry and id. */
    private final Map<String, Object> newestTaken = new LinkedHashMap<>();
    private long nextId = 1000;
    private String loggedIn;

    private StandInServer(int port) throws IOException {
        Map<String, Object> seed;
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            // a seed date written {today} is the day that the server starts (what the web side published lately)
            seed = gson.fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("{today}",
                    java.time.LocalDate.now().toString()), new TypeToken<Map<String, Object>>() {}.getType());
        }
        users = rows(seed.get("users"));
        tables = new LinkedHashMap<>();
        for (Map.Entry<String, Object> table : ((Map<String, Object>) seed.get("tables")).entrySet()) {
            tables.put(key(table.getKey()), rows(table.getValue()));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The parameters of every request whose path ends with the given text, oldest first. */
    public List<Map<String, String>> received(String pathEnd) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (received) {
            for (String[] request : received) {
                if (request[0].endsWith(pathEnd)) {
                    out.add(parameters(request[1]));
                }
            }
        }
        return out;
    }

    /**
     * Keeps a row under a table (a resource's path or name), as if an administrator or another
     * system had kept it; tests give the server their own data.
     */
    public synchronized void add(String table, Map<String, Object> row) {
        tables.computeIfAbsent(key(table), k -> new ArrayList<>()).add(new LinkedHashMap<>(row));
    }

    /** For tests only: WeChat has paid the order of the given number, as its user would have there. */
    public synchronized void payWeChatOrder(String outTradeNo) {
        if (weChatOrders.containsKey(outTradeNo)) {
            weChatOrders.get(outTradeNo).put("trade_state", "SUCCESS");
        }
    }

    /** The rows kept under a table (a resource's path or name), as the app would read them. */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.getOrDefault(key(name), Collections.<Map<String, Object>>emptyList());
    }

    /**
     * A table's name: the resource, the last folder of its path; an init call's defaults, and what
     * the seed keeps for one call (mobileTask/getGPSLocatInteval), are kept under the resource and
     * the call.
     */
    static String key(String path) {
        String[] parts = path.replace(".ht", "").replaceAll("/+$", "").split("/");
        String last = parts[parts.length - 1];
        return (INIT_CALLS.contains(last) || !path.startsWith("/")) && parts.length > 1
                ? parts[parts.length - 2] + "/" + last : last;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] raw = readAll(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        // a kept file answers the path that its upload gave it with its bytes
        if (files.containsKey(path)) {
            send(exchange, "application/octet-stream", files.get(path));
            return;
        }
        // an upload (multipart/form-data) posts its fields as a form does, and its files are kept
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String stored = null;
        if (type != null && type.startsWith("multipart/form-data")) {
            StringBuilder fields = new StringBuilder();
            stored = upload(raw, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), fields);
            body = fields.toString();
            // an upload that names its record (curid) and that record's field (fieldName) keeps its file's path there
            Map<String, String> names = parameters(body);
            if (stored != null && names.get("curid") != null && names.get("fieldName") != null) {
                keepPath(names.get("curid"), names.get("fieldName"), stored);
            }
            // a file posted with a record's save (seed uploadFields, by its call and what it posts) is kept in that record:
            // its stored path in the field that `path` names, its file name in the one that `name` names
            for (Map<String, Object> kept : tables.getOrDefault("uploadFields", Collections.<Map<String, Object>>emptyList())) {
                if (stored != null && path.endsWith("/" + kept.get("call") + ".ht") && holds(names, (Map<String, Object>) kept.getOrDefault("when", Collections.emptyMap()))) {
                    body += "&" + kept.get("path") + "=" + java.net.URLEncoder.encode(stored, "UTF-8") + (kept.get("name") == null ? ""
                            : "&" + kept.get("name") + "=" + java.net.URLEncoder.encode(stored.substring(stored.lastIndexOf('/') + 1), "UTF-8"));
                }
            }
        }
        String form = body.trim().startsWith("{") ? body : (query == null ? "" : query) + "&" + body;
        received.add(new String[]{path, form});
        // a download (seed downloads: its call and the field that posts a kept path) answers that kept file's bytes, and
        // a path that keeps none is not found
        for (Map<String, Object> download : tables.getOrDefault("downloads", Collections.<Map<String, Object>>emptyList())) {
            if (path.endsWith("/" + download.get("call") + ".ht")) {
                byte[] kept = files.get(parameters(form).get(String.valueOf(download.get("file"))));
                if (kept == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                send(exchange, "application/octet-stream", kept);
                return;
            }
        }
        // a run's flow chart (flowImage.ht, a task's by its taskId, a run's by its runId): a picture of its steps
        if (path.endsWith("/flowImage.ht")) {
            send(exchange, "image/png", flowImage(parameters(form)));
            return;
        }
        // a report server's page: the rows kept under the report's name, as a plain HTML table
        if (path.endsWith("/getFineReport.ht")) {
            send(exchange, "text/html;charset=UTF-8", reportPage(path, parameters(form)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        // the map server's pages (seed mapPages: a place, a work's track, a plot's drawing): a plain HTML page that names
        // what was asked, each parameter that the seed labels for that page by its label
        for (Map<String, Object> page : tables.getOrDefault("mapPages", Collections.<Map<String, Object>>emptyList())) {
            if (path.endsWith("/" + page.get("call") + ".ht")) {
                StringBuilder asked = new StringBuilder();
                for (Map.Entry<String, String> parameter : parameters(form).entrySet()) {
                    if (page.containsKey(parameter.getKey()) && !"call".equals(parameter.getKey())) {
                        asked.append(asked.length() == 0 ? "" : "，").append(page.get(parameter.getKey())).append(' ')
                                .append(html(parameter.getValue()));
                    }
                }
                send(exchange, "text/html;charset=UTF-8", ("<html><head><meta charset=\"UTF-8\"></head><body><p>" + asked
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        Map<String, Object> answer = answer(path, parameters(form));
        sumLines();
        // an upload that the call answers with no message of its own answers the path where its file is kept
        if (stored != null && "".equals(answer.get("message"))) {
            answer.put("message", stored);
        }
        named(answer.get("rows"));
        named(answer.get("data"));
        answered(key(path.substring(0, path.lastIndexOf('/'))), answer);
        // a plain servlet (/servlet/) names no charset: its UTF-8 is read as ISO-8859-1, as the app's callers decode it
        send(exchange, path.contains("/servlet/") ? "application/json" : "application/json;charset=UTF-8",
                gson.toJson(shaped(path, answer)).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The answer in the shape that the seed keeps for its call (shapes, by its resource and call):
     * "bare", the array of its rows (a save's answer as the one row: the dictionary trees, the
     * organisation's people and departments, the expense calls); "row", its one row as "rows" (a
     * count, a rank); "beside", its one row's fields beside the envelope's (a score limit, a
     * project's fee totals); "values:<field>", its rows as that field's values, each row that holds
     * it (the reasons that a score's checks gave it: 101's 审批意见); else the envelope as it is.
     */
    private synchronized Object shaped(String path, Map<String, Object> answer) {
        int slash = path.lastIndexOf('/');
        String call = key(path.substring(0, Math.max(slash, 0)).trim()) + "/" + path.substring(slash + 1).replace(".ht", "");
        String shape = "";
        for (Map<String, Object> kept : tables.getOrDefault("shapes", Collections.<Map<String, Object>>emptyList())) {
            if (kept.get("call").equals(call)) {
                shape = String.valueOf(kept.get("shape"));
            }
        }
        List<?> rows = answer.get("rows") instanceof List ? (List<?>) answer.get("rows") : null;
        if (shape.equals("row") && rows != null) {
            answer.put("rows", rows.isEmpty() ? new LinkedHashMap<String, Object>() : rows.get(0));
        }
        if (shape.equals("beside") && rows != null && !rows.isEmpty()) {
            answer.putAll((Map<String, Object>) rows.get(0));
        }
        if (shape.startsWith("values:") && rows != null) {
            String field = shape.substring("values:".length());
            answer.put("rows", rows.stream().map(row -> ((Map<?, ?>) row).get(field)).filter(java.util.Objects::nonNull)
                    .map(String::valueOf).collect(java.util.stream.Collectors.toList()));
        }
        if (shape.equals("bare")) {
            return answer.containsKey("rows") ? answer.get("rows") : Collections.singletonList(answer);
        }
        return answer;
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The report's rows that match the parameters, as an HTML table: one column a field, in the
     * order that the rows first name them. A report that a view picks by its reportlet (views: the
     * report call, posted its reportlet) is worked out from the kept records when asked; another's
     * rows are those kept under its name (what another system keeps: payroll's salary.cpt).
     */
    private synchronized String reportPage(String path, Map<String, String> params) {
        String call = key(path.substring(0, path.lastIndexOf('/'))) + "/" + path.substring(path.lastIndexOf('/') + 1).replace(".ht", "");
        boolean viewed = tables.getOrDefault("views", Collections.<Map<String, Object>>emptyList()).stream().anyMatch(view -> view.get("call")
                .equals(call) && holds(params, (Map<String, Object>) view.getOrDefault("posted", Collections.emptyMap())));
        List<Map<String, Object>> rows = viewed ? rows(answer(path, new LinkedHashMap<>(params)).get("rows"))
                : select(table(params.getOrDefault("reportlet", "")), params);
        rows.addAll(select(reported(params), params));
        List<String> columns = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            for (String column : row.keySet()) {
                if (!columns.contains(column)) {
                    columns.add(column);
                }
            }
        }
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"UTF-8\"></head><body><table border=\"1\"><tr>");
        for (String column : columns) {
            page.append("<th>").append(html(column)).append("</th>");
        }
        page.append("</tr>");
        for (Map<String, Object> row : rows) {
            page.append("<tr>");
            for (String column : columns) {
                page.append("<td>").append(html(row.get(column) == null ? "" : String.valueOf(row.get(column)))).append("</td>");
            }
            page.append("</tr>");
        }
        return page.append("</table></body></html>").toString();
    }

    /**
     * The report's rows worked out when asked (seed reports, by its reportlet): one for each row that it reads ("from";
     * "people", the organisation's people) and each year from beginYear to endYear, each of its columns holding the
     * field that it names, and the figures that its call ("figures", a path) answers, posted the values that "posted"
     * names, the row's or the read row's fields: 304's attendance, 14's figures of each person and year.
     */
    private List<Map<String, Object>> reported(Map<String, String> params) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int begin = number(params.get("beginYear"), Calendar.getInstance().get(Calendar.YEAR));
        for (Map<String, Object> report : tables.getOrDefault("reports", Collections.<Map<String, Object>>emptyList())) {
            if (!report.get("reportlet").equals(params.get("reportlet"))) {
                continue;
            }
            for (Map<String, Object> kept : "people".equals(report.get("from")) ? people()
                    : tables.getOrDefault(String.valueOf(report.get("from")), Collections.<Map<String, Object>>emptyList())) {
                for (int year = begin; year <= number(params.get("endYear"), begin); year++) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("YEAR", String.valueOf(year));
                    for (Map.Entry<String, Object> column : report.entrySet()) {
                        row.put(column.getKey(), kept.get(String.valueOf(column.getValue())));
                    }
                    row.keySet().removeAll(Arrays.asList("reportlet", "from", "figures", "posted"));
                    Map<String, String> posted = new LinkedHashMap<>();
                    for (Map.Entry<String, Object> field : ((Map<String, Object>) report.get("posted")).entrySet()) {
                        posted.put(field.getKey(), String.valueOf(row.getOrDefault(String.valueOf(field.getValue()), kept.get(field.getValue()))));
                    }
                    for (Map<String, Object> figure : rows(answer(String.valueOf(report.get("figures")), posted).get("rows"))) {
                        row.put(String.valueOf(figure.get("name")), figure.get("value"));
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** Keeps the path in the field of the kept row whose id is the record's. */
    private synchronized void keepPath(String id, String field, String path) {
        for (List<Map<String, Object>> rows : tables.values()) {
            for (Map<String, Object> row : rows) {
                if (id.equals(String.valueOf(row.get("id")))) {
                    row.put(field, path);
                }
            }
        }
    }

    /**
     * The parts of an upload: its fields are appended to the form, its files kept, each under a path
     * of its own (/upload/<number>/<file name>); answers the path of the last file kept, or null.
     */
    private synchronized String upload(byte[] raw, String boundary, StringBuilder form) throws IOException {
        String stored = null;
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (headers.matches("(?s).*filename=\"[^\"]*\".*")) {
                stored = "/upload/" + nextId++ + "/" + headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                files.put(stored, content);
            } else {
                form.append('&').append(java.net.URLEncoder.encode(headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1"), "UTF-8"))
                        .append('=').append(java.net.URLEncoder.encode(new String(content, StandardCharsets.UTF_8), "UTF-8"));
            }
        }
        return stored;
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> params) {
        int slash = path.lastIndexOf('/');
        String table = key(path.substring(0, Math.max(slash, 0)).trim());
        String action = path.substring(slash + 1).replace(".ht", "");
        // a resource that keeps its records in another's table (seed sameAs: the location service's points,
        // AttendanceCheckOffLineController, are attendance checks) is answered as that resource
        for (Map<String, Object> same : tables.getOrDefault("sameAs", Collections.<Map<String, Object>>emptyList())) {
            if (same.get("resource").equals(table)) {
                return answer(path.replace("/" + table + "/", "/" + same.get("as") + "/"), params);
            }
        }
        // a resource's own names for the server's fields (rBuyappMain/ownNames) are read as those fields; names kept
        // for when the posted fields hold what "when" says are read only as those (34's queryField stageDate: planEsteTime)
        for (Map<String, Object> own : tables.getOrDefault(table + "/ownNames", Collections.<Map<String, Object>>emptyList())) {
            Map<String, Object> when = (Map<String, Object>) own.getOrDefault("when", Collections.emptyMap());
            own.forEach((name, field) -> {
                if (params.containsKey(name) && holds(params, when)) {
                    params.put(String.valueOf(field), when.isEmpty() ? params.get(name) : params.remove(name));
                }
            });
        }
        // 退回修改 asked for (newback) is the status that a table's turned-back runs keep instead (turnedBack: a seal use's abort)
        for (Map<String, Object> back : tables.getOrDefault("turnedBack", Collections.<Map<String, Object>>emptyList())) {
            if (back.get("table").equals(table)) {
                params.replace("dataStatus", "newback", String.valueOf(back.get("dataStatus")));
            }
        }
        // flags that each name a value of a field (seed "flags", by its resource and call: 15's holy, outWork...,
        // a requisition's kinds) ask for the rows whose field holds the value of one of those posted "T"
        for (Map<String, Object> flags : tables.getOrDefault("flags", Collections.<Map<String, Object>>emptyList())) {
            if (flags.get("call").equals(table + "/" + action)) {
                String field = String.valueOf(flags.get("field"));
                List<String> values = new ArrayList<>();
                flags.forEach((flag, value) -> values.addAll("T".equals(params.get(flag)) ? Collections.singletonList(
                        String.valueOf(value)) : Collections.<String>emptyList()));
                params.put("in" + Character.toUpperCase(field.charAt(0)) + field.substring(1), String.join(",", values));
            }
        }
        if (path.endsWith("/mobileUserInfo/login.ht")) {
            return login(params);
        }
        if (path.endsWith("/JWTAuthCenter/getToken.ht")) {
            Map<String, Object> answer = envelope(loggedIn == null ? 0 : 1, "");
            answer.put("token", loggedIn == null ? null : ChatServer.token(loggedIn));
            return answer;
        }
        if (table.equals("liangshiBankinfo")) {
            return grainCard(table, action, params);
        }
        if (action.equals("modifyPassword")) {
            return modifyPassword(params);
        }
        // the account services: a code texted to a phone, a new account, a user's phone and a password reset by code
        if (action.equals("ValidPhoneCode") || action.equals("v286_validPhone")) {
            return sendCode(params);
        }
        if (action.equals("register") || action.equals("registerEnterprise")) {
            return register(params);
        }
        if (action.equals("upgrade")) {
            return upgrade(params);
        }
        if (action.equals("v286_getUserInfo")) {
            Map<String, Object> user = user(params.get("username"));
            return user == null ? envelope(0, "用户不存在") : envelope(1, String.valueOf(user.get("mobile")));
        }
        if (action.equals("v286_mobileResetPassword")) {
            return resetPassword(params);
        }
        // the organisation's people (not its orgs: type=org) are the users; a user's own info is saved on the user
        if (PEOPLE_CALLS.contains(action) && !"org".equals(params.get("type"))) {
            // the people in the charge of the one who asks (jobno, the charged tree's root) are the organisation's
            params.remove("jobno");
            // and those that a named query asks for (getMyLeader: the user's approver), one person's fields beside the envelope's
            List<Map<String, Object>> people = select(people(), params);
            people.removeIf(person -> !asked(action, params, person));
            Map<String, Object> answer = list(people, params);
            if (people.size() == 1 && tables.getOrDefault("namedQuery", Collections.emptyList()).stream()
                    .anyMatch(query -> names(query, action, params))) {
                people.get(0).forEach(answer::putIfAbsent);
            }
            return answer;
        }
        if (action.equals("saveUserInfo")) {
            return saveUserInfo(params);
        }
        // a span (seed spans: its call and the posted begin and end) answers as its message the figures between them that
        // it names, one alone as the message itself: a leave's days and hours, a trip's natural days
        for (Map<String, Object> span : tables.getOrDefault("spans", Collections.<Map<String, Object>>emptyList())) {
            if (span.get("call").equals(table + "/" + action)) {
                return span(span, params);
            }
        }
        // a sum (seed sums: its call and the field that it answers) totals a field of the kept rows that hold its "when"
        // ({field}: the logged-in user's), less those of a field written -<field>: the rest days that the user's trips
        // passed give, less those of the rest passed; answered beside the envelope's fields
        // (@field: the posted one's, a project's budget lines by its projectId; with "by", a row for each value of the fields
        // that it names, under its own names, with its total: a project's costs by their category)
        Map<String, Object> totals = new LinkedHashMap<>();
        Map<List<Object>, Map<String, Object>> grouped = new LinkedHashMap<>();
        Map<String, String> texts = new LinkedHashMap<>();
        for (Map<String, Object> sum : tables.getOrDefault("sums", Collections.<Map<String, Object>>emptyList())) {
            if (sum.get("call").equals(table + "/" + action)) {
                Map<String, Object> user = user(loggedIn);
                Map<String, Object> when = new LinkedHashMap<>((Map<String, Object>) sum.get("when"));
                // ("any" lists sets of conditions, of which a row holds one: a cost tied to a project, related or owned)
                List<Map<String, Object>> any = new ArrayList<>();
                for (Object one : (List<Object>) when.getOrDefault("any", Collections.singletonList(Collections.emptyMap()))) {
                    any.add(new LinkedHashMap<>((Map<String, Object>) one));
                }
                when.remove("any");
                any.add(when);
                any.forEach(conditions -> conditions.replaceAll((field, value) -> String.valueOf(value).matches("\\{\\w+}") && user != null
                        ? user.get(String.valueOf(value).replaceAll("[{}]", "")) : String.valueOf(value).startsWith("@")
                        ? params.getOrDefault(String.valueOf(value).substring(1), "") : value));
                any.remove(any.size() - 1);
                String field = String.valueOf(sum.get("sum"));
                Map<String, Object> by = (Map<String, Object>) sum.get("by");
                java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                for (Map<String, Object> row : tables.getOrDefault(String.valueOf(sum.get("from")), Collections.<Map<String, Object>>emptyList())) {
                    String value = String.valueOf(row.get(field.replaceFirst("^-", "")));
                    if (holds(row, when) && any.stream().anyMatch(conditions -> holds(row, conditions)) && value.matches("-?\\d+(\\.\\d+)?")) {
                        java.math.BigDecimal term = field.startsWith("-") ? new java.math.BigDecimal(value).negate() : new java.math.BigDecimal(value);
                        total = total.add(term);
                        if (by != null) {
                            Map<String, Object> group = new LinkedHashMap<>();
                            by.forEach((kept, own) -> group.put(String.valueOf(own), row.get(kept)));
                            grouped.computeIfAbsent(new ArrayList<>(group.values()), k -> group).merge(String.valueOf(sum.get("field")),
                                    term.toPlainString(), (a, b) -> amount(a).add(amount(b)).stripTrailingZeros().toPlainString());
                        }
                    }
                }
                // (a "text" gives the total its words: 预算总额：%s元)
                if (sum.containsKey("text")) {
                    texts.put(String.valueOf(sum.get("field")), String.valueOf(sum.get("text")));
                }
                if (by == null) {
                    totals.merge(String.valueOf(sum.get("field")), total, (a, b) -> ((java.math.BigDecimal) a).add((java.math.BigDecimal) b));
                }
            }
        }
        // (a new record's init call carries them in its new record: a loan's or a reimbursement's sumBorrow, the user's
        // loans passed less what the reimbursements passed took off them and the repayments passed); answered beside the envelope's fields and as its data
        if (!totals.isEmpty() && !INIT_CALLS.contains(action)) {
            Map<String, Object> answer = list(new ArrayList<>(grouped.values()), params);
            Map<String, Object> data = new LinkedHashMap<>();
            totals.forEach((field, total) -> data.put(field, String.format(texts.getOrDefault(field, "%s"),
                    ((java.math.BigDecimal) total).stripTrailingZeros().toPlainString())));
            answer.putAll(data);
            answer.put("data", data);
            return answer;
        }
        // figures (seed figures, by their call) answer a row each, its name and value: how many rows of a table or of a
        // call's answer ("from", a path: a day's summary of punches) hold its "when", or the total of the first of its
        // "sum" fields that each has; only the rows whose fields (the first that a row has) that "posted" names for a
        // posted field hold its value, a date by the digits that it starts with: 14's person and month
        List<Map<String, Object>> figures = new ArrayList<>();
        for (Map<String, Object> figure : tables.getOrDefault("figures", Collections.<Map<String, Object>>emptyList())) {
            if (!figure.get("call").equals(table + "/" + action)) {
                continue;
            }
            String from = String.valueOf(figure.get("from"));
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            // a record with lines that hold a summed field (a requisition's outings and overtimes) is read as each of them
            List<String> terms = Arrays.asList(String.valueOf(figure.get("sum")).split(","));
            List<Map<String, Object>> read = new ArrayList<>();
            for (Map<String, Object> row : from.endsWith(".ht") ? rows(answer(from, new LinkedHashMap<String, String>()).get("rows"))
                    : tables.getOrDefault(from, Collections.<Map<String, Object>>emptyList())) {
                List<Map<String, Object>> lines = from.endsWith(".ht") ? new ArrayList<Map<String, Object>>()
                        : joined(null, lines(row), Collections.<String, String>emptyMap());
                lines.removeIf(line -> Collections.disjoint(line.keySet(), terms) || !Collections.disjoint(row.keySet(), terms));
                read.addAll(lines.isEmpty() ? Collections.singletonList(row) : lines);
            }
            for (Map<String, Object> row : read) {
                boolean match = holds(row, (Map<String, Object>) figure.getOrDefault("when", Collections.emptyMap()));
                for (Map.Entry<String, Object> posted : ((Map<String, Object>) figure.get("posted")).entrySet()) {
                    String value = params.getOrDefault(posted.getKey(), "");
                    Object kept = Arrays.stream(String.valueOf(posted.getValue()).split(",")).map(row::get)
                            .filter(java.util.Objects::nonNull).findFirst().orElse(null);
                    match &= value.isEmpty() || value.equals(String.valueOf(kept)) || value.matches("\\d+") && kept != null && dated(kept, value);
                }
                Object sum = figure.containsKey("sum") ? Arrays.stream(String.valueOf(figure.get("sum")).split(",")).map(row::get)
                        .filter(java.util.Objects::nonNull).findFirst().orElse(null) : 1;
                total = match ? total.add(amount(sum)) : total;
            }
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("name", figure.get("name"));
            line.put("value", total.stripTrailingZeros().toPlainString());
            figures.add(line);
        }
        if (!figures.isEmpty()) {
            return list(figures, params);
        }
        // what an administrator keeps for one call answers it, its one row's fields beside the envelope's
        List<Map<String, Object>> keptForCall = tables.get(table + "/" + action);
        if (keptForCall != null && !INIT_CALLS.contains(action)) {
            Map<String, Object> answer = list(select(keptForCall, params), params);
            ((List<Map<String, Object>>) answer.get("rows")).replaceAll(row -> counted(row, params));
            if (keptForCall.size() == 1) {
                keptForCall.get(0).forEach(answer::putIfAbsent);
            }
            return answer;
        }
        // a view (seed "views", by its resource and call) answers the rows of the table that it reads
        // ("from") that match the fields posted, each of its columns holding the field that it names,
        // each line once, and once for each value of the columns that it keeps distinct, the first kept (a person's
        // first punch of a day); "people" reads the organisation's people (their departments: getUserDeptList);
        // the lines have the fields that the seed's derived rows work out for the view's resource; with "when",
        // only the rows that hold its values (the leave kinds: the hrHolyKindCode dictionary's)
        // ("posted": the values that a call posts to pick one of its views, whose lines then match what is posted under
        // its own column names: 85's bills out, statisticType 01, and in, 02)
        for (Map<String, Object> view : tables.getOrDefault("views", Collections.<Map<String, Object>>emptyList())) {
            Map<String, Object> picked = (Map<String, Object>) view.getOrDefault("posted", Collections.emptyMap());
            if (view.get("call").equals(table + "/" + action) && holds(params, picked)) {
                // (distinct written @<parameter>: the columns that the call posts in it, in capitals and underscores, 85's
                // gropbystr: its passed bills' lines summed by applicant, customer, material and warehouse)
                String distinct = String.valueOf(view.get("distinct")).startsWith("@") ? Arrays.stream(params.getOrDefault(String.valueOf(
                        view.get("distinct")).substring(1), "").split(",")).map(StandInServer::field).collect(java.util.stream.Collectors.joining(","))
                        : (String) view.get("distinct");
                List<Map<String, Object>> viewed = new ArrayList<>();
                java.util.Set<List<Object>> seen = new java.util.HashSet<>();
                // (each of the tables that "from" names, in turn: a material's bills in and out)
                List<Map<String, Object>> read = new ArrayList<>();
                List<Object> froms = new ArrayList<>();
                for (String from : String.valueOf(view.get("from")).split(",")) {
                    for (Map<String, Object> row : "people".equals(from) ? people() : tables.getOrDefault(from, Collections.<Map<String, Object>>emptyList())) {
                        read.add(row);
                        froms.add(from);
                    }
                }
                List<Map<String, Object>> selected = select(read, params);
                for (Map<String, Object> row : selected) {
                    Object from = froms.get(read.indexOf(row));
                    if (!holds(row, (Map<String, Object>) view.getOrDefault("when", Collections.emptyMap()))) {
                        continue;
                    }
                    // a record with lines (the records that name it by pid: a requisition's outings) is viewed as
                    // each of its lines, read with the record's fields that the line lacks, unless the view reads it whole
                    // (lines that name it by the field that "by" names: a bill's by mainId)
                    List<Map<String, Object>> lines = view.containsKey("whole") ? Collections.<Map<String, Object>>emptyList()
                            : joined(null, lines(row, String.valueOf(view.getOrDefault("by", "pid")).split(",")), Collections.<String, String>emptyMap());
                    for (Map<String, Object> each : lines.isEmpty() ? Collections.singletonList(row) : lines) {
                        Map<String, Object> line = new LinkedHashMap<>();
                        // <field>Name the name that the seed's <from>/<field> gives the field's code (task/status); the row is read
                        // with the fields that the seed's derived rows work out for its own table (a task's assigneeName)
                        Map<String, Object> shown = derived(String.valueOf(from), Collections.singletonList(each)).get(0);
                        codeNames(from, each, shown);
                        view.forEach((column, spec) -> line.put(column, column(String.valueOf(spec), shown)));
                        // rows:<fields> the group's rows, each with the fields named, as the line's columns give them
                        // (a month's scores given, by department: each person scored with the score)
                        view.forEach((column, spec) -> {
                            if (String.valueOf(spec).startsWith("rows:")) {
                                Map<String, Object> given = new LinkedHashMap<>();
                                Arrays.stream(String.valueOf(spec).substring(5).split(",")).forEach(field -> given.put(field,
                                        line.containsKey(field) && !field.equals(column) ? line.get(field) : shown.get(field)));
                                line.put(column, new ArrayList<>(Collections.singletonList(given)));
                            }
                        });
                        line.keySet().removeAll(Arrays.asList("call", "from", "distinct", "when", "whole", "by", "posted", "every", "each"));
                        if (!picked.isEmpty() && select(Collections.singletonList(line), params).isEmpty()) {
                            continue;
                        }
                        java.util.function.Function<Map<String, Object>, List<Object>> group = kept -> Arrays.stream(
                                distinct.split(",")).map(kept::get).collect(java.util.stream.Collectors.toList());
                        if (!viewed.contains(line) && (distinct == null || seen.add(group.apply(line)))) {
                            viewed.add(line);
                        } else if (distinct != null) {
                            // a later row of the group gives the kept line its columns written last:<field> (a day's last punch: its sign-out)
                            // and adds to those written sum:<field> (a month's quantity of a material out), and its rows to rows:<fields>
                            viewed.stream().filter(kept -> group.apply(kept).equals(group.apply(line))).forEach(kept -> view.forEach((column, fields) -> {
                                if (String.valueOf(fields).startsWith("last:")) {
                                    kept.put(column, shown.get(String.valueOf(fields).substring(5)));
                                } else if (String.valueOf(fields).startsWith("rows:")) {
                                    ((List<Object>) kept.get(column)).addAll((List<Object>) line.get(column));
                                } else if (String.valueOf(fields).matches("(sum|count):.*")) {
                                    kept.put(column, amount(kept.get(column)).add(amount(line.get(column))).stripTrailingZeros().toPlainString());
                                }
                            }));
                        }
                    }
                }
                // a posted field that the seed's derived rows work out is matched once worked out (13's status, queryArea)
                Map<String, String> worked = new LinkedHashMap<>();
                for (Map<String, Object> rule : tables.getOrDefault("derived", Collections.<Map<String, Object>>emptyList())) {
                    if (rule.get("table").equals(table) && params.containsKey(String.valueOf(rule.get("field")))) {
                        worked.put(String.valueOf(rule.get("field")), params.get(String.valueOf(rule.get("field"))));
                    }
                }
                // "every": a column whose each value asked for is answered for each group of the others that holds a line, its
                // figures 0 where none was kept: each year from beginYear to endYear, each month 1-12 (a chart's bars side by side),
                // or each day from the column's posted begin to its end, none after today (13's beginrecordDate, endrecordDate);
                // with "each": people, each of the people that the query selects is a group too, a day that it holds no line on
                // read from the person under the view's columns (a day gone by without a punch, 13's 未打卡)
                List<Map<String, Object>> answered = viewed;
                if (view.get("every") != null) {
                    String every = String.valueOf(view.get("every"));
                    int begin = number(params.get("beginYear"), Calendar.getInstance().get(Calendar.YEAR));
                    int[] range = every.equals("YEAR") ? new int[]{begin, number(params.get("endYear"), begin)} : new int[]{1, 12};
                    List<String> values = new ArrayList<>();
                    for (int value = range[0]; value <= range[1] && every.matches("YEAR|MONTH"); value++) {
                        values.add(String.valueOf(value));
                    }
                    String first = String.valueOf(params.get("begin" + every)).replaceAll("\\D", "");
                    String last = String.valueOf(params.get("end" + every)).replaceAll("\\D", "");
                    if (!every.matches("YEAR|MONTH") && first.length() == 8 && last.length() == 8) {
                        for (java.time.LocalDate day = java.time.LocalDate.parse(first, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
                                !day.isAfter(java.time.LocalDate.parse(last, java.time.format.DateTimeFormatter.BASIC_ISO_DATE))
                                && !day.isAfter(java.time.LocalDate.now()); day = day.plusDays(1)) {
                            values.add(day.toString());
                        }
                    }
                    java.util.function.Function<Map<String, Object>, List<Object>> others = line -> Arrays.stream(String.valueOf(view.get("distinct"))
                            .split(",")).filter(column -> !column.equals(every)).map(line::get).collect(java.util.stream.Collectors.toList());
                    Map<List<Object>, List<Map<String, Object>>> groups = new LinkedHashMap<>();
                    Map<List<Object>, Map<String, Object>> blanks = new LinkedHashMap<>();
                    for (Map<String, Object> person : "people".equals(view.get("each")) ? select(people(), params) : Collections.<Map<String, Object>>emptyList()) {
                        Map<String, Object> blank = new LinkedHashMap<>();
                        view.forEach((column, spec) -> blank.put(column, column(String.valueOf(spec), person)));
                        blank.keySet().removeAll(Arrays.asList("call", "from", "distinct", "when", "whole", "by", "posted", "every", "each"));
                        blanks.put(others.apply(blank), blank);
                        groups.put(others.apply(blank), new ArrayList<>());
                    }
                    for (Map<String, Object> line : viewed) {
                        groups.computeIfAbsent(others.apply(line), kept -> new ArrayList<>()).add(line);
                    }
                    answered = values.isEmpty() ? viewed : new ArrayList<>();
                    for (Map.Entry<List<Object>, List<Map<String, Object>>> group : groups.entrySet()) {
                        List<Map<String, Object>> lines = group.getValue();
                        for (String asked : values) {
                            Map<String, Object> line = lines.stream().filter(kept -> asked.equals(String.valueOf(kept.get(every)))).findFirst().orElse(null);
                            if (line == null) {
                                line = new LinkedHashMap<>(blanks.containsKey(group.getKey()) ? blanks.get(group.getKey()) : lines.get(0));
                                line.put(every, asked);
                                for (Map.Entry<String, Object> column : view.entrySet()) {
                                    if (String.valueOf(column.getValue()).matches("(sum|count):.*")) {
                                        line.put(column.getKey(), "0");
                                    }
                                }
                            }
                            answered.add(line);
                        }
                    }
                }
                return list(select(derived(table, answered), worked), params);
            }
        }
        if (table.equals(MENU_TABLE) && action.equals("getFirstElements")) {
            return list(children(tables.get("menus"), "0"), params);
        }
        if (table.equals(MENU_TABLE) && action.equals("getSecondElements")) {
            return list(children(tables.get("menus"), params.get("parentid")), params);
        }
        // a new bill's, contract's or project's number: the number calls answer it as their message
        if (action.trim().endsWith("billNoForAndroid") || action.equals("getContractCodeByRuleFlag")
                || action.equals("getProjectNum")) {
            return envelope(1, "NO" + nextId++);
        }
        // a new record: a new id with the defaults kept under the init call and those that the call
        // names, as its one row and its data; the expense init call gives it a new certificate number
        if (INIT_CALLS.contains(action)) {
            // the defaults kept for the kind of record that the call names (a contract's property by its
            // textField2), stamped as a new record is, not yet kept
            List<Map<String, Object>> kept = select(tables.getOrDefault(key(path), Collections.emptyList()), params);
            Map<String, Object> init = newRecord(new ArrayList<Map<String, Object>>(), params);
            (kept.isEmpty() ? Collections.<String, Object>emptyMap() : kept.get(0)).forEach(init::putIfAbsent);
            if (action.equals("mobileInitInfo")) {
                init.put("certificateNo", "NO" + nextId++);
            }
            totals.forEach((field, total) -> init.put(field, ((java.math.BigDecimal) total).stripTrailingZeros().toPlainString()));
            Map<String, Object> answer = list(Collections.singletonList(init), params);
            answer.put("data", init);
            return answer;
        }
        // WeChat pay: a prepay order of the stand-in's own, unpaid until a test's own call pays it
        if (action.equals("tencentPay")) {
            Map<String, Object> order = new LinkedHashMap<String, Object>(params);
            order.put("result_code", "SUCCESS");
            order.put("mch_id", "1000000001");
            order.put("nonce_str", String.valueOf(nextId++));
            order.put("prepay_id", "wx" + nextId++);
            order.put("trade_state", "NOTPAY");
            weChatOrders.put(params.get("out_trade_no"), order);
            return order;
        }
        if (action.equals("tencentPayQuery")) {
            Map<String, Object> order = weChatOrders.get(params.remove("onlineOrderNO"));
            if (order == null || !"SUCCESS".equals(order.get("trade_state"))) {
                return envelope(0, "未支付");
            }
            // a paid order is kept as a payment of the bill, with the other payments
            return answer(PAYMENTS + "/appSave.ht", params);
        }
        // a call for a kind that has a table of its own (getDistrict: district) reads that table
        String kind = action.length() > 3 && action.startsWith("get") ? Character.toLowerCase(action.charAt(3)) + action.substring(4) : null;
        String own = tables.containsKey(kind) ? kind : table;
        // a named query or call that reads another resource's table (from: the engine's tasks, a main record's lines) reads that one
        for (Map<String, Object> query : tables.getOrDefault("namedQuery", Collections.<Map<String, Object>>emptyList())) {
            if (query.get("name").equals(action) && query.get("from") != null) {
                own = String.valueOf(query.get("from"));
            }
        }
        List<Map<String, Object>> rows = tables.computeIfAbsent(own, k -> new ArrayList<>());
        // a call whose posted field must name a kept row of a table (seed refersTo, by its call: a meeting sign-in's mainId,
        // a meeting that the web side keeps) is refused with the seed's message while that table keeps no row of that id
        for (Map<String, Object> refers : tables.getOrDefault("refersTo", Collections.<Map<String, Object>>emptyList())) {
            String referred = params.get(String.valueOf(refers.get("field")));
            if (refers.get("call").equals(table + "/" + action) && tables.getOrDefault(String.valueOf(refers.get("table")),
                    Collections.<Map<String, Object>>emptyList()).stream().noneMatch(row -> String.valueOf(row.get("id")).equals(referred))) {
                return envelope(0, String.valueOf(refers.get("message")));
            }
        }
        // the app's own calls name their verb after "app" (appDel, appRun, appSubmit)
        String verb = action.replaceFirst("^app(?=[A-Z])", "").toLowerCase();
        if (path.endsWith("/attendanceCheck/save_andriod.ht")) {
            // an attendance check is kept with its type as 0 in, 1 out, 2 keep, its time and its day
            params.put("checkType", String.valueOf(Arrays.asList("in", "out", "keep").indexOf(params.get("checkType"))));
            params.put("checkTime", String.valueOf(System.currentTimeMillis()));
            params.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            // and with the logged-in user's name, job number and department
            Map<String, Object> user = user(loggedIn);
            for (String[] field : new String[][]{{"name", "realName"}, {"jobNo", "jobNumber"}, {"deptCode", "deptCode"},
                    {"deptName", "deptName"}}) {
                params.putIfAbsent(field[0], user == null ? null : String.valueOf(user.get(field[1])));
            }
        }
        // what the seed keeps for a named call (callParams, by its resource and call) is taken as posted:
        // the side that a query's name alone tells (getIn…: the purchase side), the status that a change sets,
        // the first that applies when the record named holds the fields of its "when" (a deal ended: dealed),
        // {field} for the logged-in user's (a weekly plan's executor: its maker);
        // a call that sets a status changes the record's status
        Map<String, Object> named = record(rows, ids(params));
        boolean setsStatus = false;
        // (the fields that the call's seed gives as they are, besides its status, which name the record too: a follow's F)
        Map<String, Object> literal = new LinkedHashMap<>();
        // (the status that a run sends its record to where the seed names one, 89's run_App waitCheck; else submit)
        Object runsTo = "submit";
        for (Map<String, Object> call : tables.getOrDefault("callParams", Collections.<Map<String, Object>>emptyList())) {
            Map<String, Object> when = (Map<String, Object>) call.getOrDefault("when", Collections.emptyMap());
            if (call.get("call").equals(table + "/" + action) && (when.isEmpty() || named != null && holds(named, when))) {
                Map<String, Object> user = user(loggedIn);
                // the status that the call sets is its own, whatever status a posted record still held (signReceive);
                // {now} is the time of the call (a deal's submitTime); {+<field>} the named record's time that the delay
                // posted in that field puts later (a reminder's tiptime by its postpone, 10M, 1H, 7D)
                call.forEach((field, value) -> params.merge(field, "{now}".equals(value) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                        : String.valueOf(value).startsWith("{+") ? later(named == null ? null : named.get(field), params.get(String.valueOf(value).replaceAll("[{+}]", "")))
                        : String.valueOf(value).matches("\\{\\w+}")
                        ? String.valueOf(user == null ? null : user.get(String.valueOf(value).replaceAll("[{}]", ""))) : String.valueOf(value),
                        (posted, implied) -> field.equals("dataStatus") ? implied : posted));
                params.keySet().removeAll(Arrays.asList("call", "when"));
                call.forEach((field, value) -> literal.put(field, String.valueOf(value).matches("\\{.*}") ? null : value));
                // (a run still starts its process, with the status that it names: 119's appRun waitCheck)
                setsStatus |= call.containsKey("dataStatus") && !verb.startsWith("run");
                if (verb.startsWith("run") && call.containsKey("dataStatus")) {
                    runsTo = params.remove("dataStatus");
                }
                break;
            }
        }
        // a status that a change posts for another that it gives the record (postedStatus: an order's backOrder, cancel)
        for (Map<String, Object> status : tables.getOrDefault("postedStatus", Collections.<Map<String, Object>>emptyList())) {
            params.replace("dataStatus", String.valueOf(status.get("posted")), String.valueOf(status.get("dataStatus")));
        }
        // a change that names no record by id names it by its keys, the posted ...Id and ...Code (or ...code) fields
        // (appConfirm: the log of a receive by its order and its member; AgreetoaddFriend: a friend request by its asker and the asked;
        // cancelCollect: a collection by its collecttypecode and its collector), and by the fields that the call's seed gives
        // as they are (a friend's request T, a follow F: 取消关注 leaves a friendship); of those, one that doesn't yet hold
        // the status that it sets (two friends' requests each way: the one not yet agreed), or every one that a delete names
        // (a follow that names no forum: the user's follows of that person)
        if ((setsStatus || STATUS_CALLS.contains(verb)) && ids(params).isEmpty() && !params.containsKey("mainid")) {
            Map<String, String> keys = new LinkedHashMap<>(params);
            keys.keySet().removeIf(field -> !field.matches(".+(Id|[Cc]ode)") && (literal.get(field) == null || field.equals("dataStatus")));
            boolean unset = false;
            for (Map<String, Object> row : keys.isEmpty() ? Collections.<Map<String, Object>>emptyList() : rows) {
                boolean holds = params.get("dataStatus") != null && params.get("dataStatus").equals(row.get("dataStatus"));
                if (keys.entrySet().stream().allMatch(key -> key.getValue().equals(String.valueOf(row.get(key.getKey())))) && !(holds && unset)) {
                    params.merge("id", String.valueOf(row.get("id")), (one, other) -> "delete".equals(params.get("dataStatus")) ? one + "," + other : other);
                    unset |= !holds;
                }
            }
        }
        // a call that the seed logs (callLogs: a receive) keeps a row of the record that it names in its
        // log, each field taken from the posted one that the seed names (ids as they name records, unquoted: a score's '42'),
        // "=" a label of its own, or else from the logged-in user's;
        // a log written "new" (a plan's reminder) is kept by the save of a new record that fills the posted field it names
        // (and of a kept one too where it says "kept": an order's save, operationSubLog), and one with "when" only by a call
        // that posts what it says (an order's submit.ht, dataStatus submit: 提交订单; cancel: 取消订单); one that is its log
        // "alone" (insertAccessLog: a notice read) keeps only its log row, whatever record it names, and answers 1
        for (Map<String, Object> log : tables.getOrDefault("callLogs", Collections.<Map<String, Object>>emptyList())) {
            boolean kept = record(rows, ids(params)) != null;
            boolean alone = Boolean.TRUE.equals(log.get("alone"));
            if (log.get("call").equals(table + "/" + action) && holds(params, (Map<String, Object>) log.getOrDefault("when", Collections.emptyMap()))
                    && (alone || kept ? !log.containsKey("new") || Boolean.TRUE.equals(log.get("kept"))
                    : log.containsKey("new") && !params.getOrDefault(String.valueOf(log.get("new")), "").isEmpty())) {
                Map<String, Object> user = user(loggedIn);
                Map<String, String> line = new LinkedHashMap<>();
                log.forEach((field, from) -> line.put(field, String.valueOf(from).startsWith("=") ? String.valueOf(from).substring(1)
                        : params.containsKey(from) ? ("ids".equals(from) ? params.get(from).replace("'", "") : params.get(from))
                        : user == null || user.get(from) == null ? null : String.valueOf(user.get(from))));
                line.keySet().removeAll(Arrays.asList("call", "log", "new", "kept", "when", "alone"));
                newRecord(tables.computeIfAbsent(String.valueOf(log.get("log")), k -> new ArrayList<>()), line);
                if (alone) {
                    return envelope(1, "操作成功");
                }
            }
        }
        // (and so does a change that posts the status delete for the records that it names), with the lines that
        // lineCopies gave them (a delivery's goods, which count no more in what its order still has to ship)
        if (verb.startsWith("del") || verb.startsWith("remove") || "delete".equals(params.get("dataStatus")) && !ids(params).isEmpty()) {
            List<String> ids = ids(params);
            // (one that names no record by id but its main record by mainId names that record's lines, each naming it by
            // mainId or pid: an overtime's lines that switching its type, delOppositeSub, deletes)
            if (ids.isEmpty() && params.get("mainId") != null) {
                rows.stream().filter(row -> params.get("mainId").equals(String.valueOf(row.getOrDefault("mainId", row.get("pid")))))
                        .forEach(row -> ids.add(String.valueOf(row.get("id"))));
            }
            int before = rows.size();
            rows.removeIf(row -> ids.contains(String.valueOf(row.get("id"))));
            for (Map<String, Object> copy : tables.getOrDefault("lineCopies", Collections.<Map<String, Object>>emptyList())) {
                tables.getOrDefault(String.valueOf(copy.get("line")), new ArrayList<>()).removeIf(line -> ids.contains(String.valueOf(line.get("mainId"))));
            }
            return envelope(1, before == rows.size() ? "没有要删除的记录" : "删除成功");
        }
        // an end call (endProcessForMobile) stops the process that it names by its runId: the records of
        // that process are 已终止 (abort), which their detail screens offer to edit and send again, and
        // its tasks end (人工结束)
        if (verb.startsWith("end") && params.get("runId") != null) {
            int ended = moveRun(params.get("runId"), "3", "abort");
            return envelope(ended > 0 ? 1 : 0, ended > 0 ? "操作成功" : "流程不存在");
        }
        // a withdrawal (recoverSubmit) takes back the run of the task that it names while the run waits:
        // its tasks leave the to-do lists (追回) and its record is the starter's draft again; sent as a site
        // message, as an urge is, it tells the assignees whose tasks it takes back its subject and reason
        if (verb.startsWith("recover")) {
            Map<String, Object> task = record(rows, ids(params));
            if (task == null || !"1".equals(task.get("status"))) {
                return envelope(0, "流程已处理，不能撤回");
            }
            tellWaiting(task.get("runId"), params.get("messgeType"), task.get("subject") + "：" + params.get("opinion"));
            moveRun(task.get("runId"), "5", "new");
            return envelope(1, "撤回成功");
        }
        // an urge (urgeSubmit) of a run (actInstId) sent as a site message (the flow's siteMessage among
        // its messgeType) keeps the subject and the reason as a message for each of the run's assignees
        // still to handle it
        if (verb.startsWith("urge")) {
            if (!tellWaiting(params.get("actInstId"), params.get("messgeType"), params.get("processSubject") + "：" + params.get("opinion"))) {
                return envelope(0, "流程没有待办的任务");
            }
            return envelope(1, "催办成功");
        }
        // a status call (approve, check, receive, ...) gives the record that it names, by its id or
        // its main record's id, the fields that it posts
        // a status call may carry a suffix after its verb (changeDataStatus_bak)
        if (setsStatus || STATUS_CALLS.contains(verb.replaceFirst("_.*", ""))) {
            List<String> ids = ids(params);
            if (params.get("mainid") != null) {
                ids.add(params.get("mainid"));
            }
            Map<String, Object> record = record(rows, ids);
            if (record != null) {
                Map<String, String> fields = new LinkedHashMap<>(params);
                fields.keySet().removeAll(Arrays.asList("id", "ids", "runId", "mainid", "taskIds", "moves", "movesTo"));
                // a status posted as the record's new one (newDataStatus=submit) is its dataStatus
                if (fields.containsKey("newDataStatus")) {
                    fields.put("dataStatus", fields.remove("newDataStatus"));
                }
                // a stop that names its run (dataStatus abort with the runId, or overFlowStatus with the status that it
                // gives: 114's newback, editable again) ends the run's tasks as an end call does
                if (("abort".equals(fields.get("dataStatus")) || verb.equals("overflowstatus") && fields.containsKey("dataStatus"))
                        && params.get("runId") != null) {
                    moveRun(params.get("runId"), "3", fields.get("dataStatus"));
                }
                // a receive that posts no status takes the record: receivePublish, which the receiving screens read
                if (verb.equals("receive")) {
                    fields.putIfAbsent("dataStatus", "receivePublish");
                }
                // a batch (batComplte's taskIds) handles each record that it names
                for (String id : ids) {
                    Map<String, Object> each = record(rows, Collections.singletonList(id));
                    if (each == null) {
                        continue;
                    }
                    Object was = each.get("dataStatus");
                    each.putAll(fields);
                    // (its own status field that held the same status moves with it: a potential project's projectStatus)
                    each.replaceAll((field, value) -> field.matches(".+Status(Code)?") && !fields.containsKey(field) && fields.containsKey("dataStatus")
                            && was != null && was.equals(value) ? fields.get("dataStatus") : value);
                    statusNames(table, each, was, fields);
                    // and the record that it names by the field that the call "moves" (a deal's problem) takes its status,
                    // or the one that "movesTo" names for it (a deal taken back leaves its problem undealt, undeal)
                    Map<String, Object> moved = params.get("moves") == null ? null
                            : record(rows, Collections.singletonList(String.valueOf(each.get(params.get("moves")))));
                    if (moved != null && fields.containsKey("dataStatus")) {
                        moved.put("dataStatus", params.getOrDefault("movesTo", fields.get("dataStatus")));
                    }
                    // a workflow task (bpm/task) is handled by the logged-in user, and its one-step run
                    // ends (status 2) or, sent back (back 1 or 2, batBack), is turned back (6)
                    if (table.equals("task")) {
                        Map<String, Object> user = user(loggedIn);
                        each.put("handlerId", user == null ? null : user.get("userId"));
                        each.put("handlerName", user == null ? null : user.get("realName"));
                        each.put("status", verb.endsWith("back") || "1".equals(params.get("back"))
                                || "2".equals(params.get("back")) ? "6" : "2");
                        // the run's other tasks that wait for someone (a second cooperator's) end with it untaken, as an
                        // engine's do, and leave no step in its history
                        rows.removeIf(other -> other != each && each.get("runId") != null && String.valueOf(other.get("runId")).equals(String.valueOf(each.get("runId")))
                                && "1".equals(other.get("status")) && other.get("handlerId") == null);
                        // and so does its run: its record passes (审核通过) or is turned back to its starter (退回修改)
                        moveRun(each.get("runId"), String.valueOf(each.get("status")), "2".equals(each.get("status")) ? "checkPass" : "newback");
                    }
                }
                Map<String, Object> answer = envelope(1, "操作成功");
                answer.put("id", record.get("id"));
                return answer;
            }
        }
        // a reply (replyMsg) to the record of its posted id is kept as a record of its own that names that
        // record by pid, by the logged-in user (reply) now (replyTime)
        if (verb.startsWith("reply") && params.get("id") != null) {
            Map<String, String> reply = new LinkedHashMap<>(params);
            reply.put("pid", reply.remove("id"));
            Map<String, Object> user = user(loggedIn);
            reply.put("reply", user == null ? null : String.valueOf(user.get("realName")));
            reply.put("replyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            newRecord(rows, reply);
            Map<String, Object> answer = envelope(1, "回复成功");
            answer.put("messageId", reply.get("pid"));
            return answer;
        }
        // a message sent (sendMsg, sendSms) to the people of its userJobNo is kept for each of them
        if (verb.startsWith("send") && params.get("userJobNo") != null) {
            return messages(rows, params);
        }
        // (a hand-over, toDoWork, keeps what it posts on the record that it names: a plan's new executor;
        // and a change, changeTaskMan, a plan's new checker)
        if (STATUS_CALLS.contains(verb) || verb.startsWith("save") || verb.startsWith("add") || verb.startsWith("change")
                || verb.startsWith("update") || verb.startsWith("edit") || verb.startsWith("insert")
                || verb.startsWith("submit") || verb.startsWith("run") || verb.startsWith("set")
                || verb.startsWith("end") || verb.startsWith("create") || verb.startsWith("preadd") || verb.startsWith("todo")
                || verb.contains("save") || verb.endsWith("sign")) {
            // a record posted as one "json" field is kept with its own fields
            Map<String, String> fields = new LinkedHashMap<>(params);
            if (params.containsKey("json") && params.get("json").trim().startsWith("{")) {
                fields.putAll(parameters(params.get("json")));
            }
            // records posted as one "json" array (an invoice's goods lines) are kept as a batch's rows, each by its id
            if (params.containsKey("json") && params.get("json").trim().startsWith("[")) {
                fields.put("inserted", params.get("json"));
            }
            if (fields.containsKey("inserted") || fields.containsKey("updated") || fields.containsKey("deleted")) {
                return batch(rows, fields);
            }
            // a save that joins several amounts by the app's comma, and another field as many (a deposit and a rent paid
            // together, payMuch 200.0,300.0 with its moneyType 2,5) keeps a record for each, with the part of each field so joined
            // at its place; a place's two figures alone (a punch's location) are one record
            int count = fields.values().stream().filter(value -> value != null && value.matches("-?\\d+\\.\\d+(,-?\\d+\\.\\d+)+"))
                    .mapToInt(value -> value.split(",").length).max().orElse(1);
            int joined = count;
            count = fields.values().stream().filter(value -> value != null && value.split(",", -1).length == joined).count() > 1 ? count : 1;
            for (int i = 0; i < count && count > 1; i++) {
                Map<String, String> part = new LinkedHashMap<>();
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    String[] parts = String.valueOf(field.getValue()).split(",", -1);
                    part.put(field.getKey(), parts.length == count ? parts[i] : field.getValue());
                }
                int at = i;
                part.computeIfPresent("id", (field, id) -> at == 0 ? id : id + "-" + at);
                newRecord(rows, part);
            }
            if (count > 1) {
                return envelope(1, "操作成功");
            }
            if (fields.get("inStaffIds") != null && fields.get("id") != null) {
                return scores(rows, fields);
            }
            Map<String, Object> row = null;
            for (String id : ids(fields)) {
                Map<String, Object> kept = record(rows, Collections.singletonList(id));
                if (kept != null) {
                    Object was = kept.get("dataStatus");
                    kept.putAll(fields);
                    checked(table, kept, was, kept.get("dataStatus"));
                    row = kept;
                }
            }
            if (row == null) {
                row = newRecord(rows, fields);
                // a new record's number, which the server gives it in the field that the seed's numbered names
                // for its table (a notice's docKnowledgeNo)
                for (Map<String, Object> numbered : tables.getOrDefault("numbered", Collections.<Map<String, Object>>emptyList())) {
                    if (table.equals(numbered.get("table"))) {
                        fill(row, String.valueOf(numbered.get("field")), "NO" + nextId++);
                    }
                }
                // and the fields that its table gives a new record, as the seed's newFields name them (a loan's or
                // a reimbursement's runId 0: no run started yet, which its detail starts; a property's stageId and
                // projectId empty until posted: the owner that it does not name)
                for (Map<String, Object> given : tables.getOrDefault("newFields", Collections.<Map<String, Object>>emptyList())) {
                    if (table.equals(given.get("table"))) {
                        for (Map.Entry<String, Object> field : ((Map<String, Object>) given.get("fields")).entrySet()) {
                            fill(row, field.getKey(), field.getValue());
                        }
                    }
                }
                // a new record that names another by the field that the seed's lineCopies give its table (a delivery's
                // order, contractId) keeps as its own lines (mainId), in the entry's line table, one for each line of
                // that record in the entry's from table (the order's goods, by mainid), as its totals stand now, each
                // field as the entry names it: that line's field, or its terms summed, "-" taking one off (what is
                // still to ship: mnumber,-distributedMnumber, the order's quantity less what its deliveries carry)
                for (Map<String, Object> copy : tables.getOrDefault("lineCopies", Collections.<Map<String, Object>>emptyList())) {
                    String copied = fields.get(String.valueOf(copy.get("by")));
                    List<Map<String, Object>> from = new ArrayList<>();
                    for (Map<String, Object> line : table.equals(copy.get("table")) && copied != null ? tables.getOrDefault(String.valueOf(copy.get("from")),
                            Collections.<Map<String, Object>>emptyList()) : Collections.<Map<String, Object>>emptyList()) {
                        if (copied.equals(String.valueOf(line.get(copy.get("of"))))) {
                            from.add(new LinkedHashMap<>(line));
                        }
                    }
                    for (Map<String, Object> line : totals(String.valueOf(copy.get("from")), from, Collections.<String, String>emptyMap())) {
                        Map<String, String> kept = new LinkedHashMap<>();
                        kept.put("mainId", String.valueOf(row.get("id")));
                        ((Map<String, Object>) copy.get("fields")).forEach((field, terms) -> kept.put(field, !String.valueOf(terms).contains(",")
                                ? line.get(terms) == null ? null : String.valueOf(line.get(terms))
                                : Arrays.stream(String.valueOf(terms).split(",")).map(term -> term.startsWith("-") ? amount(line.get(term.substring(1))).negate()
                                : amount(line.get(term))).reduce(java.math.BigDecimal.ZERO, java.math.BigDecimal::add).stripTrailingZeros().toPlainString()));
                        newRecord(tables.computeIfAbsent(String.valueOf(copy.get("line")), k -> new ArrayList<>()), kept);
                    }
                }
            }
            // a task handed on (assignSave: its new assignee) with the flow's site message among its informtype tells
            // that assignee, with its subject and the reason (memo)
            Map<String, Object> taker = fields.containsKey("assignee") ? staff("userId", row.get("assignee")) : null;
            if (taker != null) {
                siteMessage(fields.get("informtype"), String.valueOf(taker.get("jobNumber")), String.valueOf(taker.get("realName")),
                        row.get("subject") + "：" + fields.get("memo"));
            }
            // an attendance requisition is of the kept kind that its attendType starts with (outnew is
            // an out), titled by its overall reason (totalDesc) or else by its kind and its registrant,
            // and is the registrant's, in the registrant's department
            if (fields.containsKey("attendType")) {
                for (Map<String, Object> type : tables.getOrDefault(table + "/getMobileRAttendType",
                        Collections.<Map<String, Object>>emptyList())) {
                    if (fields.get("attendType").startsWith(String.valueOf(type.get("value")))) {
                        fill(row, "attendTypeName", type.get("name"));
                        fill(row, "attendTypeCode", type.get("value"));
                        fill(row, "ifAllowSupplement", type.get("ifAllowSupplement"));
                        fill(row, "title", type.get("name") + "-" + row.get("regStaffName"));
                    }
                }
                if (fields.get("totalDesc") != null) {
                    row.put("title", fields.get("totalDesc"));
                }
                fill(row, "jobNo", row.get("regStaffId"));
                for (Map<String, Object> user : users) {
                    if (String.valueOf(user.get("jobNumber")).equals(String.valueOf(row.get("regStaffId")))) {
                        fill(row, "deptCode", user.get("deptCode"));
                        fill(row, "deptName", user.get("deptName"));
                    }
                }
            }
            // a record for a new party (isNew=true: a need for a new customer) keeps that party too, with
            // the fields named after it, under the id that the record names it by (customerId), in the
            // table that the seed's newParties keeps for that id field
            if ("true".equals(fields.get("isNew"))) {
                for (Map<String, Object> party : tables.getOrDefault("newParties", Collections.<Map<String, Object>>emptyList())) {
                    String idField = String.valueOf(party.get("idField"));
                    String id = fields.get(idField);
                    if (id != null && !id.isEmpty() && record(Collections.<Map<String, Object>>emptyList(), Collections.singletonList(id)) == null) {
                        Map<String, String> kept = new LinkedHashMap<>();
                        for (Map.Entry<String, String> field : fields.entrySet()) {
                            if (field.getKey().startsWith(idField.replaceAll("Id$", "")) && !field.getKey().equals(idField)) {
                                kept.put(field.getKey(), field.getValue());
                            }
                        }
                        // and those that the seed names for it, under the party's own names (nearCustomerPhone: contactNum)
                        ((Map<String, Object>) party.getOrDefault("fields", Collections.emptyMap())).forEach((from, to) -> {
                            if (fields.get(from) != null) {
                                kept.put(String.valueOf(to), fields.get(from));
                            }
                        });
                        kept.put("id", id);
                        newRecord(tables.computeIfAbsent(key(String.valueOf(party.get("table"))), k -> new ArrayList<>()), kept);
                    }
                }
            }
            // a record saved with what the seed's promotes "when" names (a contact with isUpdate) gives the record that it
            // names by "by" (its need), and the one that that names by "then" (the need's customer), the fields of "sets"
            for (Map<String, Object> promote : tables.getOrDefault("promotes", Collections.<Map<String, Object>>emptyList())) {
                if (promote.get("line").equals(table) && holds(fields, (Map<String, Object>) promote.get("when"))) {
                    Map<String, Object> promoted = record(Collections.<Map<String, Object>>emptyList(), Collections.singletonList(fields.get(promote.get("by"))));
                    Map<String, Object> next = promoted == null ? null : record(Collections.<Map<String, Object>>emptyList(),
                            Collections.singletonList(String.valueOf(promoted.get(promote.get("then")))));
                    for (Map<String, Object> each : Arrays.asList(promoted, next)) {
                        if (each != null) {
                            each.putAll((Map<String, Object>) promote.get("sets"));
                        }
                    }
                }
            }
            // a record that names its main record (mainId: an evaluation of an order) takes the main record's
            // fields that the seed's mainFields name for its table, under its own names (orgMemberCode: memberCode)
            String mainRecordId = fields.containsKey("mainid") ? fields.get("mainid") : fields.get("mainId");
            Map<String, Object> mainRecord = mainRecordId == null ? null : record(Collections.<Map<String, Object>>emptyList(),
                    Collections.singletonList(mainRecordId));
            // (or that names it by the field that the entry's "by" gives: a return bill's out-bill, by its outappMainId)
            for (Map<String, Object> take : tables.getOrDefault("mainFields", Collections.<Map<String, Object>>emptyList())) {
                Map<String, Object> main = !take.containsKey("by") ? mainRecord : fields.get(take.get("by")) == null ? null
                        : record(Collections.<Map<String, Object>>emptyList(), Collections.singletonList(fields.get(take.get("by"))));
                if (take.get("line").equals(table) && main != null && main != row) {
                    for (Map.Entry<String, Object> field : ((Map<String, Object>) take.get("fields")).entrySet()) {
                        row.put(field.getKey(), main.get(String.valueOf(field.getValue())));
                    }
                }
            }
            // a record that names its main record (mainId: a payment of a contract) moves that main record on
            // from its status to the next one, as the seed's mainMoves keeps it for the two tables
            for (Map<String, Object> move : tables.getOrDefault("mainMoves", Collections.<Map<String, Object>>emptyList())) {
                for (Map<String, Object> main : move.get("log").equals(table) ? tables.getOrDefault(String.valueOf(move.get("main")),
                        Collections.<Map<String, Object>>emptyList()) : Collections.<Map<String, Object>>emptyList()) {
                    if (String.valueOf(main.get("id")).equals(fields.get("mainId")) && move.get("dataStatus").equals(main.get("dataStatus"))) {
                        main.put("dataStatus", move.get("next"));
                    }
                }
            }
            // sent on (saveOrRun=run), a record waits for its check in a process of its own
            if ("run".equals(fields.get("saveOrRun"))) {
                row.put("dataStatus", "waitCheck");
            }
            // a run that posts no saveOrRun starts a process of its own too (saveOrRun=save keeps the draft);
            // each start is a new run, numbered as the engine numbers its runs
            boolean started = "run".equals(fields.get("saveOrRun")) || verb.startsWith("run") && !fields.containsKey("saveOrRun");
            if (started) {
                row.put("runId", String.valueOf(nextId++));
            }
            // submit and run move the record on from its draft, unless they post its status or say save or run
            if ((verb.startsWith("submit") || verb.startsWith("run")) && !fields.containsKey("dataStatus")
                    && !fields.containsKey("saveOrRun")) {
                Object to = runsTo;
                Object was = row.put("dataStatus", to);
                // and so does a bill's own status field that still holds the draft (moutbillStatus, minbillStatusCode) or the status that it had
                row.replaceAll((field, value) -> field.matches(".+Status(Code)?") && !fields.containsKey(field)
                        && ("new".equals(value) || value != null && value.equals(was)) ? to : value);
                statusNames(table, row, was, fields);
            }
            if (started) {
                startTasks(table, row);
            }
            Map<String, Object> answer = envelope(1, "操作成功");
            answer.put("id", row.get("id"));
            answer.put("cause", row.get("id"));
            // a save is kept as posted, so it is valid (isValid: the weekly plan's save reads it)
            answer.put("isValid", "1");
            // and a call that a named query names answers its record under the name that the seed gives, as a query its rows
            // (rowsAs: data, the return bill that addReturnInbill_App makes from its out-bill, which the app then opens)
            for (Map<String, Object> query : tables.getOrDefault("namedQuery", Collections.<Map<String, Object>>emptyList())) {
                if (names(query, action, params) && query.get("rowsAs") != null) {
                    answer.put(String.valueOf(query.get("rowsAs")), row);
                }
            }
            return answer;
        }
        // a version check posts the app's version (versionCode, versionName): it answers the kept
        // versions newer than that one, the newest first
        if (params.containsKey("versionCode")) {
            int posted = number(params.remove("versionCode"), 0);
            params.remove("versionName");
            List<Map<String, Object>> newer = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                if (number(String.valueOf(row.get("versionCode")), 0) > posted) {
                    newer.add(row);
                }
            }
            newer.sort((a, b) -> number(String.valueOf(b.get("versionCode")), 0) - number(String.valueOf(a.get("versionCode")), 0));
            return list(newer, params);
        }
        // a parameter that a named query reads itself (@jobNo: the executors) selects only through that query
        Map<String, String> filters = new LinkedHashMap<>(params);
        for (Map<String, Object> query : tables.getOrDefault("namedQuery", Collections.<Map<String, Object>>emptyList())) {
            if (names(query, action, params)) {
                Matcher read = Pattern.compile("@(\\w+)").matcher(String.valueOf(query.values()));
                while (read.find()) {
                    filters.remove(read.group(1));
                }
            }
        }
        // a posted kind that a kinds tree of the seed holds (kindTrees: topicKindCode, found by one of its codes, the
        // kinds under it by their parent) asks for it and for the kinds under it: 2002's feed (02) lists 拖拉机's topics
        for (Map<String, Object> tree : tables.getOrDefault("kindTrees", Collections.<Map<String, Object>>emptyList())) {
            String posted = filters.get(String.valueOf(tree.get("field")));
            List<Map<String, Object>> nodes = new ArrayList<>();
            ((List<Object>) tree.get("from")).forEach(from -> nodes.addAll(tables.getOrDefault(key(String.valueOf(from)),
                    Collections.<Map<String, Object>>emptyList())));
            List<Object> codes = (List<Object>) tree.get("codes");
            java.util.Set<String> kinds = new java.util.LinkedHashSet<>(Collections.singleton(posted));
            java.util.Deque<Map<String, Object>> under = new java.util.ArrayDeque<>();
            nodes.stream().filter(node -> posted != null && codes.stream().anyMatch(code -> posted.equals(node.get(code)))).forEach(under::add);
            while (!under.isEmpty()) {
                Map<String, Object> node = under.pop();
                codes.stream().filter(node::containsKey).forEach(code -> kinds.add(String.valueOf(node.get(code))));
                nodes.stream().filter(child -> node.get("id") != null && node.get("id").equals(child.get(tree.get("parent")))).forEach(under::add);
            }
            if (kinds.size() > 1) {
                filters.put(String.valueOf(tree.get("field")), "'" + String.join("','", kinds) + "'");
            }
        }
        // a tree call's id=0 names the tree's root: it asks for the top level, the rows under no other parent
        boolean top = action.contains("Tree") && "0".equals(filters.get("id"));
        if (top) {
            filters.remove("id");
        }
        List<Map<String, Object>> selected = select(totals(table, derived(table, joined(table, rows, params)), params), filters);
        if (top) {
            selected.removeIf(row -> !String.valueOf(row.get("parentId")).matches("0|null|"));
        }
        // a named query (the call's name or the posted recordTypeStyle) keeps what the seed says it selects
        selected.removeIf(row -> !asked(action, params, row));
        // and one row for each value of the field that it keeps distinct (distinct: runId, one row a run)
        for (Map<String, Object> query : tables.getOrDefault("namedQuery", Collections.<Map<String, Object>>emptyList())) {
            java.util.Set<Object> seen = new java.util.HashSet<>();
            if (names(query, action, params) && query.get("distinct") != null) {
                selected.removeIf(row -> row.get(String.valueOf(query.get("distinct"))) != null
                        && !seen.add(row.get(String.valueOf(query.get("distinct")))));
            }
            // and each row as the kept record that its field names (as: collectid, 2016's topics collected)
            if (names(query, action, params) && query.get("as") != null) {
                List<Map<String, Object>> records = new ArrayList<>();
                for (Map<String, Object> row : selected) {
                    String id = String.valueOf(row.get(query.get("as")));
                    tables.entrySet().stream().flatMap(kept -> kept.getValue().stream().filter(other -> id.equals(String.valueOf(other.get("id"))))
                            .map(other -> derived(kept.getKey(), Collections.singletonList(other)).get(0))).findFirst().ifPresent(records::add);
                }
                selected = records;
            }
        }
        // a validation (validInvoiceCode) fails while a kept record other than the one that it validates (validId)
        // holds each value that it posts (the member's invoice number)
        if (verb.startsWith("valid") && selected.stream().anyMatch(row -> !String.valueOf(row.get("id")).equals(params.get("validId"))
                && params.entrySet().stream().allMatch(field -> !row.containsKey(field.getKey()) || field.getValue().equals(String.valueOf(row.get(field.getKey())))))) {
            return envelope(0, "已存在相同的记录");
        }
        // the trees share one table, and so do the dictionaries (dDictionary, by dictFlag): a request that names
        // a dictionary (dictFlg) gets only that dictionary's entries, and one that names none no dictionary's
        String flag = table.equals("dDictionary") ? "dictFlag" : "dictFlg";
        if (table.equals("TreeNodeData") || table.equals("dDictionary")) {
            selected.removeIf(row -> !String.valueOf(row.getOrDefault(flag, "")).equals(params.getOrDefault(flag, "")));
        }
        // a count works out each row's times: how many kept records name it by an ...Id field
        // (a customer need's contacts by their customerNeedId), of those within the posted bounds on a field that they hold
        // (48's beginDate and endDate, by the need's own names a contact's contactTime); a row none of whose naming records
        // fall within bounds on a field of theirs (one that they hold, or that none of the table's rows hold) is left out,
        // also a row that none name (48's need without contacts)
        if (verb.contains("count")) {
            Map<String, String> bounds = new LinkedHashMap<>(params);
            bounds.keySet().removeIf(name -> !name.matches("(begin|end)(Query)?\\w+"));
            List<String> bounded = bounds.keySet().stream().map(bound -> bound.replaceFirst("^(begin|end)(Query)?", "")).filter(field -> !field.isEmpty())
                    .map(field -> Character.toLowerCase(field.charAt(0)) + field.substring(1)).collect(java.util.stream.Collectors.toList());
            boolean theirs = bounded.stream().anyMatch(field -> rows.stream().noneMatch(row -> row.containsKey(field)));
            java.util.Set<Map<String, Object>> outside = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
            selected.replaceAll(row -> {
                Map<String, Object> counted = new LinkedHashMap<>(row);
                List<Map<String, Object>> naming = tables.values().stream().flatMap(List::stream)
                        .filter(other -> row.get("id") != null && other.entrySet().stream().anyMatch(field -> field.getKey().endsWith("Id")
                                && String.valueOf(field.getValue()).equals(String.valueOf(row.get("id"))))).collect(java.util.stream.Collectors.toList());
                List<Map<String, Object>> within = select(naming, bounds);
                counted.putIfAbsent("times", String.valueOf(within.size()));
                if (within.isEmpty() && (theirs || naming.stream().anyMatch(other -> bounded.stream().anyMatch(field -> other.get(field) != null)))) {
                    outside.add(counted);
                }
                return counted;
            });
            selected.removeIf(outside::contains);
        }
        // a count by columns (queryColsStr: PROJECT_KIND_NAME,pm_name) answers a row a group of the rows that
        // agree in those columns' fields, with the group's size as its remark; a statistic by columns
        // (groupByFields: CATEGORY_CODE) answers its first row's fields too, with every amount found on any of the
        // group's rows totalled, a row without it counting 0
        boolean totalled = !verb.contains("count");
        String columns = totalled ? params.get("groupByFields") : params.get("queryColsStr");
        if (columns != null) {
            Map<List<Object>, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> row : selected) {
                Map<String, Object> group = new LinkedHashMap<>();
                for (String column : columns.split(",")) {
                    group.put(field(column), row.get(field(column)));
                }
                Map<String, Object> kept = groups.computeIfAbsent(new ArrayList<>(group.values()), k -> {
                    Map<String, Object> first = totalled ? new LinkedHashMap<>(row) : group;
                    first.replaceAll((field, value) -> totalled && field.endsWith("Amount") ? "0" : value);
                    first.putAll(group);
                    first.remove("remark");
                    return first;
                });
                kept.merge("remark", 1, (a, b) -> (Integer) a + 1);
                row.forEach((field, value) -> kept.compute(field, (name, sum) -> totalled && name.endsWith("Amount")
                        ? amount(sum).add(amount(value)).stripTrailingZeros().toPlainString() : sum));
            }
            selected = new ArrayList<>(groups.values());
            selected.forEach(group -> group.put("remark", String.valueOf(group.get("remark"))));
        }
        // a detail call that finds no kept record, by a field that the table's derived fields read another record by,
        // answers a new one of the posted fields with what they work out (a new user contract for a device: its rent)
        if (selected.isEmpty() && verb.equals("getdetail") && ids(params).isEmpty() && tables.getOrDefault("derived",
                Collections.<Map<String, Object>>emptyList()).stream().anyMatch(rule -> table.equals(rule.get("table"))
                && rule.containsKey("record") && params.containsKey(String.valueOf(rule.get("by"))))) {
            selected = derived(table, Collections.<Map<String, Object>>singletonList(new LinkedHashMap<String, Object>(params)));
        }
        // a call that names one record by its id answers that record, wherever it was kept
        Map<String, Object> record = record(rows, ids(params));
        if (record != null && selected.isEmpty()) {
            selected.add(record);
        }
        Map<String, Object> answer = list(selected, params);

        // counts by group (seed groupCounts, by resource, while the posted fields hold its "posted"): the rows of all pages,
        // one of a name and a value for each value of a column (a view's column: yyyy-MM:findDate, a date's month), how many
        // hold it, under the rule's name beside the envelope's, the greatest first with "desc" (115's and 48's needs by the
        // month that they were found, timeRows, and by stage, statusRows)
        for (Map<String, Object> rule : tables.getOrDefault("groupCounts", Collections.<Map<String, Object>>emptyList())) {
            if (rule.get("table").equals(table) && holds(params, (Map<String, Object>) rule.get("posted"))) {
                Map<String, Integer> groups = "desc".equals(rule.get("order")) ? new java.util.TreeMap<>(java.util.Comparator.reverseOrder())
                        : new LinkedHashMap<>();
                selected.stream().map(row -> column(String.valueOf(rule.get("by")), row)).filter(java.util.Objects::nonNull)
                        .forEach(value -> groups.merge(String.valueOf(value), 1, Integer::sum));
                List<Map<String, Object>> counts = new ArrayList<>();
                groups.forEach((name, count) -> {
                    Map<String, Object> line = new LinkedHashMap<>();
                    line.put("name", name);
                    line.put("value", String.valueOf(count));
                    counts.add(line);
                });
                answer.put(String.valueOf(rule.get("rows")), counts);
            }
        }
        if (record != null) {
            // (its data with the fields worked out on read, over what was posted for them: a lease's paid deposit, a
            // work's paid and unpaid cost that its edit re-posts)
            Map<String, Object> data = derived(table, Collections.singletonList(record)).get(0);
            answer.put("data", data);
            // and with its fields beside the envelope's, those worked out on read too, where an edit form reads
            // them (getEditFormInfo: a leave's kind, as its remark)
            data.forEach(answer::putIfAbsent);
            // and a line (a requisition's outing) with the fields that it lacks of the record that it names by pid
            Map<String, Object> main = record.get("pid") == null ? null : record(rows,
                    Collections.singletonList(String.valueOf(record.get("pid"))));
            (main == null ? Collections.<String, Object>emptyMap() : main).forEach(answer::putIfAbsent);
        }
        // a record keeps its own lists (a task its form and its lines): a call that names the record by
        // its id has them beside the envelope (a task's form)
        if (record != null) {
            for (Map.Entry<String, Object> field : record.entrySet()) {
                if (field.getValue() instanceof List) {
                    answer.put(field.getKey(), field.getValue());
                }
            }
        }
        // the forum's topic list names its rows "data" (CompanyForumTopic.getData)
        if (path.endsWith("/wJERPOEnterpriseforumMain/getList.ht")) {
            answer.put("data", answer.get("rows"));
        }
        // and a named query's rows go under the name that the seed gives them too (rowsAs: knowledgeKindList)
        for (Map<String, Object> query : tables.getOrDefault("namedQuery", Collections.<Map<String, Object>>emptyList())) {
            if (names(query, action, params) && query.get("rowsAs") != null) {
                answer.put(String.valueOf(query.get("rowsAs")), answer.get("rows"));
            }
        }
        return answer;
    }

    /**
     * A query across main records (one that names no main record by mainid) reads each line that
     * names its main record so, or by pid, with the main record's fields that the line lacks (a
     * contract's goods lines with its code, party and style; a requisition's outings with its kind).
     * A line that takes the fields that the seed's mainFields name for its table keeps just those and
     * its own (an evaluation, not its order's receive note).
     */
    private List<Map<String, Object>> joined(String table, List<Map<String, Object>> rows, Map<String, String> params) {
        if (params.containsKey("mainid") || params.containsKey("mainId") || tables.getOrDefault("mainFields",
                Collections.<Map<String, Object>>emptyList()).stream().anyMatch(take -> take.get("line").equals(table))) {
            return rows;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Object mainId = row.containsKey("mainid") ? row.get("mainid") : row.containsKey("mainId") ? row.get("mainId") : row.get("pid");
            Map<String, Object> main = mainId == null ? null : record(Collections.<Map<String, Object>>emptyList(),
                    Collections.singletonList(String.valueOf(mainId)));
            Map<String, Object> line = new LinkedHashMap<>(row);
            if (main != null && main != row) {
                main.forEach(line::putIfAbsent);
                // a line keeps the draft that it was stamped with while its main record moves on: it shows the main's status
                if ("new".equals(line.get("dataStatus")) && main.get("dataStatus") != null) {
                    line.put("dataStatus", main.get("dataStatus"));
                }
            }
            out.add(line);
        }
        return out;
    }

    /**
     * The rows with the fields that the seed's derived rows work out for their resource from what is
     * kept: the days from today to a date (daysTo: a project's requireDate), the first letter of a
     * name (initial), or the state of the
     * record's lines (lines: the table and the field that names the record, a project's stages by
     * projectId): the first of the states while none has begun (holds its begun or ended field, or a
     * progress row names it), the last once all have ended, the middle one between; the number of
     * kept rows that name the record (count: a stage's progress logs by stageId; with when, those that hold its values, and
     * with states, the first of two while none does: a notice unread, F, until the user's read), and the earliest of
     * their field where the record holds none (earliest: a stage begins with its first log); the state
     * of a part of a whole (part, whole: an order's settled amount of its amount), the first of the
     * states while nothing is, the last once all is; or a field of the person whom a field names, by
     * job number unless `by` names another (person, of: a friend's name by its toAddJobno; a project
     * manager picked by user id answered as the job number that the queries post); or a field of the
     * kept record whose id a field holds, where the row has none (record, by, of: a contract's device);
     * or a date's part in the form that the rule gives (date, format: a day's month, date and weekday);
     * or the first of two states while a time of day is not after a setting that the seed keeps, the
     * second once it is (time, after: the first row's field of a table, a sign-in against the working
     * day's start, 正常 or 迟到).
     */
    private List<Map<String, Object>> derived(String table, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> kept : rows) {
            Map<String, Object> row = new LinkedHashMap<>(kept);
            for (Map<String, Object> rule : tables.getOrDefault("derived", Collections.<Map<String, Object>>emptyList())) {
                String date = String.valueOf(row.get(rule.get("daysTo")));
                if (!rule.get("table").equals(table)) {
                    continue;
                } else if (date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                    row.put(String.valueOf(rule.get("field")), String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(
                            java.time.LocalDate.now(), java.time.LocalDate.parse(date.substring(0, 10)))));
                } else if (rule.containsKey("initial")) {
                    // or the first letter of a name (a plan's kind badge, planKindSummary, of its planKindName)
                    String name = String.valueOf(row.getOrDefault(rule.get("initial"), ""));
                    row.put(String.valueOf(rule.get("field")), name.equals("null") ? "" : name.substring(0, Math.min(1, name.length())));
                } else if (rule.containsKey("fileOf")) {
                    // or the name that an upload gave the file kept at the path that a field holds, the last part of that path
                    // (a problem's attachment, fileOriginalName, of its filepath1)
                    String path = String.valueOf(row.get(rule.get("fileOf")));
                    if (files.containsKey(path)) {
                        fill(row, String.valueOf(rule.get("field")), path.substring(path.lastIndexOf('/') + 1));
                    }
                } else if (rule.containsKey("lines")) {
                    String[] lines = String.valueOf(rule.get("lines")).split("\\.");
                    String[] progress = String.valueOf(rule.get("progress")).split("\\.");
                    int count = 0;
                    int begun = 0;
                    int ended = 0;
                    for (Map<String, Object> line : tables.getOrDefault(lines[0], Collections.<Map<String, Object>>emptyList())) {
                        if (same(row.get("id"), line.get(lines[1]))) {
                            boolean end = !String.valueOf(line.get(rule.get("ended"))).matches("null|");
                            count++;
                            ended += end ? 1 : 0;
                            begun += end || !String.valueOf(line.get(rule.get("begun"))).matches("null|")
                                    || tables.getOrDefault(progress[0], Collections.<Map<String, Object>>emptyList()).stream()
                                    .anyMatch(log -> String.valueOf(line.get("id")).equals(String.valueOf(log.get(progress[1])))) ? 1 : 0;
                        }
                    }
                    String[] states = String.valueOf(rule.get("states")).split(",");
                    row.put(String.valueOf(rule.get("field")), begun == 0 ? states[0] : ended == count ? states[2] : states[1]);
                } else if (rule.containsKey("count") || rule.containsKey("earliest")) {
                    String[] naming = String.valueOf(rule.getOrDefault("count", rule.get("earliest"))).split("\\.");
                    List<String> found = new ArrayList<>();
                    // (with "when", those that hold its values, a line's read with its main record's, {field} the logged-in user's: a notice's
                    // reads by him, an order line's deliveries signed for)
                    Map<String, Object> when = new LinkedHashMap<>((Map<String, Object>) rule.getOrDefault("when", Collections.emptyMap()));
                    Map<String, Object> user = user(loggedIn);
                    when.replaceAll((field, value) -> String.valueOf(value).matches("\\{\\w+}")
                            ? String.valueOf(user == null ? "" : user.get(String.valueOf(value).replaceAll("[{}]", ""))) : value);
                    // (with "alike", those that hold the row's fields that it names, a date on its day, instead of its id: a day's
                    // requisitions, by their registrant and registration date, 13's 单据明细)
                    Map<String, Object> alike = (Map<String, Object>) rule.getOrDefault("alike", Collections.emptyMap());
                    for (Map<String, Object> other : tables.getOrDefault(naming[0], Collections.<Map<String, Object>>emptyList())) {
                        if ((alike.isEmpty() ? same(row.get("id"), other.get(naming[1])) : alike.entrySet().stream().allMatch(field -> same(row.get(
                                field.getValue()), String.valueOf(other.get(field.getKey())).replaceFirst("^(\\d{4}-\\d{2}-\\d{2}) .*", "$1"))))
                                && holds(joined(null, Collections.singletonList(other), Collections.<String, String>emptyMap()).get(0), when)) {
                            found.add(String.valueOf(naming.length > 2 ? other.get(naming[2]) : ""));
                        }
                    }
                    Collections.sort(found);
                    if (rule.containsKey("states")) {
                        // or, with states, the first while none names it, the second once one does
                        row.put(String.valueOf(rule.get("field")), String.valueOf(rule.get("states")).split(",")[found.isEmpty() ? 0 : 1]);
                    } else if (rule.containsKey("count")) {
                        row.put(String.valueOf(rule.get("field")), String.valueOf(found.size()));
                    } else if (!found.isEmpty()) {
                        fill(row, String.valueOf(rule.get("field")), found.get(0));
                    }
                } else if (rule.containsKey("sum")) {
                    // or the total of a field of the kept rows that name the record and hold the rule's type (sum: a lease's
                    // paid deposit, the payMuch of its payments, payMoneyLog, by mainId, of moneyType 2)
                    String[] naming = String.valueOf(rule.get("sum")).split("\\.");
                    java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                    for (Map<String, Object> other : tables.getOrDefault(naming[0], Collections.<Map<String, Object>>emptyList())) {
                        if (same(row.get("id"), other.get(naming[1]))
                                && holds(other, (Map<String, Object>) rule.getOrDefault("type", Collections.emptyMap()))) {
                            total = total.add(amount(other.get(naming[2])));
                        }
                    }
                    row.put(String.valueOf(rule.get("field")), total.toPlainString());
                } else if (rule.containsKey("less")) {
                    // or a whole less a part worked out before it (less: a work's unpaid cost, its totalcost less its payedcost)
                    row.put(String.valueOf(rule.get("field")), amount(row.get(rule.get("whole"))).subtract(amount(row.get(rule.get("less")))).toPlainString());
                } else if (rule.containsKey("part")) {
                    String part = String.valueOf(row.get(rule.get("part"))).replace(",", "");
                    String whole = String.valueOf(row.get(rule.get("whole"))).replace(",", "");
                    java.math.BigDecimal done = new java.math.BigDecimal(part.matches("-?\\d+(\\.\\d+)?") ? part : "0");
                    String[] states = String.valueOf(rule.get("states")).split(",");
                    row.put(String.valueOf(rule.get("field")), done.signum() <= 0 ? states[0] : whole.matches("-?\\d+(\\.\\d+)?")
                            && done.compareTo(new java.math.BigDecimal(whole)) >= 0 ? states[2] : states[1]);
                } else if (rule.containsKey("record")) {
                    // or a field of the kept record whose id a field holds (record, by, of: a contract's deviceName of its deviceId's device)
                    for (Map<String, Object> other : tables.getOrDefault(String.valueOf(rule.get("record")), Collections.<Map<String, Object>>emptyList())) {
                        if (same(row.get(rule.get("by")), other.get("id"))) {
                            fill(row, String.valueOf(rule.get("field")), other.get(rule.get("of")));
                        }
                    }
                } else if (rule.containsKey("format")) {
                    String day = String.valueOf(row.get(rule.get("date")));
                    if (day.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                        row.put(String.valueOf(rule.get("field")), java.time.LocalDate.parse(day.substring(0, 10)).format(
                                java.time.format.DateTimeFormatter.ofPattern(String.valueOf(rule.get("format")), java.util.Locale.CHINESE)));
                    }
                } else if (rule.containsKey("hours")) {
                    // the hours from one time of the row to another (a day's on-duty hours, its sign-in to its sign-out), none while one lacks
                    String from = String.valueOf(row.get(rule.get("hours"))), to = String.valueOf(row.get(rule.get("to")));
                    if (from.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}.*") && to.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}.*")) {
                        row.put(String.valueOf(rule.get("field")), hours(java.time.LocalDateTime.parse(from.substring(0, 16).replace(' ', 'T')),
                                java.time.LocalDateTime.parse(to.substring(0, 16).replace(' ', 'T'))));
                    }
                } else if (rule.containsKey("days")) {
                    // or the days that the row's span touches, from one date to another, times a rate that it holds (a contract's
                    // actual rent, realRent: its price a day over the days from its unlock to its lock), none while one lacks
                    String from = String.valueOf(row.get(rule.get("days"))), to = String.valueOf(row.get(rule.get("to")));
                    if (from.matches("\\d{4}-\\d{2}-\\d{2}.*") && to.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(from.substring(0, 10)),
                                java.time.LocalDate.parse(to.substring(0, 10))) + 1;
                        row.put(String.valueOf(rule.get("field")), amount(row.get(rule.get("times")))
                                .multiply(java.math.BigDecimal.valueOf(days)).stripTrailingZeros().toPlainString());
                    }
                } else if (rule.containsKey("after")) {
                    Matcher time = Pattern.compile("\\d{2}:\\d{2}(:\\d{2})?$").matcher(String.valueOf(row.get(rule.get("time"))));
                    String[] setting = String.valueOf(rule.get("after")).split("\\.");
                    List<Map<String, Object>> settings = tables.getOrDefault(setting[0], Collections.<Map<String, Object>>emptyList());
                    String[] states = String.valueOf(rule.get("states")).split(",");
                    if (time.find() && !settings.isEmpty()) {
                        row.put(String.valueOf(rule.get("field")), states[java.time.LocalTime.parse(time.group()).isAfter(
                                java.time.LocalTime.parse(String.valueOf(settings.get(0).get(setting[1])))) ? 1 : 0]);
                    } else if (states.length > 2 && row.get(rule.get("time")) == null) {
                        // a third state for a row that holds no time (a day without a punch: 未打卡)
                        row.put(String.valueOf(rule.get("field")), states[2]);
                    }
                } else if (rule.containsKey("person")) {
                    // or a field of the person whom the row names (person: a friend's toAddJobno; of: realName), by job number
                    // unless by names another field (a project's pmId, a user id)
                    Map<String, Object> person = staff(String.valueOf(rule.getOrDefault("by", "jobNumber")), row.get(rule.get("person")));
                    if (person != null) {
                        row.put(String.valueOf(rule.get("field")), person.get(rule.get("of")));
                    }
                }
            }
            out.add(row);
        }
        return out;
    }

    /**
     * The rows with the fields that the seed's totals work out for their table from the kept rows of
     * others (from, each of the tables named, a line with its main record's fields): those that name the row (by: their field, the row's), hold what "when" says and
     * match the parameters that "posted" names (a date field by the digits that it starts with: a
     * currentYearMonth 202403 of a regDate). Each field is the sum of its terms, a field that the row
     * holds (its month's limit) or else the other rows' field summed, "-" taking it off (what is left of
     * a score quota: rewLimit,-rewValue). With "group", the rows are the other rows', one for each set
     * of their "by" fields (a person's published scores), and each field is worked out for each of the
     * "periods" (month: the rows dated in this month, yyyy-MM), named after it, beside the period itself
     * and its rank (rank: monthranking, by monthSumvalue, the highest first), the rows in the order of
     * the rank of the period that the posted parameter "order" names (getlistsumrank's type); a
     * material's stock, its passed in-bills' lines less its passed out-bills' lines. A group is made by each row that
     * one of the table's totals counts (a material whose bills all still wait is listed, its stock 0).
     */
    private List<Map<String, Object>> totals(String table, List<Map<String, Object>> rows, Map<String, String> params) {
        for (Map<String, Object> rule : tables.getOrDefault("totals", Collections.<Map<String, Object>>emptyList())) {
            if (!rule.get("table").equals(table)) {
                continue;
            }
            Map<String, Object> by = (Map<String, Object>) rule.get("by");
            // each period as it stands now (month: 2024-03), or "" for all time
            Map<String, String> periods = new LinkedHashMap<>();
            ((Map<String, Object>) rule.getOrDefault("periods", Collections.singletonMap("", ""))).forEach((period, format) -> periods.put(period,
                    String.valueOf(format).isEmpty() ? "" : new SimpleDateFormat(String.valueOf(format)).format(new Date())));
            List<Map<String, Object>> from = new ArrayList<>();
            rows = rule.containsKey("group") ? new ArrayList<Map<String, Object>>() : rows;
            // (the rows of each table that "from" names, lines read with their main record's fields: a bill's status)
            List<Map<String, Object>> others = new ArrayList<>();
            for (String name : String.valueOf(rule.get("from")).split(",")) {
                others.addAll(joined(null, tables.getOrDefault(name, Collections.<Map<String, Object>>emptyList()), Collections.<String, String>emptyMap()));
            }
            for (Map<String, Object> other : others) {
                boolean asked = periods.values().stream().anyMatch(period -> dated(other.get(rule.get("date")), period));
                for (Map.Entry<String, Object> posted : ((Map<String, Object>) rule.getOrDefault("posted", Collections.emptyMap())).entrySet()) {
                    String value = params.getOrDefault(posted.getKey(), "");
                    asked &= value.isEmpty() || value.equals(String.valueOf(other.get(posted.getValue())))
                            || value.matches("\\d+") && dated(other.get(posted.getValue()), value);
                }
                boolean match = asked && holds(other, (Map<String, Object>) rule.getOrDefault("when", Collections.emptyMap()));
                boolean counted = asked && tables.get("totals").stream().anyMatch(each -> each.get("table").equals(table)
                        && holds(other, (Map<String, Object>) each.getOrDefault("when", Collections.emptyMap())));
                Map<String, Object> group = new LinkedHashMap<>();
                by.forEach((field, own) -> group.put(String.valueOf(own), other.get(field)));
                if (match) {
                    from.add(other);
                }
                if (counted && rule.containsKey("group") && !rows.contains(group)) {
                    rows.add(group);
                }
            }
            for (Map<String, Object> row : rows) {
                for (Map.Entry<String, String> period : periods.entrySet()) {
                    String now = period.getValue();
                    if (!now.isEmpty()) {
                        row.put(period.getKey(), now);
                    }
                    ((Map<String, Object>) rule.get("fields")).forEach((field, terms) -> {
                        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                        for (String term : String.valueOf(terms).split(",")) {
                            String name = term.replaceFirst("^-", "");
                            java.math.BigDecimal value = row.containsKey(name) ? amount(row.get(name)) : from.stream()
                                    .filter(other -> dated(other.get(rule.get("date")), now) && by.entrySet().stream().allMatch(naming ->
                                            String.valueOf(other.get(naming.getKey())).equals(String.valueOf(row.get(naming.getValue())))))
                                    .map(other -> amount(other.get(name))).reduce(java.math.BigDecimal.ZERO, java.math.BigDecimal::add);
                            total = term.startsWith("-") ? total.subtract(value) : total.add(value);
                        }
                        row.put(period.getKey() + field, total.stripTrailingZeros().toPlainString());
                    });
                }
            }
            // each period's rank: one more than the rows that total more
            List<Map<String, Object>> ranked = rows;
            ((Map<String, Object>) rule.getOrDefault("rank", Collections.emptyMap())).forEach((rank, of) -> periods.keySet().forEach(period ->
                    ranked.forEach(row -> row.put(period + rank, String.valueOf(1 + ranked.stream().filter(other ->
                            amount(other.get(period + of)).compareTo(amount(row.get(period + of))) > 0).count())))));
            String order = params.get(String.valueOf(rule.get("order")));
            for (Object rank : periods.containsKey(order) ? ((Map<String, Object>) rule.get("rank")).keySet() : Collections.emptySet()) {
                rows.sort(java.util.Comparator.comparingInt(row -> number(String.valueOf(row.get(order + rank)), 0)));
            }
        }
        return rows;
    }

    /** Whether a row's field names what the other holds: a row that lacks the field names nothing. */
    private static boolean same(Object field, Object other) {
        return field != null && String.valueOf(field).equals(String.valueOf(other));
    }

    /** Whether a date's digits start with those of the period (2024-03 of 2024-03-05 12:00:00); any date is in no period's "". */
    private static boolean dated(Object date, String period) {
        return String.valueOf(date).replaceAll("\\D", "").startsWith(period.replaceAll("\\D", ""));
    }

    /** A kept figure as a number, 0 where it holds none. */
    private static java.math.BigDecimal amount(Object figure) {
        String text = String.valueOf(figure).replace(",", "");
        return new java.math.BigDecimal(text.matches("-?\\d+(\\.\\d+)?") ? text : "0");
    }

    /**
     * A main record's field that totals its lines, as the seed's lineSums say (the line table, the
     * line's field, the main record's field: an order's contractAmount of its lines' msumPrice, its
     * makedInvoiceAmount of the invoices that name it by contractId; an invoice over several, its ids joined,
     * gives each up to what is left of the entry's share field, contractAmount, in order, the last the rest),
     * worked out again after every call; a main record whose lines are all gone totals 0. A field
     * that takes its newest line's instead (newest: a plan's rate of its latest progress, the last kept, or the latest
     * by the field that the entry's order names: a contact's contactTime) holds that line's value, or what the entry's newest names for it (a progress ended, ifEnd T: the plan's
     * planStatus finished), and none once its lines are gone or its newest line lacks what the entry's
     * when names; it is taken as its newest line changes, so that a call that changes the field after it holds
     * until another line comes (a finished task sent back, unfinished again).
     */
    private synchronized void sumLines() {
        for (Map<String, Object> sum : tables.getOrDefault("lineSums", Collections.<Map<String, Object>>emptyList())) {
            Object newest = sum.get("newest");
            Map<String, Object> totals = new LinkedHashMap<>();
            Map<String, String> latest = new LinkedHashMap<>();
            Map<String, Object> newestLine = new LinkedHashMap<>();
            // (kept by the line and the field that names the main record: an invoice's order, contractId, or its bill, orderId)
            String lines = sum.get("line") + "." + sum.get("by") + "/";
            for (String main : summed) {
                if (main.startsWith(lines)) {
                    totals.put(main.substring(main.indexOf('/') + 1), newest == null ? java.math.BigDecimal.ZERO : null);
                }
            }
            for (Map<String, Object> line : tables.getOrDefault(String.valueOf(sum.get("line")), Collections.<Map<String, Object>>emptyList())) {
                Object value = line.get(String.valueOf(sum.get("field")));
                String amount = String.valueOf(value).replace(",", "");
                // (a line names its main record by mainid, or by the field that the entry's "by" names: an invoice's order, contractId)
                Object named = sum.containsKey("by") ? line.get(sum.get("by")) : line.containsKey("mainid") ? line.get("mainid") : line.get("mainId");
                if (named == null) {
                    continue;
                }
                String id = String.valueOf(named);
                // (a newest line that lacks what the entry's "when" names gives none: a plan's actual end, planActeTime, once it has ended)
                Map<String, Object> when = (Map<String, Object>) sum.getOrDefault("when", Collections.emptyMap());
                // (the newest by the field that "order" names, where it names one: a contact's time, contactTime; else the last kept)
                String order = line.get(sum.get("order")) == null ? "" : String.valueOf(line.get(sum.get("order")));
                if (newest != null && order.compareTo(latest.getOrDefault(id, "")) >= 0) {
                    latest.put(id, order);
                    newestLine.put(id, line.get("id"));
                    totals.put(id, !holds(line, when) ? null
                            : newest instanceof Map ? ((Map<String, Object>) newest).get(String.valueOf(value)) : value);
                } else if (newest == null) {
                    // (a line that names several, their ids joined, gives each up to what is left of its "share" field,
                    // in order, and the last the rest: an invoice over two orders, each up to its contractAmount)
                    String[] ids = sum.containsKey("share") ? id.split(",") : new String[]{id};
                    java.math.BigDecimal rest = new java.math.BigDecimal(amount.matches("-?\\d+(\\.\\d+)?") ? amount : "0");
                    for (int i = 0; i < ids.length; i++) {
                        Map<String, Object> main = record(Collections.<Map<String, Object>>emptyList(), Collections.singletonList(ids[i]));
                        java.math.BigDecimal share = i == ids.length - 1 || main == null ? rest : rest.min(amount(main.get(sum.get("share")))
                                .subtract((java.math.BigDecimal) totals.getOrDefault(ids[i], java.math.BigDecimal.ZERO)).max(java.math.BigDecimal.ZERO));
                        totals.merge(ids[i], share, (total, more) -> ((java.math.BigDecimal) total).add((java.math.BigDecimal) more));
                        rest = rest.subtract(share);
                    }
                }
            }
            String entry = String.valueOf(tables.get("lineSums").indexOf(sum));
            totals.forEach((id, total) -> {
                Map<String, Object> main = record(Collections.<Map<String, Object>>emptyList(), Collections.singletonList(id));
                // (a newest line's value that the main record has taken already is not taken again)
                List<Object> taken = Arrays.asList(newestLine.get(id), total);
                if (main != null && (newest == null || !taken.equals(newestTaken.put(entry + "/" + id, taken)))) {
                    if (total == null) {
                        main.remove(String.valueOf(sum.get("main")));
                    } else {
                        main.put(String.valueOf(sum.get("main")), total instanceof java.math.BigDecimal
                                ? ((java.math.BigDecimal) total).toPlainString() : total);
                    }
                    summed.add(lines + id);
                }
            });
        }
    }

    /** The lines of a record: the kept records that name it by pid (a requisition's outings), or by another of the keys. */
    private List<Map<String, Object>> lines(Map<String, Object> record, String... keys) {
        List<Map<String, Object>> lines = new ArrayList<>();
        tables.values().forEach(table -> table.stream().filter(line -> Arrays.stream(keys.length == 0 ? new String[]{"pid"} : keys)
                .anyMatch(key -> line.get(key) != null && String.valueOf(line.get(key)).equals(String.valueOf(record.get("id"))))).forEach(lines::add));
        return lines;
    }

    /**
     * Keeps the content as a message (siteMessage) for each assignee of the run (its actInstId) still to handle
     * it, a running task that nobody has handled; answers whether there is any.
     */
    private boolean tellWaiting(Object runId, String types, String content) {
        Map<String, Object> flow = tables.get("flow").get(0);
        List<String> jobNos = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Map<String, Object> task : tables.getOrDefault(String.valueOf(flow.get("tasks")), Collections.emptyList())) {
            Map<String, Object> assignee = staff("userId", task.get("assignee"));
            if (String.valueOf(task.get("actInstId")).equals(String.valueOf(runId)) && "1".equals(task.get("status"))
                    && task.get("handlerId") == null && assignee != null) {
                jobNos.add(String.valueOf(assignee.get("jobNumber")));
                names.add(String.valueOf(assignee.get("realName")));
            }
        }
        if (!jobNos.isEmpty()) {
            siteMessage(types, String.join(",", jobNos), String.join(",", names), content);
        }
        return !jobNos.isEmpty();
    }

    /** Keeps a message for the people (job numbers and names) when the posted types name the flow's site message. */
    private void siteMessage(String types, String jobNos, String names, String content) {
        Map<String, Object> flow = tables.get("flow").get(0);
        if (Arrays.asList(String.valueOf(types).split(",")).contains(String.valueOf(flow.get("siteMessage")))) {
            Map<String, String> message = new LinkedHashMap<>();
            message.put("userJobNo", jobNos);
            message.put("receiverName", names);
            message.put("content", content);
            messages(tables.computeIfAbsent(String.valueOf(flow.get("messages")), k -> new ArrayList<>()), message);
        }
    }

    /**
     * The names that the seed's <table>/<field> gives a row's codes (payMoneyLog/operationWay), beside each
     * field (operationWayName) or in its place where the name says so (inPlace: a progress's ifend 1, 已完成);
     * a status has its own names (<table>/dataStatus).
     */
    private void codeNames(Object table, Map<String, Object> row, Map<String, Object> shown) {
        row.forEach((field, value) -> {
            for (Map<String, Object> code : field.equals("dataStatus") ? Collections.<Map<String, Object>>emptyList()
                    : tables.getOrDefault(table + "/" + field, Collections.<Map<String, Object>>emptyList())) {
                if (String.valueOf(value).equals(String.valueOf(code.get("recordCode")))) {
                    if (Boolean.TRUE.equals(code.get("inPlace"))) {
                        shown.put(field, code.get("recordText"));
                    }
                    shown.putIfAbsent(field + "Name", code.get("recordText"));
                }
            }
        });
    }

    /**
     * Whether the row holds each value that "when" names (a call's, a resource's own names', a line sum's), or one
     * of the values that it lists (the reimbursements' certificate codes).
     */
    private static boolean holds(Map<String, ?> row, Map<String, Object> when) {
        return when.entrySet().stream().allMatch(field -> (field.getValue() instanceof List ? (List<?>) field.getValue()
                : Collections.singletonList(field.getValue())).stream().anyMatch(value -> String.valueOf(value).equals(String.valueOf(row.get(field.getKey())))));
    }

    /**
     * The field that a column names in capitals and underscores (PROJECT_KIND_NAME: projectKindName), or in
     * lower case, after its table's alias (s.in_month: inMonth; s.REG_STAFF_NAME: regStaffName).
     */
    private static String field(String column) {
        Matcher word = Pattern.compile("_([a-z0-9])").matcher(column.trim().replaceFirst("^\\w+\\.", "").toLowerCase());
        StringBuffer field = new StringBuffer();
        while (word.find()) {
            word.appendReplacement(field, word.group(1).toUpperCase());
        }
        return word.appendTail(field).toString();
    }

    /**
     * A view's column of a row: the first of the fields that it names that the row holds (a line's hours), or
     * "=" a label of its own; written sum:<field>, that field as a figure (0 where the row holds none), and
     * count:<field> (count:<field>=<value>), 1 where the row holds the field (that value), else 0, each added
     * up over the rows of a group; written <pattern>:<fields>, the date that they hold in that pattern (yyyy:regDate,
     * M:regDate: a record's year and month; yyyy-MM:findDate); written last:<field>, none until a later row of its group comes.
     */
    private static Object column(String spec, Map<String, Object> row) {
        if (spec.startsWith("=")) {
            return spec.substring(1);
        }
        String[] kind = spec.matches("(sum|count|last|[yMdE-]+):.*") ? spec.split(":", 2) : new String[]{"", spec};
        String[] held = kind[1].split("=", 2);
        Object first = Arrays.stream(held[0].split(",")).map(row::get).filter(java.util.Objects::nonNull).findFirst().orElse(null);
        if (kind[0].equals("sum")) {
            // (of all the fields named: a score given, its reward and its punishment, as the giver's 本月已派分 adds them)
            return Arrays.stream(held[0].split(",")).map(row::get).map(StandInServer::amount).reduce(java.math.BigDecimal.ZERO,
                    java.math.BigDecimal::add).stripTrailingZeros().toPlainString();
        } else if (kind[0].equals("count")) {
            return first != null && (held.length == 1 || held[1].equals(String.valueOf(first))) ? "1" : "0";
        } else if (kind[0].equals("last")) {
            return null;
        } else if (!kind[0].isEmpty()) {
            // (the first of them that holds a date: an order's 签订日期, contractSignDate, else its registration)
            Object date = Arrays.stream(held[0].split(",")).map(row::get).filter(value -> String.valueOf(value).matches("\\d{4}-\\d{2}-\\d{2}.*"))
                    .findFirst().orElse(null);
            return date != null ? java.time.LocalDate.parse(String.valueOf(date).substring(0, 10))
                    .format(java.time.format.DateTimeFormatter.ofPattern(kind[0], java.util.Locale.CHINESE)) : null;
        }
        return first;
    }

    /**
     * The figures between a span's posted begin and end (yyyy-MM-dd HH:mm): naturalDays, the days that it touches;
     * hours, its hours within the seed's working day (workTime: its startTime and endTime, at most its hours a day)
     * on each of them; days, those hours in working days; elapsed, all its hours (an overtime's). A span that ends before it begins is refused.
     */
    private Map<String, Object> span(Map<String, Object> span, Map<String, String> params) {
        java.time.LocalDateTime[] ends = new java.time.LocalDateTime[2];
        for (int i = 0; i < 2; i++) {
            String time = String.valueOf(params.get(span.get(i == 0 ? "begin" : "end"))).trim();
            if (!time.matches("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}.*)?")) {
                return envelope(0, "请选择开始和结束时间");
            }
            ends[i] = java.time.LocalDateTime.parse((time.length() < 16 ? time + " 00:00" : time.substring(0, 16)).replace(' ', 'T'));
        }
        if (ends[1].isBefore(ends[0])) {
            return envelope(0, "结束时间不能早于开始时间");
        }
        Map<String, Object> day = tables.get("workTime").get(0);
        double perDay = Double.parseDouble(String.valueOf(day.get("hours")));
        double hours = 0;
        for (java.time.LocalDate date = ends[0].toLocalDate(); !date.isAfter(ends[1].toLocalDate()); date = date.plusDays(1)) {
            java.time.LocalDateTime from = date.atTime(java.time.LocalTime.parse(String.valueOf(day.get("startTime"))));
            java.time.LocalDateTime to = date.atTime(java.time.LocalTime.parse(String.valueOf(day.get("endTime"))));
            from = from.isAfter(ends[0]) ? from : ends[0];
            to = to.isBefore(ends[1]) ? to : ends[1];
            hours += to.isAfter(from) ? Math.min(perDay, java.time.Duration.between(from, to).toMinutes() / 60.0) : 0;
        }
        Map<String, Object> figures = new LinkedHashMap<>();
        figures.put("naturalDays", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(ends[0].toLocalDate(), ends[1].toLocalDate()) + 1));
        figures.put("hours", String.valueOf(Math.round(hours * 100) / 100.0));
        figures.put("days", String.valueOf(Math.round(hours / perDay * 100) / 100.0));
        figures.put("elapsed", hours(ends[0], ends[1]));
        figures.keySet().retainAll(Arrays.asList(String.valueOf(span.get("message")).split(",")));
        Map<String, Object> answer = envelope(1, "");
        answer.put("message", figures.size() == 1 ? figures.values().iterator().next() : figures);
        return answer;
    }

    /** The hours from one time to another, to two places (an overtime's, a day's sign-in to its sign-out). */
    /**
     * The time put later by a delay of minutes, hours or days (10M, 1H, 7D); a time or delay that is not one is kept.
     */
    private static String later(Object time, String delay) {
        if (delay == null || !delay.matches("\\d+[MHD]") || !String.valueOf(time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
            return time == null ? "" : String.valueOf(time);
        }
        java.time.temporal.ChronoUnit unit = new java.time.temporal.ChronoUnit[]{java.time.temporal.ChronoUnit.MINUTES,
                java.time.temporal.ChronoUnit.HOURS, java.time.temporal.ChronoUnit.DAYS}["MHD".indexOf(delay.charAt(delay.length() - 1))];
        return java.time.LocalDateTime.parse(String.valueOf(time).replace(' ', 'T')).plus(Long.parseLong(delay.replaceAll("\\D", "")), unit)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String hours(java.time.LocalDateTime from, java.time.LocalDateTime to) {
        return String.valueOf(Math.round(java.time.Duration.between(from, to).toMinutes() / 60.0 * 100) / 100.0);
    }

    /** The kept record with one of the ids: in the resource's own table first, then in any table. */
    private Map<String, Object> record(List<Map<String, Object>> rows, List<String> ids) {
        List<List<Map<String, Object>>> where = new ArrayList<>();
        where.add(rows);
        where.addAll(tables.values());
        for (List<Map<String, Object>> table : where) {
            for (Map<String, Object> row : table) {
                if (ids.contains(String.valueOf(row.get("id")))) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Keeps a new record with the id that the app gave it or a new one, stamped as a server does:
     * the logged-in user as its registrant, the time, and the draft status, unless they were posted.
     */
    private Map<String, Object> newRecord(List<Map<String, Object>> rows, Map<String, String> fields) {
        Map<String, Object> row = new LinkedHashMap<String, Object>(fields);
        Map<String, Object> user = user(loggedIn);
        fill(row, "id", String.valueOf(nextId++));
        // a line of a form's table, posted under its column names in capitals (MAINID), keeps its id as its ID too
        if (fields.keySet().stream().anyMatch(field -> field.matches("[A-Z]+_?[A-Z]+"))) {
            fill(row, "ID", row.get("id"));
        }
        fill(row, "regStaffId", user == null ? null : user.get("jobNumber"));
        fill(row, "regStaffName", user == null ? null : user.get("realName"));
        // the registrant's job number, under the name that the "my" lists ask for
        fill(row, "jobNo", row.get("regStaffId"));
        // and the registrant's department
        fill(row, "regDeptCode", user == null ? null : user.get("deptCode"));
        fill(row, "regDeptName", user == null ? null : user.get("deptName"));
        fill(row, "regDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        fill(row, "dataStatus", "new");
        rows.add(row);
        return row;
    }

    /**
     * A run started for a record keeps its tasks, as a workflow engine does (the seed's flow row says
     * which field names what): its start, done by the record's registrant (creatorId), and its check,
     * assigned to each person whom the record names to handle it (handler: 66's cooperators), else to
     * the starter's approver. Both carry the record's own title or reason (subject: the first of those
     * fields that it fills), as their form (dataList) its fields that flowForm labels, as the form's
     * detail rows (detailList) its lines (by pid, mainid or mainId), each with its fields that flowLines
     * labels, the process that the seed's processes name for the table and the kind of record (a 外出 requisition's), else the table,
     * with the flow type (nodePath) that they give it, and the system's constants that its form reads: each
     * setting of each row of the table that the flow names (constants) by the row's value (ifAllowSupplement_holy).
     */
    private void startTasks(String table, Map<String, Object> record) {
        Map<String, Object> flow = tables.get("flow").get(0);
        Map<String, Object> starter = staff("jobNumber", record.get("regStaffId"));
        if (starter == null) {
            return;
        }
        List<Map<String, Object>> form = labelled(record, "flowForm", table);
        List<List<Map<String, Object>>> details = new ArrayList<>();
        // its lines: those that name it by pid, and the kept rows that name it by mainid/mainId (a purchase's
        // goods) that flowLines labels, so that logs naming it (payments, evaluations) make no empty rows
        lines(record, "pid", "mainid", "mainId").stream().map(line -> labelled(line, "flowLines", table)).filter(line -> !line.isEmpty()).forEach(details::add);
        String process = table;
        Object type = null;
        for (Map<String, Object> rule : tables.getOrDefault("processes", Collections.<Map<String, Object>>emptyList())) {
            if (rule.entrySet().stream().allMatch(field -> field.getKey().matches("process|nodePath")
                    || String.valueOf(field.getKey().equals("table") ? table : record.get(field.getKey())).startsWith(String.valueOf(field.getValue())))) {
                process = process.equals(table) ? String.valueOf(rule.getOrDefault("process", table)) : process;
                type = type == null ? rule.get("nodePath") : type;
            }
        }
        Map<String, Object> constants = new LinkedHashMap<>();
        for (Map<String, Object> row : tables.getOrDefault(String.valueOf(flow.get("constants")), Collections.<Map<String, Object>>emptyList())) {
            row.entrySet().stream().filter(field -> !field.getKey().matches("name|value"))
                    .forEach(field -> constants.put(field.getKey() + "_" + row.get("value"), field.getValue()));
        }
        Object subject = null;
        for (String field : String.valueOf(flow.get("subject")).split(",")) {
            if (subject == null && record.get(field) != null && !String.valueOf(record.get(field)).isEmpty()) {
                subject = record.get(field);
            }
        }
        Object handlers = record.get(String.valueOf(flow.get("handler")));
        List<String> assignees = new ArrayList<>(Collections.singletonList(null));
        assignees.addAll(Arrays.asList(String.valueOf(handlers == null || String.valueOf(handlers).isEmpty()
                ? starter.get(String.valueOf(flow.get("approver"))) : handlers).split(",")));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (String jobNo : assignees) {
            Map<String, Object> assignee = jobNo == null ? starter : staff("jobNumber", jobNo);
            Map<String, Object> task = new LinkedHashMap<>();
            String id = String.valueOf(nextId++);
            task.put("id", id);
            task.put("myTaksId", id);
            task.put("runId", record.get("runId"));
            task.put("actInstId", record.get("runId"));
            task.put("businessKey", record.get("id"));
            task.put("processDefinitionId", process + ":1");
            task.put("nodePath", type);
            task.put("systemConstant", constants);
            task.put("taskDefinitionKey", jobNo == null ? "start" : "check");
            task.put("name", flow.get(jobNo == null ? "startNode" : "checkNode"));
            task.put("subject", subject);
            task.put("creatorId", starter.get("userId"));
            task.put("creator", starter.get("realName"));
            task.put("assignee", assignee == null ? null : assignee.get("userId"));
            if (jobNo == null) {
                task.put("handlerId", starter.get("userId"));
                task.put("handlerName", starter.get("realName"));
            }
            task.put("status", "1");
            task.put("createTime", now);
            task.put("createtime", now);
            task.put("dataList", form);
            task.put("detailList", details);
            tables.computeIfAbsent(String.valueOf(flow.get("tasks")), k -> new ArrayList<>()).add(task);
        }
    }

    /**
     * The flow chart of the run of the task that the call names (taskId, or runId: a task's or its run's), as the
     * engine draws it: a PNG of the run's steps (its tasks in the engine's table) in their order, left to right, a
     * box each joined by a line, a step handled filled (green passed, red turned back), one still waiting outlined.
     */
    private synchronized byte[] flowImage(Map<String, String> asked) throws IOException {
        List<Map<String, Object>> tasks = tables.getOrDefault(String.valueOf(tables.get("flow").get(0).get("tasks")), Collections.<Map<String, Object>>emptyList());
        Object run = asked.getOrDefault("runId", asked.get("taskId"));
        for (Map<String, Object> task : tasks) {
            run = String.valueOf(task.get("id")).equals(String.valueOf(run)) ? task.get("runId") : run;
        }
        List<Map<String, Object>> steps = new ArrayList<>();
        for (Map<String, Object> task : tasks) {
            if (String.valueOf(task.get("runId")).equals(String.valueOf(run))) {
                steps.add(task);
            }
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160 * Math.max(steps.size(), 1), 100,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D pen = image.createGraphics();
        pen.setColor(java.awt.Color.WHITE);
        pen.fillRect(0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < steps.size(); i++) {
            Object status = steps.get(i).get("status");
            pen.setColor(java.awt.Color.DARK_GRAY);
            if (i > 0) {
                pen.drawLine(160 * i - 20, 50, 160 * i + 20, 50);
            }
            pen.setColor("1".equals(status) ? java.awt.Color.ORANGE : "6".equals(status) ? java.awt.Color.RED : new java.awt.Color(0x4CAF50));
            if ("1".equals(status)) {
                pen.drawRect(160 * i + 20, 20, 120, 60);
            } else {
                pen.fillRect(160 * i + 20, 20, 120, 60);
            }
        }
        pen.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The record's fields that the seed's rule table (flowForm, flowLines) labels for the table, as a form's name and value rows. */
    private List<Map<String, Object>> labelled(Map<String, Object> record, String rules, String table) {
        List<Map<String, Object>> form = new ArrayList<>();
        for (Map<String, Object> field : tables.getOrDefault(rules, Collections.<Map<String, Object>>emptyList())) {
            Object value = record.get(String.valueOf(field.get("field")));
            // a row that names its table labels that table's field alone (a contract's partaName: 客户名称)
            if (value != null && !String.valueOf(value).isEmpty() && field.getOrDefault("table", table).equals(table)) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("name", field.get("label"));
                line.put("value", value);
                form.add(line);
            }
        }
        return form;
    }

    /**
     * A submitted record that its check passes or turns back (checkPass, publish, newback, or the status that the
     * seed's passed gives its table), to the status given, keeps who checked it, the logged-in user, and when:
     * checkStaffName and checkDate (a score's 审核人 and 审核日期).
     */
    private void checked(String table, Map<String, Object> row, Object was, Object status) {
        List<Object> checks = new ArrayList<Object>(Arrays.asList("checkPass", "publish", "newback"));
        for (Map<String, Object> passed : tables.getOrDefault("passed", Collections.<Map<String, Object>>emptyList())) {
            if (passed.get("table").equals(table)) {
                checks.add(passed.get("dataStatus"));
            }
        }
        Map<String, Object> user = user(loggedIn);
        if (user != null && ("submit".equals(was) || "waitCheck".equals(was)) && checks.contains(status)) {
            row.put("checkStaffName", user.get("realName"));
            row.put("checkDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
    }

    /**
     * Moves a run on: its tasks still running take the status (2 ended, 3 stopped, 5 withdrawn, 6
     * turned back) and its records the dataStatus that goes with it; answers how many rows it moved.
     */
    private int moveRun(Object runId, String status, String dataStatus) {
        String tasks = String.valueOf(tables.get("flow").get(0).get("tasks"));
        int moved = 0;
        for (Map.Entry<String, List<Map<String, Object>>> table : tables.entrySet()) {
            for (Map<String, Object> row : table.getValue()) {
                if (runId != null && runId.equals(row.get("runId"))) {
                    if (!table.getKey().equals(tasks)) {
                        Object was = row.get("dataStatus");
                        row.put("dataStatus", dataStatus);
                        // a passed record of a table that the seed's passed names waits in that table's status (a delivery: waitSign),
                        // and one turned back of a table that its turnedBack names takes that table's (a loan: abort, to start again)
                        for (String[] rule : new String[][]{{"passed", "checkPass"}, {"turnedBack", "newback"}}) {
                            for (Map<String, Object> given : tables.getOrDefault(rule[0], Collections.<Map<String, Object>>emptyList())) {
                                if (given.get("table").equals(table.getKey()) && dataStatus.equals(rule[1])) {
                                    row.put("dataStatus", given.get("dataStatus"));
                                }
                            }
                        }
                        // and so does a bill's own status field that held the same (moutbillStatus, minbillStatusCode)
                        Object now = row.get("dataStatus");
                        row.replaceAll((field, value) -> field.matches(".+Status(Code)?") && was != null && was.equals(value) ? now : value);
                        statusNames(table.getKey(), row, was, Collections.<String, String>emptyMap());
                        checked(table.getKey(), row, was, dataStatus);
                    } else if ("1".equals(row.get("status"))) {
                        row.put("status", status);
                    }
                    moved++;
                }
            }
        }
        return moved;
    }

    /**
     * A status's name follows its code: a field of the row's own status names (minbillStatusName) that held the name
     * of the status that the row had, and that the call does not post, takes the name of the one that it has now,
     * as the resource's own names (<table>/dataStatus), else the dataStatus dictionary, give them.
     */
    private void statusNames(String table, Map<String, Object> row, Object was, Map<String, String> posted) {
        Object before = statusName(table, was);
        Object now = statusName(table, row.get("dataStatus"));
        row.replaceAll((field, value) -> field.endsWith("StatusName") && !posted.containsKey(field) && before != null
                && now != null && before.equals(value) ? now : value);
    }

    /** The name of a status: the resource's own (<table>/dataStatus), else the dataStatus dictionary's. */
    private Object statusName(String table, Object status) {
        for (String names : new String[]{table + "/dataStatus", "dataStatus"}) {
            for (Map<String, Object> name : tables.getOrDefault(names, Collections.<Map<String, Object>>emptyList())) {
                if (name.get("recordCode").equals(status)) {
                    return name.get("recordText");
                }
            }
        }
        return null;
    }

    /** The seed user whose field holds the value, or null. */
    private Map<String, Object> staff(String field, Object value) {
        for (Map<String, Object> user : users) {
            if (value != null && String.valueOf(user.get(field)).equals(String.valueOf(value))) {
                return user;
            }
        }
        return null;
    }

    private static void fill(Map<String, Object> row, String field, Object value) {
        if (row.get(field) == null || String.valueOf(row.get(field)).isEmpty()) {
            row.put(field, value);
        }
    }

    /** A batch save: its inserted rows are kept as new records, its updated ones changed, its deleted ones removed. */
    private Map<String, Object> batch(List<Map<String, Object>> rows, Map<String, String> fields) {
        Map<String, String> common = new LinkedHashMap<>(fields);
        common.keySet().removeAll(Arrays.asList("inserted", "updated", "deleted", "json"));
        for (String kind : new String[]{"inserted", "updated", "deleted"}) {
            String list = fields.get(kind);
            if (list == null || !list.trim().startsWith("[")) {
                continue;
            }
            for (com.google.gson.JsonElement item : JsonParser.parseString(list).getAsJsonArray()) {
                Map<String, String> line = new LinkedHashMap<>(common);
                line.putAll(parameters(item.toString()));
                Map<String, Object> kept = record(rows, ids(line));
                if (kind.equals("deleted")) {
                    rows.remove(kept);
                } else if (kept != null) {
                    kept.putAll(line);
                } else {
                    newRecord(rows, line);
                }
            }
        }
        return envelope(1, "操作成功");
    }

    /**
     * A score given to several people (inStaffIds, with as many ids): one row each, with its
     * receiver's name, given by the logged-in user; the side not scored is 0.
     */
    private Map<String, Object> scores(List<Map<String, Object>> rows, Map<String, String> fields) {
        String[] ids = fields.get("id").split(",");
        String[] staff = fields.get("inStaffIds").split(",");
        Map<String, Object> user = user(loggedIn);
        for (int i = 0; i < ids.length && i < staff.length; i++) {
            Map<String, String> score = new LinkedHashMap<>(fields);
            score.put("id", ids[i]);
            score.put("inStaffId", staff[i]);
            score.put("inStaffIds", staff[i]);
            for (Map<String, Object> person : select(people(), Collections.singletonMap("jobNo", staff[i]))) {
                score.put("inStaffName", String.valueOf(person.get("name")));
            }
            score.put("payStaffId", user == null ? null : String.valueOf(user.get("jobNumber")));
            score.put("payStaffName", user == null ? null : String.valueOf(user.get("realName")));
            score.putIfAbsent("rewValue", "0");
            score.putIfAbsent("punValue", "0");
            Map<String, Object> kept = record(rows, Collections.singletonList(ids[i]));
            if (kept != null) {
                kept.putAll(score);
            } else {
                newRecord(rows, score);
            }
        }
        Map<String, Object> answer = envelope(1, "操作成功");
        answer.put("id", fields.get("id"));
        return answer;
    }

    /**
     * A message sent to several people (userJobNo and receiverName, comma-separated): one row for
     * each receiver, sent by the logged-in user (userName) now (sendTime).
     */
    private Map<String, Object> messages(List<Map<String, Object>> rows, Map<String, String> fields) {
        String[] jobNos = fields.get("userJobNo").split(",");
        String[] names = fields.get("receiverName") == null ? new String[0] : fields.get("receiverName").split(",");
        Map<String, Object> user = user(loggedIn);
        Map<String, Object> answer = envelope(1, "发送成功");
        for (int i = 0; i < jobNos.length; i++) {
            Map<String, String> message = new LinkedHashMap<>(fields);
            message.put("userJobNo", jobNos[i]);
            message.put("receiverName", i < names.length ? names[i] : null);
            message.put("userName", user == null ? null : String.valueOf(user.get("realName")));
            message.put("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            answer.putIfAbsent("messageId", newRecord(rows, message).get("id"));
        }
        return answer;
    }

    /**
     * The organisation's people: the users without their passwords, under the names that the
     * people calls read (id, name, fullname, account, jobNo; jobno: the leader call), with their certificates and cards.
     */
    private List<Map<String, Object>> people() {
        List<Map<String, Object>> people = new ArrayList<>();
        for (Map<String, Object> user : users) {
            Map<String, Object> person = new LinkedHashMap<>(user);
            person.remove("password");
            // the role of the last function opened (roleTypeFlag) chooses no person
            person.remove("roleTypeFlag");
            person.put("id", user.get("userId"));
            person.put("name", user.get("realName"));
            person.put("fullname", user.get("realName"));
            person.put("account", user.get("username"));
            person.put("jobNo", user.get("jobNumber"));
            person.put("jobno", user.get("jobNumber"));
            // the multi-person picker names a person by name and department
            person.put("deptFullName", user.get("deptName"));
            person.putIfAbsent("certificateList", new ArrayList<>());
            person.putIfAbsent("lsbankList", new ArrayList<>());
            people.add(person);
        }
        return people;
    }

    /** A user's own info, saved by job number: the name, contacts, certificates and grain cards that the user gave. */
    private Map<String, Object> saveUserInfo(Map<String, String> params) {
        for (Map<String, Object> user : users) {
            if (String.valueOf(user.get("jobNumber")).equals(params.get("jobNo"))) {
                for (Map.Entry<String, String> field : params.entrySet()) {
                    String key = field.getKey().equals("fullname") ? "realName"
                            : field.getKey().equals("liangshiBankList") ? "lsbankList" : field.getKey();
                    String value = field.getValue();
                    if (!key.equals("jobNo") && !key.equals("account")) {
                        user.put(key, value.trim().startsWith("[") ? gson.fromJson(value, List.class) : value);
                    }
                }
                return envelope(1, "操作成功");
            }
        }
        return envelope(0, "用户不存在");
    }

    /** The seed user with the given name, or null. */
    private Map<String, Object> user(String username) {
        for (Map<String, Object> user : users) {
            if (String.valueOf(user.get("username")).equals(username)) {
                return user;
            }
        }
        return null;
    }

    /** A password change: the old password must be the user's, and the new one is kept for the next login. */
    private Map<String, Object> modifyPassword(Map<String, String> params) {
        Map<String, Object> user = user(params.get("account"));
        if (user == null || !String.valueOf(user.get("password")).equals(params.get("oldPas"))) {
            return envelope(0, "原密码错误");
        }
        if (params.get("newPas") == null || params.get("newPas").isEmpty() || !params.get("newPas").equals(params.get("cofPas"))) {
            return envelope(0, "两次输入的新密码不一致");
        }
        user.put("password", params.get("newPas"));
        return envelope(1, "修改成功");
    }

    /**
     * The SMS gateway: a code texted to the posted phone, kept as the text that the phone receives
     * (smsCode), its newest the one that counts; a reset's (with a username) only to that user's phone.
     */
    private Map<String, Object> sendCode(Map<String, String> params) {
        String phone = params.get("phoneNumber");
        Map<String, Object> user = params.containsKey("username") ? user(params.get("username")) : null;
        if (params.containsKey("username") && (user == null || !String.valueOf(user.get("mobile")).equals(phone))) {
            return envelope(0, "用户名与手机号不匹配");
        }
        Map<String, Object> sms = new LinkedHashMap<>();
        sms.put("phoneNumber", phone);
        sms.put("code", String.format("%06d", new java.util.Random().nextInt(1000000)));
        tables.computeIfAbsent(key("smsCode"), k -> new ArrayList<>()).add(sms);
        return envelope(1, "验证码已发送");
    }

    /** Whether the code is the newest that was texted to the phone. */
    private boolean codeSent(String phone, String code) {
        Object newest = null;
        for (Map<String, Object> sms : tables.getOrDefault(key("smsCode"), Collections.<Map<String, Object>>emptyList())) {
            newest = String.valueOf(sms.get("phoneNumber")).equals(phone) ? sms.get("code") : newest;
        }
        return newest != null && newest.equals(code);
    }

    /**
     * A new account, by the code texted to its phone: a name that no user holds, its password kept for login;
     * a company's (registerEnterprise) posts neither: its phone is its name, the default, 123456, its password,
     * as its answer tells, and it is the account of the company that it registers.
     */
    private Map<String, Object> register(Map<String, String> params) {
        if (!codeSent(params.get("phoneNumber"), params.get("randomCode"))) {
            return envelope(0, "验证码错误");
        }
        String name = params.getOrDefault("userName", params.get("phoneNumber"));
        if (user(name) != null) {
            return envelope(0, "用户名已存在");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("username", name);
        user.put("password", params.getOrDefault("password", "123456"));
        user.put("userId", String.valueOf(++nextId));
        user.put("realName", params.get("linkName"));
        user.put("jobNumber", String.valueOf(nextId));
        user.put("mobile", params.get("phoneNumber"));
        users.add(user);
        if (params.containsKey("userName")) {
            return envelope(1, "注册成功");
        }
        member(user, params);
        return envelope(1, "注册成功，用户名" + name + "，初始密码123456");
    }

    /** A person's account upgraded (upgrade), by its name and password: it becomes the account of the company posted. */
    private Map<String, Object> upgrade(Map<String, String> params) {
        Map<String, Object> user = user(params.get("userName"));
        if (user == null || !String.valueOf(user.get("password")).equals(params.get("password"))) {
            return envelope(0, "用户名或密码错误");
        }
        member(user, params);
        return envelope(1, "升级成功");
    }

    /** The company (member) that an account registers: its new code, name, short name, kind (isDealer) and district. */
    private void member(Map<String, Object> user, Map<String, String> params) {
        user.put("memberCode", "M" + nextId++);
        for (String field : new String[]{"memberName", "memberNameAbb", "isDealer", "districtCode", "districtName"}) {
            user.put(field, params.get(field));
        }
    }

    /** A password reset by the code texted to the user's phone: the password is the default, 123456, again. */
    private Map<String, Object> resetPassword(Map<String, String> params) {
        Map<String, Object> user = user(params.get("username"));
        if (user == null || !codeSent(params.get("phoneNumber"), params.get("identifyingCode"))
                || !String.valueOf(user.get("mobile")).equals(params.get("phoneNumber"))) {
            return envelope(0, "验证码错误");
        }
        user.put("password", "123456");
        return envelope(1, "密码已重置为123456");
    }

    private Map<String, Object> login(Map<String, String> params) {
        for (Map<String, Object> user : users) {
            if (String.valueOf(user.get("username")).equals(params.get("username"))
                    && String.valueOf(user.get("password")).equals(params.get("password"))) {
                Map<String, Object> row = new LinkedHashMap<>(user);
                row.remove("password");
                loggedIn = params.get("username");
                return list(Collections.singletonList(row), params);
            }
        }
        return envelope(0, "用户名或密码错误");
    }

    /**
     * The grain bank's card service: the card bound to the signed-in user (getCardNumByUser, bind,
     * unbind), and the grain kept under a card, asked for by its number and password, with its
     * total worth. The grain rows are the table's rows; each names its card and the card's password.
     */
    private Map<String, Object> grainCard(String table, String action, Map<String, String> params) {
        List<Map<String, Object>> bound = tables.computeIfAbsent(table + "/bound/" + loggedIn, k -> new ArrayList<>());
        String verb = action.toLowerCase();
        if (verb.startsWith("unbind") || verb.startsWith("bind")) {
            bound.clear();
            if (verb.startsWith("bind")) {
                bound.add(new LinkedHashMap<String, Object>(params));
            }
            return envelope(1, verb.startsWith("bind") ? "绑定成功" : "解绑成功");
        }
        if (action.equals("getCardNumByUser")) {
            Map<String, Object> answer = envelope(bound.isEmpty() ? 0 : 1, bound.isEmpty() ? "未绑定储粮卡" : "");
            answer.putAll(bound.isEmpty() ? Collections.<String, Object>emptyMap() : bound.get(0));
            return answer;
        }
        List<Map<String, Object>> grain = new ArrayList<>();
        double total = 0;
        for (Map<String, Object> row : tables.getOrDefault(table, Collections.<Map<String, Object>>emptyList())) {
            if (String.valueOf(row.get("cardNum")).equals(params.get("cardNum"))
                    && String.valueOf(row.get("pwd")).equals(params.get("pwd"))) {
                grain.add(row);
                total += Double.parseDouble(String.valueOf(row.get("worthMoney")));
            }
        }
        Map<String, Object> answer = grain.isEmpty() ? envelope(0, "卡号或密码错误") : list(grain, params);
        answer.put("totalWorthMoney", String.valueOf(total));
        return answer;
    }

    /**
     * A row's dataStatusName is the name that the dataStatus dictionary gives its dataStatus; so a
     * field that holds the code of a dictionary entry (cooperateType: the entry's customAttrs) has
     * the entry's name beside it (cooperateTypeName), and a field named as its dictionary and ending in
     * Code under the Name of its kind too (customerKindCode: customerKindName), unless the row gives one.
     */
    private synchronized void named(Object rows) {
        for (Object row : rows instanceof List ? (List<?>) rows : Collections.singletonList(rows)) {
            for (Map<String, Object> status : tables.getOrDefault("dataStatus", Collections.emptyList())) {
                if (row instanceof Map && status.get("recordCode").equals(((Map<?, ?>) row).get("dataStatus"))) {
                    ((Map<String, Object>) row).put("dataStatusName", status.get("recordText"));
                }
            }
            for (Map<String, Object> entry : tables.getOrDefault("TreeNodeData", Collections.emptyList())) {
                if (row instanceof Map && entry.get("dictFlg") != null && entry.get("customAttrs") != null
                        && !((Map<?, ?>) row).containsKey("dictFlg")) {
                    for (Map.Entry<String, Object> field : new ArrayList<>(((Map<String, Object>) row).entrySet())) {
                        if (entry.get("customAttrs").equals(field.getValue())) {
                            fill((Map<String, Object>) row, field.getKey() + "Name", entry.get("name"));
                            if (field.getKey().endsWith("Code") && field.getKey().equals(entry.get("dictFlg"))) {
                                fill((Map<String, Object>) row, field.getKey().replaceAll("Code$", "Name"), entry.get("name"));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * What the seed keeps for a resource's answers: its own names of the statuses
     * (rProductSales/dataStatus), which its rows' dataStatus is answered as, and its own names for the
     * server's fields (rBuyappMain/ownNames: buyappStatusName for dataStatus), answered beside them,
     * and its names of another field's codes (payMoneyLog/operationWay), answered as that field's Name,
     * also beside the one record that a call by id answers as its data (a work record's ispayName).
     * The kept records stay as they are.
     */
    private synchronized void answered(String table, Map<String, Object> answer) {
        if (answer.get("data") instanceof Map) {
            Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) answer.get("data"));
            codeNames(table, (Map<String, Object>) answer.get("data"), data);
            answer.put("data", data);
        }
        List<Map<String, Object>> names = tables.getOrDefault(table + "/dataStatus", Collections.<Map<String, Object>>emptyList());
        List<Map<String, Object>> own = tables.getOrDefault(table + "/ownNames", Collections.<Map<String, Object>>emptyList());
        if (answer.get("rows") instanceof List) {
            ((List<Map<String, Object>>) answer.get("rows")).replaceAll(row -> {
                Map<String, Object> shown = new LinkedHashMap<>(row);
                for (Map<String, Object> status : names) {
                    if (status.get("recordCode").equals(row.get("dataStatus"))) {
                        shown.put("dataStatus", status.get("recordText"));
                    }
                }
                own.forEach(fields -> fields.forEach((name, field) -> {
                    if (row.get(String.valueOf(field)) != null) {
                        shown.put(name, row.get(String.valueOf(field)));
                    }
                }));
                codeNames(table, row, shown);
                return shown;
            });
        }
    }

    /** The menus under the given parent. */
    private static List<Map<String, Object>> children(List<Map<String, Object>> menus, String parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> menu : menus) {
            if (String.valueOf(menu.get("parentId")).equals(parentId)) {
                out.add(menu);
            }
        }
        return out;
    }

    /**
     * Rows whose fields match every non-empty parameter that names one of their fields; a row's
     * YEAR lies between beginYear and endYear (only the begin year when no end is given; an empty
     * YEAR in none), and a
     * date field within its begin/end pair or its period.
     */
    private static List<Map<String, Object>> select(List<Map<String, Object>> rows, Map<String, String> params) {
        List<Map<String, Object>> out = new ArrayList<>();
        int begin = number(params.get("beginYear"), Integer.MIN_VALUE);
        int end = number(params.get("endYear"), begin == Integer.MIN_VALUE ? Integer.MAX_VALUE : begin);
        // the fields that the rows hold
        java.util.Set<String> held = new java.util.HashSet<>();
        rows.forEach(row -> row.forEach((field, value) -> held.add(value == null ? "" : field.toLowerCase())));
        for (Map<String, Object> row : rows) {
            // a row that holds its YEAR empty (a view's group of records that hold no date) lies in no year asked for
            int year = number(String.valueOf(row.get("YEAR")).replaceAll("\\D.*", ""), row.containsKey("YEAR") ? Integer.MIN_VALUE : begin);
            boolean match = year >= begin && year <= end;
            for (Map.Entry<String, String> param : params.entrySet()) {
                // a query filter Q_<field>_<kind> (Q_subject_SUPL, Q_begincreatetime_DL) names its field
                String name = param.getKey().replaceAll("^Q_(.+)_[A-Z]+$", "$1");
                // <field>Like (customerNameLike) is a contains-match on its field, <field>LikeStr (materialKindCodeLikeStr)
                // one on any of the values that it lists
                name = row.containsKey(name) ? name : name.replaceAll("(?<=.)Like(Str)?$", "");
                // a posted field matches a kept one whatever its case (mainId: the mainid that a line was saved with)
                for (String kept : row.get(name) == null ? row.keySet() : Collections.<String>emptySet()) {
                    name = kept.equalsIgnoreCase(name) ? kept : name;
                }
                // a name of several fields (a task's applyName: its starter or his department) holds what they hold
                Object field = name.contains(",") ? Arrays.stream(name.split(",")).map(row::get).filter(java.util.Objects::nonNull)
                        .map(String::valueOf).collect(java.util.stream.Collectors.joining(",")) : row.get(name);
                String value = param.getValue();
                // a list (a …LikeStr's values, quoted literals as SQL writes them: 'customer','provider', or ids joined
                // for an …Id: 48's customers picked, E001,E002) matches a field that one of its values matches
                boolean many = value != null && (param.getKey().endsWith("LikeStr") || value.matches("'[^']*'(,'[^']*')*")
                        || name.endsWith("Id") && value.contains(","));
                // a row that holds no value in a field that the list is filtered by matches none: a view's line that holds
                // none in that column, a new record that its table's newFields give the field empty (a stage's properties,
                // by its stageId, are none of a project's, by its projectId, whatever else the table keeps), or a row that
                // lacks a field that others hold, asked for among listed values or by an id
                boolean lacks = field == null && (row.containsKey(name) || (many || name.endsWith("Id")) && held.contains(name.toLowerCase()));
                // a period (recent3Month: the last three months) on a date field bounds it from the period's start
                Matcher period = Pattern.compile("recent(\\d*)(Day|Week|Month|Year)").matcher(value == null ? "" : value);
                if (field != null && period.matches()) {
                    Calendar since = Calendar.getInstance();
                    since.add(new int[]{Calendar.DATE, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR}[
                            Arrays.asList("Day", "Week", "Month", "Year").indexOf(period.group(2))], -number(period.group(1), 1));
                    name = "begin" + name;
                    value = new SimpleDateFormat("yyyyMMdd").format(since.getTime());
                    field = null;
                }
                // a begin/end pair (beginprojectSignDate, endInMonth, beginQueryregDate) bounds its field, comparing the dates' digits
                Matcher bound = Pattern.compile("(begin|end)(?:Query)?(\\w+)").matcher(name);
                Object dated = bound.matches() && field == null ? row.get(Character.toLowerCase(bound.group(2).charAt(0))
                        + bound.group(2).substring(1)) : null;
                String digits = dated == null ? "" : String.valueOf(dated).replaceAll("\\D", "");
                String limit = value == null ? "" : value.replaceAll("\\D", "");
                int length = Math.min(digits.length(), limit.length());
                if (length > 0 && Integer.signum(digits.substring(0, length).compareTo(limit.substring(0, length)))
                        == (bound.group(1).equals("begin") ? -1 : 1)) {
                    match = false;
                }
                // "All" asks for every row
                // (an id or a field that names a record by its id, …Id or a line's pid, a status or a kind, a field named ...Type,
                // matches whole: p1 is not p10, a customer's id is no part of another's, a new requisition's pid -1 is no part
                // of a kept one's, new is not newback, direct is not indirect)
                boolean matched = false;
                for (String one : many ? Arrays.asList(value.replace("'", "").split(",")) : Collections.singletonList(value)) {
                    matched |= name.matches("id|pid|dataStatus|.+Type|.+Id") ? String.valueOf(field).equals(one)
                            : String.valueOf(field).toLowerCase().contains(String.valueOf(one).toLowerCase());
                    // a month posted as yyyyMM (a month's scores given, regDate 202403) matches a date kept in it
                    matched |= String.valueOf(one).matches("\\d{6}") && String.valueOf(field).matches("\\d{4}-\\d{2}-.*")
                            && String.valueOf(field).replaceAll("\\D", "").startsWith(one);
                }
                if ((field != null && !matched || lacks) && value != null && !value.isEmpty() && !value.equalsIgnoreCase("all")) {
                    match = false;
                }
                // a plural parameter (regStaffIds, recordStyles) or an in<Field> one (inDataStatus) lists the values that
                // its singular field, or the field that it names, may hold
                String named = param.getKey().matches("in[A-Z]\\w*") ? Character.toLowerCase(param.getKey().charAt(2))
                        + param.getKey().substring(3) : "";
                String singular = row.containsKey(named) ? named : param.getKey().replaceAll("s$", "");
                if (field == null && row.get(singular) != null && !singular.equals(param.getKey()) && value != null
                        && !value.isEmpty() && !Arrays.asList(value.replace("'", "").split(",")).contains(String.valueOf(row.get(singular)))) {
                    match = false;
                }
            }
            // lists of people (excjobnoStr, corjobnoStr: executors, cooperators) keep a row that one of their fields
            // names one of them in
            boolean listed = false;
            boolean listing = false;
            for (Map.Entry<String, String> param : params.entrySet()) {
                Object people = param.getKey().endsWith("Str") && !param.getValue().isEmpty()
                        ? row.get(param.getKey().replaceAll("Str$", "")) : null;
                if (people != null) {
                    listing = true;
                    listed |= !Collections.disjoint(Arrays.asList(param.getValue().split(",")), Arrays.asList(String.valueOf(people).split(",")));
                }
            }
            if (listing && !listed) {
                match = false;
            }
            // a person query names its people (arrJobNames; a record's, its registrant: 15's requisitions) or their
            // departments (rangeDeptCodes: 'D01','D02')
            String names = params.get("arrJobNames");
            Object name = row.containsKey("name") ? row.get("name") : row.getOrDefault("staffName", row.get("regStaffName"));
            if (names != null && !names.isEmpty() && !Arrays.asList(names.split(",")).contains(String.valueOf(name))) {
                match = false;
            }
            String depts = params.get("rangeDeptCodes");
            if (depts != null && !depts.isEmpty()
                    && !Arrays.asList(depts.replace("'", "").split(",")).contains(String.valueOf(row.get("deptCode")))) {
                match = false;
            }
            if (match) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Whether the row is one that the named query asks for, as the seed's namedQuery rows say it,
     * one condition a field: the value, or one of several (2,3); "" for none; "!" before them for
     * any other; {jobNumber} for the logged-in user's field; @jobNo for one of the posted values
     * ("name", "from", "distinct", "rowsAs" and "as" say what the query is, not what it selects).
     */
    private boolean asked(String action, Map<String, String> params, Map<String, Object> row) {
        for (Map<String, Object> query : tables.getOrDefault("namedQuery", Collections.emptyList())) {
            if (names(query, action, params) && !asked(query, params, row)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the row meets each of the query's conditions; "any" lists sets of them, of which the row
     * meets one (a cost tied to a project: related to it, or owned by it).
     */
    @SuppressWarnings("unchecked")
    private boolean asked(Map<String, Object> query, Map<String, String> params, Map<String, Object> row) {
        Map<String, Object> user = user(loggedIn);
        if (query.get("any") instanceof List && ((List<Map<String, Object>>) query.get("any")).stream()
                .noneMatch(conditions -> asked(conditions, params, row))) {
            return false;
        }
        for (Map.Entry<String, Object> condition : query.entrySet()) {
            String wanted = String.valueOf(condition.getValue());
            String values = wanted.replaceFirst("^!", "");
            if (values.matches("\\{\\w+}")) {
                values = user == null ? "" : String.valueOf(user.get(values.substring(1, values.length() - 1)));
            } else if (values.startsWith("@")) {
                values = params.getOrDefault(values.substring(1), "");
            }
            Object field = row.get(condition.getKey());
            boolean among = Arrays.asList(values.split(",", -1)).contains(field == null ? "" : String.valueOf(field));
            if (!Arrays.asList("name", "from", "distinct", "rowsAs", "any", "as").contains(condition.getKey()) && among == wanted.startsWith("!")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the call asks for the named query: by the call's name or the posted recordTypeStyle,
     * with the posted value that the query's name adds to it (getPlanListToCheckForMobile?checkType=dept),
     * or any value of the field that it names alone (getCostQuery?appobjectId).
     */
    private static boolean names(Map<String, Object> query, String action, Map<String, String> params) {
        String[] name = String.valueOf(query.get("name")).split("\\?", 2);
        String[] posted = name.length > 1 ? name[1].split("=", 2) : null;
        return (name[0].equals(action) || name[0].equals(params.get("recordTypeStyle")))
                && (posted == null || (posted.length > 1 ? posted[1].equals(params.get(posted[0]))
                : !params.getOrDefault(posted[0], "").isEmpty()));
    }

    /**
     * A kept row whose fields may name a call ("count:" and its path and query, where {field} is
     * the logged-in user's field): each such field holds how many rows that call answers the user,
     * posted with what the outer call posted where its own query sets no value (待回答 of the posted topicKindCode).
     */
    private Map<String, Object> counted(Map<String, Object> row, Map<String, String> posted) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        Map<String, Object> user = user(loggedIn);
        out.replaceAll((field, value) -> {
            if (!String.valueOf(value).startsWith("count:")) {
                return value;
            }
            Matcher own = Pattern.compile("\\{(\\w+)}").matcher(String.valueOf(value).substring(6));
            StringBuffer call = new StringBuffer();
            while (own.find()) {
                own.appendReplacement(call, user == null ? "" : String.valueOf(user.get(own.group(1))));
            }
            String[] pathAndQuery = own.appendTail(call).toString().split("\\?", 2);
            Map<String, String> query = parameters(pathAndQuery.length > 1 ? pathAndQuery[1] : "");
            posted.forEach(query::putIfAbsent);
            return answer(pathAndQuery[0], query).get("total");
        });
        return out;
    }

    /**
     * The envelope with one page of rows: "page" (or "curPage", "pageNumber") counts from 1, "rows" or "pageSize" is its size. The rows come
     * in the order that orderField and orderSeq ask, as SQL's ORDER BY takes them (REG_DATE DESC: newest first;
     * porg_code,order_no asc; discuss_Count DESC,REG_DATE), a column that the rows don't hold leaving the order as kept.
     */
    private static Map<String, Object> list(List<Map<String, Object>> rows, Map<String, String> params) {
        rows = ordered(rows, params.get("orderField"), params.get("orderSeq"));
        int size = number(params.containsKey("pageSize") ? params.get("pageSize") : params.get("rows"), rows.size());
        int page = number(params.getOrDefault("page", params.getOrDefault("curPage", params.get("pageNumber"))), 1);
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
        Map<String, Object> answer = envelope(1, "");
        answer.put("rows", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Math.max(size, 0)))));
        answer.put("total", rows.size());
        // some answers name their rows dataList
        answer.put("dataList", answer.get("rows"));
        return answer;
    }

    /**
     * Rows sorted, stably, by each column that an ORDER BY list names (by figure where both values are figures,
     * none first), ascending unless it says DESC; the last column takes the posted sequence.
     */
    private static List<Map<String, Object>> ordered(List<Map<String, Object>> rows, String columns, String sequence) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        String[] keys = columns == null ? new String[0] : columns.split(",(?![^(]*\\))");
        // each column that the rows hold, its field and whether it is descending
        List<String[]> sorts = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            String[] key = (keys[i].trim() + (i == keys.length - 1 && sequence != null ? " " + sequence : "")).split("\\s+");
            if (key[0].matches("[\\w.]+") && out.stream().anyMatch(row -> row.get(field(key[0])) != null)) {
                sorts.add(new String[]{field(key[0]), String.valueOf(key[key.length - 1].equalsIgnoreCase("desc"))});
            }
        }
        // rows alike in every column come as kept, or the other way round where the first column is descending
        // (REG_DATE DESC: of two saved in one second, the later first)
        if (!sorts.isEmpty() && Boolean.parseBoolean(sorts.get(0)[1])) {
            Collections.reverse(out);
        }
        for (int i = sorts.size() - 1; i >= 0; i--) {
            String name = sorts.get(i)[0];
            boolean descending = Boolean.parseBoolean(sorts.get(i)[1]);
            java.util.Comparator<Map<String, Object>> order = (a, b) -> {
                Object x = a.get(name);
                Object y = b.get(name);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                String[] both = {String.valueOf(x).replace(",", ""), String.valueOf(y).replace(",", "")};
                return both[0].matches("-?\\d+(\\.\\d+)?") && both[1].matches("-?\\d+(\\.\\d+)?")
                        ? amount(x).compareTo(amount(y)) : both[0].compareTo(both[1]);
            };
            out.sort(descending ? order.reversed() : order);
        }
        return out;
    }

    private static Map<String, Object> envelope(int result, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", result);
        answer.put("message", message);
        return answer;
    }

    private static List<String> ids(Map<String, String> params) {
        List<String> ids = new ArrayList<>();
        for (String key : new String[]{"id", "ID", "ids", "runId", "taskId", "taskIds"}) {
            if (params.get(key) != null && !params.get(key).isEmpty()) {
                // ids may come quoted ('a','b') or after their kind (unpunch#a)
                ids.addAll(Arrays.asList(params.get(key).replace("'", "").replaceAll("[^,#]*#", "").split(",")));
            }
        }
        return ids;
    }

    private static int number(String text, int otherwise) {
        try {
            return text == null ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Form fields (a=1&b=2) or the top-level fields of a JSON object. */
    private static Map<String, String> parameters(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form.trim().startsWith("{")) {
            JsonObject object = JsonParser.parseString(form).getAsJsonObject();
            for (String key : object.keySet()) {
                params.put(key, object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : object.get(key).toString());
            }
            return params;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                // a field's name is read without the spaces around it ("saveOrRun ")
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").trim(),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return params;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Object list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object row : (List<Object>) list) {
            out.add(new LinkedHashMap<>((Map<String, Object>) row));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on the port given (default 8080) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on 127.0.0.1:" + server.getPort());
    }
}
