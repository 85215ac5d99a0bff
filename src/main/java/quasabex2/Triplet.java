package quasabex2;

/**
 * A relation from a domain concept to a codomain concept.
 */
public class Triplet {
	public Relation relation;
	public Concept domaine, codomaine;

	public Triplet(Relation relation, Concept domaine, Concept codomaine) {
		this.relation = relation;
		this.domaine = domaine;
		this.codomaine = codomaine;
	}

	@Override
	public String toString() {
		// Relation, domain and codomain indices, for example "(2,1,3)".
		return "(" + relation.index + "," + domaine.index + "," + codomaine.index + ")";
	}
}
