package beans;

/**
 * Gson fills both fields by name. Without a txs key the array stays null and pagesTotal stays 0.
 */
public class IVTransactionSummary {

    private int pagesTotal;
    private IVTransaction[] txs;

    /**
     * @return the pagesTotal
     */
    public int getPagesTotal() {
        return pagesTotal;
    }

    /**
     * @param pagesTotal the pagesTotal to set
     */
    public void setPagesTotal(int pagesTotal) {
        this.pagesTotal = pagesTotal;
    }

    /**
     * @return the txs
     */
    public IVTransaction[] getTxs() {
        return txs;
    }

    /**
     * @param txs the txs to set
     */
    public void setTxs(IVTransaction[] txs) {
        this.txs = txs;
    }

}
