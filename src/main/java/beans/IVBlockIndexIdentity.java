package beans;

/**
 * The hash of the block at a height, from /block-index/HEIGHT.
 */
public class IVBlockIndexIdentity {
    private String blockHash;

    public String getBlockHash() {
        return this.blockHash;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }

}
