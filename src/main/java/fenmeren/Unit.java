/*
 * Drawable game object with a position and a size; a size of zero or less marks it for removal.
 */
package fenmeren;

import java.awt.Graphics;

public abstract class Unit{
    public int size = 30;
    public int x,y;
    public abstract void draw(Graphics g);
    public abstract void stop();
}
