/*
 * A plain mutable holder for one block as getBlock returns it, looked up by height or by hash,
 * with one getter and setter per field and no checks of its own. IVBlockSummary carries an array
 * of these for the blocks of one day.
 */
package beans;

public class IVBlock {
    private String hash;
    private int height;
    private int size;
    private long time;
    /**
     * Transaction ids in block order; the test expects block 1 to list its coinbase before the
     * payment.
     */
    private String[] tx;
    private int txlength;
    private double difficulty;
    /**
     * Block 1 under a tip at height 2 gives 2 in the test, so the block itself is counted.
     */
    private int confirmations;
    /**
     * Null for block 0, which has no predecessor, as the test checks.
     */
    private String previousblockhash;
    private String nextblockhash;

    public String getHash() {
        return this.hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String[] getTx() {
        return this.tx;
    }

    public void setTx(String[] tx) {
        this.tx = tx;
    }

    public int getTxlength() {
        return this.txlength;
    }

    public void setTxlength(int txlength) {
        this.txlength = txlength;
    }

    public double getDifficulty() {
        return this.difficulty;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public int getConfirmations() {
        return this.confirmations;
    }

    public void setConfirmations(int confirmations) {
        this.confirmations = confirmations;
    }

    public String getPreviousblockhash() {
        return this.previousblockhash;
    }

    public void setPreviousblockhash(String previousblockhash) {
        this.previousblockhash = previousblockhash;
    }

    public String getNextblockhash() {
        return this.nextblockhash;
    }

    public void setNextblockhash(String nextblockhash) {
        this.nextblockhash = nextblockhash;
    }

}
