package ontopatternmatching;

import quasabex2.OntoRepresentation;

/**
 * Tells whether a motif matches a sequence over an ontology.
 */
public class SequenceMatcher {

	/**
	 * The answer comes from a single find(), which is the first match, if any.
	 */
	public boolean match(Motif motif, Sequence sequence, OntoRepresentation ontology) {
		return motif.matcher(sequence, ontology).find();
	}
}
