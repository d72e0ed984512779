/*
 * Stand-in for the two SOAP services that the app calls, http://webservice.example/WebService.asmx
 * and https://service.example/Service.asmx, which can't be had here. It listens on 127.0.0.1, port
 * 80 (http) and 443 (https, with the self-signed key that build/aapt.sh makes in
 * target/service.p12); stubs/hosts points the two host names at it. It reads each SOAP 1.1 request
 * (the operation element and its parameters) and computes the reply from the request and the
 * plain data files in stubs/service/data. Run alone: java -cp target/test-classes stub.SoapService
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * handle parses each request with namespaces on. It takes the first element inside the envelope's
 * first child as the operation, requires the SOAPAction header, quotes removed, to equal that
 * operation's namespace plus local name, and maps each child element's local name to its text;
 * answer then chooses the reply by namespace and operation. The data files are read afresh on
 * every call, so edits take effect without a restart. Any exception while parsing or answering
 * becomes a SOAP fault with status 500, while an unknown member, an unknown type or an empty year
 * is a normal result of "-" or "--". The result text goes into NameResult inside NameResponse, in
 * the request's namespace.
 */
public class SoapService implements HttpHandler {

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String WEBSERVICE = "http://webservice.example/";
    static final String SERVICE = "http://service.example/";
    static final Path DATA = Paths.get(System.getProperty("stub.data", "stubs/service/data"));
    static final Path KEY = Paths.get(System.getProperty("stub.key", "target/service.p12"));
    static final char[] PASSWORD = "changeit".toCharArray();

    public static void main(String[] args) throws Exception {
        try {
            start();
        } catch (BindException e) {
            System.out.println("Ports 80 and 443 are taken: a stand-in is running there already");
            return;
        }
        System.out.println("SOAP service stand-in on 127.0.0.1:80 and 127.0.0.1:443");
    }

