package ca.calvolio.gdac.framework.sequence;

/**
 * Textual representation of the operations applied to a sequence.
 */
public class Representation {

	/**
	 * Internal representation of sequence.
	 */
	private String content;

	/**
	 * Separator between added concepts and added properties.
	 */
	private static final String SEP_GRP = ":";

	/**
	 * Separator before a specialization of the last added element.
	 */
	private static final String SEP_OP = ".";

	/**
	 * Separator between attributes, as in (2,1).
	 */
	private static final String SEP_ATTR = ",";

	/**
	 * Attribute beginning, for attribute like (2,1).
	 */
	private static final String ATTR_B = "(";

	/**
	 * Attribute end, for attribute like (2,1).
	 */
	private static final String ATTR_E = ")";

	/**
	 * Default constructor, initialize content to empty string.
	 */
	public Representation() {

		// Empty content tells addConceptC that no separator is needed yet.
		this.content = new String();
	}
	
	public Representation(Representation representation) {
		this.content = new String(representation.content);
	}

	/**
	 * Content accessor.
	 * 
	 * @return internal representation of sequence
	 */
	public String getContent() {

		return this.content;
	}

	/**
	 * Add a concept to the sequence. Internally: AC(conceptID)
	 * 
	 * @param concept
	 */
	public void addConceptC(int concept) {

		// Only the very first concept is written without a leading separator.
		if (this.content.isEmpty()) {

			this.content = Operation.AC.getSymbol() + attribute(concept);

		} else {

			// Example: after concepts 4 and 2 the content reads AC(4):AC(2), shown with each
			// operation symbol in place of AC.
			this.content = this.content + SEP_GRP + Operation.AC.getSymbol() + attribute(concept);
		}
	}

	/**
	 * Add a property to the sequence. Internally: AP(sourcePosition,property)
	 * where source concept have a property with target concept.
	 * 
	 * @param sourcePosition
	 * @param property
	 */
	public void addPropertyC(int sourcePosition, int property) {

		// Always prefixed with the group separator, so a property is expected after at least one
		// concept.
		this.content = this.content + SEP_GRP + Operation.AP.getSymbol()
				+ attributes(sourcePosition, property);
	}	
	
	/**
	 * Specialize last concept to the sequence. Internally:
	 * AC(conceptID).SC(conceptID)
	 * 
	 * @param splConcept
	 */
	public void splConceptC(int splConcept) {

		// Appended with "." to the last group, e.g. AC(10).SC(110), so the text keeps the chain of
		// operations even though the sequence itself only stores the result.
		this.content = this.content + SEP_OP + Operation.SC.getSymbol()
				+ attribute(splConcept);
	}

	/**
	 * Specialize last property to the sequence. Internally:
	 * AP(sourcePosition,property).SP(propertyID)
	 * 
	 * @param splProperty
	 */
	public void splPropertyC(int splProperty) {

		this.content = this.content + SEP_OP + Operation.SP.getSymbol()
				+ attribute(splProperty);
	}

	/**
	 * Format a single attribute in parentheses.
	 * 
	 * @param attribute
	 */
	private String attribute(int attribute) {

		return ATTR_B + attribute + ATTR_E;
	}

	/**
	 * Format two attributes as (first,second).
	 * 
	 * @param firstAttribute
	 * @param secondAttribute
	 */
	private String attributes(int firstAttribute, int secondAttribute) {

		return ATTR_B + firstAttribute + SEP_ATTR + secondAttribute + ATTR_E;
	}
}
