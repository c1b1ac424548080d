/*
 * Text unit that pulses after start(). Its own 10 ms Swing timer sets size = 30 × fontsize(s),
 * with s rising by 0.1 per tick. The model removes the unit once size drops to zero or below.
 */
package fenmeren;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class MessageUnit extends Unit implements ActionListener{
    private String message;
    private Font f;
    private Color c;
    private Timer timer;
    private double sizefactor;
    private double dsize = 0.1;
    public final int basesize = 30;

    public MessageUnit(String message, int x, int y){
        this.message = message;
        this.x = x;
        this.y = y;
        // Until start is called, f stays null; c is set only by the factory methods.
        timer = new Timer(10, this);
    }

    public MessageUnit(String message, Unit u) {
        this(message, u.x, u.y);
    }

    public void start(){
        timer.start();
    }


    public static MessageUnit createCorrectMessage (int x, int y) {
        MessageUnit mess = new MessageUnit("Correct!", x, y);
        mess.c = new Color(10,250,100);
        return mess;
    }

    public static MessageUnit createIncorrectMessage (int x, int y) {
        MessageUnit mess = new MessageUnit("Wrong!", x, y);
        mess.c = new Color(250,10,0);
        return mess;
    }

    public static MessageUnit createCorrectMessage (Question q) {
        return createCorrectMessage(q.x, q.y);
    }

    public static MessageUnit createIncorrectMessage (Question q) {
        return createIncorrectMessage(q.x, q.y);
    }

    /**
     * x and y are the text baseline, so a message built from a question's corner sits on that
     * brick's top edge.
     */
    @Override
    public void draw(Graphics g) {
        g.setFont(f);
        g.setColor(c);
        g.drawString(message, x, y);
    }

    /**
     * Rises from 1 at s = 0 to a peak of 5 at s = 2 (size 150), then first turns non-positive near
     * s = 4.3 (size -8), roughly 440 ms after start.
     */
    public double fontsize(double x){
        return  1 + x*(4-x);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        size = (int)(basesize*fontsize(sizefactor));
        f = new Font("Courier",Font.BOLD, size);
        sizefactor += dsize;
    }

    @Override
    public void stop() {
        timer.stop();
        System.out.println("Adjö");
    }
}
