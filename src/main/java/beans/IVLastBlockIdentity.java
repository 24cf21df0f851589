package beans;

public class IVLastBlockIdentity {

    private String synctiphash;
    private String lastblockhash;

    /**
     * Gson runs this constructor and then sets only the keys it finds. A missing key therefore
     * leaves the hash empty rather than null.
     */
    public IVLastBlockIdentity() {
        synctiphash = "";
        lastblockhash = "";
    }

    /**
     * @return the synctiphash
     */
    public String getSyncTipHash() {
        return synctiphash;
    }

    /**
     * @param syncTipHash the synctiphash to set
     */
    public void setSyncTipHash(String syncTipHash) {
        this.synctiphash = syncTipHash;
    }

    /**
     * @return the lastblockhash
     */
    public String getLastBlockHash() {
        return lastblockhash;
    }

    /**
     * @param lastBlockHash the lastblockhash to set
     */
    public void setLastBlockHash(String lastBlockHash) {
        this.lastblockhash = lastBlockHash;
    }

}
