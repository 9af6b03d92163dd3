/*
 * Declares a container of Overlay children kept in order: added at the end or at an int index,
 * fetched by String id or index, and removed by object.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface Overlays extends XScenarioElement {

    public void addOverlay(Overlay p_overlay) throws ModelException;
    public void addOverlay(Overlay p_overlay, int p_index) throws ModelException;
    public Overlay getOverlay(String p_id);
    public Overlay getOverlay(int p_index);
    public List<Overlay> getOverlays();
    public void removeOverlay(Overlay p_overlay) throws ModelException;    
    
}
