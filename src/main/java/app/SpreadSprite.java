/*
 * Loads /Spread.png and wraps it in a Sprite with frames a quarter of the image wide and half of
 * it high, four columns by two rows; the public position, direction flags and Sprite are left for
 * callers to use.
 */
package app;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpreadSprite {
  

	private Image spriteImage = null;
     
	  int frame=0;
	  int screenWidth=240;
	  int screenHeight=320;

	  public int posX=0;
	  public int posY=0;

	  public boolean movingRight=false;
	   public boolean movingDown=false;
 
	public Sprite sprite;

    public SpreadSprite() {
        
        try {
            this.spriteImage = Image.createImage("/Spread.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.frame = 0;
        this.screenWidth = 240;
        this.screenHeight = 320;
        this.sprite = new Sprite(this.spriteImage, this.spriteImage.getWidth() / 4, this.spriteImage.getHeight() / 2);
    }
}
