package ca.calvolio.gdac.framework.sequence.usersequence;

import ca.calvolio.gdac.framework.sequence.IntermediateSequence;
import ca.calvolio.gdac.framework.typedef.Pair;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extension of {@link IntermediateSequence} that adds methods to fill it
 * from a {@link RawUserSequence}.
 */
public class UserSequence extends IntermediateSequence
{

	/**
	 * Calls {@link #setLinks(HashMap)} from {@link IntermediateSequence}.
	 * @param properties the links between the positions of the concepts
	 */
	public void addAllProperties(HashMap<Pair<Integer, Integer>, ArrayList<Integer>> properties) 
	{
		// The map is handed to setLinks as is; its keys are pairs of concept positions in this
		// sequence.
		setLinks(properties);
	}

	/**
	 * Calls {@link #appendConcept(Integer)} for all the concepts.
	 * @param concepts the concepts to append
	 */
	public void appendAllConcepts(ArrayList<Integer> concepts) 
	{
		// Concepts are appended in list order, so their list indices become their positions in the
		// sequence.
		for (Integer concept : concepts)
			appendConcept(concept);
	}
}
