/*
 * A falling brick showing a decimal number whose binary form is the answer. All questions share a
 * static grid and brick size that the model sets, and setBrickDimensions must follow setBricks
 * because it reads the row count. move lets a question fall until it lands on another one or
 * passes stopAt, then snaps it to its cell and records it in the grid. stop lowers everything
 * stacked above it by one cell.
 */
package fenmeren;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Question extends Unit implements ActionListener {
    public String question;
    public String answer;
    private Font f;
    public Color c;
    private Timer timer;
    private double sizefactor;
    private double dsize = 0.1;
    public double dv = 0.05;
    private double float_y;
    public static int stopAt = 350;
    private boolean stopped;
    public static Question[][] bricks;
    public static int brickX, brickY;

    public static void setBricks (Question[][] bricks) {
        Question.bricks = bricks;
    }

    public static void setBrickDimensions(int x, int y) {
        brickX = x;
        brickY = y;
        // Keeps the last row free for the guess: with 62-pixel bricks and 8 rows, questions stop
        // once y passes 372.
        stopAt = brickY*(bricks[0].length-2);
    }

    Question(String q, String a, int x) {
        question = q;
        answer = a;
        this.x = x;
        // float_y is still 0 here, so each question starts at the top edge.
        y = (int)float_y;
        f = new Font("Times",Font.BOLD, brickY);
        c = new Color(255,255,255);
        timer = new Timer(10, this);
        sizefactor = 0;
    }

    /**
     * Spaces and leading zeros are dropped before comparing, so "0 0101" matches "101". An
     * all-zero guess becomes "0" and matches the answer for 0.
     */
    public boolean isCorrect(String guess) {
        String trimmed = removeStartingZeroes(removeSpaces(guess));
        return trimmed.equalsIgnoreCase(answer);
    }

    public static String removeSpaces(String s) {
        return s.replaceAll("[ \t\n]", "");
    }

    public static String removeStartingZeroes(String s) {
        if (s.startsWith("0")) {
            s = s.replaceFirst("0*", "");
            if (s.length() == 0)
                return "0";
            else
                return s;
        }
        else
            return s;
    }



    @Override
    public void draw(Graphics g) {
        g.setFont(f);
        g.setColor(c);
        BinaryView.drawCenteredString(g, question, f, x, y, brickX, brickY);
    }

    public void makeDisappear() {
        stop();
    }

    public double fontsize(double x){
        return -x*x/14.0 + 1;
    }

    public void actionPerformed(ActionEvent e) {
        size = (int)(brickY*fontsize(sizefactor));
        f = new Font("Courier", Font.BOLD, size);
        sizefactor += dsize;
    }

    @Override
    public void stop() {
        lowerQuestionsOver();
        timer.stop();
    }

    /**
     * Move the question based on time
     * @param dt Time passed in milliseconds
     */
    public void move(int dt) {
        if (stopped)
            return;
        int indexX = x/brickX;
        int indexY = y/brickY;
            //Landed on a question below
        if (y > 0 && bricks[indexX][indexY+1] != null) {
            bricks[indexX][indexY] = this;
            stopped = true;
        }

        else if (y > stopAt) {
            stopped = true;
            bricks[indexX][indexY] = this;
        }
        else {
            float_y += dt*dv;
            y = (int)float_y;
        }
        if (stopped) {
            // Snaps to the cell, e.g. y = 373 is row 6 and becomes y = 372.
            x = brickX*indexX;
            y = brickY*indexY;
        }
    }

    public void moveY (int dy) {
        float_y += dy;
        y = (int)float_y;
    }

    public boolean hasStopped() {
        return stopped;
    }

    /**
     * Lower all questions that are over this question
     * and make some void if necessary
     */
    public void lowerQuestionsOver() {
        int indexX = x/brickX;
        int indexY = y/brickY;
        // Shifts each cell above this one down a row and overwrites this question's own entry: row
        // 6 takes row 5, and so on until row 1 takes row 0. Row 0 is then cleared.
        for(int n = indexY; n > 0; n--) {
            Question moveme = bricks[indexX][n-1];
            bricks[indexX][n] = moveme;
            if (moveme != null)
                moveme.moveY(brickY);
        }
        bricks[indexX][0] = null;
    }

    public int getScore() {
        // Points equal the number of binary digits, e.g. 13 gives "1101" and 4 points.
        return answer.length();
    }

    public String toString() {
        return answer;
    }
}
