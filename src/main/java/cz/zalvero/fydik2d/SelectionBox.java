package cz.zalvero.fydik2d;

import java.awt.Graphics2D;

/**
 * Class representing Selection box drawn by the mouse into the drawing plane
 */
public class SelectionBox{

  DrawingPlane drawingPlane;

  private int startX, startY, currentX, currentY;
  boolean active;

  SelectionBox(DrawingPlane drawingPlane){
    this.drawingPlane = drawingPlane;
    active = false;
  }

  /**
   * returns the x coordinate of the start of the selection box (x0, y0)
   */
  public int getX0(){
    return startX;
  }

  /**
   * returns the y coordinate of the start of the selection box (x0, y0)
   */
  public int getY0(){
    return startY;
  }

  /**
   * resets the selection box
   */
  public void reset(){
    active = false;
  }

  /**
   * returns true if the selection box is enough big (to prevent activation by mistake)
   */
  public boolean isSufficientBox(int x, int y){
    // The size check takes the larger of the two offsets. For example, start (10,10) and point
    // (12,14) give 4, which is above 3, so the box counts.
    return Math.max( Math.abs(startX - x), Math.abs(startY - y)) > 3;
  }

  /**
   * sets the selection box as active from the current activating mouse position (the starting point)
   */
  public void activate(int screenX, int screenY){
    startX = screenX;
    startY = screenY;
    currentX = screenX;
    currentY = screenY;
    active = true;
  }

  /**
   * if selection box is active and it is released at the final point, the drawing plane makes selection action in the area
   */
  public void released(int screenX, int screenY, boolean addSelect){
    if( active ){
      active = false;
      // The corners are ordered so that dragging in any direction gives x1 ≤ x2 and y1 ≤ y2. The
      // flag is cleared first, so a release selects only once.
      drawingPlane.selectionBoxReleased(Math.min(startX, screenX), Math.min(startY, screenY),
                                        Math.max(startX, screenX), Math.max(startY, screenY),
                                        addSelect);
    }
  }

  /**
   * sets the current mouse position as the dragged point of the selection box
   */
  public void dragged(int screenX, int screenY){
    // The position is stored even when the box is inactive, but it is drawn only while active.
    currentX = screenX;
    currentY = screenY;
  }

  /**
   * returns true if the selection box is active
   */
  public boolean isActive() {
    return active;
  }

  /**
   * paints the selection box into the drawing plane
   */
  public void draw(Graphics2D g){
    if( active ){
      g.setColor(GlobalSettings.DRAWING_COLOR_SELECTIONBOX);
      // Using the minimum corner and absolute sizes keeps the rectangle valid when dragging left
      // or up.
      g.drawRect(Math.min(startX, currentX), Math.min(startY, currentY), Math.abs(startX - currentX), Math.abs(startY - currentY));
    }
  }

}
