import static org.junit.Assert.*;

import beans.*;
import client.InsightClient;
import java.util.Arrays;
import java.util.Date;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * InsightClient against the stand-in on stubs/chain.json: A pays 3 of 5 coins to B in block 1, and B
 * pays 1 of those 3 to C in the mempool.
 */
public class InsightClientTest {

    static final String A = "mjWn9643XDVEQ4gLoxxohLxnAYcrV6J6Hv", B = "msLokYF79U7Wc7m7CYMiBznBwgiQHDBjqT",
            C = "mnTcBphzJmpGDkMgYCmDHH3LmEXDfs5KXz";
    static final String BLOCK0 = "c02c0b965e023abee808f2b548d8d5193a8b5229be6f3121a6f16e2d41a449b3",
            BLOCK1 = "7dc96f776c8423e57a2785489a3f9c43fb6e756876d6ad9a9cac4aa4e72ec193",
            BLOCK2 = "4814d92093ac8a0f4a2163ab87dee509ba306a58f5888be0edcb2fcd0712028b";
    static final String COINBASE0 = "16ef341a4061732fa5ab9d789c131072a94a69f8ed669d1569880f513132e3be",
            COINBASE1 = "116f82cff46692e40432cb020ee2b0b26575101c330759a91ec128b3fbf07046",
            PAYMENT = "dcf58500b4b4e83ee475f94c870eaf8dd8151b1718570ff03b87d0d0e5b8211d",
            COINBASE2 = "4001b45114bd3f5bca4caf94ea3d91445641f8141045e2c2251cd5d81384c458",
            MEMPOOL = "f1b856fe40768ea29b563f4ff41939066a2fff1b3938acb828034c68f5854bb2";
    static final Date DAY_OF_BLOCKS_0_AND_1 = new Date(1765022400000L); // 2025-12-06 12:00 UTC

    static InsightClient client;

    @BeforeClass
    public static void startStandIn() throws Exception {
        client = new InsightClient("http://127.0.0.1:" + InsightStub.start(0, "stubs/chain.json"), "insight-api");
    }

    static String[] txids(IVTransaction[] txs) {
        return Arrays.stream(txs).map(IVTransaction::getTxid).toArray(String[]::new);
    }

    @Test
    public void info() {
        IVInfo info = client.getInfo();
        assertEquals("testnet", info.getNetwork());
        assertTrue(info.isTestnet());
        assertEquals(2, info.getBlocks(), 0);
    }

    @Test
    public void difficulty() {
        assertEquals(1.5, client.getDifficulty().getDifficulty(), 0);
    }

    @Test
    public void bestBlockHash() {
        assertEquals(BLOCK2, client.getBestBlockHash().getBestblockhash());
    }

    @Test
    public void lastBlockHash() {
        IVLastBlockIdentity last = client.getLastBlockHash();
        assertEquals(BLOCK2, last.getSyncTipHash());
        assertEquals(BLOCK2, last.getLastBlockHash());
    }

    @Test
    public void addressValidationChecksTheChecksum() {
        assertTrue(client.getAddressValidation(A));
        // Swapping the last character keeps length and alphabet, so only the checksum can reject
        // it.
        assertFalse(client.getAddressValidation(A.substring(0, 33) + "w"));
    }

    @Test
    public void addressDetailsWithAndWithoutTransactions() {
        IVAddressDetails details = client.getAddressDetails(B, false, 0, 0);
        // 800000000 is the 3 coins from PAYMENT plus 5 from COINBASE1; the mempool spend is left
        // out of this confirmed balance.
        assertEquals(800000000, details.getBalanceSat());
        assertEquals(2, details.getTxApperances());
        assertEquals(1, details.getUnconfirmedTxApperances());
        assertNull(details.getTransactions());
        // The expected list leaves out the mempool transaction, the newest of B's three.
        assertArrayEquals(new String[]{PAYMENT, COINBASE1}, client.getAddressDetails(B, true, 1, 0).getTransactions());
    }

    @Test
    public void balances() {
        // A got 5 coins from the block-0 coinbase and 1.9999 back as change from PAYMENT,
        // 699990000 in all; PAYMENT spent the 5, so 500000000 is sent and 199990000 left, the
        // missing 0.0001 being the fee.
        assertEquals(Integer.valueOf(199990000), client.getBalance(A));
        assertEquals(Integer.valueOf(699990000), client.getTotalReceived(A));
        assertEquals(Integer.valueOf(500000000), client.getTotalSent(A));
        // B's net change in the mempool: its 3-coin output is spent and 1.9998 comes back, giving
        // -1.0002 coins, so this figure can be negative.
        assertEquals(Integer.valueOf(-100020000), client.getUnconfirmedBalance(B));
    }