    /**
     * Surefire's listener: before the first test it starts the stand-in in a JVM of its own (in the
     * test JVM, Robolectric's security providers break the server's TLS) and waits until it listens.
     */
    public static class Starter extends RunListener {
        @Override
        public void testRunStarted(Description description) throws Exception {
            String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
            String classes = Paths.get(SoapService.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                    .toString();
            Process service = new ProcessBuilder(java, "-cp", classes, SoapService.class.getName())
                    .redirectErrorStream(true).redirectOutput(new File("target/service.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(service::destroy));
            for (int i = 0; i < 100; i++) {
                try (Socket socket = new Socket("127.0.0.1", 443)) {
                    return;
                } catch (IOException e) {
                    Thread.sleep(100);
                }
            }
            throw new IOException("The SOAP service stand-in did not start: see target/service.log");
        }
    }

    public static void start() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", new SoapService());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEY)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", new SoapService());
        http.start();
        https.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String xml;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element operation = children(children(envelope).get(0)).get(0);
            String ns = operation.getNamespaceURI();
            String name = operation.getLocalName();
            String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            if (!action.equals(ns + name)) {
                throw new IllegalArgumentException("SOAPAction " + action + " does not name " + ns + name);
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (Element p : children(operation)) {
                params.put(p.getLocalName(), p.getTextContent());
            }
            xml = "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><" + name + "Response xmlns=\"" + ns
                    + "\"><" + name + "Result>" + escape(answer(ns, name, params)) + "</" + name
                    + "Result></" + name + "Response></soap:Body></soap:Envelope>";
        } catch (Exception e) {
            status = 500;
            xml = "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><soap:Fault><faultcode>soap:Client"
                    + "</faultcode><faultstring>" + escape(e.toString()) + "</faultstring></soap:Fault>"
                    + "</soap:Body></soap:Envelope>";
        }
        byte[] body = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply's text for one operation of either service. */
    static String answer(String ns, String operation, Map<String, String> p) throws IOException {
        String op = ns + operation;
        if (op.equals(SERVICE + "VerificaLoginPER")) {
            String[] m = member(p.get("User"));
            return m != null && m[1].equals(p.get("Pass")) ? m[2] : "-";
        }
        if (op.equals(SERVICE + "AlrarelAgratiPensione")) {
            return pensione(p.get("VALORI"));
        }
        if (!ns.equals(WEBSERVICE)) {
            throw new IllegalArgumentException("No operation " + op);
        }
        switch (operation) {
            case "AlrarelAgrariNewsTes":
                return join(rows("news"), 0, "]");
            case "AlrarelAgrariAnni":
                String file = kind(p.get("TIP"));
                if (file == null) {
                    return "-";
                }
                Set<String> years = new LinkedHashSet<>();
                for (String[] r : rows(file)) {
                    years.add(r[0]);
                }
                return String.join("@", years);
            case "AlrarelAgrariCircolariTes":
                return ofYear("circolari", p.get("ANNO"));
            case "AlrarelAgrariDelibereTes":
                return ofYear("delibere", p.get("ANNO"));
            case "AlrarelAgrariBilanci":
                return ofYear("bilanci", p.get("ANNO"));
            case "AlrarelAgrariDatiPerito":
                String[] m = member(p.get("MAT"));
                return m == null ? "-" : String.join(";", List.of(m).subList(4, 14));
            case "AlrarelAgrariMontante":
                return ofMember("montante", p.get("MAT"));
            case "AlrarelAgrariEC":
                return ofMember("ec", p.get("MAT"));
            case "AlrarelAgrariEC_ANN":
                return ofMember("ec_ann", p.get("MAT"));
            default:
                throw new IllegalArgumentException("No operation " + op);
        }
    }

    /**
     * The projected pension for "matricola;contSogg;rivalutazione": the member's montante grows a
     * year at a time by the rivalutazione (a percentage) plus contSogg, and each age from the larger
     * of the member's age and 57 up to 70 gets montante x coefficient / 100 a year, 13 months.
     */
    static String pensione(String valori) throws IOException {
        String[] v = (valori == null ? "" : valori).split(";", -1);
        String[] member = member(v[0]);
        if (member == null) {
            return "-";
        }
        try {
            String[] mont = newest(rowsOf("montante", v[0]));
            List<String[]> ec = rowsOf("ec", v[0]);
            double montante = number(mont[10]);
            double rivalutazione = number(mont[2]);
            double contSogg = v.length > 1 && !v[1].trim().isEmpty() ? number(v[1]) : number(newest(ec)[8]);
            double rivMontante = v.length > 2 && !v[2].trim().isEmpty() ? number(v[2]) : rivalutazione;
            double contribuzione = 0;
            for (String[] r : ec) {
                contribuzione += number(r[11]);
            }
            int eta = Period.between(LocalDate.parse(member[3]), LocalDate.now()).getYears();
            Map<Integer, String> coefficienti = new LinkedHashMap<>();
            for (String[] r : rows("coefficienti")) {
                coefficienti.put(Integer.valueOf(r[0]), r[1]);
            }
            StringBuilder righe = new StringBuilder();
            double m = montante;
            for (int age = eta; age <= 70; age++) {
                if (age > eta) {
                    m = m * (1 + rivMontante / 100) + contSogg;
                }
                if (age >= Math.max(eta, 57)) {
                    String coeff = coefficienti.get(age);
                    double annua = m * number(coeff) / 100;
                    righe.append(';').append(String.join("@", String.valueOf(age), coeff, amount(m),
                            amount(annua), amount(annua / 13)));
                }
            }
            return String.join("@", "Montante", "Rivalutazione", "Età", "Contributo soggettivo", "Anzianità",
                    "Rivalutazione montante", "Contribuzione", "Montante accumulato", amount(montante),
                    plain(rivalutazione), String.valueOf(eta), plain(contSogg), String.valueOf(ec.size()),
                    plain(rivMontante), amount(contribuzione), amount(m)) + righe;
        } catch (RuntimeException e) {
            // A value that is not a number, or a member with no montante or EC rows.
            return "-";
        }
    }

    static String kind(String tip) {
        return "B".equals(tip) ? "bilanci" : "C".equals(tip) ? "circolari" : "D".equals(tip) ? "delibere" : null;
    }

    /** A year's items, "--" if it holds none: a line with the year alone lists it with nothing in it. */
    static String ofYear(String file, String anno) throws IOException {
        List<String[]> items = rows(file).stream().filter(r -> r[0].equals(anno) && r.length > 1)
                .collect(Collectors.toList());
        return items.isEmpty() ? "--" : join(items, 1, "]");
    }

    static String ofMember(String file, String matricola) throws IOException {
        return member(matricola) == null ? "-" : join(rowsOf(file, matricola), 1, ";");
    }

    static String[] member(String matricola) throws IOException {
        for (String[] r : rows("members")) {
            if (r[0].equals(matricola)) {
                return r;
            }
        }
        return null;
    }

    static List<String[]> rowsOf(String file, String matricola) throws IOException {
        return rows(file).stream().filter(r -> r[0].equals(matricola)).collect(Collectors.toList());
    }

    static String[] newest(List<String[]> rows) {
        return rows.stream().max(Comparator.comparing((String[] r) -> r[1])).get();
    }

    /** The lines of a data file, fields split on '|'; '#' starts a comment line. */
    static List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve(file + ".txt"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\\|", -1));
            }
        }
        return rows;
    }

    static String join(List<String[]> rows, int from, String separator) {
        return rows.stream().map(r -> String.join("@", List.of(r).subList(from, r.length)))
                .collect(Collectors.joining(separator));
    }

    /** A plain decimal with "," or "." as decimal mark. */
    static double number(String s) {
        return new BigDecimal(s.trim().replace(',', '.')).doubleValue();
    }

    static String amount(double d) {
        return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.ITALY)).format(d);
    }

    static String plain(double d) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ITALY)).format(d);
    }

    static List<Element> children(Node parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                list.add((Element) n);
            }
        }
        return list;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
