// Stand-in for the block-explorer REST API server that InsightClient calls, which cannot be had here.
// It serves 127.0.0.1 under any endpoint name and computes every answer from a chain file (see README).

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

public class InsightStub {

    static class Chain { String network; Block[] blocks; Tx[] mempool; }
    static class Block { String hash; long time; int size; double difficulty; Tx[] txs; }
    static class Tx { String txid; In[] vin; Out[] vout; transient Block block; transient int height = -1; }
    static class In { String txid; int vout; }
    static class Out { String address; long satoshis; }

    private final Gson gson = new Gson();
    private final Chain chain;
    private final int tip;
    private final List<Tx> txs = new ArrayList<>(); // newest first: the mempool, then the tip's txs down to block 0's
    private final Map<String, Tx> byId = new HashMap<>();
    private final long loaded = System.currentTimeMillis() / 1000; // when the mempool's txs were seen

    /** Starts the stand-in on the port (0 = a free one) and returns the port it is bound to. */
    public static int start(int port, String chainFile) throws IOException {
        InsightStub stub = new InsightStub(chainFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in API server on http://127.0.0.1:" + start(Integer.parseInt(args[0]), args[1]));
    }

    InsightStub(String chainFile) throws IOException {
        chain = gson.fromJson(new String(Files.readAllBytes(Paths.get(chainFile)), StandardCharsets.UTF_8), Chain.class);
        tip = chain.blocks.length - 1;
        for (int h = 0; h <= tip; h++) {
            for (Tx tx : chain.blocks[h].txs) {
                tx.block = chain.blocks[h];
                tx.height = h;
                txs.add(0, tx);
            }
        }
        for (Tx tx : chain.mempool) txs.add(0, tx);
        txs.forEach(tx -> byId.put(tx.txid, tx));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            body = answer(ex);
        } catch (NoSuchElementException e) {
            status = 404;
            body = "Not found";
        } catch (Exception e) {
            status = 400;
            body = "Bad request";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private String answer(HttpExchange ex) throws Exception {
        String[] p = ex.getRequestURI().getPath().split("/"); // "", endpoint, what, argument, sub
        Map<String, String> q = new HashMap<>();
        if (ex.getRequestURI().getQuery() != null) {
            for (String kv : ex.getRequestURI().getQuery().split("&")) {
                String[] a = kv.split("=", 2);
                q.put(a[0], a.length > 1 ? a[1] : "");
            }
        }
        String what = p.length > 2 ? p[2] : "", arg = p.length > 3 ? p[3] : "", sub = p.length > 4 ? p[4] : null;
        // This stub neither parses nor broadcasts the transaction: any even-length hex string gets
        // as txid its bytes hashed twice with SHA-256 and reversed, unlike the real server, which
        // hands the raw transaction to its node and refuses one the node rejects.
        if (ex.getRequestMethod().equals("POST") && what.equals("tx") && arg.equals("send")) {
            JsonObject o = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            String hex = o.get("rawtx").getAsString();
            if (!hex.matches("([0-9a-fA-F]{2})+")) throw new IllegalArgumentException();
            byte[] raw = new BigInteger("01" + hex, 16).toByteArray();
            byte[] id = sha256d(Arrays.copyOfRange(raw, 1, raw.length));
            StringBuilder txid = new StringBuilder();
            for (int i = 31; i >= 0; i--) txid.append(String.format("%02x", id[i]));
            return gson.toJson(map("txid", txid.toString()));
        }
        switch (what) {
            case "status":
                Block top = chain.blocks[tip];
                switch (String.valueOf(q.get("q"))) {
                    case "getInfo":
                        // This stub answers getInfo with only blocks, difficulty, testnet and
                        // network, while the real server also reports fields such as version,
                        // connections and relayfee.
                        return gson.toJson(map("blocks", tip, "difficulty", top.difficulty,
                                "testnet", !"livenet".equals(chain.network), "network", chain.network));
                    case "getDifficulty":
                        return gson.toJson(map("difficulty", top.difficulty));
                    case "getBestBlockHash":
                        return gson.toJson(map("bestblockhash", top.hash));
                    case "getLastBlockHash":
                        return gson.toJson(map("synctiphash", top.hash, "lastblockhash", top.hash));
                }
                break;
            case "addr-validate":
                return String.valueOf(valid(arg));
            case "addr":
            case "addrs":
                Set<String> addrs = addresses(arg);
                List<Tx> all = touching(addrs);
                int[] s = bounds(all.size(), q);
                if ("utxo".equals(sub)) {
                    List<Object> utxos = new ArrayList<>();
                    Set<String> spent = txs.stream().flatMap(tx -> Arrays.stream(tx.vin)).map(in -> in.txid + ":" + in.vout).collect(Collectors.toSet());
                    for (Tx tx : all) {
                        for (int n = 0; n < tx.vout.length; n++) {
                            Out o = tx.vout[n];
                            if (addrs.contains(o.address) && !spent.contains(tx.txid + ":" + n)) {
                                utxos.add(map("address", o.address, "txid", tx.txid, "vout", n, "amount", o.satoshis / 1e8,
                                        "satoshis", o.satoshis, "height", tx.height, "confirmations", confirmations(tx.height)));
                            }
                        }
                    }
                    return gson.toJson(utxos);
                }
                if (what.equals("addrs") && sub == null) {
                    return gson.toJson(map("totalItems", all.size(), "from", s[0], "to", s[1],
                            "items", all.subList(s[0], s[1]).stream().map(this::txJson).toArray()));
                }
                long[] f = figures(all, addrs);
                if (sub == null) {
                    Map<String, Object> m = map("addrStr", arg, "balance", (f[0] - f[1]) / 1e8, "balanceSat", f[0] - f[1],
                            "totalReceived", f[0] / 1e8, "totalReceivedSat", f[0], "totalSent", f[1] / 1e8, "totalSentSat", f[1],
                            "unconfirmedBalance", f[2] / 1e8, "unconfirmedBalanceSat", f[2], "txApperances", f[3], "unconfirmedTxApperances", f[4]);
                    if ("0".equals(q.get("noTxList"))) m.put("transactions", all.subList(s[0], s[1]).stream().map(tx -> tx.txid).toArray());
                    return gson.toJson(m);
                }
                int i = Arrays.asList("totalReceived", "totalSent", "unconfirmedBalance").indexOf(sub);
                if (sub.equals("balance")) return String.valueOf(f[0] - f[1]);
                if (i >= 0) return String.valueOf(f[i]);
                break;
            case "block":
                return gson.toJson(blockJson(height(arg)));
            case "block-index":
                int h = Integer.parseInt(arg);
                if (h < 0 || h > tip) throw new NoSuchElementException();
                return gson.toJson(map("blockHash", chain.blocks[h].hash));
            case "blocks":
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                day.setTimeZone(TimeZone.getTimeZone("UTC"));
                List<Object> blocks = new ArrayList<>();
                int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : Integer.MAX_VALUE;
                for (int b = tip; b >= 0 && blocks.size() < limit; b--) {
                    if (day.format(new Date(chain.blocks[b].time * 1000)).equals(q.get("blockDate"))) blocks.add(blockJson(b));
                }
                return gson.toJson(map("blocks", blocks, "length", blocks.size()));
            case "tx":
                if (byId.containsKey(arg)) return gson.toJson(txJson(byId.get(arg)));
                break;
            case "txs":
                List<Tx> list = q.containsKey("block") ? Arrays.asList(chain.blocks[height(q.get("block"))].txs)
                        : q.containsKey("address") ? touching(addresses(q.get("address"))) : null;
                if (list == null) break;
                // This stub always returns the first ten transactions and ignores any pageNum
                // query, unlike the real server, which serves the page that pageNum selects.
                return gson.toJson(map("pagesTotal", (list.size() + 9) / 10,
                        "txs", list.stream().limit(10).map(this::txJson).toArray()));
        }
        throw new NoSuchElementException();
    }

    /** The addresses of a comma-joined list; one that fails base58check gives status 400. */
    private static Set<String> addresses(String list) throws Exception {
        Set<String> addrs = new HashSet<>(Arrays.asList(list.split(",")));
        for (String a : addrs) if (!valid(a)) throw new IllegalArgumentException();
        return addrs;
    }

    /** Confirmed satoshis received and sent, the mempool's net change, confirmed and mempool tx counts. */
    private long[] figures(List<Tx> touching, Set<String> addrs) {
        long[] f = new long[5];
        for (Tx tx : touching) {
            boolean pool = tx.block == null;
            f[pool ? 4 : 3]++;
            for (Out o : tx.vout) if (addrs.contains(o.address)) f[pool ? 2 : 0] += o.satoshis;
            for (In in : tx.vin) {
                Out o = source(in);
                if (addrs.contains(o.address)) f[pool ? 2 : 1] += pool ? -o.satoshis : o.satoshis;
            }
        }
        return f;
    }

    private boolean touches(Tx tx, Set<String> addrs) {
        return Arrays.stream(tx.vout).anyMatch(o -> addrs.contains(o.address))
                || Arrays.stream(tx.vin).anyMatch(in -> addrs.contains(source(in).address));
    }

    /** The output that an input spends. */
    private Out source(In in) {
        return byId.get(in.txid).vout[in.vout];
    }

    /** The txs that touch any of the addresses, newest first. */
    private List<Tx> touching(Set<String> addrs) {
        return txs.stream().filter(tx -> touches(tx, addrs)).collect(Collectors.toList());
    }

    /** The slice from "from" up to "to" of a list of that size, where a "to" of 0 or none means to the end. */
    private static int[] bounds(int size, Map<String, String> q) {
        int to = Integer.parseInt(q.getOrDefault("to", "0"));
        to = to <= 0 ? size : Math.min(to, size);
        return new int[]{Math.min(Integer.parseInt(q.getOrDefault("from", "0")), to), to};
    }

    private int height(String hash) {
        for (int h = 0; h <= tip; h++) if (chain.blocks[h].hash.equals(hash)) return h;
        throw new NoSuchElementException();
    }

    private int confirmations(int height) {
        return height < 0 ? 0 : tip - height + 1;
    }

    private Map<String, Object> blockJson(int h) {
        Block b = chain.blocks[h];
        return map("hash", b.hash, "height", h, "size", b.size, "time", b.time,
                "tx", Arrays.stream(b.txs).map(tx -> tx.txid).toArray(), "txlength", b.txs.length,
                "difficulty", b.difficulty, "confirmations", confirmations(h),
                "previousblockhash", h > 0 ? chain.blocks[h - 1].hash : null, "nextblockhash", h < tip ? chain.blocks[h + 1].hash : null);
    }

    private Map<String, Object> txJson(Tx tx) {
        long in = 0, out = 0;
        for (In i : tx.vin) in += source(i).satoshis;
        for (Out o : tx.vout) out += o.satoshis;
        // This stub's transaction carries no vin, vout or size, unlike the real server's, which
        // lists each input and output.
        return map("txid", tx.txid, "blockhash", tx.block == null ? null : tx.block.hash, "blockheight", tx.height,
                "confirmations", confirmations(tx.height), "time", tx.block == null ? loaded : tx.block.time, "valueIn", in / 1e8, "valueOut", out / 1e8,
                "fees", tx.vin.length == 0 ? 0 : (in - out) / 1e8);
    }

    /** Base58check: the address decodes to 25 bytes whose last 4 start the double SHA-256 of the first 21. */
    static boolean valid(String address) throws Exception {
        BigInteger n = BigInteger.ZERO;
        int zeros = 0;
        for (char c : address.toCharArray()) {
            int d = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".indexOf(c);
            if (d < 0) return false;
            if (c == '1' && n.signum() == 0) zeros++;
            n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(d));
        }
        if (zeros + (n.bitLength() + 7) / 8 != 25) return false;
        byte[] b = n.toByteArray(), full = new byte[25];
        System.arraycopy(b, b.length - (25 - zeros), full, zeros, 25 - zeros);
        byte[] check = sha256d(Arrays.copyOfRange(full, 0, 21));
        return Arrays.equals(Arrays.copyOfRange(full, 21, 25), Arrays.copyOfRange(check, 0, 4));
    }

    private static byte[] sha256d(byte[] data) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        return sha.digest(sha.digest(data));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
