package com.soltano.dom.id;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrefixSuffix {
	public String prefix = null;
	public Integer suffix = null;
	
	public PrefixSuffix(String inID, Pattern p) {
		Matcher m = p.matcher(inID);
		// The ID must match; otherwise group(1) throws IllegalStateException.
		m.find();
		prefix = m.group(1);
		if(m.groupCount() == 2) {
			suffix = getSuffix(m);
		}
	}
	
	/**
	 * Takes a previously matched string and attempts to extract its
	 * integer suffix.  If there is no integer suffix, then the
	 * suffix value is <code>null</code>.
	 */
	private Integer getSuffix(Matcher m) {
		String digits = m.group(2);
		if(!digits.equals("")) {
			// Leading zeros are lost ("007" becomes 7), and a digit run beyond int range throws
			// NumberFormatException.
			return Integer.valueOf(digits);
		}
		return null;
	}
	
	/**
	 * null counts as zero, so null gives 1 and 4 gives 5; the result also becomes suffix.
	 */
	public int incrementFrom(Integer num) {
		int i = 0;
		if(num != null) {
			i = num.intValue();
		}
		i++;
		suffix = new Integer(i);
		return i;
	}
	
	public void increment() {
		incrementFrom(suffix);
	}
	
	public String normalize() {
		if(suffix == null) {
			return prefix;
		}
		return prefix + suffix;
	}
}
