/*
 * A triplet linking a relation from concept domaine to concept codomaine.
 */
package quasabex;

/**
 * Hyperarête concept-relation-concept.
 */
public class Triplet extends OntologyItem {
	public Relation relation;
	public Concept domaine, codomaine;
}
