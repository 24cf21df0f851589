// Example: prints what the API server at args[0]/args[1] tells of the chain and of the address args[2].

import beans.IVBlock;
import beans.IVInfo;
import beans.IVUnspentOutput;
import client.InsightClient;

public class Example {

    public static void main(String[] args) {
        InsightClient client = new InsightClient(args[0], args[1]);
        IVInfo info = client.getInfo();
        // getBlocks returns a floating-point count, so the cast prints 2 rather than 2.0.
        System.out.println("network " + info.getNetwork() + ", blocks " + (int) info.getBlocks());
        System.out.println("best block " + client.getBestBlockHash().getBestblockhash());
        IVBlock block = client.getBlock(1);
        System.out.println("block 1 " + block.getHash() + " with txs " + String.join(", ", block.getTx()));
        // getBalance returns an Integer that is null when the server cannot answer, and that
        // prints as "null".
        System.out.println("balance of " + args[2] + ": " + client.getBalance(args[2]) + " satoshis");
        for (IVUnspentOutput out : client.getUnspentOutputsFromMultipleAddresses(new String[]{args[2]})) {
            System.out.println("unspent " + out.getTxid() + ":" + out.getVout() + " " + out.getAmount());
        }
    }
}
