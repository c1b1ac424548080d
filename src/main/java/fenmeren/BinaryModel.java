/*
 * Holds the game state: the grid of landed questions (shared with Question through its static
 * bricks), the units to draw, the questions still answerable, the guess and the counters shown in
 * the status bar. Each timer tick calls update, which drops one finished unit, moves the questions
 * and spawns new ones on a fixed delay. Key input edits the guess and calls checkAnswer, and a
 * correct answer removes its question and lowers the column above it.
 */
package fenmeren;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class BinaryModel {
    public List<Unit> unitlist;
    public List<Question> questionlist;
    public int WINDOW_WIDTH;
    public int WINDOW_HEIGHT;
    public StringBuilder guess;
    private int numberOfQuestions;
    private int numberOfCorrectAnswers;
    private Question[][] board;
    private int x;
    private int y;
    public int bricklength;
    public int brickheight;
    private Random random;
    private int newQuestionDelay = 8000; //new question every x millisecond
    private int newQuestionTimer = 0;
    private int nrOfQuestions = 0;
    private ScoreHandler score;
    private boolean gameOver;
    private BinaryLevelHandler level;

    public BinaryModel(int x, int y, int bricklength, int brickheight) {
        board = new Question[x][y];
        System.out.printf("Boarddim = %s , %s \n", board.length, board[0].length);
        random = new Random(23);
        score = new ScoreHandler();
        this.x = x;
        this.y = y;
        this.bricklength = bricklength;
        this.brickheight = brickheight;
        level = new BinaryLevelHandler(this);
        // setBricks must come first because setBrickDimensions reads the board's row count from
        // it. Both must run before the first question is built, since it sizes its font from the
        // brick height.
        Question.setBricks(board);
        Question.setBrickDimensions(bricklength, brickheight);
        unitlist = new LinkedList<>();
        questionlist = new LinkedList<>();
        WINDOW_WIDTH = x*bricklength;
        WINDOW_HEIGHT = y*brickheight;
        guess = new StringBuilder("0");
        // Seeds one question per column, e.g. at x = 0, 266 and 532 for three columns of 266.
        // WINDOW_WIDTH must already be set because isGameOver derives the column width from it.
        for (int i = 0; i < x; i++) {
            addNewQuestion(i*bricklength);
        }
    }

    public void addNewQuestion(int x) {
        // Counts every attempt, including one refused at game over, and is the total shown in the
        // correct/total label.
        setNumberOfQuestions(getNumberOfQuestions() + 1);
        Question q = level.getNewQuestion(x);
        //check if there is a question on top of the new question
        for (Question old : questionlist) {
            int dx = Math.abs(old.x - q.x);
            int dy = Math.abs(old.y - q.y);
            if (dx == 0 && dy < brickheight) {
                q.moveY(-brickheight);
            }
        }
        if (!isGameOver(q)) {
            unitlist.add(q);
            questionlist.add(q);
            nrOfQuestions++;
        }
        else {
            System.out.println("GAME OVER");
            MessageUnit message = new PermanentMessageUnit("Game Over", q.x, WINDOW_HEIGHT/2);
            addMessage(message);
        }
    }

    public void printBoard() {
        for (int y = 0; y < board[0].length; y++) {
            for (int x = 0; x < board.length; x++)
                System.out.printf("%8s %s %s", board[x][y], x, y);
            System.out.println();
        }
    }

    /**
     * Maps q.x to a column (532 / 266 = 2) and reports game over when that column's top cell is
     * occupied. Once set, gameOver stays true for every later call.
     */
    private boolean isGameOver(Question q) {
        int index_x = 0;
        int brick_width = WINDOW_WIDTH/board.length;
        if (q.x > 0)
            index_x = q.x/brick_width;
        System.out.println("x = " + index_x);
        if (board[index_x][0] != null)
            gameOver = true;
        return gameOver;
    }

    public void addNewQuestion() {
        addNewQuestion(bricklength*random.nextInt(x));
    }

    public List<Unit> getUnits() {
        return unitlist;
    }

    public void checkAnswer() {
        String g = guess.toString();
        Question correct = null;
        // Only the first match in list order is scored, so one guess clears at most one of several
        // equal numbers.
        for (Question q : questionlist) {
            if (q.isCorrect(g)) {
                registerCorrectScore(q);
                correct = q;
                break;
            }
        }
        if (correct == null)
            registerIncorrectScore(WINDOW_WIDTH/8, WINDOW_HEIGHT/2);
    }

    /**
     * Move all questions a certain amount of time
     * @param dt Time passed in milliseconds
     */
    public void moveQuestions(int dt) {
        for (Question q : questionlist) {
            q.move(dt);
        }
    }

    /**
     * Removes at most one unit with size <= 0 per call and stops its timer. The removal happens
     * after the loop, so the list is not changed while it is being iterated.
     */
    public void removeDisappearedUnit() {
        Unit removeme = null;
        for (Unit u : unitlist) {
            if (u.size <= 0) {
                removeme = u;
                break;
            }
        }
        if (removeme != null) {
            removeme.stop();
            unitlist.remove(removeme);
        }
    }

    private void removeQuestion(Question q) {
        nrOfQuestions--;
        questionlist.remove(q);
        q.makeDisappear();
    }

    public int getScore() {
        return score.getScore();
    }

    /**
     * The replacement is added before q leaves questionlist, so its overlap check still counts q.
     * Scoring then reads q.hasStopped, which the removal leaves unchanged.
     */
    private void registerCorrectScore(Question q) {
        addNewQuestion();
        setNumberOfCorrectAnswers(getNumberOfCorrectAnswers() + 1);
        removeQuestion(q);
        unitlist.remove(q);
        MessageUnit mess = MessageUnit.createCorrectMessage(q);
        addMessage(mess);
        score.addScore(q);
    }

    public void addMessage(MessageUnit mess) {
        mess.start();
        unitlist.add(mess);
    }

    private void registerIncorrectScore(int x, int y) {
        MessageUnit mess = MessageUnit.createIncorrectMessage(x, y);
        mess.start();
        unitlist.add(mess);
    }

    public void eraseGuess() {
        guess = new StringBuilder("0");
    }

    public void addDigit(char c) {
        guess.append(c);
    }

    /**
     * Keeps the leading "0", so the guess is never empty: "0101" shrinks to "010", then "01", then
     * "0", and stays there.
     */
    public void removeLastDigit() {
        if (guess.length() > 1)
            guess.deleteCharAt(guess.length()-1);
    }

    public String getGuess() {
        return guess.toString();
    }

    public int getNumberOfQuestions() {
        return numberOfQuestions;
    }

    public void setNumberOfQuestions(int numberOfQuestions) {
        this.numberOfQuestions = numberOfQuestions;
    }

    public int getNumberOfCorrectAnswers() {
        return numberOfCorrectAnswers;
    }

    private void setNumberOfCorrectAnswers(int numberOfCorrectAnswers) {
        this.numberOfCorrectAnswers = numberOfCorrectAnswers;
    }

    /**
     * With a 10 ms tick, the timer first exceeds 8000 after 801 ticks; it then spawns one question
     * and keeps the 10 ms remainder.
     */
    public void update(int dmillis) {
        removeDisappearedUnit();
        moveQuestions(dmillis);
        newQuestionTimer += dmillis;
        while (newQuestionTimer > newQuestionDelay) {
            addNewQuestion();
            newQuestionTimer -= newQuestionDelay;
        }
    }

    public int getLevel() {
        return level.levelNumber;
    }
}
