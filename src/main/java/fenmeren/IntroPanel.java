/*
 * Standalone animation. A Swing timer firing every dt ms adds a "0" or "1" message at a random
 * point within width by height and repaints. paintComponent draws every message added so far.
 */
package fenmeren;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class IntroPanel extends JPanel implements ActionListener {
    /**
     * The fixed seed 23 gives the same digits and positions on each run.
     */
    private Random random = new Random(23);
    private int width, height;
    private Timer timer;
    private LinkedList<MessageUnit> messages;

    public IntroPanel(int x, int y, int dt) {
        width = x;
        height = y;
        timer = new Timer(dt, this);
        messages = new LinkedList<>();

    }

    public void start() {
        timer.start();
    }

    @Override
    public void paintComponent(Graphics g) {
        for (MessageUnit m : messages)
            m.draw(g);
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        int b = random.nextInt(2);
        int x = random.nextInt(width);
        int y = random.nextInt(height);
        // These messages are not started, so their size and font stay as constructed.
        MessageUnit m = new MessageUnit("" + b, x, y);
        messages.add(m);
        repaint();

    }

    public static void main(String[] args) {
        IntroPanel pan = new IntroPanel(600, 400, 100);
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.setVisible(true);
        f.setSize(600, 400);
        f.add(pan);
        pan.start();
    }
}
