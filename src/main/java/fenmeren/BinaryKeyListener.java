/*
 * Translates key presses into model changes, then repaints the view after each one that alters the
 * guess or the questions. Digit keys extend the guess, 'n' spawns a question, Enter submits the
 * guess and clears it, and Backspace deletes one digit.
 */
package fenmeren;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class BinaryKeyListener implements KeyListener {
    BinaryModel model;
    BinaryView view;

    public BinaryKeyListener(BinaryModel m, BinaryView v) {
        model = m;
        view = v;
    }

    @Override
    public void keyTyped(KeyEvent e) {

    }

    @Override
    public void keyPressed(KeyEvent e) {
        char c = e.getKeyChar();
        if (c == '0' || c == '1') {
            model.addDigit(c);
            view.repaint();
        }
        else if (c == 'n') {
            model.addNewQuestion();
            view.repaint();
        }
        else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // The check must read the guess before eraseGuess resets it to "0".
            model.checkAnswer();
            model.eraseGuess();
            view.repaint();
        }
        else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            System.out.println("BS");
            model.removeLastDigit();
            view.repaint();
        }
        else if (c == 'a')
            model.printBoard();
    }

    @Override
    public void keyReleased(KeyEvent e) {

    }
}
