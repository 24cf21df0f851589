/*
 * Blocks of one day as getBlocks returns them, newest first; length equals the number returned.
 */
package beans;

public class IVBlockSummary {
    private IVBlock[] blocks;
    private int length;

    public IVBlock[] getBlocks() {
        return this.blocks;
    }

    public void setBlocks(IVBlock[] blocks) {
        this.blocks = blocks;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

}
