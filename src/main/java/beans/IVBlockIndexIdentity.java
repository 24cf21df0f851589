/*
 * Holds the hash that getBlockHash returns for a block height.
 */
package beans;

public class IVBlockIndexIdentity {
    private String blockHash;

    public String getBlockHash() {
        return this.blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

}
