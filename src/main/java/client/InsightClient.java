/*
 * Wraps a block-explorer REST API: each read builds a URL from the fixed prefix plus a path,
 * fetches the body through getRawData, and either lets Gson map the JSON onto a bean or parses the
 * first line as a boolean or integer. Failures differ by style: Gson-based methods pass on
 * getRawData's RuntimeException, plain-value methods catch everything and return null, and
 * postTransaction returns fixed error strings. getBlock(int) chains two requests, resolving the
 * height to a hash first.
 */
package client;

import beans.IVAddressDetails;
import beans.IVBestBlockIdentity;
import beans.IVBlock;
import beans.IVBlockIndexIdentity;
import beans.IVBlockSummary;
import beans.IVDifficulty;
import beans.IVInfo;
import beans.IVLastBlockIdentity;
import beans.IVTransaction;
import beans.IVTransactionCollection;
import beans.IVTransactionSummary;
import beans.IVUnspentOutput;

import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class InsightClient {

    private String url;
    private HttpURLConnection connector;

    public InsightClient(String url, String endpoint) {
        // The parts are joined with one slash; for base B and endpoint api the prefix is B/api,
        // and every query starts with a slash, so getInfo requests B/api/status?q=getInfo.
        this.url = url + "/" + endpoint;
    }

    /**
     * Sends rawTransaction unchanged as the body, so the caller supplies the full JSON payload.
     * Outcomes are told apart only by the returned string: a txid on HTTP 200, "Error getting
     * txid." on any other status, "Error writing transaction." on any exception.
     */
    public String postTransaction(String rawTransaction) {
        String txidResult = "";
        try {
            URL queryURL = new URL(this.url + "/tx/send");
            HttpURLConnection conn = (HttpURLConnection) queryURL.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Content-Length", String.valueOf(rawTransaction.length()));
            OutputStream os = conn.getOutputStream();
            os.write(rawTransaction.getBytes());
            os.flush();
            os.close();
            StringBuilder sb = new StringBuilder();
            int result = conn.getResponseCode();
            if (result == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                br.close();
                JSONObject json = new JSONObject(sb.toString());
                // A 200 body without a txid key makes getString throw, which lands in the catch
                // and yields the write-error string.
                txidResult = json.getString("txid");
            } else {
                txidResult = "Error getting txid.";
                conn.disconnect();
            }
        } catch (Exception ex) {
            Logger.getLogger(InsightClient.class.getName()).log(Level.SEVERE, null, ex);
            System.err.println("Get Rekt : " + ex.getMessage());
            txidResult = "Error writing transaction.";
        }
        return txidResult;
    }

    public IVInfo getInfo() {
        return new GsonBuilder().create().fromJson(getRawData("/status?q=getInfo"), IVInfo.class);
    }

    public IVDifficulty getDifficulty() {
        return new GsonBuilder().create().fromJson(getRawData("/status?q=getDifficulty"), IVDifficulty.class);
    }

    public IVBestBlockIdentity getBestBlockHash() {
        return new GsonBuilder().create().fromJson(getRawData("/status?q=getBestBlockHash"), IVBestBlockIdentity.class);
    }

    public IVLastBlockIdentity getLastBlockHash() {
        return new GsonBuilder().create().fromJson(getRawData("/status?q=getLastBlockHash"), IVLastBlockIdentity.class);
    }

    public Boolean getAddressValidation(String address) {
        try {
            // parseBoolean gives true only for the text true in any case; an empty body makes
            // readLine return null, which parses to false, while a failed request returns null.
            return Boolean.parseBoolean(getRawData("/addr-validate/" + address).readLine());
        } catch (Exception ex) {
            return null;
        }
    }

    public IVAddressDetails getAddressDetails(String address, boolean showTransactions, int fromTX, int toTX) {
        // The flag is inverted: showTransactions true sends noTxList=0, so address A with true, 0
        // and 10 requests /addr/A?noTxList=0&from=0&to=10.
        int noTxList = (showTransactions) ? 0 : 1;
        return new GsonBuilder().create().fromJson(getRawData("/addr/" + address + "?noTxList=" + noTxList + "&from=" + fromTX + "&to=" + toTX), IVAddressDetails.class);
    }

    public Integer getBalance(String address) {
        try {
            // Only the first line is parsed as a whole int; a decimal point, a value above
            // Integer.MAX_VALUE or a failed request all give null, so null alone does not say
            // which.
            return Integer.parseInt(getRawData("/addr/" + address + "/balance").readLine());
        } catch (Exception ex) {
            return null;
        }
    }

    public Integer getTotalReceived(String address) {
        try {
            return Integer.parseInt(getRawData("/addr/" + address + "/totalReceived").readLine());
        } catch (Exception ex) {
            return null;
        }
    }

    public Integer getTotalSent(String address) {
        try {
            return Integer.parseInt(getRawData("/addr/" + address + "/totalSent").readLine());
        } catch (Exception ex) {
            return null;
        }
    }

    public Integer getUnconfirmedBalance(String address) {
        try {
            return Integer.parseInt(getRawData("/addr/" + address + "/unconfirmedBalance").readLine());
        } catch (Exception ex) {
            return null;
        }
    }

    public IVUnspentOutput getUnspentOutputs(String address) {
        // An empty JSON array throws ArrayIndexOutOfBoundsException here, and an empty body, which
        // Gson maps to null, throws NullPointerException.
        return getUnspentOutputsFromMultipleAddresses(new String[]{address})[0];
    }

    public IVUnspentOutput[] getUnspentOutputsFromMultipleAddresses(String[] addresses) {
        // Addresses are joined with commas into one path segment, so {a, b} requests
        // /addrs/a,b/utxo.
        return new GsonBuilder().create().fromJson(getRawData("/addrs/" + String.join(",", addresses) + "/utxo"), IVUnspentOutput[].class);
    }

    public IVBlock getBlock(String hash) {
        return new GsonBuilder().create().fromJson(getRawData("/block/" + hash), IVBlock.class);
    }

    public IVBlock getBlock(int index) {
        // Costs two round trips: getBlockHash turns the height into a hash, then the block is
        // fetched by that hash.
        return new GsonBuilder().create().fromJson(getRawData("/block/" + getBlockHash(index).getBlockHash()), IVBlock.class);
    }

    public IVBlockSummary getBlocks(Date date, int limit) {
        // The date is formatted in the JVM's default time zone, so the same Date can name
        // different days on differently configured machines.
        String query = "/blocks?blockDate=" + new SimpleDateFormat("yyyy-MM-dd").format(date);
        // A limit of zero or below leaves the parameter out entirely.
        if (limit > 0) {
            query += "&limit=" + limit;
        }
        return new GsonBuilder().create().fromJson(getRawData(query), IVBlockSummary.class);
    }

    public IVBlockIndexIdentity getBlockHash(int index) {
        return new GsonBuilder().create().fromJson(getRawData("/block-index/" + index), IVBlockIndexIdentity.class);
    }

    public IVTransaction getTransaction(String id) {
        return new GsonBuilder().create().fromJson(getRawData("/tx/" + id), IVTransaction.class);
    }

    public IVTransactionSummary getTransactionsByBlockHash(String blockhash) {
        return new GsonBuilder().create().fromJson(getRawData("/txs?block=" + blockhash), IVTransactionSummary.class);
    }

    public IVTransactionSummary getTransactionsByAddress(String address) {
        return new GsonBuilder().create().fromJson(getRawData("/txs?address=" + address), IVTransactionSummary.class);
    }

    public IVTransactionCollection getTransactions(String[] addresses, int from, int to) {
        return new GsonBuilder().create().fromJson(getRawData("/addrs/" + String.join(",", addresses) + "?from=" + from + "&to=" + to), IVTransactionCollection.class);
    }

    // Get Raw data from query
    public BufferedReader getRawData(String query) {
        // Throws on any failure, an HTTP error status too, with it as the cause. The body is read
        // whole and the connection released, so the reader needs no closing.
        URLConnection conn = null;
        try {
            URL queryURL = new URL(this.url + query);
            conn = queryURL.openConnection();
            conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:25.0) Gecko/20100101 Firefox/25.0");
            try (BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                // Lines are split on any terminator and rejoined with \n, dropping the final one,
                // so a body of a\r\nb\n comes back as a\nb.
                return new BufferedReader(new StringReader(String.join("\n", in.lines().toArray(String[]::new))));
            }
        } catch (Exception ex) {
            System.err.println("Get Rekt : " + ex.getMessage());
            Logger.getLogger(InsightClient.class.getName()).log(Level.SEVERE, null, ex);
            // conn stays null if building the URL failed, and instanceof is false for null, so
            // this test also covers that case.
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
            throw new RuntimeException(ex);
        }
    }

}
