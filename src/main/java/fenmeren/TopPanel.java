/*
 * Yellow status bar showing correct/total, points, elapsed seconds and level, separated by spacer
 * labels. updateLabels pulls fresh values from the model and timer; it runs on construction and on
 * each repaint of the view.
 */
package fenmeren;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TopPanel extends JPanel {
    private BinaryModel model;
    private JLabel correct;
    private JLabel score;
    private JLabel time;
    private JLabel level;
    private BinaryTimer timer;

    public TopPanel(BinaryModel model) {
        this.model = model;
        correct = new JLabel();
        score = new JLabel();
        time = new JLabel();
        level = new JLabel();
        this.setLayout(new FlowLayout());
        updateLabels();
        add(correct);
        addDummyLabel();
        add(score);
        addDummyLabel();
        add(time);
        addDummyLabel();
        add(level);
        this.setBackground(Color.yellow);
    }

    public void updateLabels() {
        correct.setText("correct: " + model.getNumberOfCorrectAnswers() + "/" + model.getNumberOfQuestions());
        score.setText(model.getScore() + " points");
        level.setText("Level: " + model.getLevel());
        // The time label stays empty until setTimer is called. Seconds are truncated, e.g. 12345
        // ms shows 12 sec.
        if (timer != null) {
            int timeInt = timer.getTimeMs()/1000;
            time.setText(timeInt + " sec");
        }
    }

    public void setTimer (BinaryTimer t) {
        timer = t;
    }

    private void addDummyLabel() {
        JLabel dummy = new JLabel();
        // An empty label whose preferred width alone spaces out the visible ones.
        dummy.setPreferredSize(new Dimension(100, 5));
        add(dummy);
    }
}
