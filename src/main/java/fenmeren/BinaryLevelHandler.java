/*
 * Holds the level settings and builds each new question through a BinaryQuestionGenerator with
 * values below maxInt; update can also spawn questions on its own delay.
 */
package fenmeren;

public class BinaryLevelHandler {
    public int levelNumber = 1;
    public int delay = 2000;
    public int maxInt = 32;
    private int newQuestionTimer = 0;
    private BinaryModel model;
    private BinaryQuestionGenerator generator;

    public BinaryLevelHandler(BinaryModel model) {
        this.model = model;
        generator = new BinaryQuestionGenerator();
    }

    public Question getNewQuestion(int x) {
        return generator.getNewQuestion(x, maxInt);
    }

    public void update(int dmillis) {
        newQuestionTimer += dmillis;
        // The comparison is strict, so exactly 2000 ms waits for another tick; 4500 ms adds two
        // questions and keeps 500.
        while(newQuestionTimer > delay) {
            model.addNewQuestion();
            newQuestionTimer -= delay;
        }
    }

}
