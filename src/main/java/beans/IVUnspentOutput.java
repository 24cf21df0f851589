/*
 * One unspent output, named by the txid that made it and its index vout, with its value both as a
 * double amount and as an integer count of satoshis. The test reads 199990000 satoshis for A's
 * change and 0 confirmations for an output of a transaction not yet in a block.
 */
package beans;

public class IVUnspentOutput {
    private String address;
    private String txid;
    /**
     * Index of the output within its transaction; the example prints it as txid:vout.
     */
    private int vout;
    private double amount;
    private int satoshis;
    private int height;
    private int confirmations;

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTxid() {
        return this.txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public int getVout() {
        return this.vout;
    }

    public void setVout(int vout) {
        this.vout = vout;
    }

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getSatoshis() {
        return this.satoshis;
    }

    public void setSatoshis(int satoshis) {
        this.satoshis = satoshis;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getConfirmations() {
        return this.confirmations;
    }

    public void setConfirmations(int confirmations) {
        this.confirmations = confirmations;
    }

}
