/*
 * Shows a message frame when constructed and again every hour from its own thread, and offers a
 * static helper that writes a message across an image; cloning and both serialization methods
 * always throw.
 */
package imager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class DemoStamper extends Thread
{
	MessageFrame mf;
	int counter = 0;
	public DemoStamper(Imager I,int initialFgColor,int initialBgColor)
	{
		mf = new MessageFrame(I,initialFgColor,initialBgColor);
		mf.show();
		start();
	}

	public void run()
	{
		while(true)
		{
			try
			{
				// 3600000 ms is one hour; an interrupt only restarts the wait.
				Thread.sleep(3600000);
				mf.show();
				counter++;
			}catch(InterruptedException e){}
		}
	}
	public static void stamp(Image im,String msg)
	{
		int width = im.getWidth(null);
		int height  = im.getHeight(null);

		Graphics g = im.getGraphics();
		Font font = null;
		// Tries bold sizes from 50 downwards in steps of 2 and keeps the first one whose text
		// width is below the image width; if none fits, the size 2 from the last pass is used.
		for(int i = 50; i > 1; i = i - 2)
		{
			font = new Font("Default", Font.BOLD, i);
			if (g.getFontMetrics(font).stringWidth(msg) < width)
				break;
		}
		g.setFont(font);
		g.setXORMode(new Color((int)(Math.random()*255),(int)(Math.random()*255),(int)(Math.random()*255)));
		g.setColor(new Color((int)(Math.random()*255),(int)(Math.random()*255),(int)(Math.random()*255)));
		g.drawString(msg, 1, height/2);
	}

	public final Object clone()throws CloneNotSupportedException
	{throw new CloneNotSupportedException("U shall not clone this object, u mudderfucker!!!!");}

	public final void writeObject(ObjectOutputStream s)throws IOException
	{throw new IOException("You shall not serialize this object, u mudderfucker!");}

	public final void readObject(ObjectInputStream s)throws IOException
	{throw new IOException("You shall not serialize this object, u mudderfucker!");}
}
