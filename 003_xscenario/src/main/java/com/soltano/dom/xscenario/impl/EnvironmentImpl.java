/*
 * Models an environment element with one optional frame of reference and two ordered lists,
 * terrains and weathers. The frame of reference is a single slot: setting it removes the previous
 * one through migrate, adopt and disown, and fires no event. Terrains and weathers follow one
 * shared pattern: duplicates are refused with ReparentException, and add and remove events fire
 * after the tree changes. They can be looked up by position or by id, ignoring case. add and
 * remove route each child type to its matching method.
 */
package com.soltano.dom.xscenario.impl;

import com.soltano.dom.IElement;
import com.soltano.dom.INode;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.exception.NullAddException;
import com.soltano.dom.exception.ReparentException;
import com.soltano.dom.exception.UnsupportedElementException;
import com.soltano.dom.xscenario.Environment;
import com.soltano.dom.xscenario.FrameOfReference;
import com.soltano.dom.xscenario.Terrain;
import com.soltano.dom.xscenario.Weather;

import java.util.List;

/**
 * Provides an implementation of the <code>Environment</code> interface.
 */
public class EnvironmentImpl extends XScenarioElementImpl
    implements Environment {

    private static final long serialVersionUID = 4360450604133686702L;

    public EnvironmentImpl(XScenarioDocumentImpl document, String tagName)
        throws ModelException {
        super(document, tagName);
    }

    /**
     * A FrameOfReference replaces the current one, while Terrain and Weather are appended to their
     * lists.
     */
    @Override
    public void add(INode child) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else if (child instanceof FrameOfReference)
            setFrameOfReference((FrameOfReference)child);
        else if (child instanceof Terrain)
            addTerrain((Terrain)child);
        else if (child instanceof Weather)
            addWeather((Weather)child);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * The index is passed on for terrains and weathers only, since the frame of reference has a
     * single slot.
     */
    public void add(INode child, int index) throws ModelException {
        if (child == null) throw new NullAddException(this);
        else if (child instanceof FrameOfReference)
            setFrameOfReference((FrameOfReference)child);
        else if (child instanceof Terrain)
            addTerrain((Terrain)child, index);
        else if (child instanceof Weather)
            addWeather((Weather)child, index);
        else throw new UnsupportedElementException(this, (IElement)child);
    }

    /**
     * A null or unrecognised child is silently ignored here, unlike in add.
     */
    public void remove(INode child) throws ModelException {
        if (child instanceof FrameOfReference)
            removeFrameOfReference((FrameOfReference)child);
        else if (child instanceof Terrain)
            removeTerrain((Terrain)child);
        else if (child instanceof Weather)
            removeWeather((Weather)child);
    }

    /**
     * Returns early when this frame is already the child. Otherwise the old frame is disowned
     * before the new one is adopted, so at most one is kept. null just clears the slot.
     */
    @Override
    public void setFrameOfReference(FrameOfReference frameOfReference) throws ModelException {
        if (getChildren(FrameOfReference.class).contains(frameOfReference)) return;
        else {
            removeFrameOfReference(getFrameOfReference());
            if (frameOfReference != null) {
                migrate(frameOfReference);
                adopt(frameOfReference, -1);
            }
        }
    }

    @Override
    public FrameOfReference getFrameOfReference() {
        List<FrameOfReference> references = getChildren(FrameOfReference.class);
        return (references.size() > 0) ? references.get(0) : null;
    }

    /**
     * Acts only when the argument is the same object as the current frame, compared by identity.
     */
    private void removeFrameOfReference(FrameOfReference frameOfReference) throws ModelException {
        FrameOfReference child = getFrameOfReference();
        if (frameOfReference != null && (child == frameOfReference))
            disown(frameOfReference, false);
    }

    @Override
    public void addTerrain(Terrain terrain) throws ModelException {
        addTerrain(terrain, -1);
    }

    /**
     * A terrain that is already a child raises ReparentException. Otherwise it is migrated and
     * adopted, and fireAdd runs last.
     */
    @Override
    public void addTerrain(Terrain terrain, int index) throws ModelException {
        List<Terrain> terrains = getTerrains();

        if (terrain == null) throw new NullAddException(this);
        else if (terrains.contains(terrain)) {
            throw new ReparentException(this, terrain);
        } else {
            migrate(terrain);
            adopt(terrain, index);
            fireAdd(terrain);
        }
    }

    /**
     * id must not be null. Returns the first terrain whose id matches, ignoring case, or null.
     */
    @Override
    public Terrain getTerrain(String id) {
        List<Terrain> terrains = getTerrains();
        Terrain terrain = null;

        for (Terrain t : terrains) {
            if (id.equalsIgnoreCase(t.getId())) {
                terrain = t;
                break;
            }
        }

        return terrain;
    }

    /**
     * Returns null when index is at or beyond the number of terrains.
     */
    @Override
    public Terrain getTerrain(int index) {
        List<Terrain> terrains = getTerrains();
        Terrain terrain = null;

        if (terrains.size() > index) terrain = terrains.get(index);

        return terrain;
    }

    @Override
    public List<Terrain> getTerrains() {
        return getChildren(Terrain.class);
    }

    /**
     * A terrain whose parent is not this element is left as it is. terrain must not be null.
     */
    @Override
    public void removeTerrain(Terrain terrain) throws ModelException {
        INode parent = terrain.getParent();

        if (parent != null && parent.equals(this)) {
            disown(terrain, false);
            fireRemove(terrain);
        }
    }

    @Override
    public void addWeather(Weather weather) throws ModelException {
        addWeather(weather, -1);
    }

    /**
     * Same rules as addTerrain: a duplicate raises ReparentException and fireAdd follows adopt.
     */
    @Override
    public void addWeather(Weather weather, int index) throws ModelException {
        List<Weather> weathers = getWeathers();

        if (weather == null) throw new NullAddException(this);
        else if (weathers.contains(weather)) {
            throw new ReparentException(this, weather);
        } else {
            migrate(weather);
            adopt(weather, index);
            fireAdd(weather);
        }
    }

    /**
     * id must not be null. The first weather whose id matches, ignoring case, wins.
     */
    @Override
    public Weather getWeather(String id) {
        List<Weather> weathers = getWeathers();
        Weather weather = null;

        for (Weather w : weathers) {
            if (id.equalsIgnoreCase(w.getId())) {
                weather = w;
                break;
            }
        }

        return weather;
    }

    /**
     * Returns null when index is at or beyond the size.
     */
    @Override
    public Weather getWeather(int index) {
        List<Weather> weathers = getWeathers();
        Weather weather = null;

        if (weathers.size() > index)
            weather = weathers.get(index);

        return weather;
    }

    @Override
    public List<Weather> getWeathers() {
        return getChildren(Weather.class);
    }

    /**
     * Only acts on a weather whose parent is this element, and weather must not be null.
     */
    @Override
    public void removeWeather(Weather weather) throws ModelException {
        INode parent = weather.getParent();

        if (parent != null && parent.equals(this)) {
            disown(weather, false);
            fireRemove(weather);
        }
    }
}
