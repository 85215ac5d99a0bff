package ontopatternmatching;

import ca.calvolio.gdac.framework.sequence.pattern.Pattern;

import java.util.ArrayList;

/**
 * A pattern as the miner builds it, with its relations also listed as
 * {property, source position + 1, target position + 1}.
 */
public class Motif extends Pattern {
	public ArrayList<Integer> concepts;
	public ArrayList<Integer[]> relations = new ArrayList<Integer[]>();
	public ArrayList<AppariementExtensionTask> appariement_extensions = new ArrayList<AppariementExtensionTask>();

	public Motif() {
		super();
		concepts = getConcepts();
	}

	public Motif(Motif motif) {
		super(motif);
		concepts = getConcepts();
		// Arrays are cloned, so specialising a property in the copy leaves the original's
		// untouched.
		for (Integer[] relation : motif.relations)
			relations.add(relation.clone());
	}

	@Override
	public void addPropertyC(Integer sourcePosition, Integer property) {
		super.addPropertyC(sourcePosition, property);
		// nbConcepts() is the last position + 1, e.g. source 0 with three concepts gives {p, 1,
		// 3}.
		relations.add(new Integer[] { property, sourcePosition + 1, nbConcepts() });
	}

	/**
	 * Replaces the last relation added between the source position and the last concept.
	 */
	@Override
	public void splPropertyC(Integer sourcePosition, Integer newProperty) {
		super.splPropertyC(sourcePosition, newProperty);
		// Searched from the end, so the latest relation between the two positions is the one
		// replaced.
		for (int i = relations.size() - 1; i >= 0; i--) {
			Integer[] relation = relations.get(i);
			// intValue() keeps the comparison numeric, since == between two Integer objects
			// compares references.
			if (relation[1] == sourcePosition + 1 && relation[2] == nbConcepts().intValue()) {
				relation[0] = newProperty;
				break;
			}
		}
	}
}
