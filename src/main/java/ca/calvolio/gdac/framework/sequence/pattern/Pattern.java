package ca.calvolio.gdac.framework.sequence.pattern;

import ca.calvolio.gdac.framework.matcher.ConceptMatcher;
import ca.calvolio.gdac.framework.matcher.Matcher;
import ca.calvolio.gdac.framework.sequence.IntermediateSequence;
import ca.calvolio.gdac.framework.sequence.Operation;
import ca.calvolio.gdac.framework.sequence.Representation;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;

import java.util.ArrayList;

import quasabex2.OntoRepresentation;

/**
 * A pattern tracks, besides its concepts and properties, the state of its last property operation;
 * the text form records every operation applied.
 */
public class Pattern extends IntermediateSequence {
	
	/**
	 * Source position of the last added property. 
	 */
	private Integer sourcePositionInf;
	
	
	/**
	 * The property with the highest weight in S-PC and AP-C relations.
	 */
	private Integer propertySup;
	
	/**
	 * The last property added or specialized.
	 */
	private Integer lastAppliedProperty;

	private Representation representation;

	/**
	 * Saving the last operation performed.
	 * 
	 * Possible value: 
	 * 	  - AC : Added concept 
	 *    - AP : Added property 
	 *    - SC : Specialized concept 
	 *    - SP : Specialized Property
	 */
	private Operation lastOperation = null;
		
	public Pattern() {
		
		super();
		// -1 marks that no property has been added yet.
		this.sourcePositionInf = new Integer(-1);
		this.propertySup= new Integer(-1);
		this.lastAppliedProperty = new Integer(-1);
		this.representation = new Representation();
	}

	/**
	 * Copy constructor; the representation is copied so later edits of either pattern do not show
	 * in the other.
	 */
	public Pattern(Pattern pattern) {
		super(pattern);
		this.lastOperation = pattern.lastOperation;
		this.sourcePositionInf = new Integer(pattern.sourcePositionInf.intValue());		
		this.propertySup = new Integer(pattern.propertySup.intValue());		
		this.lastAppliedProperty = new Integer(pattern.lastAppliedProperty.intValue());		
		this.representation = new Representation(pattern.representation);
	}
	
	/**
	 * Get the following sequence. Right now 'this' is always the
	 * following sequence. 
	 * 
	 * @param current
	 * @return this sequence
	 */
	public Pattern getNextSequence(Pattern current) {
		return this;
	}

	public Integer getPropertySup() {
		return propertySup;
	}


	public Integer getLastAppliedProperty() {
		return lastAppliedProperty;
	}

	
	public Operation getLastOperation() {
		return lastOperation;
	}
	
	/**
	 * Throws if no property was added yet, since the position is still -1.
	 */
	public Integer getSubjectConceptSPC() {
		return this.elements.get(this.sourcePositionInf);
	}
	
	public Integer getSubjectPositionInf() {
		return sourcePositionInf;
	}
	
	/**
	 * Set the last operation performed on the sequence.
	 * 
	 * @param lastOperation
	 */
	public void setLastOperation(Operation lastOperation) {
		
		this.lastOperation = lastOperation;
	}

	
	/**
	 * Add a concept to the Sequence
	 * 
	 * @param concept
	 */
	public void addConceptC(Integer concept) {
		super.appendConcept(concept);
		setLastOperation(Operation.AC);
		representation.addConceptC(concept);
	}

	/**
	 * Add a property to the sequence
	 * Update propertySup by AP
	 * Set lastPropertyPosition.
	 * Set lastAppliedProperty
	 * Set lastOperation to AP
	 * 
	 * @param sourcePosition
	 * @param property
	 */
	public void addPropertyC(Integer sourcePosition, Integer property) {
		
		// A new property always targets the last concept.
		Integer targetPosition = nbConcepts()-1;
		super.addProperty(sourcePosition , targetPosition, property);

		// Must run before the source position is updated, because it compares against the previous
		// source position and the previous operation.
		updatePropertySupByAP(property, sourcePosition);
		setLastPropertySourcePosition(sourcePosition);
		setLastAppliedProperty(property);
		setLastOperation(Operation.AP);

		representation.addPropertyC(sourcePosition, property);
	}

	/**
	 * Get a matcher to compare the generalized sequence or pattern with one
	 * similar user-sequence.
	 * 
	 * @param userSequence
	 * @param ontRep
	 * @return Matcher
	 */
	public Matcher matcher(UserSequence userSequence, OntoRepresentation ontRep) {
		return new Matcher(this, userSequence, ontRep);
	}

