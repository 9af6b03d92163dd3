/*
 * Declares a typed element with a required flag, a text value and an ordered list of Paragraph
 * children.
 */
package com.soltano.dom.xscenario;

import com.soltano.dom.exception.ModelException;

import java.util.List;

public interface Param extends XScenarioElement {
    
    /**
     * The flag is a Boolean object, not a primitive, so the getter's type admits null as well as
     * true or false.
     */
    public void setRequired(Boolean p_required) throws ModelException;
    public Boolean getRequired();
    
    public void setType(String p_type) throws ModelException;
    public String getType();
    
    public void setTextValue(String p_textValue) throws ModelException; 
    public String getTextValue();
    
    public void addParagraph(Paragraph p_paragraph) throws ModelException;
    public void addParagraph(Paragraph p_paragraph, int p_index) throws ModelException;
    /**
     * Paragraphs have three remove overloads: by object, by String name or by int index. The other
     * lists in this package remove only by object.
     */
    public void removeParagraph(Paragraph p_paragraph) throws ModelException;
    public void removeParagraph(String p_name) throws ModelException;
    public void removeParagraph(int p_index) throws ModelException;

    public List<Paragraph> getParagraphs();
	public Paragraph getParagraph(int p_index);
	public Paragraph getParagraph(String p_name);
	
}
