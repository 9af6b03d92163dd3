/*
 * Declares a UIML element storing a rectangle as integer x, y, width and height, with registration
 * for BoundsChangeListener to hear of changes.
 */
package com.soltano.dom.muiml;

import com.soltano.dom.muiml.event.BoundsChangeListener;
import com.soltano.dom.uiml.UIMLElement;

public interface Bounds extends UIMLElement{
	int getHeight();
	void setHeight(int height);
	int getWidth();
	void setWidth(int width);
	int getX();
	void setX(int x);
	int getY();
	void setY(int y);
	void addBoundsChangeListener(BoundsChangeListener listener);
	void removeBoundsChangeListener(BoundsChangeListener listener);
}
