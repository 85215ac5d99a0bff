package ca.calvolio.gdac.framework.miner;

import ca.calvolio.gdac.framework.sequence.pattern.Pattern;

import java.util.ArrayList;

import quasabex2.OntoRepresentation;
import quasabex2.Relation;
import quasabex2.Triplet;

/**
 * Rules on the properties a pattern may take.
 */
public abstract class PropertiesRuler
{
	/**
	 * Removes from the list, in place, the properties for which the ontology holds no triplet
	 * between the subject concept of the pattern's last property and its last concept.
	 *
	 * @return the filtered list
	 */
	public static ArrayList<Relation> spcFilterPropertiesByConcepts(Pattern pattern, ArrayList<Relation> properties,
			OntoRepresentation ontology)
	{
		// These are the triplets from the subject of the last property to the last concept.
		ArrayList<Triplet> triplets = ontology.getNonRootProperties(ontology.getConcept(pattern.getSubjectConceptSPC()),
				ontology.getConcept(pattern.getLastConcept()));
		// Relations are compared by reference, so a kept property must be the very object a
		// triplet holds. The caller's list is changed.
		properties.removeIf(property -> triplets.stream().noneMatch(triplet -> triplet.relation == property));
		return properties;
	}
}
