/*
 * Declares a container that pairs an ordered list of DomainVocabulary children, one of them marked
 * active, with a single Transforms child.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface VocabularyAndTransforms extends XScenarioElement {
	
	public DomainVocabulary getActiveDomainVocabulary();
	public void setActiveDomainVocabulary(DomainVocabulary p_activeDomainVocabulary) throws ModelException;
    /**
     * The active vocabulary can be set by object or by String and is read back through
     * getActiveDomainVocabulary.
     */
    public void setActiveDomainVocabulary(String p_activeDomainVocabulary) throws ModelException;
	
	public void addDomainVocabulary(DomainVocabulary p_domainVocabulary) throws ModelException;
    public void addDomainVocabulary(DomainVocabulary p_domainVocabulary, int p_index) throws ModelException;
    public DomainVocabulary getDomainVocabulary(String p_id);
    public DomainVocabulary getDomainVocabulary(int p_index);
    public List<DomainVocabulary> getDomainVocabularys();
    public void removeDomainVocabulary(DomainVocabulary p_domainVocabulary) throws ModelException;
	
    /**
     * Transforms is a single child, so it has a setter and a getter instead of list methods.
     */
    public void setTransforms(Transforms p_transforms) throws ModelException;
    public Transforms getTransforms();	
	
	
}
