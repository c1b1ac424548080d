/*
 * Drives the game from a Swing timer. Each firing advances the model by the nominal delay,
 * repaints the view and adds the delay to the game time.
 */
package fenmeren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class BinaryTimer implements ActionListener {
    private Timer timer;
    private BinaryModel model;
    private BinaryView view;
    private int delay;
    private int time; //time of game

    public BinaryTimer(int delay, BinaryModel model, BinaryView view) {
        this.delay = delay;
        timer = new Timer(delay, this);
        this.model = model;
        this.view = view;
    }

    public void start() {
        timer.start();
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        model.update(delay);
        view.repaint();
        time += delay;
    }

    /**
     * Sums ticks times delay rather than measured wall-clock time.
     */
    public int getTimeMs() {
        return time;
    }
}