    @Test
    public void balanceTheServerCannotAnswerIsNull() {
        // A string that fails validation makes getBalance give null instead of throwing.
        assertNull(client.getBalance("not-an-address"));
    }

    @Test
    public void unspentOutputsLeaveOutWhatTheMempoolSpends() {
        IVUnspentOutput change = client.getUnspentOutputs(A);
        assertEquals(PAYMENT, change.getTxid());
        assertEquals(199990000, change.getSatoshis());
        IVUnspentOutput[] outputs = client.getUnspentOutputsFromMultipleAddresses(new String[]{A, B});
        // B's 3-coin output from PAYMENT is absent because the mempool transaction spends it,
        // although that spend is unconfirmed; MEMPOOL's own output to B is listed first.
        assertArrayEquals(new String[]{MEMPOOL, PAYMENT, COINBASE1},
                Arrays.stream(outputs).map(IVUnspentOutput::getTxid).toArray());
        assertEquals(0, outputs[0].getConfirmations());
    }

    @Test
    public void blockByHashAndByHeight() {
        assertEquals(BLOCK1, client.getBlockHash(1).getBlockHash());
        IVBlock block = client.getBlock(1);
        assertEquals(BLOCK1, block.getHash());
        assertArrayEquals(new String[]{COINBASE1, PAYMENT}, block.getTx());
        assertEquals(2, block.getConfirmations());
        assertEquals(BLOCK0, block.getPreviousblockhash());
        assertEquals(BLOCK2, block.getNextblockhash());
        assertNull(client.getBlock(BLOCK0).getPreviousblockhash());
    }

    @Test
    public void blocksOfADayNewestFirstWithALimit() {
        // Blocks 0 and 1 fall on that day and come newest first, so a limit of 1 keeps block 1.
        IVBlockSummary limited = client.getBlocks(DAY_OF_BLOCKS_0_AND_1, 1);
        assertEquals(1, limited.getLength());
        assertEquals(BLOCK1, limited.getBlocks()[0].getHash());
        // A limit of 0 is expected to return both blocks, so 0 acts as no limit.
        assertEquals(2, client.getBlocks(DAY_OF_BLOCKS_0_AND_1, 0).getLength());
    }

    @Test
    public void transaction() {
        IVTransaction payment = client.getTransaction(PAYMENT);
        // Coin fractions such as 4.9999 are not exact in binary, hence the 1e-9 tolerance.
        assertEquals(5.0, payment.getValueIn(), 1e-9);
        assertEquals(4.9999, payment.getValueOut(), 1e-9);
        assertEquals(0.0001, payment.getFees(), 1e-9);
        assertEquals(2, payment.getConfirmations());
    }

    @Test
    public void transactionsOfABlockAndOfAnAddress() {
        IVTransactionSummary ofBlock = client.getTransactionsByBlockHash(BLOCK1);
        assertEquals(1, ofBlock.getPagesTotal());
        assertArrayEquals(new String[]{COINBASE1, PAYMENT}, txids(ofBlock.getTxs()));
        // The coinbase spends no inputs, so its fee is 0.
        assertEquals(0, ofBlock.getTxs()[0].getFees(), 0);
        assertArrayEquals(new String[]{PAYMENT, COINBASE0}, txids(client.getTransactionsByAddress(A).getTxs()));
    }

    @Test
    public void transactionsOfSeveralAddressesFromTo() {
        // A or C appear in four transactions; from 1 to 3 keeps only indexes 1 and 2.
        IVTransactionCollection collection = client.getTransactions(new String[]{A, C}, 1, 3);
        assertEquals(4, collection.getTotalItems());
        assertEquals(1, collection.getFrom());
        assertEquals(3, collection.getTo());
        assertArrayEquals(new String[]{COINBASE2, PAYMENT}, txids(collection.getItems()));
    }

    @Test
    public void postTransactionAndARefusedOne() {
        assertEquals("994f4b7ddcc2180b32d1776548675615b4c029b90056472101ee6484712d7b67",
                client.postTransaction("{\"rawtx\": \"0100\"}"));
        assertEquals("Error getting txid.", client.postTransaction("{\"rawtx\": \"not hex\"}"));
    }
}
