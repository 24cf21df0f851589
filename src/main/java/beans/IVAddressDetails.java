/*
 * Holds the address summary that InsightClient.getAddressDetails builds with Gson, which fills
 * each field from the JSON key spelled exactly like the field and leaves absent keys at 0 or null.
 * Each amount is kept twice, as a double and as an int *Sat count, and the setters keep no link
 * between the two, so setting one leaves its partner unchanged.
 */
package beans;

public class IVAddressDetails {
    private String addrStr;
    private double balance;
    /**
     * Gson rejects a JSON number above Integer.MAX_VALUE (2,147,483,647) for an int field instead
     * of wrapping it, and that exception passes out of getAddressDetails uncaught.
     */
    private int balanceSat;
    private double totalReceived;
    private int totalReceivedSat;
    private double totalSent;
    private int totalSentSat;
    private double unconfirmedBalance;
    private int unconfirmedBalanceSat;
    /**
     * Gson matches this field name letter for letter, so renaming it, or txApperances, stops it
     * being filled unless the JSON key changes with it.
     */
    private int unconfirmedTxApperances;
    private int txApperances;
    /**
     * Left null when the JSON has no transactions key; the getter and setter hand over the same
     * array, so a caller's writes to it reach this object.
     */
    private String[] transactions;

    public String getAddrStr() {
        return this.addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public double getBalance() {
        return this.balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getBalanceSat() {
        return this.balanceSat;
    }

    public void setBalanceSat(int balanceSat) {
        this.balanceSat = balanceSat;
    }

    public double getTotalReceived() {
        return this.totalReceived;
    }

    public void setTotalReceived(double totalReceived) {
        this.totalReceived = totalReceived;
    }

    public int getTotalReceivedSat() {
        return this.totalReceivedSat;
    }

    public void setTotalReceivedSat(int totalReceivedSat) {
        this.totalReceivedSat = totalReceivedSat;
    }

    public double getTotalSent() {
        return this.totalSent;
    }

    public void setTotalSent(double totalSent) {
        this.totalSent = totalSent;
    }

    public int getTotalSentSat() {
        return this.totalSentSat;
    }

    public void setTotalSentSat(int totalSentSat) {
        this.totalSentSat = totalSentSat;
    }

    public double getUnconfirmedBalance() {
        return this.unconfirmedBalance;
    }

    public void setUnconfirmedBalance(double unconfirmedBalance) {
        this.unconfirmedBalance = unconfirmedBalance;
    }

    public int getUnconfirmedBalanceSat() {
        return this.unconfirmedBalanceSat;
    }

    public void setUnconfirmedBalanceSat(int unconfirmedBalanceSat) {
        this.unconfirmedBalanceSat = unconfirmedBalanceSat;
    }

    public int getUnconfirmedTxApperances() {
        return this.unconfirmedTxApperances;
    }

    public void setUnconfirmedTxApperances(int unconfirmedTxApperances) {
        this.unconfirmedTxApperances = unconfirmedTxApperances;
    }

    public int getTxApperances() {
        return this.txApperances;
    }

    public void setTxApperances(int txApperances) {
        this.txApperances = txApperances;
    }

    public String[] getTransactions() {
        return this.transactions;
    }

    public void setTransactions(String[] transactions) {
        this.transactions = transactions;
    }

}
