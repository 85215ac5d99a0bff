/*
 * Builds a Sequence from a user sequence by copying its concepts and properties. Each property is
 * then listed again as a one-based triple {property, source + 1, target + 1}, which is the shape
 * Motif uses for its relations.
 */
package ontopatternmatching;

import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;
import ca.calvolio.gdac.framework.typedef.Pair;

import java.util.ArrayList;
import java.util.Map;

/**
 * A user sequence with its concepts as objects and its properties listed as
 * {property, source position + 1, target position + 1}.
 */
public class Sequence extends UserSequence {
	public ArrayList<Integer> objects = getConcepts();
	public ArrayList<Integer[]> relations = new ArrayList<Integer[]>();

	public static Sequence toUserSequence(UserSequence userSequence) {
		Sequence sequence = new Sequence();
		sequence.appendAllConcepts(userSequence.getConcepts());
		sequence.addAllProperties(userSequence.getProperties());
		// Each property of an entry gives its own triple, so properties [5, 6] at (0, 2) give {5,
		// 1, 3} and {6, 1, 3}.
		for (Map.Entry<Pair<Integer, Integer>, ArrayList<Integer>> link : sequence.getProperties().entrySet())
			for (Integer property : link.getValue())
				sequence.relations.add(new Integer[] { property, link.getKey().getFirst() + 1, link.getKey().getSecond() + 1 });
		return sequence;
	}
}
