/*
 * Integer-valued sequence that restates BaseSequence's element and link operations as concepts and
 * properties, each method forwarding unchanged to its base counterpart. Concepts are the ordered
 * elements; properties are links keyed by a pair of concept positions, subject first and object
 * second.
 */
package ca.calvolio.gdac.framework.sequence;

import ca.calvolio.gdac.framework.typedef.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class IntermediateSequence extends BaseSequence<Integer> {

	public IntermediateSequence() {
		super();
	}
	
	public IntermediateSequence(IntermediateSequence iSequence) {
		super(iSequence);
	}
	
	public ArrayList<Integer> getConcepts() {
		return super.getElements();
	}
	
	public Integer getLastConcept() {
		return super.getLastElement();
	}

	/**
	 * The map key is the (subject, object) position pair; its value lists the properties applied
	 * between those two concepts.
	 */
	public HashMap<Pair<Integer, Integer>, ArrayList<Integer>> getProperties() {
		return super.getLinks();
	}

	public ArrayList<Integer> getPropertiesByConceptPositions(Integer subjectPosition, Integer objectPosition) {
		return super.getLinksByElementPositions(subjectPosition, objectPosition);
	}

	public void addProperty(Integer subjectPosition, Integer objectPosition, Integer property) {
		super.addLink(subjectPosition, objectPosition, property);
	}

	public void appendConcept(Integer concept) {
		super.appendElement(concept);
	}

	public Integer nbConcepts() {
		return super.nbElements();
	}

	public Integer nbProperties(Integer subjectPosition, Integer objectPosition) {
		return super.nbLinks(subjectPosition, objectPosition);
	}

	public void replaceLastConcept(Integer newConcept) {
		super.replaceLastElement(newConcept);
	}
	
	/**
	 * Replaces the most recently added property for the given position pair, as PatternTest checks
	 * by swapping 33 for 44.
	 */
	public void replaceLastAddedProperty(Integer subjectPosition, Integer objectPosition, Integer newProperty) {	
		super.replaceLastAddedLink(subjectPosition, objectPosition, newProperty);
	}
}