	/**
	 * Get a concept matcher to compare the generalized sequence or pattern with one
	 * similar user-sequence.
	 * 
	 * @param userSequence
	 * @param ontRep
	 * @return ConceptMatcher
	 */
	public ConceptMatcher conceptMatcher(UserSequence userSequence, OntoRepresentation ontRep) {
		return new ConceptMatcher(this, userSequence, ontRep);
	}
	
	/**
	 * True unless the last operation was AP or SP, i.e. when no property is currently being built
	 * on.
	 */
	public boolean isFirstAPC() {
		return (lastOperation != Operation.AP &&
				lastOperation != Operation.SP);
	}

	/**
	 * Verify if the sequence contains only one property between the source
	 * position of the last added property and the last concept.
	 * @return true if contains only one property, other false
	 */
	public boolean onlyOneAPC() {
		
		// Looks between the last property's source and the current last concept.
		Integer sourcePosition = getSubjectPositionInf();
		Integer targetPosition = nbConcepts()-1;
		ArrayList<Integer> appliedProperties = getLinksByElementPositions(sourcePosition, targetPosition);
		
		return appliedProperties.size() == 1;
	}
	
	/**
	 * Verify if the property is already applied between subject and object in the sequence
	 * @param subjectPosition
	 * @param objectPosition
	 * @param property
	 * @return true if the property is already applied, other false
	 */
	public boolean propertyAlreadyApplied(int subjectPosition, int objectPosition, int property) {
		
		ArrayList<Integer> appliedProperties = getLinksByElementPositions(subjectPosition, objectPosition);
  
		return appliedProperties.contains(property);
	}	
	
	/**
	 * Replaces the last concept in place; property links keyed by positions stay attached.
	 */
	public void splConceptC(Integer newConcept) {
		super.replaceLastConcept(newConcept);
		setLastOperation(Operation.SC);
		representation.splConceptC(newConcept);
	}
	
	/**
	 * Assumes a property was added between these positions; the latest one is swapped and
	 * propertySup always follows it.
	 */
	public void splPropertyC(Integer sourcePosition, Integer newProperty) {
		
		Integer targetPosition = nbConcepts()-1;
		super.replaceLastAddedLink(sourcePosition , targetPosition, newProperty);

		setLastAppliedProperty(newProperty);
		setLastOperation(Operation.SP);
		setPropertySup(newProperty);
		
		representation.splPropertyC(newProperty);
	}

	/**
	 * Update propertySup with the added property if it is the first
	 * property applied, or if its source position differs from the
	 * source position of the last added property.
	 */
	private void updatePropertySupByAP(int propertySup, int sourcePosition) {
		
		// Example: AP(0,33) then AP(0,34) keeps propertySup at 33; a following AP(1,5) sets it to
		// 5.
		if (isFirstAPC() ||
				sourcePosition != sourcePositionInf.intValue()) {
	
			setPropertySup(propertySup);
		}
	}

	/**
	 * Get the internal String representation of the pattern
	 * 
	 * @return raw representation of pattern
	 */
	private String getRepresentation() {
		return representation.getContent();
	}

	private void setLastAppliedProperty(int lastAddedProperty) {
		this.lastAppliedProperty = lastAddedProperty;
	}
	
	private void setLastPropertySourcePosition(int lastPorpertySourcePosition) {
		this.sourcePositionInf = lastPorpertySourcePosition;
	}	
	
	private void setPropertySup(int propertySup) {
		this.propertySup = propertySup;
	}

	/**
	 * The representation is left out of hashing and equality, so patterns built by different
	 * operation chains can still be equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((lastAppliedProperty == null) ? 0 : lastAppliedProperty.hashCode());
		result = prime * result + ((lastOperation == null) ? 0 : lastOperation.hashCode());
		result = prime * result + ((propertySup == null) ? 0 : propertySup.hashCode());
		result = prime * result + ((sourcePositionInf == null) ? 0 : sourcePositionInf.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		Pattern other = (Pattern) obj;
		if (lastAppliedProperty == null) {
			if (other.lastAppliedProperty != null)
				return false;
		} else if (!lastAppliedProperty.equals(other.lastAppliedProperty))
			return false;
		if (lastOperation == null) {
			if (other.lastOperation != null)
				return false;
		} else if (!lastOperation.equals(other.lastOperation))
			return false;
		if (propertySup == null) {
			if (other.propertySup != null)
				return false;
		} else if (!propertySup.equals(other.propertySup))
			return false;
		if (sourcePositionInf == null) {
			if (other.sourcePositionInf != null)
				return false;
		} else if (!sourcePositionInf.equals(other.sourcePositionInf))
			return false;
		return true;
	}

	/**
	 * Get a String representation of the pattern.
	 * 
	 * @return raw format of pattern
	 */
	@Override
	public String toString() {
		return getRepresentation();
	}	
}
