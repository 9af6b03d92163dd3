/*
 * Declares a mix-in for an ordered list of Trait children.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface ICanHaveTraits {

    public void addTrait(Trait p_trait) throws ModelException;
    public void addTrait(Trait p_trait, int p_index) throws ModelException;
    /**
     * setTrait takes a trait name and a value as strings and returns a Trait, whereas the add
     * methods return nothing.
     */
    public Trait setTrait(String p_traitName, String p_traitValue) throws ModelException;
    public Trait getTrait(String p_id);
    public List<Trait> getTraits();
    public void removeTrait(Trait p_trait) throws ModelException;

}
