/*
 * Holds the single value that getDifficulty returns.
 */
package beans;

public class IVDifficulty {
    private double difficulty;

    public double getDifficulty() {
        return this.difficulty;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

}
