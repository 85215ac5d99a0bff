package ca.calvolio.gdac.framework.typedef;

import java.util.ArrayList;

import quasabex2.Relation;

/**
 * Tuple-pair of properties and the position of their subject.
 */
public class PropertiesAndSubject extends Pair<ArrayList<Relation>, Integer> 
{
	/**
	 * Creates a new pair and calls the constructor of {@link Pair}.
	 * @param properties properties between the two concepts.
	 * @param subjectPosition position of the individual of the concept in the sequence.
	 */
	public PropertiesAndSubject(ArrayList<Relation> properties, Integer subjectPosition) 
	{
		// The first element is the relations list and the second the subject's position in the
		// sequence.
		super(properties, subjectPosition);
	}
}
