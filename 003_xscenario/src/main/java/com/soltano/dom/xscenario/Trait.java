/*
 * Declares a named element that holds two ordered child lists, Param children and Point children,
 * each with append, insert, lookup by String id or index, and removal.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface Trait extends XScenarioElement {
	
	public void setName(String p_name) throws ModelException;
	public String getName();

	
    public void addParam(Param p_param) throws ModelException;
    public void addParam(Param p_param, int p_index) throws ModelException;
    public Param getParam(String p_id);
    public Param getParam(int p_index);
    public List<Param> getParams();
    public void removeParam(Param p_param) throws ModelException;

    /**
     * Point can itself carry traits, so a trait may contain points that contain further traits,
     * and the structure can nest.
     */
    public void addPoint(Point p_point) throws ModelException;
    public void addPoint(Point p_point, int p_index) throws ModelException;
    public Point getPoint(String p_id);
    public Point getPoint(int p_index);
    public List<Point> getPoints();
    public void removePoint(Point p_point) throws ModelException;	
	
}
