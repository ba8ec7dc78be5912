package stubs.provisioning;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the operator's self-provisioning web service (the XML "Hola"/AutoGestion service that
 * SelfRegistration talks to). It answers each request the app builds ({base}/Hola, Hello,
 * BeginAuthentication, AuthenticationCode, GetTariffs, AttachTariff, GetLoginInfo, GetSubscriptionInfo,
 * SendSMSInfo[WOHE], CancelSubscription[WOHE]) with the XML elements the app parses, and keeps its state
 * in memory: the device sessions (keyed by the IPRS_* headers), the SMS codes it issued, the registered
 * numbers and their subscriptions. The SMS it would send are kept per number and readable with
 * GET {any}/sms?msisdn=N (the last one) so that a run or test can type or deliver the code.
 * Point the app at it with the PTT_PREFS settings hola_url and autogestion_url = http://127.0.0.1:port/Prov.
 */
public final class ProvisioningServer {

    /** The plans offered, in order: reference, id, description, days, price, currency, renewable, renewal mandatory. */
    private static final String[][] TARIFFS = {
            {"T30", "1", "Monthly plan", "30", "0", "USD", "true", "false"},
            {"T365", "2", "Yearly plan", "365", "0", "USD", "true", "true"},
    };
    private static final String SMS_SOURCE = "JalsaNo";
    private static final int CODE_TIMEOUT_S = 120;

    private static HttpServer server;
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, Session> sessions = new HashMap<>();
    private static final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    private static final Map<String, List<String>> smsSent = new HashMap<>();
    /** Address handed out as the PTT server of new subscriptions. */
    private static String pttServerAddress = "127.0.0.1";

    private ProvisioningServer() {}

    private static final class Session {
        String msisdn;
        String code;
        long codeExpiry;
        boolean authenticated;
    }

    private static final class Subscription {
        String username;
        String password;
        String tariffReference;
        boolean recurrent;
        Date commence;
        Date end;
        Date cancelled;
    }

