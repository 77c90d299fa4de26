/*
 * Stand-in for the gas company's server (the real one is not reachable here). It serves every
 * endpoint the app calls, on 127.0.0.1 only, over the JDK's com.sun.net.httpserver, working on
 * its own data: data.json beside this file (accounts, meters, tariffs, bills, deposits, fees,
 * orders, news, companies, safety-check tasks, use types...), loaded fresh at each start and then
 * kept in memory, changed by the requests. Errors answer HTTP 200 with
 * [{"backerrorinfo":"<message>"}], as the app's BaseHttp.getErrInfo expects.
 *
 * Start: GasServer.start(port) in process (0 = any free port), or
 *   java -cp ... gasserver.GasServer [port]   (default 58888; prints the base URL).
 * The data file is stubs/server/gasserver/data.json under the working directory, or the path in
 * the system property gasserver.data.
 */
package gasserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static gasserver.GasCodec.dec;
import static gasserver.GasCodec.fmt;
import static gasserver.GasCodec.signOk;
import static gasserver.GasCodec.str;

public class GasServer {

    public static final String DATA_PROPERTY = "gasserver.data";
    public static final String DEFAULT_DATA = "stubs/server/gasserver/data.json";
    public static final int DEFAULT_PORT = 58888;
    /** The mark of an order that the payment service answered paid (set only by tests). */
    public static final String SERVICE_PAID = "servicePaid";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String ALI = "支付宝";
    private static final String WX = "微信";

    private final int port;
    private final String baseUrl;
    private JsonObject db;
    private final List<String> requestLog = new ArrayList<>();
    private final Random random = new Random();
    private int newestVersionCode;
    private int seq;
    private final HidDevices hid = new HidDevices(this);

    // ================================================================== life cycle and state

