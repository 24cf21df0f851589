/*
 * Carries the status fields that InsightClient.getInfo maps from JSON with Gson, which keys on the
 * lowercase field names and not on the accessor names. So protocolversion, timeoffset and relayfee
 * must keep their spelling even though their accessors say ProtocolVersion, TimeOffset and
 * RelayFee.
 */
package beans;

public class IVInfo {
    private float version;
    private float protocolversion;
    /**
     * Counts are stored as float, exact only up to 16,777,216; a block count of 16,777,217 reads
     * back as 16,777,216.
     */
    private float blocks;
    private float timeoffset;
    private float connections;
    private String proxy;
    private float difficulty;
    /**
     * Stays false when the JSON lacks the key, the same as an explicit false.
     */
    private boolean testnet;
    private float relayfee;
    /**
     * errors and proxy stay null, not empty, when missing from the JSON.
     */
    private String errors;
    private String network;

    public float getVersion() {
        return version;
    }

    public void setVersion(float version) {
        this.version = version;
    }

    public float getProtocolVersion() {
        return protocolversion;
    }

    public void setProtocolVersion(float protocolVersion) {
        this.protocolversion = protocolVersion;
    }

    public float getBlocks() {
        return blocks;
    }

    public void setBlocks(float blocks) {
        this.blocks = blocks;
    }

    public float getTimeOffset() {
        return timeoffset;
    }

    public void setTimeOffset(float timeOffset) {
        this.timeoffset = timeOffset;
    }

    public float getConnections() {
        return connections;
    }

    public void setConnections(float connections) {
        this.connections = connections;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public float getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(float difficulty) {
        this.difficulty = difficulty;
    }

    public boolean isTestnet() {
        return testnet;
    }

    public void setTestnet(boolean testnet) {
        this.testnet = testnet;
    }

    public float getRelayFee() {
        return relayfee;
    }

    public void setRelayFee(float relayFee) {
        this.relayfee = relayFee;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

}
