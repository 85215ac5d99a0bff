/*
 * String counterpart of the pattern sequence, built on BaseSequence, that stores concept and
 * property local names instead of integer ids. Concepts are ordered elements; property names are
 * links keyed by source and target concept positions.
 */
package ca.calvolio.gdac.framework.sequence.pattern;

import ca.calvolio.gdac.framework.sequence.BaseSequence;
import ca.calvolio.gdac.framework.typedef.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public class RawPattern extends BaseSequence<String> {
	
	public ArrayList<String> getConceptsLocalNames() {
		return super.getElements();
	}

	public ArrayList<String> getPropertiesLocalNames(Integer sourcePosition, Integer targetPosition) {
		return super.getLinksByElementPositions(sourcePosition, targetPosition);
	}	
	
	/**
	 * Appends each name in list order after any concepts already present.
	 */
	public void appendAllConceptsLocalNames(ArrayList<String> conceptsLocalNames) {

		for (String localName : conceptsLocalNames) {
			appendConceptLocalName(localName);
		}
	}	

	/**
	 * Hands the whole position-pair map to setLinks rather than adding links one by one.
	 */
	public void addAllPropertiesLocalNames(HashMap<Pair<Integer, Integer>, ArrayList<String>> properties) {

		super.setLinks(properties);
	}	
	
	public void appendConceptLocalName(String conceptLocalName) {
		super.appendElement(conceptLocalName);
	}
	
	public void addPropertyLocalName(Integer sourcePosition, Integer targetPosition, String propertyLocalName) {
		super.addLink(sourcePosition, targetPosition, propertyLocalName);
	}
}
