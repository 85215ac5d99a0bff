/*
 * Stores a sequence as strings by delegating to the base sequence: individuals' local names become
 * its elements, and properties' local names become links keyed by (subject position, object
 * position).
 */
package ca.calvolio.gdac.framework.sequence.usersequence;

import ca.calvolio.gdac.framework.sequence.BaseSequence;
import ca.calvolio.gdac.framework.typedef.Pair;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * String-typed user sequence holding individuals' local names, linked by properties' local names.
 */
public class RawUserSequence extends BaseSequence<String>
{
	public RawUserSequence()
	{
		super();
	}

	/**
	 * The base copy gives this sequence its own element and link lists.
	 */
	public RawUserSequence(RawUserSequence rawUserSequence)
	{
		super(rawUserSequence);
	}

	public void appendIndividualLocalName(String individualLocalName)
	{
		super.appendElement(individualLocalName);
	}

	public ArrayList<String> getIndividualsLocalNames()
	{
		return super.getElements();
	}

	/**
	 * Several properties between the same two positions gather in one list, in the order they were
	 * added.
	 */
	public void addPropertyLocalName(Integer subjectPosition, Integer objectPosition, String propertyLocalName)
	{
		super.addLink(subjectPosition, objectPosition, propertyLocalName);
	}

	/**
	 * This is the live map, so changes made through it alter this sequence.
	 */
	public HashMap<Pair<Integer, Integer>, ArrayList<String>> getPropertiesLocalNames()
	{
		return super.getLinks();
	}
}
