/*
 * Adds each answered question's binary length, doubled if it was answered before landing.
 */
package fenmeren;

public class ScoreHandler {
    private int score = 0;

    public int getScore() {
        return score;
    }

    public void addScore(Question q) {
        int value = q.getScore();
        if (q.hasStopped())
            score += value;
        else
            score += 2*value;
    }
}
