/*
 * One page of the transactions that touch several addresses. items runs from index from up to but
 * not including to, while totalItems counts them all: with from 1 and to 3 the test gets 2 of 4.
 */
package beans;

public class IVTransactionCollection {
    private int totalItems;
    private int from;
    private int to;
    private IVTransaction[] items;

    public int getTotalItems() {
        return this.totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public int getFrom() {
        return this.from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return this.to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public IVTransaction[] getItems() {
        return this.items;
    }

    public void setItems(IVTransaction[] items) {
        this.items = items;
    }

}