    public static synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ProvisioningServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        sessions.clear();
        subscriptions.clear();
        smsSent.clear();
    }

    public static synchronized void setPttServerAddress(String address) {
        pttServerAddress = address;
    }

    /** The SMS texts sent to msisdn, oldest first. */
    public static synchronized List<String> sentSms(String msisdn) {
        List<String> list = smsSent.get(msisdn);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    /** Whether msisdn holds a subscription that is not cancelled. */
    public static synchronized boolean isRegistered(String msisdn) {
        Subscription s = subscriptions.get(msisdn);
        return s != null && s.cancelled == null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String reply;
        int status = 200;
        String contentType = "text/xml; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getPath();
            String operation = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            params.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (operation.equalsIgnoreCase("sms")) {
                List<String> sms = sentSms(params.getOrDefault("msisdn", ""));
                contentType = "text/plain; charset=utf-8";
                if (sms.isEmpty()) {
                    status = 404;
                    reply = "";
                } else {
                    reply = sms.get(sms.size() - 1);
                }
            } else {
                reply = answer(operation, deviceKey(exchange), params, baseUrl(exchange, path));
            }
        } catch (RuntimeException e) {
            reply = xml("500", "Error: " + e.getMessage(), null, null);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized String answer(String operation, String device, Map<String, String> params, String base) {
        Session session = sessions.computeIfAbsent(device, k -> new Session());
        switch (operation.toLowerCase(Locale.ROOT)) {
            case "hola":
                // a known number continues on this service; otherwise the app must ask for the number
                return xml(session.authenticated ? "200" : "301", "Hola", base, null);
            case "hello":
                if (!session.authenticated) {
                    return xml("201", "MSISDN missing", null, null);
                }
                return isRegistered(session.msisdn)
                        ? xml("202", "Subscription already active", "getlogininfo", null)
                        : xml("200", "Welcome", "getTariffs", null);
            case "beginauthentication":
                return beginAuthentication(session, params.get("MSISDN"));
            case "authenticationcode": {
                String code = params.get("Code");
                if (session.code == null || code == null || System.currentTimeMillis() > session.codeExpiry
                        || !session.code.equals(code.trim())) {
                    return xml("500", "Authentication failed", null, null);
                }
                session.code = null;
                session.authenticated = true;
                return xml("200", "Authenticated", "Hello", null);
            }
            case "gettariffs":
                if (!session.authenticated) {
                    return xml("201", "MSISDN missing", null, null);
                }
                return xml("200", "Choose your plan", "AttachTariff", tariffsXml());
            case "attachtariff":
                return attachTariff(session, params.get("TariffReferenceID"), "true".equalsIgnoreCase(params.get("isRecurrent")));
            case "getlogininfo":
                if (!session.authenticated || !isRegistered(session.msisdn)) {
                    return xml("201", "No active subscription", null, null);
                }
                return xml("200", "Login information", null, loginXml(subscriptions.get(session.msisdn)));
            case "getsubscriptioninfo": {
                Subscription s = subscriptions.get(params.getOrDefault("MSISDN", ""));
                if (s == null) {
                    return xml("204", "Number not registered", null, null);
                }
                return xml("200", "Subscription information", null, subscriptionXml(s));
            }
            case "sendsmsinfo":
            case "sendsmsinfowohe": {
                String msisdn = operation.equalsIgnoreCase("sendsmsinfo") ? session.msisdn : params.get("MSISDN");
                Subscription s = msisdn == null ? null : subscriptions.get(msisdn);
                if (s == null) {
                    return xml("204", "Number not registered", null, null);
                }
                sendSms(msisdn, "User: " + s.username + " Password: " + s.password);
                return xml("200", "Account information sent by SMS", null, null);
            }
            case "cancelsubscription": {
                Subscription s = session.authenticated ? subscriptions.get(session.msisdn) : null;
                if (s == null || s.cancelled != null) {
                    return xml("204", "No active subscription", null, null);
                }
                s.cancelled = new Date();
                s.recurrent = false;
                return xml("200", "Subscription cancelled on " + date(s.cancelled), null, null);
            }
            case "cancelsubscriptionwohe": {
                String msisdn = params.get("MSISDN");
                if (session.authenticated && msisdn != null && msisdn.equals(session.msisdn)) {
                    return xml("200", "Confirm cancellation", "CancelSubscription", null);
                }
                return xml("200", "Authentication required", "BeginAuthentication", null);
            }
            default:
                return xml("504", "Invalid request " + operation, null, null);
        }
    }

    private static String beginAuthentication(Session session, String msisdn) {
        if (msisdn == null || !msisdn.matches("\\d{10,15}")) {
            return xml("201", "Invalid MSISDN", null, null);
        }
        session.msisdn = msisdn;
        session.authenticated = false;
        session.code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        session.codeExpiry = System.currentTimeMillis() + CODE_TIMEOUT_S * 1000L;
        sendSms(msisdn, session.code);
        return xml("200", "Code sent by SMS", "AuthenticationCode",
                "<TimeOutS>" + CODE_TIMEOUT_S + "</TimeOutS><SMSSource>" + SMS_SOURCE + "</SMSSource>");
    }

    private static String attachTariff(Session session, String reference, boolean recurrent) {
        if (!session.authenticated) {
            return xml("201", "MSISDN missing", null, null);
        }
        for (String[] tariff : TARIFFS) {
            if (tariff[0].equals(reference)) {
                Subscription s = new Subscription();
                s.username = session.msisdn + "@ptt.local";
                s.password = newPassword();
                s.tariffReference = reference;
                s.recurrent = recurrent || Boolean.parseBoolean(tariff[7]);
                s.commence = new Date();
                s.end = new Date(s.commence.getTime() + Long.parseLong(tariff[3]) * 24L * 3600L * 1000L);
                subscriptions.put(session.msisdn, s);
                return xml("200", "Subscribed to " + tariff[2], "getlogininfo", null);
            }
        }
        return xml("201", "Unknown tariff", null, null);
    }

    private static String newPassword() {
        String alphabet = "abcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    private static void sendSms(String msisdn, String text) {
        smsSent.computeIfAbsent(msisdn, k -> new ArrayList<>()).add(text);
    }

    private static String tariffsXml() {
        StringBuilder sb = new StringBuilder("<Tariffs>");
        for (String[] t : TARIFFS) {
            sb.append("<Tariff>")
                    .append(el("TariffReference", t[0])).append(el("TariffID", t[1])).append(el("Description", t[2]))
                    .append(el("NumberOfDays", t[3])).append(el("Tariff_price", t[4])).append(el("Currency", t[5]))
                    .append(el("AutoRenewable", t[6])).append(el("AutoRenewableMandatory", t[7]))
                    .append("</Tariff>");
        }
        return sb.append("</Tariffs>").toString();
    }

    private static String loginXml(Subscription s) {
        return "<LoginInformation>" + el("Username", s.username) + el("Password", s.password)
                + el("ServerIP", pttServerAddress) + el("SecondaryServerIP", pttServerAddress) + el("NAT", "30")
                + "</LoginInformation>" + subscriptionXml(s);
    }

    private static String subscriptionXml(Subscription s) {
        return "<SubscriptionInformation>" + el("CommenceTime", date(s.commence)) + el("EndTime", date(s.end))
                + el("AutoRenewal", String.valueOf(s.recurrent)) + el("Msg", "Plan " + s.tariffReference)
                + (s.cancelled != null ? el("CancellationTime", date(s.cancelled)) : "")
                + "</SubscriptionInformation>";
    }

    private static String date(Date d) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(d);
    }

    private static String xml(String retCode, String desc, String continueWs, String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><Response>" + el("RetCode", retCode) + el("Desc", desc)
                + (continueWs != null ? el("ContinueWS", continueWs) : "") + (body != null ? body : "") + "</Response>";
    }

    private static String el(String name, String value) {
        return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
    }

    private static String deviceKey(HttpExchange exchange) {
        return exchange.getRequestHeaders().getFirst("IPRS_IMSI") + "|" + exchange.getRequestHeaders().getFirst("IPRS_IMEI")
                + "|" + exchange.getRequestHeaders().getFirst("IPRS_DEVICE_NAME");
    }

    /** The service address as the client reached it, without the operation. */
    private static String baseUrl(HttpExchange exchange, String path) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + server.getAddress().getPort();
        }
        return "http://" + host + path.substring(0, path.lastIndexOf('/'));
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
