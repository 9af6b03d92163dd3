/*
 * Declares a UIML element holding two integer x/y pairs, one for the source side and one for the
 * target side, as kept in an Edge's bendpoint list.
 */
package com.soltano.dom.muiml;

import com.soltano.dom.muiml.event.BendpointChangeListener;
import com.soltano.dom.uiml.UIMLElement;

public interface Bendpoint extends UIMLElement
{
	/**
	 * Sets both pairs in one call, while the two-argument setters below change one pair each.
	 */
	void setRelativeDimensions(int sourceX, int sourceY, int targetX, int targetY);
	void setSourceDimension(int sourceX, int sourceY);
	void setTargetDimension(int targetX, int targetY);
	int getSourceXDimension();
	int getSourceYDimension();
	int getTargetXDimension();
	int getTargetYDimension();
	void addBendpointListener(BendpointChangeListener listener);
	void removeBendpointListener(BendpointChangeListener listener);
	void firePointChanged();
}
