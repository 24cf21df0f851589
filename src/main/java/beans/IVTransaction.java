/*
 * A mutable holder for one transaction as getTransaction and the transaction lists return it, with
 * one getter and setter per field. Values are coins held as doubles, not satoshis. In the test the
 * payment has valueIn 5.0 and valueOut 4.9999, and its fees of 0.0001 is their difference. A
 * coinbase has no inputs and reports fees 0.
 */
package beans;

public class IVTransaction {
    private String txid;
    private String blockhash;
    private int blockheight;
    private int confirmations;
    private long time;
    private double valueIn;
    private double valueOut;
    private double fees;

    public String getTxid() {
        return this.txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public String getBlockhash() {
        return this.blockhash;
    }

    public void setBlockhash(String blockhash) {
        this.blockhash = blockhash;
    }

    public int getBlockheight() {
        return this.blockheight;
    }

    public void setBlockheight(int blockheight) {
        this.blockheight = blockheight;
    }

    public int getConfirmations() {
        return this.confirmations;
    }

    public void setConfirmations(int confirmations) {
        this.confirmations = confirmations;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getValueIn() {
        return this.valueIn;
    }

    public void setValueIn(double valueIn) {
        this.valueIn = valueIn;
    }

    public double getValueOut() {
        return this.valueOut;
    }

    public void setValueOut(double valueOut) {
        this.valueOut = valueOut;
    }

    public double getFees() {
        return this.fees;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

}