    private GasServer(int wantedPort) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wantedPort), 0);
        port = http.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + port;
        reset();
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "gasserver-" + port);
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the data file loaded fresh. */
    public static GasServer start(int port) {
        try {
            return new GasServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Loads the data file afresh, dropping every change the requests made. */
    public synchronized void reset() {
        try {
            String path = System.getProperty(DATA_PROPERTY, DEFAULT_DATA);
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            db = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        newestVersionCode = db.has("newestVersionCode") ? db.get("newestVersionCode").getAsInt() : 1;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) {
        int p = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        GasServer s = start(p);
        System.out.println(s.baseUrl());
    }

    /** The version code the version JSON offers (1 = the app's own, so no update by default). */
    public synchronized void setNewestVersionCode(int code) {
        newestVersionCode = code;
    }


    /** The whole data held now (live: the objects the requests change). */
    public synchronized JsonObject data() {
        return db;
    }

    public synchronized JsonObject accountByBaseNo(String baseno) {
        return find("accounts", "Baseno", baseno);
    }

    public synchronized JsonObject accountByMeterId(String meterid) {
        return find("accounts", "Meterid", meterid);
    }

    /** The prepaid meter state (usage, remaining, purchases so far) by meter number. */
    public synchronized JsonObject meterByBaseNo(String baseno) {
        return find("meters", "Baseno", baseno);
    }

    /** Online-payment orders: state NOAFF (pending) or AFF (posted), with PayNo and wrhstdata. */
    public synchronized JsonArray orders() {
        return db.getAsJsonArray("orders");
    }

    public synchronized JsonObject order(String orderId) {
        return find("orders", "OrederID", orderId);
    }

    /** Postpaid bills (ordinary meters): paid flag, PayNo, PayDate. */
    public synchronized JsonArray bills() {
        return db.getAsJsonArray("bills");
    }

    public synchronized JsonArray deposits() {
        return db.getAsJsonArray("deposits");
    }

    /** Prepaid meter purchases: PayNo, GasNum, wrhstdata, written (loaded into the meter yet). */
    public synchronized JsonArray purchases() {
        return db.getAsJsonArray("purchases");
    }

    public synchronized JsonArray invoices() {
        return db.getAsJsonArray("invoices");
    }

    public synchronized JsonArray nbiotReports() {
        return db.getAsJsonArray("nbiotReports");
    }


    public synchronized JsonObject checkTask(String checkBatch) {
        return find("checkTasks", "CheckBatch", checkBatch);
    }

    /** Installation (报装) applications with their images. */
    public synchronized JsonArray applications() {
        return db.getAsJsonArray("installApplications");
    }

    /** Gas-use-type change (变更用气性质) applications with Step and images. */
    public synchronized JsonArray useTypeApplications() {
        return db.getAsJsonArray("useTypeApplications");
    }

    /** Method and path of every request received, in order. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> all(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The rows of all(table, key, value) whose flag (paid, written, closed) is still false. */
    List<JsonObject> allWithout(String table, String key, String value, String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table, key, value)) {
            if (!o.get(flag).getAsBoolean()) {
                out.add(o);
            }
        }
        return out;
    }

    // ================================================================== plumbing

    /** One decoded request: query, form and multipart text fields in params, files in files. */
    static final class Req {
        String method;
        String path;
        String rawQuery = "";
        final Map<String, String> params = new LinkedHashMap<>();
        final List<GasCodec.Part> files = new ArrayList<>();

        /** The parameter by exact name, else ignoring case; "" when absent. */
        String p(String name) {
            String v = params.get(name);
            if (v == null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name)) {
                        return e.getValue();
                    }
                }
            }
            return v == null ? "" : v;
        }
    }

    static final class Resp {
        final String type;
        final byte[] body;

        Resp(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = decode(ex);
            synchronized (this) {
                requestLog.add(req.method + " " + req.path);
                resp = route(req);
            }
        } catch (Exception e) {
            resp = err("服务异常：" + e);
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(200, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private static Req decode(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        String q = ex.getRequestURI().getRawQuery();
        req.rawQuery = q == null ? "" : q;
        GasCodec.decodePairs(req.rawQuery, false, req.params);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.toLowerCase().startsWith("multipart/form-data")) {
            String boundary = null;
            for (String piece : ct.split(";")) {
                String t = piece.trim();
                if (t.toLowerCase().startsWith("boundary=")) {
                    boundary = t.substring(9).replace("\"", "");
                }
            }
            if (boundary != null) {
                for (GasCodec.Part part : GasCodec.parseMultipart(body, boundary)) {
                    if (part.filename == null) {
                        req.params.put(part.name, part.text());
                    } else {
                        req.files.add(part);
                    }
                }
            }
        } else if (body.length > 0) {
            GasCodec.decodePairs(new String(body, StandardCharsets.UTF_8), true, req.params);
        }
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Resp json(JsonElement e) {
        return new Resp("application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    static Resp err(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("backerrorinfo", message);
        return json(one(o));
    }

    /** A success body that carries only a message (no "backerrorinfo" in it). */
    private static Resp ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("backsucessinfo", message);
        return json(one(o));
    }

    static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static Resp html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
        return new Resp("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }

    /** A new number: prefix + date + running count, unique within this run. */
    private String newNo(String prefix) {
        seq++;
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", seq);
    }

    // ================================================================== routing

    private Resp route(Req r) {
        String path = r.path;
        if (path.startsWith("/QsAppDown/")) {
            return staticFiles(r);
        }
        switch (path) {
            // account
            case "/GETTRICOL_CSBASEINFO": return login(r);
            case "/GETUSER_CHGONLINEPAYPSW": return changePassword(r);
            // tiers
            case "/GETTRICOL_IMBFCHARGEVIEW": return tierPreview(r);
            // ordinary meter
            case "/GETTRICOL_DMBEFOREPAYQRY": return amountDue(r);
            case "/ONLINEPAY_DMPAYORDER": return billOrder(r, ALI);
            case "/WEIXIN_DMPAYORDER": return billOrder(r, WX);
            case "/ONLINEPAY_DEPSOITORDER": return depositOrder(r, ALI);
            case "/WEIXIN_DEPSOITORDER": return depositOrder(r, WX);
            // prepaid top-up
            case "/ONLINEPAY_IRPAYORDER": return topUpOrder(r, ALI);
            case "/WEIXIN_IRPAYORDER": return topUpOrder(r, WX);
            // reconciliation and invoices
            case "/ONLINEPAY_ALIPAYQRYORDER": return reconcile(r, ALI);
            case "/ONLINEPAY_WEXINPAYQRYORDER": return reconcile(r, WX);
            case "/GETE_BLUEINVO": return issueInvoice(r);
            case "/GETE_INVOPDF":
            case "/GETINVOICEPDFFILE":
                return invoicePdf(r);
            // records
            case "/GETTRICOL_GASFEEPAYBILL": return gasPayments(r);
            case "/GETTRICOL_QRYDEPOSITBILL": return depositRecords(r);
            case "/ONLINEPAY_QRYNOAFFBILL": return onlineOrders(r);
            case "/GETTRICOL_OTHERFEEPAYBILL": return collectedFees(r);
            // device data (deviceEndpoint below hands them to HidDevices and NfcDevices)
            case "/GETUSER_USBKEYAUDIT":
            case "/USBKEY_IDENTITY":
                return deviceEndpoint(r);
            case "/GETNBIOTMETERINFO": return nbiotInfo(r);
            // safety check
            case "/GETSAFECHECKTASKQRY": return checkTaskQuery(r);
            case "/GETSAFECHECKBILLMODEL": return checkItemModel(r);
            case "/PUTSAFECHECKHITEM":
            case "/PUTSAFECHECKHEAD":
                return checkSave(r);
            case "/PUTSAFECHECKIAMGE": return checkSaveImages(r);
            // installation
            case "/GETIE_ENGTYPE": return engTypes(r);
            case "/IE_ENGAPP": return installApply(r);
            case "/IE_PERSONIDIMAGE": return installImages(r);
            // gas-use type
            case "/CHANGEPRICETYPE": return changeUseType(r);
            default:
                return err("接口不存在：" + path);
        }
    }

    // ================================================================== device endpoints

    /**
     * GETUSER_USBKEYAUDIT (meter data, by datatype) and USBKEY_IDENTITY (IC card dialogue), on
     * meterByBaseNo(...) and the purchases whose "written" flag is false.
     */
    private Resp deviceEndpoint(Req r) {
        if ("/USBKEY_IDENTITY".equals(r.path)) {
            return hid.icCard(r);
        }
        switch (r.p("datatype")) {
            case "0": // infrared meter or handheld unit through the USB reader
                return hid.meterRead(r);
            case "1": // NFC meter, its tag read by the phone
                return new NfcDevices(hid).meterRead(r);
            default:
                return err("数据类型不正确");
        }
    }

    // ================================================================== bootstrap and static files

    private Resp staticFiles(Req r) {
        String path = r.path;
        String[] seg = path.split("/");
        if (path.equals("/QsAppDown/appuser/company.html")) {
            return json(companyList());
        }
        if (path.equals("/QsAppDown/appuser/yinsi-new.html")) {
            return html("隐私政策", "<p>本应用仅为提供燃气缴费、账单查询、安检与报装等服务收集必要信息："
                    + "缴费账号、气表编号、姓名、联系电话、身份证号码及您上传的照片。</p>"
                    + "<p>这些信息只用于办理您申请的业务，不会提供给第三方。您可随时联系营业厅查询、更正或删除。</p>");
        }
        if (path.equals("/QsAppDown/appuser/appversion.html")) {
            return versionJson();
        }
        if (path.equals("/QsAppDown/appuser/app.apk")) {
            return new Resp("application/vnd.android.package-archive", GasCodec.packageFile(newestVersionCode));
        }
        // /QsAppDown/appuser/<comFlag>/config.json and /QsAppDown/appuser/<comFlag>/news.json
        if (seg.length == 5 && seg[2].equals("appuser") && seg[4].equals("config.json")) {
            JsonObject c = companyConfig(seg[3]);
            return c == null ? err("没有该公司的配置") : json(c);
        }
        if (seg.length == 5 && seg[2].equals("appuser") && seg[4].equals("news.json")) {
            return newsPage(r);
        }
        // /QsAppDown/appuser/news/<n>.html
        if (seg.length == 5 && seg[3].equals("news") && seg[4].endsWith(".html")) {
            JsonArray news = db.getAsJsonArray("news");
            int n = parseInt(seg[4].replace(".html", ""), 0);
            if (n < 1 || n > news.size()) {
                return html("没有该资讯", "");
            }
            JsonObject item = news.get(n - 1).getAsJsonObject();
            return html(str(item, "title"), "<p>" + str(item, "shortContent") + "</p><p>" + str(item, "creator") + "</p>");
        }
        // /QsAppDown/img/<RRGGBB>_<W>x<H>.png
        if (seg.length == 4 && seg[2].equals("img") && seg[3].endsWith(".png")) {
            String name = seg[3].replace(".png", "");
            String[] cs = name.split("_");
            int rgb = (int) Long.parseLong(cs[0], 16);
            int w = 64;
            int h = 64;
            if (cs.length > 1 && cs[1].contains("x")) {
                w = Math.max(1, Math.min(1024, parseInt(cs[1].split("x")[0], 64)));
                h = Math.max(1, Math.min(1024, parseInt(cs[1].split("x")[1], 64)));
            }
            return new Resp("image/png", GasCodec.png(w, h, rgb));
        }
        // /QsAppDown/invoice/<InvoiceNumber>.pdf
        if (seg.length == 4 && seg[2].equals("invoice") && seg[3].endsWith(".pdf")) {
            JsonObject inv = find("invoices", "InvoiceNumber", seg[3].replace(".pdf", ""));
            return inv == null ? err("发票不存在") : new Resp("application/pdf", invoicePdf(inv));
        }
        return err("文件不存在：" + path);
    }

    private JsonArray companyList() {
        Map<String, JsonArray> byProvince = new LinkedHashMap<>();
        for (JsonElement e : db.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("comName", str(c, "comName"));
            info.addProperty("comFlag", str(c, "comFlag"));
            info.addProperty("configUrl", baseUrl + "/QsAppDown/appuser/" + str(c, "comFlag") + "/config.json");
            byProvince.computeIfAbsent(str(c, "province"), k -> new JsonArray()).add(info);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byProvince.entrySet()) {
            JsonObject p = new JsonObject();
            p.addProperty("province", e.getKey());
            p.add("companyInfoList", e.getValue());
            out.add(p);
        }
        return out;
    }

    private JsonObject companyConfig(String flag) {
        JsonObject c = find("companies", "comFlag", flag);
        if (c == null) {
            return null;
        }
        JsonObject d = db.getAsJsonObject("configDefaults");
        JsonObject o = new JsonObject();
        o.addProperty("mainMemo", str(c, "mainMemo"));
        o.addProperty("appUpdateMemo", str(d, "appUpdateMemo"));
        o.addProperty("appUpdateUrl", str(d, "appUpdateUrl"));
        o.addProperty("appVersionCode", newestVersionCode);
        o.addProperty("appUpdateType", str(d, "appUpdateType"));
        o.addProperty("loginMemo", str(c, "loginMemo"));
        o.addProperty("logoPath", baseUrl + "/QsAppDown/img/" + str(c, "logoColor") + "_160x160.png");
        o.addProperty("ip", "127.0.0.1");
        o.addProperty("port", String.valueOf(port));
        o.addProperty("newsUrl", baseUrl + "/QsAppDown/appuser/" + flag + "/news.json");
        o.add("bannerImgList", d.get("bannerImgList").deepCopy());
        o.add("gridMenuList", d.get("gridMenuList").deepCopy());
        o.add("payConfig", d.get("payConfig").deepCopy());
        o.addProperty("appVersionUrl", baseUrl + "/QsAppDown/appuser/appversion.html");
        return o;
    }

    private Resp versionJson() {
        JsonObject o = new JsonObject();
        o.addProperty("Code", 0);
        o.addProperty("UpdateStatus", newestVersionCode > 1 ? 1 : 0);
        o.addProperty("VersionCode", newestVersionCode);
        o.addProperty("VersionName", newestVersionCode > 1 ? "1." + (newestVersionCode - 1) + ".0" : str(db, "versionName"));
        o.addProperty("ModifyContent", "1. 优化缴费流程\n2. 修复已知问题");
        o.addProperty("DownloadUrl", baseUrl + "/QsAppDown/appuser/app.apk");
        return json(o);
    }

    /** Five news a page; [] past the end. */
    private Resp newsPage(Req r) {
        int page = Math.max(1, parseInt(r.p("page"), 1));
        JsonArray news = db.getAsJsonArray("news");
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * 5; i < Math.min(news.size(), page * 5); i++) {
            JsonObject n = news.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("title", str(n, "title"));
            o.addProperty("titleIconUrl", baseUrl + "/QsAppDown/img/" + str(n, "color") + "_200x140.png");
            o.addProperty("shortContent", str(n, "shortContent"));
            o.addProperty("clickType", str(n, "clickType"));
            o.addProperty("clickContent", str(n, "clickContent"));
            o.addProperty("clickDetail", str(n, "clickDetail"));
            o.addProperty("creator", str(n, "creator"));
            o.addProperty("creatorAvatarUrl", baseUrl + "/QsAppDown/img/" + str(n, "color") + "_48x48.png");
            o.addProperty("tag", str(n, "tag"));
            out.add(o);
        }
        return json(out);
    }

    // ================================================================== account

    /** The account by the id the app sends at login: its account number, or "b" and its meter number. */
    private JsonObject accountByLoginId(String id) {
        return id.startsWith("b") ? accountByBaseNo(id.substring(1)) : accountByMeterId(id);
    }

    private Resp login(Req r) {
        String id = r.p("meterid");
        JsonObject acc = accountByLoginId(id);
        if (acc == null) {
            return err("用户不存在");
        }
        if (!signOk(r.p("signature"), id + str(acc, "password"))) {
            return err("密码错误");
        }
        return json(one(baseInfo(acc)));
    }

    private JsonObject baseInfo(JsonObject acc) {
        JsonObject m = meterByBaseNo(str(acc, "Baseno"));
        boolean prepaid = m != null;
        JsonObject o = new JsonObject();
        o.addProperty("Meterid", str(acc, "Meterid"));
        o.addProperty("CustomerName", str(acc, "CustomerName"));
        o.addProperty("Area", str(acc, "Area"));
        o.addProperty("Village", str(acc, "Village"));
        o.addProperty("InstallAddr", str(acc, "InstallAddr"));
        o.addProperty("PriceType", str(acc, "PriceType"));
        o.addProperty("MeterType", str(acc, "MeterType"));
        o.addProperty("MeterName", str(acc, "MeterName"));
        o.addProperty("Baseno", str(acc, "Baseno"));
        o.addProperty("Meterstate", str(acc, "Meterstate"));
        o.addProperty("ICCardnum", str(acc, "ICCardnum"));
        o.addProperty("MeterModel", str(acc, "MeterModel"));
        String amount = !prepaid ? str(acc, "HisCashon")
                : "1".equals(str(acc, "WorkModel")) ? str(m, "remainMoney") : str(m, "remainNum");
        o.addProperty("AmountMmoney", amount);
        o.addProperty("Otherfee", fmt(unpaidFeeSum(str(acc, "Meterid"))));
        o.addProperty("WorkModel", str(acc, "WorkModel"));
        o.addProperty("StopNum", prepaid ? str(m, "buySumNum") : "");
        o.addProperty("StopMoney", prepaid ? str(m, "buySumMoney") : "");
        o.addProperty("Familynum", str(acc, "Familynum"));
        o.addProperty("insurance", str(acc, "insurance"));
        o.addProperty("insurDate", str(acc, "insurDate"));
        o.addProperty("telephone", str(acc, "telephone"));
        o.addProperty("Acctstat", str(acc, "Acctstat"));
        o.addProperty("Meterstate_1", prepaid ? str(m, "status") : str(acc, "Meterstate"));
        o.addProperty("nomediapay", "0");
        o.addProperty("factory", str(acc, "factory"));
        o.addProperty("personid", str(acc, "personid"));
        o.addProperty("paymentdate", str(acc, "paymentdate"));
        return o;
    }

    /**
     * The new password arrives DES-encrypted with the account holder's name as key; the name
     * itself is not sent, so the server checks the signature with the account's name and decrypts
     * with it.
     */
    private Resp changePassword(Req r) {
        String id = r.p("meterid");
        JsonObject acc = accountByLoginId(id);
        if (acc == null) {
            return err("用户不存在");
        }
        String enc = r.p("onlineqrypsw");
        String userName = str(acc, "CustomerName");
        if (!signOk(r.p("signature"), id + enc + userName)) {
            return err("户名与账号不符");
        }
        String pw = GasCodec.desDecryptHex(enc, userName);
        if (pw == null || pw.isEmpty()) {
            return err("新密码格式不正确");
        }
        acc.addProperty("password", pw);
        return ok("密码修改成功");
    }

    // ================================================================== tiers

    private JsonArray tiersOf(JsonObject acc) {
        JsonObject t = find("tariffs", "PriceType", str(acc, "PriceType"));
        return t == null ? new JsonArray() : t.getAsJsonArray("tiers");
    }

    /** Gas used (ordinary meter) or bought (prepaid) in the tariff year so far. */
    private BigDecimal yearPosition(JsonObject acc) {
        JsonObject m = meterByBaseNo(str(acc, "Baseno"));
        if (m != null) {
            return dec(m, "yearBought");
        }
        BigDecimal pos = dec(acc, "yearUseBase");
        for (JsonObject b : all("bills", "Meterid", str(acc, "Meterid"))) {
            pos = pos.add(billVolume(b));
        }
        return pos;
    }

    private JsonObject signedAccount(Req r, String plainBeforePassword) {
        JsonObject acc = accountByMeterId(r.p("meterid"));
        if (acc == null || !signOk(r.p("signature"), plainBeforePassword + str(acc, "password"))) {
            return null;
        }
        return acc;
    }

    static final String SIGN_ERROR = "用户不存在或签名错误";

    /** Fee 0 shows each tier with what the year has used of it; a fee shows what it buys. */
    private Resp tierPreview(Req r) {
        String mid = r.p("meterid");
        JsonObject acc = signedAccount(r, mid + r.p("fee") + r.p("num"));
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        BigDecimal fee = feeOf(r);
        if (fee == null || fee.signum() < 0) {
            return err("金额不正确");
        }
        JsonArray tiers = tiersOf(acc);
        BigDecimal pos = yearPosition(acc);
        BigDecimal other = unpaidFeeSum(mid);
        JsonArray out = new JsonArray();
        if (fee.signum() == 0) {
            for (GasCodec.TierRow row : GasCodec.usedPerTier(tiers, pos)) {
                out.add(yuLanRow(mid, row, "0.00", ""));
            }
        } else {
            BigDecimal gasMoney = fee.subtract(other).max(BigDecimal.ZERO);
            String otDraw = other.signum() > 0 ? fmt(other.min(fee)) : "";
            for (GasCodec.TierRow row : GasCodec.splitMoney(tiers, pos, gasMoney)) {
                out.add(yuLanRow(mid, row, fmt(gasMoney), otDraw));
            }
        }
        return json(out);
    }

    /** The amount in the request's fee, or null when it is not a number. */
    private static BigDecimal feeOf(Req r) {
        try {
            return new BigDecimal(r.p("fee").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject yuLanRow(String mid, GasCodec.TierRow row, String canSale, String otDraw) {
        JsonObject o = new JsonObject();
        o.addProperty("Meterid", mid);
        o.addProperty("Price", fmt(row.price));
        o.addProperty("Num", fmt(row.gas));
        o.addProperty("GasFee", fmt(row.money));
        o.addProperty("StrCalDate", today());
        o.addProperty("GasNum", fmt(row.gas));
        o.addProperty("CanSaleMoney", canSale);
        o.addProperty("OtDrawupfee", otDraw);
        return o;
    }

    // ================================================================== ordinary meter

    private static BigDecimal billVolume(JsonObject b) {
        return dec(b, "EndNumber").subtract(dec(b, "BeginNumber"));
    }

    /** Gas fee of a bill: its volume priced from the year's position before it. */
    private BigDecimal billGasFee(JsonObject acc, JsonObject bill) {
        BigDecimal pos = dec(acc, "yearUseBase");
        for (JsonObject b : all("bills", "Meterid", str(acc, "Meterid"))) {
            if (b == bill) {
                break;
            }
            pos = pos.add(billVolume(b));
        }
        return GasCodec.costOf(tiersOf(acc), pos, billVolume(bill));
    }

    /** The account's bills or fees not yet paid. */
    private List<JsonObject> unpaid(String table, String mid) {
        return allWithout(table, "Meterid", mid, "paid");
    }

    BigDecimal unpaidFeeSum(String mid) {
        BigDecimal s = BigDecimal.ZERO;
        for (JsonObject f : unpaid("fees", mid)) {
            s = s.add(dec(f, "Fee"));
        }
        return s;
    }

    /** What an ordinary account owes now: Res_PbPreFeeQuery. */
    private JsonObject dueOf(JsonObject acc) {
        String mid = str(acc, "Meterid");
        List<JsonObject> bills = unpaid("bills", mid);
        BigDecimal gas = BigDecimal.ZERO;
        BigDecimal late = BigDecimal.ZERO;
        BigDecimal num = BigDecimal.ZERO;
        List<String> billNos = new ArrayList<>();
        for (JsonObject b : bills) {
            gas = gas.add(billGasFee(acc, b));
            late = late.add(dec(b, "LateFee"));
            num = num.add(billVolume(b));
            billNos.add(str(b, "BillNo"));
        }
        BigDecimal other = unpaidFeeSum(mid);
        BigDecimal balance = dec(acc, "HisCashon");
        BigDecimal total = gas.add(late).add(other);
        BigDecimal fee = total.subtract(balance).max(BigDecimal.ZERO);
        JsonObject o = new JsonObject();
        o.addProperty("Meterid", mid);
        o.addProperty("Fee", fmt(fee));
        o.addProperty("GasFee", fmt(gas));
        o.addProperty("LateFee", fmt(late));
        o.addProperty("OtherFee", fmt(other));
        o.addProperty("Num", fmt(num));
        List<JsonObject> all = all("bills", "Meterid", mid);
        JsonObject first = bills.isEmpty() ? (all.isEmpty() ? null : all.get(all.size() - 1)) : bills.get(0);
        JsonObject last = bills.isEmpty() ? first : bills.get(bills.size() - 1);
        o.addProperty("BeginNumber", bills.isEmpty() ? str(last, "EndNumber") : str(first, "BeginNumber"));
        o.addProperty("EndNumber", str(last, "EndNumber"));
        o.addProperty("StrRecordDate", bills.isEmpty() ? str(last, "EndRecordDate") : str(first, "StrRecordDate"));
        o.addProperty("EndRecordDate", str(last, "EndRecordDate"));
        o.addProperty("HisCashon", fmt(balance));
        o.addProperty("Cashonhand", fmt(balance.subtract(total).max(BigDecimal.ZERO)));
        o.addProperty("BillNo", String.join(",", billNos));
        o.addProperty("CanSaleMoney", fmt(fee));
        return o;
    }

    /** Nothing owed answers Fee "0.00", which the app takes as "no arrears, prepay". */
    private Resp amountDue(Req r) {
        JsonObject acc = signedAccount(r, r.p("meterid"));
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        if (!"PB".equals(str(acc, "kind"))) {
            return err("该户不是普表用户，请到对应气表页面充值");
        }
        return json(one(dueOf(acc)));
    }

    private boolean channelOk(String paycorp, String channel) {
        JsonObject pc = db.getAsJsonObject("configDefaults").getAsJsonObject("payConfig");
        String configured = str(pc, ALI.equals(channel) ? "aliChannel" : "wxChannel");
        return channel.equals(paycorp) || (!configured.isEmpty() && configured.equals(paycorp));
    }

    private int minFee() {
        return db.getAsJsonObject("configDefaults").getAsJsonObject("payConfig").get("minFee").getAsInt();
    }

    /** Why an ordinary-meter order can't be made for the signing account (null: it can). */
    private String pbOrderRefusal(JsonObject acc, Req r, String channel) {
        if (acc == null) {
            return SIGN_ERROR;
        }
        if (!channelOk(r.p("paycorp"), channel)) {
            return "支付渠道不正确";
        }
        return "PB".equals(str(acc, "kind")) ? null : "该户不是普表用户";
    }

    /** An order for what is owed now, linked to those bills and fees. */
    private Resp billOrder(Req r, String channel) {
        String mid = r.p("meterid");
        JsonObject acc = signedAccount(r, mid + r.p("paycorp") + r.p("paymodel"));
        String refusal = pbOrderRefusal(acc, r, channel);
        if (refusal != null) {
            return err(refusal);
        }
        JsonObject due = dueOf(acc);
        if (dec(due, "Fee").signum() <= 0) {
            return err("当前没有需要缴纳的账单");
        }
        JsonObject o = newOrder(acc, "DM", channel, r.p("paycorp"), dec(due, "Fee"));
        o.addProperty("GasFee", str(due, "GasFee"));
        o.addProperty("LateFee", str(due, "LateFee"));
        o.addProperty("OtherFee", str(due, "OtherFee"));
        o.addProperty("GasNum", str(due, "Num"));
        JsonArray bills = new JsonArray();
        for (JsonObject b : unpaid("bills", mid)) {
            bills.add(str(b, "BillNo"));
        }
        o.add("bills", bills);
        o.add("fees", feeIds(unpaid("fees", mid)));
        return json(one(payOrderView(o)));
    }

    /** A prepayment order for the amount chosen (at least minFee). */
    private Resp depositOrder(Req r, String channel) {
        String mid = r.p("meterid");
        JsonObject acc = signedAccount(r, mid + r.p("paycorp") + r.p("paymodel") + r.p("fee"));
        String refusal = pbOrderRefusal(acc, r, channel);
        if (refusal != null) {
            return err(refusal);
        }
        BigDecimal fee = dec(r.p("fee"));
        if (fee.compareTo(BigDecimal.valueOf(minFee())) < 0) {
            return err("金额不能小于" + minFee() + "元");
        }
        JsonObject o = newOrder(acc, "DEPOSIT", channel, r.p("paycorp"), fee);
        o.addProperty("GasFee", "0.00");
        o.addProperty("LateFee", "0.00");
        o.addProperty("OtherFee", "0.00");
        o.addProperty("GasNum", "0.00");
        return json(one(payOrderView(o)));
    }

    private static JsonArray feeIds(List<JsonObject> fees) {
        JsonArray a = new JsonArray();
        for (JsonObject f : fees) {
            a.add(str(f, "FeeId"));
        }
        return a;
    }

    private JsonObject newOrder(JsonObject acc, String kind, String channel, String paycorp, BigDecimal fee) {
        JsonObject o = new JsonObject();
        String id = newNo("QS");
        o.addProperty("OrederID", id);
        o.addProperty("meterid", str(acc, "Meterid"));
        o.addProperty("kind", kind);
        o.addProperty("PayType", channel);
        o.addProperty("AccCorp", paycorp);
        o.addProperty("Fee", fmt(fee));
        o.addProperty("HisCashon", fmt(dec(acc, "HisCashon")));
        o.addProperty("OrderDate", now());
        o.addProperty("state", "NOAFF");
        o.addProperty("OnlinePayDate", "");
        o.addProperty("PayNo", "");
        o.addProperty("invoprtno", "");
        o.addProperty("wrhstdata", "");
        o.addProperty("RandPsw", String.format("%06d", random.nextInt(1000000)));
        if (ALI.equals(channel)) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", id);
            biz.addProperty("total_amount", fmt(fee));
            biz.addProperty("subject", "燃气费");
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            String content = "app_id=2021000000000001&biz_content=" + GasCodec.urlEncode(GSON.toJson(biz))
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + GasCodec.urlEncode(now()) + "&version=1.0";
            o.addProperty("ToPayString", content + "&sign=" + GasCodec.sha512(content));
            o.addProperty("appid", "");
            o.addProperty("mch_id", "");
            o.addProperty("prepay_id", "");
        } else {
            o.addProperty("ToPayString", "");
            o.addProperty("appid", "wx0000000000000001");
            o.addProperty("mch_id", "1900000109");
            // The prepay_id is built here from the order number and a random hex suffix, with
            // fixed appid and mch_id; with WeChat Pay, a prepay_id is issued by WeChat's own order
            // API and is not made up by the merchant.
            o.addProperty("prepay_id", "wx" + id.substring(2) + String.format("%08x", random.nextInt()));
        }
        orders().add(o);
        return o;
    }

    /** The order as Res_PayOrder. */
    private static JsonObject payOrderView(JsonObject o) {
        JsonObject v = new JsonObject();
        v.addProperty("Meterid", str(o, "meterid"));
        v.addProperty("OrederID", str(o, "OrederID"));
        v.addProperty("PayTimes", str(o, "PayTimes"));
        v.addProperty("Fee", str(o, "Fee"));
        v.addProperty("OtherFee", str(o, "OtherFee"));
        v.addProperty("GasFee", str(o, "GasFee"));
        v.addProperty("LateFee", str(o, "LateFee"));
        v.addProperty("HisCashon", str(o, "HisCashon"));
        v.addProperty("GasNum", str(o, "GasNum"));
        v.addProperty("ToPayString", str(o, "ToPayString"));
        v.addProperty("appid", str(o, "appid"));
        v.addProperty("mch_id", str(o, "mch_id"));
        v.addProperty("prepay_id", str(o, "prepay_id"));
        v.addProperty("RandPsw", str(o, "RandPsw"));
        return v;
    }

    // ================================================================== prepaid top-up

    /**
     * A top-up order for a prepaid meter (infrared/handheld, NFC, IC card or NB-IoT). The
     * Alipay call signs with the NFC read data in place of the password for NFC top-ups.
     */
    private Resp topUpOrder(Req r, String channel) {
        String mid = r.p("meterid");
        JsonObject acc = accountByMeterId(mid);
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        String plain = mid + r.p("paycorp") + r.p("paymodel") + r.p("fee") + r.p("usesumnumber")
                + r.p("readdate") + r.p("amount");
        boolean signed = signOk(r.p("signature"), plain + str(acc, "password"))
                || (ALI.equals(channel) && !r.p("hstdata").isEmpty() && signOk(r.p("signature"), plain + r.p("hstdata")));
        if (!signed) {
            return err(SIGN_ERROR);
        }
        if (!channelOk(r.p("paycorp"), channel)) {
            return err("支付渠道不正确");
        }
        JsonObject m = meterByBaseNo(str(acc, "Baseno"));
        if (m == null) {
            return err("该户不是预付费表用户");
        }
        BigDecimal fee = feeOf(r);
        if (fee == null) {
            return err("金额不正确");
        }
        if (fee.compareTo(BigDecimal.valueOf(minFee())) < 0) {
            return err("充值金额不能小于" + minFee() + "元");
        }
        BigDecimal other = unpaidFeeSum(mid).min(fee);
        BigDecimal gasMoney = fee.subtract(other);
        BigDecimal gas = BigDecimal.ZERO;
        for (GasCodec.TierRow row : GasCodec.splitMoney(tiersOf(acc), dec(m, "yearBought"), gasMoney)) {
            gas = gas.add(row.gas);
        }
        JsonObject o = newOrder(acc, "IR", channel, r.p("paycorp"), fee);
        o.addProperty("GasFee", fmt(gasMoney));
        o.addProperty("LateFee", "0.00");
        o.addProperty("OtherFee", fmt(other));
        o.addProperty("GasNum", fmt(gas));
        o.addProperty("PayTimes", String.valueOf(parseInt(str(m, "buyTimes"), 0) + 1));
        o.addProperty("usesumnumber", r.p("usesumnumber"));
        o.addProperty("readdate", r.p("readdate"));
        o.addProperty("amount", r.p("amount"));
        o.addProperty("mtstatus", r.p("mtstatus"));
        o.addProperty("hstdata", ALI.equals(channel) ? r.p("hstdata") : "");
        o.add("fees", feeIds(unpaid("fees", mid)));
        return json(one(payOrderView(o)));
    }

    // ================================================================== reconciliation

    /**
     * Answers as the payment service would. No payment service is reachable and its stand-in never
     * pays, so an order counts as paid only when it carries SERVICE_PAID, which only test code sets (when
     * it answers that payment paid). A paid pending order is posted once, a repeat answers the same; an
     * unpaid one answers paytag "0" and changes nothing.
     */
    private Resp reconcile(Req r, String channel) {
        String mid = r.p("meterid");
        String orderId = r.p("orderid");
        JsonObject acc = signedAccount(r, mid + orderId + r.p("datatype"));
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        JsonObject o = order(orderId);
        if (o == null || !mid.equals(str(o, "meterid"))) {
            return err("订单不存在");
        }
        if (!channel.equals(str(o, "PayType"))) {
            return err("订单支付渠道不符");
        }
        if (o.has(SERVICE_PAID) && "NOAFF".equals(str(o, "state"))) {
            post(acc, o);
        }
        boolean paid = "AFF".equals(str(o, "state"));
        JsonObject v = new JsonObject();
        v.addProperty("orderid", orderId);
        v.addProperty("paytag", paid ? "1" : "0");
        v.addProperty("msg", paid ? "支付成功" : "订单未支付");
        v.addProperty("invoprtno", str(o, "invoprtno"));
        v.addProperty("payno", str(o, "PayNo"));
        v.addProperty("wrhstdata", str(o, "wrhstdata"));
        v.addProperty("meterid", mid);
        return json(one(v));
    }

    private void post(JsonObject acc, JsonObject o) {
        String mid = str(acc, "Meterid");
        String payNo = newNo("P");
        String date = now();
        BigDecimal fee = dec(o, "Fee");
        String kind = str(o, "kind");
        BigDecimal feesPaid = payFees(o, date);
        if ("DM".equals(kind)) {
            BigDecimal cash = fee.add(dec(acc, "HisCashon")).subtract(feesPaid);
            for (JsonElement e : o.getAsJsonArray("bills")) {
                JsonObject b = find("bills", "BillNo", e.getAsString());
                if (b != null && !b.get("paid").getAsBoolean()) {
                    cash = cash.subtract(billGasFee(acc, b)).subtract(dec(b, "LateFee"));
                    b.addProperty("paid", true);
                    b.addProperty("PayNo", payNo);
                    b.addProperty("PayDate", date);
                }
            }
            cash = cash.max(BigDecimal.ZERO);
            acc.addProperty("HisCashon", fmt(cash));
            for (JsonElement e : o.getAsJsonArray("bills")) {
                JsonObject b = find("bills", "BillNo", e.getAsString());
                if (b != null && payNo.equals(str(b, "PayNo"))) {
                    b.addProperty("Cashonhand", fmt(cash));
                }
            }
        } else if ("DEPOSIT".equals(kind)) {
            BigDecimal balance = dec(acc, "HisCashon").add(fee);
            acc.addProperty("HisCashon", fmt(balance));
            JsonObject d = new JsonObject();
            d.addProperty("PayNo", payNo);
            d.addProperty("Meterid", mid);
            d.addProperty("Fee", fmt(fee));
            d.addProperty("PayDate", date);
            d.addProperty("UseTag", "预存");
            d.addProperty("HisCashon", fmt(balance));
            d.addProperty("OrederID", str(o, "OrederID"));
            deposits().add(d);
        } else {
            o.addProperty("wrhstdata", recordPurchase(acc, o, payNo, date));
        }
        o.addProperty("state", "AFF");
        o.addProperty("PayNo", payNo);
        o.addProperty("invoprtno", "1");
        o.addProperty("OnlinePayDate", date);
    }

    /** The fees an order took with it are paid under their own payment number. */
    private BigDecimal payFees(JsonObject o, String date) {
        BigDecimal sum = BigDecimal.ZERO;
        if (!o.has("fees") || o.getAsJsonArray("fees").size() == 0) {
            return sum;
        }
        String feePayNo = newNo("F");
        for (JsonElement e : o.getAsJsonArray("fees")) {
            JsonObject f = find("fees", "FeeId", e.getAsString());
            if (f != null && !f.get("paid").getAsBoolean()) {
                f.addProperty("paid", true);
                f.addProperty("PayNo", feePayNo);
                f.addProperty("PayDate", date);
                sum = sum.add(dec(f, "Fee"));
            }
        }
        return sum;
    }

    /**
     * A purchase for a prepaid meter. The data to write to the meter ("wrhstdata") is the meter
     * write frame of HidDevices.purchaseFrame: this purchase (0.01 m³ for a volume meter, fen for a
     * money meter) with any earlier one not yet loaded, under this purchase number; an NB-IoT meter
     * is credited at once through its next report instead.
     */
    private String recordPurchase(JsonObject acc, JsonObject o, String payNo, String date) {
        JsonObject m = meterByBaseNo(str(acc, "Baseno"));
        boolean money = "1".equals(str(acc, "WorkModel"));
        BigDecimal gas = dec(o, "GasNum");
        BigDecimal gasMoney = dec(o, "GasFee");
        int buyTimes = parseInt(str(m, "buyTimes"), 0) + 1;
        m.addProperty("buyTimes", String.valueOf(buyTimes));
        m.addProperty("buySumNum", fmt(dec(m, "buySumNum").add(money ? BigDecimal.ZERO : gas)));
        m.addProperty("buySumMoney", fmt(dec(m, "buySumMoney").add(gasMoney)));
        m.addProperty("yearBought", fmt(dec(m, "yearBought").add(gas)));
        String wr = hid.purchaseFrame(acc, money ? gasMoney : gas, buyTimes);
        boolean wl = "WL".equals(str(acc, "kind"));
        if (wl) {
            m.addProperty(money ? "remainMoney" : "remainNum",
                    fmt(dec(m, money ? "remainMoney" : "remainNum").add(money ? gasMoney : gas)));
            addNbiotReport(acc, o, gas, gasMoney, date);
        }
        JsonObject p = new JsonObject();
        p.addProperty("PayNo", payNo);
        p.addProperty("Meterid", str(acc, "Meterid"));
        p.addProperty("Baseno", str(acc, "Baseno"));
        p.addProperty("kind", str(acc, "kind"));
        p.addProperty("Fee", str(o, "Fee"));
        p.addProperty("OtherFee", str(o, "OtherFee"));
        p.addProperty("GasFee", fmt(gasMoney));
        p.addProperty("GasNum", fmt(gas));
        p.addProperty("BuyTimes", String.valueOf(buyTimes));
        p.addProperty("PayDate", date);
        p.addProperty("OrederID", str(o, "OrederID"));
        p.addProperty("usesumnumber", str(o, "usesumnumber"));
        p.addProperty("amount", str(o, "amount"));
        p.addProperty("readdate", str(o, "readdate"));
        p.addProperty("wrhstdata", wr);
        p.addProperty("written", wl);
        purchases().add(p);
        return wr;
    }

    // ================================================================== invoices

    private JsonObject paidRecord(String mid, String payNo, String orderType) {
        if ("1".equals(orderType)) {
            for (JsonObject b : all("bills", "Meterid", mid)) {
                if (payNo.equals(str(b, "PayNo")) && b.get("paid").getAsBoolean()) {
                    return b;
                }
            }
            for (JsonObject p : all("purchases", "Meterid", mid)) {
                if (payNo.equals(str(p, "PayNo"))) {
                    return p;
                }
            }
        } else if ("2".equals(orderType)) {
            for (JsonObject d : all("deposits", "Meterid", mid)) {
                if (payNo.equals(str(d, "PayNo"))) {
                    return d;
                }
            }
        } else if ("3".equals(orderType)) {
            for (JsonObject f : all("fees", "Meterid", mid)) {
                if (payNo.equals(str(f, "PayNo")) && f.get("paid").getAsBoolean()) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Sum paid under one payment number of one type. */
    private BigDecimal paidAmount(JsonObject acc, String payNo, String orderType) {
        String mid = str(acc, "Meterid");
        BigDecimal s = BigDecimal.ZERO;
        if ("1".equals(orderType)) {
            for (JsonObject b : all("bills", "Meterid", mid)) {
                if (payNo.equals(str(b, "PayNo"))) {
                    s = s.add(billGasFee(acc, b)).add(dec(b, "LateFee"));
                }
            }
            for (JsonObject p : all("purchases", "Meterid", mid)) {
                if (payNo.equals(str(p, "PayNo"))) {
                    s = s.add(dec(p, "GasFee"));
                }
            }
        } else {
            for (JsonObject x : all("2".equals(orderType) ? "deposits" : "fees", "Meterid", mid)) {
                if (payNo.equals(str(x, "PayNo"))) {
                    s = s.add(dec(x, "Fee"));
                }
            }
        }
        return s;
    }

    private JsonObject invoiceOf(String mid, String payNo, String orderType) {
        for (JsonObject i : all("invoices", "meterid", mid)) {
            if (payNo.equals(str(i, "PayNo")) && orderType.equals(str(i, "ordertype"))) {
                return i;
            }
        }
        return null;
    }

    private JsonObject invoiceAccount(Req r) {
        String mid = r.p("meterid");
        return signedAccount(r, mid + r.p("payno") + r.p("invoprtno") + r.p("ordertype"));
    }

    /** Issues the invoice of one paid record, once; a repeat answers the same invoice. */
    private Resp issueInvoice(Req r) {
        JsonObject acc = invoiceAccount(r);
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        String mid = str(acc, "Meterid");
        String payNo = r.p("payno");
        String type = r.p("ordertype");
        if (paidRecord(mid, payNo, type) == null) {
            return err("没有找到该笔缴费记录");
        }
        JsonObject inv = invoiceOf(mid, payNo, type);
        if (inv == null) {
            inv = new JsonObject();
            seq++;
            inv.addProperty("meterid", mid);
            inv.addProperty("PayNo", payNo);
            inv.addProperty("ordertype", type);
            inv.addProperty("InvoPrtNo", r.p("invoprtno"));
            inv.addProperty("InvoiceCode", "032001900111");
            inv.addProperty("InvoiceNumber", String.format("%08d", 10000000 + seq));
            inv.addProperty("Amount", fmt(paidAmount(acc, payNo, type)));
            inv.addProperty("CustomerName", str(acc, "CustomerName"));
            inv.addProperty("IssueDate", now());
            inv.addProperty("pdfReady", false);
            invoices().add(inv);
        }
        JsonObject o = new JsonObject();
        o.addProperty("backsucessinfo", "开票成功");
        o.addProperty("InvoiceCode", str(inv, "InvoiceCode"));
        o.addProperty("InvoiceNumber", str(inv, "InvoiceNumber"));
        return json(one(o));
    }

    /**
     * GETE_INVOPDF renders the PDF of an issued invoice; GETINVOICEPDFFILE hands it over: the
     * PDF itself for gas (1) and prepayment (2), for collected fees (3) its address.
     */
    private Resp invoicePdf(Req r) {
        JsonObject acc = invoiceAccount(r);
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        JsonObject inv = invoiceOf(str(acc, "Meterid"), r.p("payno"), r.p("ordertype"));
        if (inv == null) {
            return err("发票尚未开具");
        }
        inv.addProperty("pdfReady", true);
        if ("/GETE_INVOPDF".equals(r.path)) {
            return ok("发票PDF已生成");
        }
        if ("3".equals(r.p("ordertype"))) {
            JsonObject o = new JsonObject();
            o.addProperty("meterid", str(inv, "meterid"));
            o.addProperty("PayNo", str(inv, "PayNo"));
            o.addProperty("InvoPrtNo", str(inv, "InvoPrtNo"));
            o.addProperty("InvoiceCode", str(inv, "InvoiceCode"));
            o.addProperty("InvoiceNumber", str(inv, "InvoiceNumber"));
            o.addProperty("PDFUrl", baseUrl + "/QsAppDown/invoice/" + str(inv, "InvoiceNumber") + ".pdf");
            return json(one(o));
        }
        return new Resp("application/pdf", invoicePdf(inv));
    }

    private static byte[] invoicePdf(JsonObject inv) {
        List<String> lines = new ArrayList<>();
        lines.add("Electronic invoice (gas service)");
        lines.add("Invoice code: " + str(inv, "InvoiceCode"));
        lines.add("Invoice number: " + str(inv, "InvoiceNumber"));
        lines.add("Account: " + str(inv, "meterid"));
        lines.add("Payment number: " + str(inv, "PayNo"));
        lines.add("Type: " + str(inv, "ordertype"));
        lines.add("Amount (CNY): " + str(inv, "Amount"));
        lines.add("Issued: " + str(inv, "IssueDate"));
        return GasCodec.pdf(lines);
    }

    // ================================================================== records

    /** Paid gas bills (ordinary meters) and purchases (prepaid meters), newest first. */
    private Resp gasPayments(Req r) {
        String mid = r.p("meterid");
        JsonObject acc = signedAccount(r, mid + r.p("payno"));
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : all("bills", "Meterid", mid)) {
            if (b.get("paid").getAsBoolean()) {
                BigDecimal vol = billVolume(b);
                BigDecimal gas = billGasFee(acc, b);
                JsonObject o = feeBillBase(acc, "");
                o.addProperty("StrRecordDate", str(b, "StrRecordDate"));
                o.addProperty("EndRecordDate", str(b, "EndRecordDate"));
                o.addProperty("BeginNumber", str(b, "BeginNumber"));
                o.addProperty("EndNumber", str(b, "EndNumber"));
                o.addProperty("Num", fmt(vol));
                o.addProperty("Price", vol.signum() == 0 ? "0.00" : fmt(gas.divide(vol, 2, RoundingMode.HALF_UP)));
                o.addProperty("Cashonhand", str(b, "Cashonhand"));
                o.addProperty("Fee", fmt(gas.add(dec(b, "LateFee"))));
                o.addProperty("LateFee", fmt(dec(b, "LateFee")));
                o.addProperty("GasFee", fmt(gas));
                o.addProperty("TriBillnumber", str(b, "BillNo"));
                o.addProperty("BuyTimes", "");
                o.addProperty("PayDate", str(b, "PayDate"));
                o.addProperty("PayNo", str(b, "PayNo"));
                rows.add(o);
            }
        }
        for (JsonObject p : all("purchases", "Meterid", mid)) {
            BigDecimal gas = dec(p, "GasNum");
            JsonObject o = feeBillBase(acc, "");
            o.addProperty("StrRecordDate", str(p, "readdate"));
            o.addProperty("EndRecordDate", str(p, "readdate"));
            o.addProperty("BeginNumber", "");
            o.addProperty("EndNumber", "");
            o.addProperty("Num", fmt(gas));
            o.addProperty("Price", gas.signum() == 0 ? "0.00" : fmt(dec(p, "GasFee").divide(gas, 2, RoundingMode.HALF_UP)));
            o.addProperty("Cashonhand", "0.00");
            o.addProperty("Fee", str(p, "Fee"));
            o.addProperty("LateFee", "0.00");
            o.addProperty("GasFee", str(p, "GasFee"));
            o.addProperty("TriBillnumber", str(p, "PayNo"));
            o.addProperty("BuyTimes", str(p, "BuyTimes"));
            o.addProperty("PayDate", str(p, "PayDate"));
            o.addProperty("PayNo", str(p, "PayNo"));
            rows.add(o);
        }
        return json(sorted(rows, "PayDate"));
    }

    private JsonObject feeBillBase(JsonObject acc, String useTag) {
        JsonObject o = new JsonObject();
        o.addProperty("UseTag", useTag);
        o.addProperty("Meterid", str(acc, "Meterid"));
        o.addProperty("Deposit", "0.00");
        o.addProperty("HisCashon", fmt(dec(acc, "HisCashon")));
        o.addProperty("Debit", "0.00");
        o.addProperty("PriceName", str(acc, "PriceType"));
        o.addProperty("TriCollectionID", str(acc, "Meterid"));
        o.addProperty("Address", str(acc, "Area") + str(acc, "Village") + str(acc, "InstallAddr"));
        o.addProperty("CustomerName", str(acc, "CustomerName"));
        o.addProperty("MeterModel", str(acc, "MeterModel"));
        o.addProperty("MeterName", str(acc, "MeterName"));
        o.addProperty("MeterType", str(acc, "MeterType"));
        o.addProperty("PriceIsZero", "0");
        return o;
    }

    /** The rows newest first by their date under dateKey. */
    private static JsonArray sorted(List<JsonObject> rows, String dateKey) {
        rows.sort((a, b) -> str(b, dateKey).compareTo(str(a, dateKey)));
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    /** Prepayments (UseTag non-empty). */
    private Resp depositRecords(Req r) {
        String mid = r.p("meterid");
        JsonObject acc = signedAccount(r, mid + r.p("payno"));
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : all("deposits", "Meterid", mid)) {
            JsonObject o = feeBillBase(acc, str(d, "UseTag"));
            o.addProperty("Fee", str(d, "Fee"));
            o.addProperty("Deposit", str(d, "Fee"));
            o.addProperty("HisCashon", str(d, "HisCashon"));
            o.addProperty("Cashonhand", str(d, "HisCashon"));
            o.addProperty("Num", "0.00");
            o.addProperty("Price", "");
            o.addProperty("GasFee", "0.00");
            o.addProperty("LateFee", "0.00");
            o.addProperty("TriBillnumber", str(d, "PayNo"));
            o.addProperty("PayDate", str(d, "PayDate"));
            o.addProperty("PayNo", str(d, "PayNo"));
            rows.add(o);
        }
        return json(sorted(rows, "PayDate"));
    }

    /** The orders made through the pay center, with their state. */
    private Resp onlineOrders(Req r) {
        String mid = r.p("meterid");
        JsonObject acc = signedAccount(r, mid);
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : all("orders", "meterid", mid)) {
            boolean posted = "AFF".equals(str(o, "state"));
            String kind = str(o, "kind");
            JsonObject v = new JsonObject();
            v.addProperty("OrederID", str(o, "OrederID"));
            v.addProperty("meterid", mid);
            v.addProperty("maxRdNumber", "");
            v.addProperty("OrderFee", str(o, "Fee"));
            v.addProperty("OnlinePayFee", posted ? str(o, "Fee") : "");
            v.addProperty("AccCorp", str(o, "AccCorp"));
            v.addProperty("PayType", str(o, "PayType"));
            v.addProperty("OrderDate", str(o, "OrderDate"));
            v.addProperty("usesumnumber", str(o, "usesumnumber"));
            v.addProperty("amount", str(o, "amount"));
            v.addProperty("readdate", str(o, "readdate"));
            v.addProperty("OnlinePayDate", str(o, "OnlinePayDate"));
            v.addProperty("PaySuccTag", posted ? "1" : "0");
            v.addProperty("AuditTag", posted ? "1" : "0");
            v.addProperty("AuditDate", str(o, "OnlinePayDate"));
            v.addProperty("isAuditBusy", "0");
            v.addProperty("AuditMemo", posted ? "已入账" : "");
            v.addProperty("trade_no", str(o, "PayNo"));
            v.addProperty("Feetype", "DM".equals(kind) ? "缴费" : "DEPOSIT".equals(kind) ? "预存" : "充值");
            v.addProperty("Feememo", "");
            v.addProperty("Operator", "");
            v.addProperty("buyer_id", "");
            v.addProperty("buyer_logon_id", "");
            v.addProperty("OrederIP", "127.0.0.1");
            v.addProperty("otherfee", str(o, "OtherFee"));
            v.addProperty("OTIsCanTriFee", "0");
            v.addProperty("PayCsName", str(acc, "CustomerName"));
            v.addProperty("PayCsAdd", str(acc, "InstallAddr"));
            v.addProperty("PayTel", str(acc, "telephone"));
            v.addProperty("PayPersonid", "");
            v.addProperty("LocationID", "");
            v.addProperty("SaveAsBill", posted ? "1" : "0");
            v.addProperty("MtStatus", str(o, "mtstatus"));
            v.addProperty("RandPsw", str(o, "RandPsw"));
            v.addProperty("msg", posted ? "已到账" : "未到账");
            rows.add(v);
        }
        return json(sorted(rows, "OrderDate"));
    }

    /** Collected-on-behalf fees that are paid. */
    private Resp collectedFees(Req r) {
        String mid = r.p("meterid");
        JsonObject acc = signedAccount(r, mid + r.p("payno"));
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : all("fees", "Meterid", mid)) {
            if (!f.get("paid").getAsBoolean()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("Meterid", mid);
            o.addProperty("FeeName", str(f, "FeeName"));
            o.addProperty("Num", str(f, "Num"));
            o.addProperty("Price", str(f, "Price"));
            o.addProperty("PriceRltNum", str(f, "Num"));
            o.addProperty("Fee", str(f, "Fee"));
            o.addProperty("PayNo", str(f, "PayNo"));
            o.addProperty("CustomerName", str(acc, "CustomerName"));
            o.addProperty("TriBillnumber", str(f, "FeeId"));
            o.addProperty("TriCollectionID", mid);
            o.addProperty("PayDate", str(f, "PayDate"));
            rows.add(o);
        }
        return json(sorted(rows, "PayDate"));
    }

    // ================================================================== NB-IoT

    /** The report `previous` steps back from the latest (0 = latest). */
    private Resp nbiotInfo(Req r) {
        String baseno = r.p("baseno");
        JsonObject acc = accountByBaseNo(baseno);
        if (acc == null || !signOk(r.p("signature"), baseno + r.p("previous") + str(acc, "password"))) {
            return err(SIGN_ERROR);
        }
        List<JsonObject> reports = all("nbiotReports", "Baseno", baseno);
        int previous = parseInt(r.p("previous"), -1);
        if (reports.isEmpty()) {
            return err("该户不是物联网表用户");
        }
        if (previous < 0 || previous >= reports.size()) {
            return err("没有更多的上报记录");
        }
        JsonObject rep = reports.get(reports.size() - 1 - previous);
        JsonObject rc = rep.getAsJsonObject("RetContant").deepCopy();
        JsonObject o = new JsonObject();
        boolean firstKind = str(rc, "packtype").isEmpty() || str(rc, "packtype").contains("乔松");
        if (firstKind) {
            o.addProperty("packtype", str(rep, "packtype"));
            rc.addProperty("meterid", str(acc, "Meterid"));
            rc.add("priceTable", priceTable(acc, rc));
            rc.addProperty("PriceInfo", priceInfo(acc));
        } else {
            o.addProperty("Mtmeterid", str(rep, "Mtmeterid"));
            o.addProperty("RdOrder", str(rep, "RdOrder"));
            rc.addProperty("PriceInfo", priceInfo(acc));
        }
        o.addProperty("billnumber", str(rep, "billnumber"));
        o.addProperty("meterid", str(acc, "Meterid"));
        o.addProperty("Baseno", baseno);
        o.addProperty("IMEI", str(rep, "IMEI"));
        o.add("RetContant", rc);
        o.addProperty("OpDate", str(rep, "OpDate"));
        return json(one(o));
    }

    private JsonObject priceTable(JsonObject acc, JsonObject rc) {
        JsonArray bill = new JsonArray();
        JsonArray tiers = tiersOf(acc);
        String cur = "";
        BigDecimal pos = dec(meterByBaseNo(str(acc, "Baseno")), "yearBought");
        for (JsonElement e : tiers) {
            JsonObject t = e.getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("price", str(t, "price"));
            b.addProperty("stepnum", str(t, "upTo"));
            bill.add(b);
            if (cur.isEmpty() && (str(t, "upTo").isEmpty() || pos.compareTo(dec(t, "upTo")) < 0)) {
                cur = str(t, "price");
            }
        }
        JsonObject one = new JsonObject();
        one.add("bill", bill);
        one.addProperty("cycle", "12");
        one.addProperty("strdate", "01-01");
        one.addProperty("isAdjDiff", "0");
        one.addProperty("isChgAmount", "0");
        one.addProperty("isIntegerDate", "1");
        JsonObject two = new JsonObject();
        two.add("bill", bill.deepCopy());
        two.addProperty("cycle", "12");
        two.addProperty("strdate", "01-01");
        two.addProperty("isAdjDiff", "0");
        JsonObject pt = new JsonObject();
        pt.add("stableone", one);
        pt.add("stabletwo", two);
        pt.addProperty("CoolUseSum", str(rc, "usesum"));
        pt.addProperty("CurPrice", cur);
        return pt;
    }

    private String priceInfo(JsonObject acc) {
        StringBuilder sb = new StringBuilder(str(acc, "PriceType"));
        for (JsonElement e : tiersOf(acc)) {
            JsonObject t = e.getAsJsonObject();
            sb.append(" ").append(str(t, "upTo").isEmpty() ? "以上" : "≤" + str(t, "upTo")).append(":").append(str(t, "price"));
        }
        return sb.toString();
    }

    /** After a paid NB-IoT top-up the meter reports the raised balance. */
    private void addNbiotReport(JsonObject acc, JsonObject order, BigDecimal gas, BigDecimal gasMoney, String date) {
        List<JsonObject> reports = all("nbiotReports", "Baseno", str(acc, "Baseno"));
        if (reports.isEmpty()) {
            return;
        }
        JsonObject rep = reports.get(reports.size() - 1).deepCopy();
        JsonObject rc = rep.getAsJsonObject("RetContant");
        boolean money = "1".equals(str(acc, "WorkModel"));
        BigDecimal add = money ? gasMoney : gas;
        rep.addProperty("billnumber", newNo("NB"));
        rep.addProperty("OpDate", date);
        if (rc.has("amountnum")) {
            rc.addProperty("amountnum", fmt(dec(rc, "amountnum").add(add)));
            rc.addProperty("BuyMoneySum", fmt(dec(rc, "BuyMoneySum").add(gasMoney)));
            rc.addProperty("BuyNumSum", fmt(dec(rc, "BuyNumSum").add(money ? BigDecimal.ZERO : gas)));
            rc.addProperty("meterdatetime", date);
        } else {
            rc.addProperty("hisbuynum", str(rc, "totalbuynum"));
            rc.addProperty("hisbuymoney", str(rc, "totalbuymoney"));
            rc.addProperty(money ? "remainmoney" : "remainnum", fmt(dec(rc, money ? "remainmoney" : "remainnum").add(add)));
            rc.addProperty("buynum", fmt(gas));
            rc.addProperty("buymoney", fmt(gasMoney));
            rc.addProperty("totalbuynum", fmt(dec(rc, "totalbuynum").add(gas)));
            rc.addProperty("totalbuymoney", fmt(dec(rc, "totalbuymoney").add(gasMoney)));
            rc.addProperty("orderno", str(order, "OrederID"));
            rc.addProperty("lastret", "充值成功");
        }
        nbiotReports().add(rep);
    }

    // ================================================================== safety check

    private JsonObject openTask(String mid) {
        List<JsonObject> open = allWithout("checkTasks", "meterid", mid, "closed");
        return open.isEmpty() ? null : open.get(0);
    }

    /** The account's open self-check task. */
    private Resp checkTaskQuery(Req r) {
        String mid = r.p("meterid");
        JsonObject acc = signedAccount(r, mid);
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        JsonObject t = openTask(mid);
        if (t == null) {
            return err("没有待完成的安检任务");
        }
        JsonObject m = meterByBaseNo(str(acc, "Baseno"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"RowNumber", "BillId", "CheckBatch", "SumAcc", "CheckStaTime", "CheckEndTime",
                "Plandate", "Planner", "CheckType", "DispatchToPerson", "GasRegulator", "Orientation", "lastSafeMemo"}) {
            o.addProperty(k, str(t, k));
        }
        o.addProperty("printtag", "");
        o.addProperty("Auditer", "");
        o.addProperty("Auditdate", "");
        o.addProperty("AuditTag", "");
        o.addProperty("AuditConclusion", "");
        o.addProperty("AppID", "");
        o.addProperty("meterid", mid);
        o.addProperty("customername", str(acc, "CustomerName"));
        o.addProperty("areaname", str(acc, "Area"));
        o.addProperty("Village", str(acc, "Village"));
        o.addProperty("metertype", str(acc, "MeterType"));
        o.addProperty("metername", str(acc, "MeterName"));
        o.addProperty("installaddr", str(acc, "InstallAddr"));
        o.addProperty("usetype", str(acc, "usetype"));
        o.addProperty("baseno", str(acc, "Baseno"));
        o.addProperty("status", "待检");
        o.addProperty("telephone", str(acc, "telephone"));
        o.addProperty("personid", str(acc, "personid"));
        o.addProperty("StopNum", m == null ? "" : str(m, "buySumNum"));
        o.addProperty("StopMoney", m == null ? "" : str(m, "buySumMoney"));
        o.addProperty("cnstatus", str(acc, "Acctstat"));
        o.addProperty("offsetfun", "");
        return json(one(o));
    }

    /** The check-item template (the app keeps the items of its task's type). */
    private Resp checkItemModel(Req r) {
        if (signedAccount(r, r.p("meterid")) == null) {
            return err(SIGN_ERROR);
        }
        return json(db.getAsJsonArray("checkItems").deepCopy());
    }

    private JsonObject taskForSave(Req r, String batchParam) {
        String mid = r.p("meterid");
        String batch = r.p(batchParam);
        if (signedAccount(r, mid + batch) == null) {
            return null;
        }
        JsonObject t = checkTask(batch);
        return t != null && mid.equals(str(t, "meterid")) ? t : null;
    }

    /** PUTSAFECHECKHITEM and PUTSAFECHECKHEAD on the task named by CheckBatch while it is open. */
    private Resp checkSave(Req r) {
        JsonObject t = taskForSave(r, "CheckBatch");
        if (t == null) {
            return err("安检任务不存在或签名错误");
        }
        if (t.get("closed").getAsBoolean()) {
            return err("该安检任务已完成");
        }
        return "/PUTSAFECHECKHEAD".equals(r.path) ? checkSaveHead(r, t) : checkSaveItems(r, t);
    }

    /** The results, sent as a JSON string holding the array text. */
    private Resp checkSaveItems(Req r, JsonObject t) {
        JsonArray items;
        try {
            JsonElement e = JsonParser.parseString(r.p("checkitems"));
            if (e.isJsonPrimitive()) {
                e = JsonParser.parseString(e.getAsString());
            }
            items = e.getAsJsonArray();
        } catch (Exception ex) {
            return err("检查条目格式不正确");
        }
        if (items.size() == 0) {
            return err("没有检查条目");
        }
        t.add("items", items);
        t.addProperty("itemsCheckType", r.p("CheckType"));
        return checkOk("检查条目已保存");
    }

    /** The sheet head; saving it completes the task, so the next query finds none. */
    private Resp checkSaveHead(Req r, JsonObject t) {
        JsonObject head = new JsonObject();
        for (String k : new String[]{"sheetno", "CheckType", "checkdate", "usersign", "conclusion"}) {
            head.addProperty(k, r.p(k));
        }
        t.add("head", head);
        t.addProperty("closed", true);
        t.addProperty("status", "已检");
        return checkOk("安检单已保存");
    }

    /** Photos of the check, stored under its task. */
    private Resp checkSaveImages(Req r) {
        JsonObject t = taskForSave(r, "BatchNo");
        if (t == null) {
            return err("安检任务不存在或签名错误");
        }
        if (r.files.isEmpty()) {
            return err("没有收到照片");
        }
        if (!t.has("images")) {
            t.add("images", new JsonArray());
        }
        for (GasCodec.Part p : r.files) {
            t.getAsJsonArray("images").add(image(p, r.p("filetype")));
        }
        return checkOk("照片已保存");
    }

    /** The safety-check saves answer "OK" in backerrorinfo, which the app takes as success. */
    private static Resp checkOk(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("backerrorinfo", "OK");
        o.addProperty("backsucessinfo", message);
        return json(one(o));
    }

    private static JsonObject image(GasCodec.Part p, String fileType) {
        JsonObject o = new JsonObject();
        o.addProperty("name", p.name);
        o.addProperty("filename", p.filename);
        o.addProperty("contentType", p.contentType);
        o.addProperty("filetype", fileType);
        o.addProperty("size", p.data.length);
        o.addProperty("data", Base64.getEncoder().encodeToString(p.data));
        return o;
    }

    // ================================================================== installation

    /** The installation types, for a valid ID number signed with its check character. */
    private Resp engTypes(Req r) {
        String pid = r.p("personid");
        if (!GasCodec.personIdValid(pid)) {
            return err("身份证号码不正确");
        }
        if (!signOk(r.p("signature"), pid + GasCodec.computePersonId(pid))) {
            return err("签名错误");
        }
        return json(nameRows("engTypes", "EngType"));
    }

    /** The names the data lists in table, each as a row {key: name}. */
    private JsonArray nameRows(String table, String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject o = new JsonObject();
            o.addProperty(key, e.getAsString());
            out.add(o);
        }
        return out;
    }

    private static final String BZ_SIGN_NAMES = "Affirm+App_Address+App_Area+App_Contact+App_ContactTel+App_Customer"
            + "+App_EngType+App_familynum+App_Flow+App_Personid+App_UseType+App_Village+AppID+IsEndFlow+meterid";

    /** Stores the application and answers its AppID and engineering number. */
    private Resp installApply(Req r) {
        String[][] required = {
                {"App_Contact", "联系人不能为空"}, {"App_ContactTel", "联系电话不能为空"},
                {"App_Personid", "身份证号码不能为空"}, {"App_Address", "安装地址不能为空"},
                {"App_EngType", "报装类别不能为空"}, {"App_familynum", "用气人数不能为空"}};
        for (String[] f : required) {
            if (r.p(f[0]).trim().isEmpty()) {
                return err(f[1]);
            }
        }
        String pid = r.p("App_Personid");
        if (!GasCodec.personIdValid(pid)) {
            return err("身份证号码不正确");
        }
        String plain = GasCodec.signString(BZ_SIGN_NAMES, r.rawQuery) + GasCodec.computePersonId(pid);
        if (!signOk(r.p("signature"), plain)) {
            return err("签名错误");
        }
        if (!db.getAsJsonArray("engTypes").contains(new JsonPrimitive(r.p("App_EngType")))) {
            return err("报装类别不正确");
        }
        JsonObject a = new JsonObject();
        a.addProperty("AppID", newNo("BZ"));
        a.addProperty("EngNo", newNo("GC"));
        for (String k : new String[]{"Affirm", "App_Address", "App_Contact", "App_ContactTel", "App_EngType",
                "App_familynum", "App_Personid", "App_UseType"}) {
            a.addProperty(k, r.p(k));
        }
        a.addProperty("AppDate", now());
        a.addProperty("status", "已受理");
        a.add("images", new JsonArray());
        applications().add(a);
        JsonObject o = new JsonObject();
        o.addProperty("AppID", str(a, "AppID"));
        o.addProperty("EngNo", str(a, "EngNo"));
        return json(one(o));
    }

    /** ID-card photos of an application. */
    private Resp installImages(Req r) {
        String appId = r.p("AppID");
        String pid = r.p("personid");
        JsonObject a = find("installApplications", "AppID", appId);
        if (a == null || !pid.equals(str(a, "App_Personid"))) {
            return err("报装申请不存在");
        }
        if (!signOk(r.p("Signature"), appId + "13" + pid + GasCodec.computePersonId(pid))) {
            return err("签名错误");
        }
        if (r.files.isEmpty()) {
            return err("没有收到照片");
        }
        for (GasCodec.Part p : r.files) {
            a.getAsJsonArray("images").add(image(p, "报装-身份证"));
        }
        a.addProperty("ImgCount", r.p("ImgCount"));
        return ok("照片已上传");
    }

    // ================================================================== gas-use type

    private Resp changeUseType(Req r) {
        String mid = r.p("meterid");
        String infotype = r.p("infotype");
        JsonObject acc = accountByMeterId(mid);
        if (acc == null) {
            return err(SIGN_ERROR);
        }
        String pw = str(acc, "password");
        switch (infotype) {
            case "0":
            case "1":
            case "6":
                if (!signOk(r.p("signature"), infotype + mid + pw)) {
                    return err(SIGN_ERROR);
                }
                return "0".equals(infotype) ? json(one(userInfo(acc)))
                        : "1".equals(infotype) ? json(latestUseTypeApp(mid)) : json(nameRows("useTypes", "pricetype"));
            case "2":
                if (!signOk(r.p("signature"), r.p("billno") + "2" + r.p("items") + mid + r.p("optype") + pw)) {
                    return err(SIGN_ERROR);
                }
                return useTypePerform(r, acc);
            case "3":
                return useTypeImages(r, acc);
            default:
                return err("不支持的业务类型");
        }
    }

    private JsonObject userInfo(JsonObject acc) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(acc, "CustomerName"));
        o.addProperty("personid", str(acc, "personid"));
        o.addProperty("telephone", str(acc, "telephone"));
        o.addProperty("usetype", str(acc, "usetype"));
        o.addProperty("baseno", str(acc, "Baseno"));
        o.addProperty("customerid", str(acc, "Meterid"));
        o.addProperty("areaname", str(acc, "Area"));
        o.addProperty("Village", str(acc, "Village"));
        o.addProperty("installaddr", str(acc, "InstallAddr"));
        return o;
    }

    private JsonObject latestApp(String mid) {
        List<JsonObject> apps = all("useTypeApplications", "meterid", mid);
        return apps.isEmpty() ? null : apps.get(apps.size() - 1);
    }

    private JsonArray latestUseTypeApp(String mid) {
        JsonObject a = latestApp(mid);
        JsonArray out = new JsonArray();
        if (a != null) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"billno", "meterid", "AppMan", "AppPersonID", "AppTelephone", "oldUseType",
                    "ChgToUseType", "Reason", "Operator", "AppDate", "Step", "PicNum", "Conclusion", "Illustration",
                    "isNeedChgMeter", "Auditer", "AuditDate", "baseno", "Process", "Finisher", "FinishDate"}) {
                v.addProperty(k, str(a, k));
            }
            out.add(v);
        }
        return out;
    }

    private static Resp billnoAnswer(JsonObject app, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("billno", str(app, "billno"));
        o.addProperty("meterid", str(app, "meterid"));
        o.addProperty("backsuccessinfo", message);
        return json(one(o));
    }

    /** optype 1 creates or updates the draft (Step "1"); optype 2 submits it (Step "2"). */
    private Resp useTypePerform(Req r, JsonObject acc) {
        String mid = str(acc, "Meterid");
        String billno = r.p("billno");
        String optype = r.p("optype");
        JsonObject app = billno.isEmpty() ? null : find("useTypeApplications", "billno", billno);
        if (!billno.isEmpty() && (app == null || !mid.equals(str(app, "meterid")))) {
            return err("申请单不存在");
        }
        if ("2".equals(optype)) {
            if (app == null) {
                return err("申请单不存在");
            }
            if ("1".equals(str(app, "Step"))) {
                app.addProperty("Step", "2");
                app.addProperty("Process", "待审核");
            }
            return billnoAnswer(app, "申请已提交");
        }
        if (!"1".equals(optype)) {
            return err("不支持的操作类型");
        }
        JsonObject items;
        try {
            items = JsonParser.parseString(r.p("items")).getAsJsonObject();
        } catch (Exception e) {
            return err("申请内容格式不正确");
        }
        String to = str(items, "chgtousetype");
        if (str(items, "appman").isEmpty()) {
            return err("申请人不能为空");
        }
        if (str(items, "apptelephone").isEmpty()) {
            return err("联系电话不能为空");
        }
        if (to.isEmpty()) {
            return err("请选择变更后的用气性质");
        }
        if (!db.getAsJsonArray("useTypes").contains(new JsonPrimitive(to))) {
            return err("用气性质不正确");
        }
        if (to.equals(str(acc, "usetype"))) {
            return err("变更后的用气性质与原用气性质相同");
        }
        if (app == null) {
            app = latestApp(mid);
        }
        if (app != null && !"1".equals(str(app, "Step"))) {
            return err("您已经申请过了");
        }
        if (app == null) {
            app = new JsonObject();
            app.addProperty("billno", newNo("BG"));
            app.addProperty("meterid", mid);
            app.addProperty("baseno", str(acc, "Baseno"));
            app.addProperty("AppDate", now());
            app.addProperty("Step", "1");
            app.addProperty("PicNum", "0");
            app.add("images", new JsonArray());
            useTypeApplications().add(app);
        }
        app.addProperty("AppMan", str(items, "appman"));
        app.addProperty("AppPersonID", str(items, "apppersonid"));
        app.addProperty("AppTelephone", str(items, "apptelephone"));
        app.addProperty("oldUseType", str(acc, "usetype"));
        app.addProperty("ChgToUseType", to);
        app.addProperty("Reason", str(items, "reason"));
        app.addProperty("Operator", r.p("Operator"));
        app.addProperty("Conclusion", str(items, "conclusion"));
        app.addProperty("Illustration", str(items, "illustration"));
        app.addProperty("isNeedChgMeter", str(items, "isneedchgmeter"));
        app.addProperty("Process", "草稿");
        app.addProperty("items", r.p("items"));
        return billnoAnswer(app, "申请已保存");
    }

    /** Photos of an application; items arrive URL-encoded and are signed decoded. */
    private Resp useTypeImages(Req r, JsonObject acc) {
        String mid = str(acc, "Meterid");
        String billno = r.p("billno");
        String itemsRaw = r.p("items");
        String items = itemsRaw.startsWith("{") ? itemsRaw : GasCodec.percentDecode(itemsRaw, true);
        if (!signOk(r.p("signature"), billno + "3" + items + mid + r.p("optype") + str(acc, "password"))) {
            return err(SIGN_ERROR);
        }
        JsonObject app = find("useTypeApplications", "billno", billno);
        if (app == null || !mid.equals(str(app, "meterid"))) {
            return err("申请单不存在");
        }
        if (r.files.isEmpty()) {
            return err("没有收到照片");
        }
        for (GasCodec.Part p : r.files) {
            app.getAsJsonArray("images").add(image(p, "变更用气性质"));
        }
        app.addProperty("PicNum", String.valueOf(app.getAsJsonArray("images").size()));
        return billnoAnswer(app, "照片已上传");
    }

    // ================================================================== small helpers

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

}
