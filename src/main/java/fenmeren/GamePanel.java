/*
 * Paints the play area: a blue background, every unit from the model, and then the guess as eight
 * spaced binary digits centered in the bottom brick row.
 */
package fenmeren;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.List;

import javax.swing.JPanel;

public class GamePanel extends JPanel {
    private BinaryModel model;
    private Font f = new Font("Courier", Font.BOLD, 30);

    public GamePanel(BinaryModel model, Dimension dim) {
        this.model = model;
        this.setPreferredSize(dim);
    }

    @Override
    public void paintComponent(Graphics g) {
        g.setColor(new Color(50, 80, 200));
        g.setFont(f);
        g.fillRect(0, 0, model.WINDOW_WIDTH, model.WINDOW_HEIGHT);
        List<Unit> list = model.getUnits(); 
        g.setColor(new Color(250, 250, 250));
        for (Unit u : list) {
            u.draw(g);
        }
        drawGuess(g);
        g.fillOval(220, 620, 100, 100);
    }

    public void drawGuess(Graphics g) {
        String guess = model.getGuess();
        guess = Question.removeSpaces(guess);
        // Right-aligns the last eight digits into even slots and pads with '0' on the left; e.g.
        // "0101" gives "0 0 0 0 0 1 0 1 ". A longer guess loses its leading digits.
        char[] c = new char[16];
        for (int n = 0; n < 8; n++) {
            if (((8 - n)-1) < guess.length()) {
                int index = guess.length() - (8 - n); 
                c[n*2] = guess.charAt(index);
            }
            else {
                c[n*2] = '0';
            }
            c[n*2 + 1] = ' ';
        }
        guess = new String(c);
        // Splits the digits into two groups of four and frames them, so "0101" is drawn as "- 0 0
        // 0 0   0 1 0 1 -".
        guess = guess.substring(0,8) + "  " + guess.substring(8,16);
        g.setFont(f);
        g.setColor(Color.white);
        int x = 0;
        // This bottom row is left free for the guess, because questions land no lower than the
        // second-to-last row.
        int y = model.WINDOW_HEIGHT - model.brickheight;
        int w = model.WINDOW_WIDTH;
        int h = model.brickheight;
        guess = "- " + guess + "-";
        g.setColor(Color.black);
        BinaryView.drawCenteredString(g, guess, f, x, y, w, h);
    }
}
