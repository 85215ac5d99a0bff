package ca.calvolio.gdac.framework.sequence.usersequence;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;

import java.util.ArrayList;

/**
 * Utility class used to detect non-predicted and multiple links between concepts in a user's sequence.
 */
public abstract class Enhancer {
	/*
	 * This class cannot be instantiated and all its attributes and methods must 
	 * be static.
	 */
	
	private static JenaWrapper jenaWrapper;
	
	/**
	 * Adds the {@link JenaWrapper} and calls {@link #enhanceRawUserSequences(ArrayList)}.
	 * @param rawUserSequences the raw user sequences that must be enhanced.
	 * @param jenaWrapper the JenaWrapper that must be used to enhance the sequences.
	 */
	public static void enhanceRawUserSequences(ArrayList<RawUserSequence> rawUserSequences, JenaWrapper jenaWrapper) 
	{
		// The wrapper is held in a static field, so two calls running at once on different threads
		// can overwrite each other's wrapper; it stays set after the call returns.
		setJenaWrapper(jenaWrapper);
		enhanceRawUserSequences(rawUserSequences);
	}

	private static void setJenaWrapper(JenaWrapper jenaWrapper) 
	{
		Enhancer.jenaWrapper = jenaWrapper;
	}

	/**
	 * Calls {@link #enhanceRawUserSequence(RawUserSequence)} on each of the {@link RawUserSequence}.
	 * @param rawUserSequences the sequences that must be enhanced.
	 */
	private static void enhanceRawUserSequences(ArrayList<RawUserSequence> rawUserSequences) 
	{
		// An empty list does nothing; a null list throws before any sequence is touched.
		for (RawUserSequence rawUserSequence : rawUserSequences)
			enhanceRawUserSequence(rawUserSequence);
	}

	/**
	 * Adds all the properties between the individuals of the {@link RawUserSequence}. 
	 * 
	 * Basically, generates the NON-PREDICTED and MULTIPLE links between pairs of concepts.
	 * The NON-PREDICTED are also ASSOCIATION links since we did not neither expect this path
	 * nor exclude it.
	 * 
	 * @param rawUserSequence the sequence that must be enhanced.
	 */
	private static void enhanceRawUserSequence(RawUserSequence rawUserSequence) 
	{
		ArrayList<String> individuals = rawUserSequence.getIndividualsLocalNames();
		// The inner loop starts at the subject's own position, so only pairs with subject before
		// or at the object are queried; a link from a later individual back to an earlier one is
		// never looked up. For 5 individuals this makes 15 queries, including 5 self-pairs.
		for (int subjectPosition = 0; subjectPosition < individuals.size(); subjectPosition++) 
		{
			String subjectLocalName = individuals.get(subjectPosition);
			for (int objectPosition = subjectPosition; objectPosition < individuals.size(); objectPosition++) 
			{
				String objectLocalName = individuals.get(objectPosition);

				// Retrieve the properties between this pair of individuals (a pair may be the same individual twice)
				ArrayList<String> propertiesLocalNames = jenaWrapper.getPropertiesLocalNames(subjectLocalName, objectLocalName);
				
				// Every property found is added, so one pair can receive several links; nothing
				// here removes links already present in the sequence.
				applyProperties(rawUserSequence, subjectPosition, objectPosition, propertiesLocalNames);
			}
		}
	}

	/**
	 * Adds all the properties between a subject and an object.
	 * @param rawUserSequence the {@link RawUserSequence} in which the properties must be added.
	 * @param subjectPosition position of the subject in the sequence
	 * @param objectPosition position of the object in the sequence
	 * @param properties all properties between the subject and the object.
	 */
	private static void applyProperties(RawUserSequence rawUserSequence, Integer subjectPosition, Integer objectPosition, ArrayList<String> properties) 
	{
		// An empty property list adds nothing; positions are passed unchanged, so they index the
		// sequence in the order given by getIndividualsLocalNames.
		for (String property : properties)
			rawUserSequence.addPropertyLocalName(subjectPosition, objectPosition, property);
	}
}
