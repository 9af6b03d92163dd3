/*
 * Declares an element that groups two ordered child lists, Terrain and Weather, plus a single
 * FrameOfReference. Both lists share the same access pattern: append, insert at an int index, look
 * up by String id or int index, read the whole list, and remove by object.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface Environment extends XScenarioElement {

    public void addTerrain(Terrain p_terrain) throws ModelException;
    public void addTerrain(Terrain p_terrain, int p_index) throws ModelException;
    public Terrain getTerrain(String p_id);
    public Terrain getTerrain(int p_index);
    public List<Terrain> getTerrains();
    public void removeTerrain(Terrain p_terrain) throws ModelException;

    public void addWeather(Weather p_weather) throws ModelException;
    public void addWeather(Weather p_weather, int p_index) throws ModelException;
    public Weather getWeather(String p_id);
    public Weather getWeather(int p_index);
    public List<Weather> getWeathers();
    public void removeWeather(Weather p_weather) throws ModelException;
    
    /**
     * The frame of reference is a single child rather than a list, so its setter takes one object
     * and its getter returns one.
     */
    public void setFrameOfReference(FrameOfReference p_frameOfReference) throws ModelException;
    public FrameOfReference getFrameOfReference();
    
}
