/*
 * Holds the single bestblockhash value that InsightClient.getBestBlockHash maps from the status
 * JSON through Gson.
 */
package beans;

public class IVBestBlockIdentity {
    private String bestblockhash;

    public String getBestblockhash() {
        return bestblockhash;
    }

    public void setBestblockhash(String bestblockhash) {
        this.bestblockhash = bestblockhash;
    }

}
